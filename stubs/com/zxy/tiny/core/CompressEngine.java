// Stand-in for Tiny 1.1: decodes the source scaled down to the options' longest side, writes it as
// JPEG into <cache>/tiny/ on a background thread, and answers on the main thread.
package com.zxy.tiny.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CompressEngine {
    private final Context context;
    private final File source;
    private Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();

    public CompressEngine(Context context, File source) {
        this.context = context;
        this.source = source;
    }

    public CompressEngine asFile() {
        return this;
    }

    public CompressEngine withOptions(Tiny.FileCompressOptions options) {
        this.options = options;
        return this;
    }

    public void compress(final FileWithBitmapCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                String outfile = null;
                Throwable error = null;
                try {
                    bitmap = decode();
                    File dir = new File(context.getCacheDir(), "tiny");
                    dir.mkdirs();
                    File out = new File(dir, System.currentTimeMillis() + ".jpg");
                    try (OutputStream os = new FileOutputStream(out)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, os);
                    }
                    outfile = out.getAbsolutePath();
                } catch (IOException | RuntimeException e) {
                    error = e;
                }
                final boolean ok = error == null;
                final Bitmap result = bitmap;
                final String path = outfile;
                final Throwable t = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.callback(ok, result, path, t);
                    }
                });
            }
        }).start();
    }

    private Bitmap decode() throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (longest / (opts.inSampleSize * 2) >= options.maxSide) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), opts);
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > options.maxSide) {
            float scale = (float) options.maxSide / side;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        return bitmap;
    }
}
