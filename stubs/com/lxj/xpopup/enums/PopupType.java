// Stand-in for XPopup 1.x: AttachView sits at the anchor; the other types fill the screen.
package com.lxj.xpopup.enums;

public enum PopupType {
    AttachView, ImageViewer
}
