/*
 * Runs one-time library setup when the process starts and keeps the application context in a
 * static field, for code that has no Context of its own. getContext() returns null until onCreate
 * has run.
 */
package com.galtevia.foreign_trade;

import android.app.Application;
import android.content.Context;

import com.galtevia.foreign_trade.utils.MediaLoader;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.zxy.tiny.Tiny;

public class MyApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stores the application context rather than this object's own state, so the static field
        // never points at an activity.
        context = getApplicationContext();
        Logger.addLogAdapter(new AndroidLogAdapter());
        OkGo.getInstance().init(this);
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader())
                .build());
        Tiny.getInstance().init(this);
    }
}
