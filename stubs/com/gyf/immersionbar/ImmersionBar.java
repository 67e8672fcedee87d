// Stand-in for ImmersionBar 3.0 (support library build): collects the chained settings and applies
// them to the activity's window on init(): status bar colour, dark status bar icons, content laid
// behind the status bar with fitsSystemWindows on the content root, and adjustResize for the keyboard.
// Settings not named since reset() keep what the window already has.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private Integer statusBarColor;
    private Boolean darkFont;
    private Boolean fitsSystemWindows;
    private boolean keyboardEnable;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** A fragment's bar is its activity's bar. */
    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** Back to the defaults: transparent bar, light icons, content behind the bar, no keyboard handling. */
    public ImmersionBar reset() {
        statusBarColor = Color.TRANSPARENT;
        darkFont = false;
        fitsSystemWindows = false;
        keyboardEnable = false;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    /** The alpha would darken the bar where dark icons are unsupported (below API 23); not the case here. */
    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) {
        darkFont = dark;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (statusBarColor != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
        }
        if (darkFont != null) {
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (fitsSystemWindows != null && content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(fitsSystemWindows);
            root.requestApplyInsets();
        }
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
