// Stand-in for XPopup 1.x: a popup shown next to the Builder's atView.
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }
}
