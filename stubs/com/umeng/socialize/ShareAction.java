// Stand-in for Umeng share: no share platform is rebuilt here. share() writes what it was handed to
// the log (tag "ShareAction") and answers onError on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private UMWeb media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void share() {
        Log.i("ShareAction", "share to " + platform + ": " + media);
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(platform);
                callback.onError(platform, new UnsupportedOperationException("no share platform"));
            }
        });
    }
}
