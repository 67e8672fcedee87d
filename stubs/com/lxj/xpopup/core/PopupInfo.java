// Stand-in for XPopup 1.x: the options XPopup.Builder hands to a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;

public class PopupInfo {
    public View atView;
    public PopupPosition popupPosition = PopupPosition.Bottom;
    public PopupType popupType;
    public boolean hasShadowBg = true;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public int offsetX;
    public int offsetY;
}
