// Stand-in for the maker's helper library (com.ideal.library): size and clearing of the app's caches.
package com.ideal.library.utils;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

public class DataCleanManager {
    public static String getInternalCacheSize(Context context) {
        return Formatter.formatFileSize(context, size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long size(File f) {
        if (f == null || !f.exists()) {
            return 0;
        }
        if (f.isFile()) {
            return f.length();
        }
        long total = 0;
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                total += size(c);
            }
        }
        return total;
    }

    // Deletes everything inside dir, keeping dir itself.
    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File c : children) {
            clear(c);
            c.delete();
        }
    }
}
