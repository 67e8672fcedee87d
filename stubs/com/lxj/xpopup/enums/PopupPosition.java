// Stand-in for XPopup 1.x: where an attached popup goes relative to its anchor.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Top, Bottom
}
