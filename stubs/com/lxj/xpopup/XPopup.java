// Stand-in for XPopup 1.x: the Builder collects the options and hands them to the custom popup.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;

public class XPopup {

    public static class Builder {
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
        }

        public Builder atView(View view) {
            info.atView = view;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            info.popupPosition = position;
            return this;
        }

        public Builder popupType(PopupType type) {
            info.popupType = type;
            return this;
        }

        /** Popups here show without animation. */
        public Builder popupAnimation(PopupAnimation animation) {
            return this;
        }

        public Builder hasShadowBg(Boolean hasShadowBg) {
            info.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder offsetX(int offsetX) {
            info.offsetX = offsetX;
            return this;
        }

        public Builder offsetY(int offsetY) {
            info.offsetY = offsetY;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            info.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean dismiss) {
            info.dismissOnBackPressed = dismiss;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }
    }
}
