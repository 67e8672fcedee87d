// Stand-in for Tiny 1.1: image compression with BitmapFactory and Bitmap.compress into the cache dir.
package com.zxy.tiny;

import android.app.Application;

import com.zxy.tiny.core.CompressEngine;

import java.io.File;

public class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private Application application;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        application = app;
    }

    public CompressEngine source(File file) {
        return new CompressEngine(application, file);
    }

    /** JPEG quality and the longest side the output may have. */
    public static class FileCompressOptions {
        public int quality = 76;
        public int maxSide = 1280;
    }
}
