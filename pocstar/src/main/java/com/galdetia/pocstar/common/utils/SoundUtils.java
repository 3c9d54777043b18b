/*
 * Plays notification tones through one lazily built SoundPool that all calls share and that allows
 * one stream at a time. A tone is loaded from a file path or, when the path is empty, from a
 * resource id. Playback starts only in the load-complete callback, and the resulting stream id is
 * kept so stopMsgAlarm can end a looping tone.
 */
package com.galdetia.pocstar.common.utils;

import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

public class SoundUtils {
    private final static String TAG = SoundUtils.class.getSimpleName();

    private static SoundPool mSoundPool;
    private static int mLastSound = 0;
    private static int mLastStream = 0;

    /**
     * 播放消息提示音
     *  path 为空时使用 local_sound 本地资源
     */
    public static void playMsgAlarm(int local_sound, String path, int streamType, boolean isloop) {
        // The pool is built only on the first call, so the streamType passed in later calls does
        // not change its attributes.
        if (mSoundPool == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                SoundPool.Builder builder = new SoundPool.Builder();
                //传入音频数量
                builder.setMaxStreams(1);
                //AudioAttributes是一个封装音频各种属性的方法
                AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
                //设置音频流的合适的属性
                attrBuilder.setLegacyStreamType(streamType);
                //加载一个AudioAttributes
                builder.setAudioAttributes(attrBuilder.build());
                mSoundPool = builder.build();
            } else {
                mSoundPool = new SoundPool(1, streamType, 0);
            }
        }
        int tmpSound = 0;

        // Every call loads the sound into the pool again, even when the same sound was played
        // before. The previously loaded sound is unloaded first.
        if (mLastSound != 0) {
            mSoundPool.unload(mLastSound);
        }
        if (!TextUtils.isEmpty(path)) {
            tmpSound = mSoundPool.load(path, 1);
            LogManger.print(Log.DEBUG, TAG, "播放tone音路径: " + path);

        } else {
            tmpSound = mSoundPool.load(BaseApplication.context(), local_sound, 1);
            LogManger.print(Log.DEBUG, TAG, "使用本地tone音文件");
        }
        // The sample id is stored so that the next call unloads it before loading another.
        mLastSound = tmpSound;
        int finalTmpSound = tmpSound;
        // Each call replaces the listener. It plays only when status is 0 (success), using this
        // call's sample id. A loop value of -1 repeats until stopped, and 0 plays once.
        mSoundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
            if (status == 0) {
                mLastStream = pool.play(finalTmpSound, 1.0f, 1.0f, 1, isloop ? -1 : 0, 1.0f);
            }
        });
    }

    /**
     * 停止消息提示音(循环播放的提示音由此结束)
     */
    public static void stopMsgAlarm() {
        if (mSoundPool != null) {
            // A stream id of 0, before any tone has played, refers to no stream.
            mSoundPool.stop(mLastStream);
        }
    }

}
