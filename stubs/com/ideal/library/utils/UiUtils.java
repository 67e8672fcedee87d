// Stand-in for the maker's helper library (com.ideal.library): window theme checks.
package com.ideal.library.utils;

import android.app.Activity;
import android.content.res.TypedArray;

public class UiUtils {
    public static boolean isTranslucentOrFloating(Activity activity) {
        return themeFlag(activity, android.R.attr.windowIsTranslucent)
                || themeFlag(activity, android.R.attr.windowIsFloating);
    }

    private static boolean themeFlag(Activity activity, int attr) {
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{attr});
        boolean value = a.getBoolean(0, false);
        a.recycle();
        return value;
    }
}
