// Stand-in for the maker's helper library (com.ideal.library): touch helpers.
package com.ideal.library.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class ToolUtil {
    // True when v is an input and the touch falls outside it.
    public static boolean isShouldHideInput(View v, MotionEvent ev) {
        if (!(v instanceof EditText)) {
            return false;
        }
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x < loc[0] || x > loc[0] + v.getWidth() || y < loc[1] || y > loc[1] + v.getHeight();
    }
}
