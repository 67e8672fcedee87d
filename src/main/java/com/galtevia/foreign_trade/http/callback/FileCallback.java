/*
 * convertResponse copies the body to disk in 8 KB chunks; after each chunk, report builds a fresh
 * Progress and posts it to downloadProgress through OkGo's delivery. The File returned is passed
 * on by OkGo.
 */
package com.galtevia.foreign_trade.http.callback;

import android.os.Environment;
import android.os.SystemClock;

import com.galtevia.foreign_trade.MyApplication;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves the response body as a file in the app's external Pictures folder, named after the last part of the
 * URL, and reports downloadProgress on the main thread. The File is what onSuccess gets.
 */
public abstract class FileCallback extends AbsCallback<File> {

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = MyApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Takes the URL's last path segment, e.g. a path ending in /img/a.jpg gives a.jpg; a path
        // ending in a slash gives an empty segment and a timestamp name instead.
        String name = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
        // An existing file of the same name is overwritten.
        File file = new File(dir, name.length() > 0 ? name : System.currentTimeMillis() + ".png");
        // contentLength is -1 when the length is unknown, which report turns into fraction 0.
        long total = response.body().contentLength();
        long start = SystemClock.elapsedRealtime();
        long done = 0;
        byte[] buffer = new byte[8192];
        // try-with-resources closes both streams even when a read or write throws.
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                report(done, total, start);
            }
        }
        return file;
    }

    private void report(long done, long total, long start) {
        // A new Progress per call keeps each posted Runnable reading its own values rather than a
        // later-updated shared one.
        final Progress progress = new Progress();
        progress.currentSize = done;
        progress.totalSize = total;
        progress.fraction = total > 0 ? (float) done / total : 0;
        // At least 1 ms avoids dividing by zero; speed is bytes per second, e.g. 16384 bytes after
        // 500 ms gives 32768.
        long ms = Math.max(1, SystemClock.elapsedRealtime() - start);
        progress.speed = done * 1000 / ms;
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
