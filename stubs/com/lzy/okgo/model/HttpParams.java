// Stand-in for OkGo 3.x: the parameters of a request (text values and files for upload).
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;

public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    public void put(HttpParams params) {
        urlParamsMap.putAll(params.urlParamsMap);
        fileParamsMap.putAll(params.fileParamsMap);
    }

    /**
     * The isReplace flag is ignored here, and each put replaces the key's value, whereas OkGo
     * appends another value when it is false.
     */
    public void put(String key, String value, boolean... isReplace) {
        urlParamsMap.put(key, value);
    }

    public void put(String key, int value, boolean... isReplace) {
        urlParamsMap.put(key, String.valueOf(value));
    }

    public void put(String key, File file) {
        fileParamsMap.put(key, file);
    }
}
