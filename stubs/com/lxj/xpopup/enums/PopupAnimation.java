// Stand-in for XPopup 1.x: animation names the app passes (the stand-in shows popups without animation).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScrollAlphaFromRightTop, ScaleAlphaFromCenter
}
