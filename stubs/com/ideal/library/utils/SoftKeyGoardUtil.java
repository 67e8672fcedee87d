// Stand-in for the maker's helper library (com.ideal.library): shows and hides the soft keyboard of an activity.
package com.ideal.library.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyGoardUtil {
    private final Activity activity;

    private SoftKeyGoardUtil(Activity activity) {
        this.activity = activity;
    }

    public static SoftKeyGoardUtil initInstance(Activity activity) {
        return new SoftKeyGoardUtil(activity);
    }

    private InputMethodManager imm() {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void showInputMethod() {
        View view = activity.getCurrentFocus();
        if (view != null) {
            imm().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideSoftInput() {
        View view = activity.getCurrentFocus();
        if (view != null) {
            imm().hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
