// Stand-in for versionchecklib v2: shows the update dialog (UIData title and content); on confirm,
// downloads the file through OkHttp into <cache>/versionchecklib/, with progress in a notification.
// The downloaded APK is not handed to the installer (the app declares no FileProvider).
package com.allenliu.versionchecklib.v2.builder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadBuilder {
    private static final String CHANNEL = "versionchecklib";
    private static final int NOTIFICATION_ID = 1;
    private final UIData uiData;
    private NotificationBuilder notificationBuilder = NotificationBuilder.create();

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
        return this;
    }

    /** Progress goes to the notification; no downloading dialog is shown. */
    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        // The argument is ignored; in the library, true shows a dialog with the download's
        // progress.
        return this;
    }

    public void executeMission(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(uiData.title)
                .setMessage(uiData.content)
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(context.getApplicationContext());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void download(final Context context) {
        String name = Uri.parse(uiData.downloadUrl).getLastPathSegment();
        File dir = new File(context.getCacheDir(), "versionchecklib");
        dir.mkdirs();
        final File target = new File(dir, name == null ? "update.apk" : name);
        showProgress(context, notificationBuilder.contentText, 0);
        Request request = new Request.Builder().url(uiData.downloadUrl).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure only brings a log entry and a text notification here; the library
                // shows a dialog that offers to download again.
                Log.w(CHANNEL, "download failed: " + uiData.downloadUrl, e);
                showProgress(context, "下载失败", -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                long total = response.body().contentLength();
                long done = 0;
                int shown = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent > shown) {
                            shown = percent;
                            showProgress(context, notificationBuilder.contentText, percent);
                        }
                    }
                }
                Log.i(CHANNEL, "downloaded " + target);
                showProgress(context, "下载完成", -1);
            }
        });
    }

    /** progress 0..100 shows a bar; -1 shows only the text. */
    private void showProgress(Context context, String text, int progress) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "版本更新",
                    notificationBuilder.ringtone ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(notificationBuilder.icon)
                .setTicker(notificationBuilder.ticker)
                .setContentTitle(notificationBuilder.contentTitle)
                .setContentText(text);
        if (progress >= 0) {
            builder.setProgress(100, progress, false).setOngoing(true);
        } else {
            builder.setAutoCancel(true);
        }
        if (notificationBuilder.ringtone && progress == 0) {
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
