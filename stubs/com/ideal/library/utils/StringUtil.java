// Stand-in for the maker's helper library (com.ideal.library): string helpers.
package com.ideal.library.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static List<String> StringToList(String src, String sep) {
        if (isEmpty(src)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(src.split(Pattern.quote(sep))));
    }
}
