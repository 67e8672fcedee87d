// Stand-in for the maker's helper library (com.ideal.library): Gson shortcuts.
package com.ideal.library.utils;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T parseJsonWithGson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
