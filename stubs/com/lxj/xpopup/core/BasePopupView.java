// Stand-in for XPopup 1.x: a FrameLayout holding getImplLayoutId()'s layout, shown in a full-screen
// translucent Dialog, either next to the Builder's atView (PopupType.AttachView) or filling the screen.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
        setClickable(true); // a tap inside the popup does not reach the shade behind it
    }

    protected abstract int getImplLayoutId();

    /** Called once, after the layout is inflated and before the popup first shows. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (dialog == null) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
            final FrameLayout shade = new FrameLayout(getContext());
            if (popupInfo.hasShadowBg) {
                shade.setBackgroundColor(0x7F000000);
            }
            shade.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupInfo.dismissOnTouchOutside) {
                        dismiss();
                    }
                }
            });
            boolean attach = popupInfo.popupType == PopupType.AttachView && popupInfo.atView != null;
            int size = attach ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
            shade.addView(this, size, size);
            if (attach) {
                addOnLayoutChangeListener(new OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                        placeAtAnchor(shade);
                    }
                });
            }
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(shade);
            dialog.setCancelable(popupInfo.dismissOnBackPressed);
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Below (or above) the anchor, left-aligned to it, or right-aligned when it sits in the right half. */
    private void placeAtAnchor(View shade) {
        View anchor = popupInfo.atView;
        int[] a = new int[2];
        int[] s = new int[2];
        anchor.getLocationOnScreen(a);
        shade.getLocationOnScreen(s);
        int x = a[0] - s[0];
        int y = a[1] - s[1];
        if (x + anchor.getWidth() / 2 > shade.getWidth() / 2) {
            setTranslationX(x + anchor.getWidth() - getWidth() - popupInfo.offsetX);
        } else {
            setTranslationX(x + popupInfo.offsetX);
        }
        if (popupInfo.popupPosition == PopupPosition.Top) {
            setTranslationY(y - getHeight() + popupInfo.offsetY);
        } else {
            setTranslationY(y + anchor.getHeight() + popupInfo.offsetY);
        }
    }
}
