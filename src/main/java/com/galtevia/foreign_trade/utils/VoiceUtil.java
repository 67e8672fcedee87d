/*
 * Lazily created singleton that plays one preloaded raw sound and a 60 ms vibration. Each is gated
 * by the isVoice or isVibrate flag that SPUserUtils reads from preferences.
 */
package com.galtevia.foreign_trade.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import com.galtevia.foreign_trade.R;

public class VoiceUtil {

    private SoundPool soundPool;

    private static  VoiceUtil soundPoolUtil;
    private static Context contexts;

    public static VoiceUtil getInstance(Context context){
        // Every call replaces the static context used by vibrate, while the SoundPool is built
        // only once from the first caller's context.
        contexts = context;
        if(soundPoolUtil==null)
            soundPoolUtil = new VoiceUtil(context);
        return soundPoolUtil;
    }

    private VoiceUtil(Context context) {
        soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);
        soundPool.load(context, R.raw.music4, 1); //参数一：上下文，参数二：音频文件，参数三：播放优先级

    }

    public void play(int soundID) {
        // sharedInstance rereads preferences here, so a saved flag change applies from the next
        // call.
        if (SPUserUtils.sharedInstance().isVoice()) {
            //播放指定id的音频，其中参数一：音频的id，参数二：左声道音量，参数三：右声道音量，参数四：音频优先级，参数五：是否循环（0:不循环，-1:循环），参数六：播放速度（1.0表示原比例，2.0是当前速度俩倍，0.5表示减半）
            soundPool.play(1, 1, 1, 0, 0, 1);
        }
    }
    public void vibrate() {
        if (SPUserUtils.sharedInstance().isVibrate()) {
            ((Vibrator) contexts.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(60);
        }
    }

    public void playAll(){
        play(1);
        vibrate();
    }
}
