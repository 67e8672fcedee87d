// Stand-in for the maker's helper library (com.ideal.library): indents JSON for the log.
package com.ideal.library.http;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

public class LoggingJsonUtil {
    public static String formatJson(String json) {
        try {
            return new GsonBuilder().setPrettyPrinting().create().toJson(new JsonParser().parse(json));
        } catch (Exception e) {
            return json;
        }
    }
}
