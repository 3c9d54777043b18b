/*
 * Plays one looping tone at a time through a single static MediaPlayer. play() releases any
 * previous player and builds a new one on the configured stream type. It takes the tone from a
 * configured file path, or falls back to a raw app resource, and starts playback from the prepared
 * callback. stop() ends and releases the player.
 */
package com.talladex.interphone.home.help;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.config.loader.ResourcesLoader;
import com.talladex.interphone.utils.RLog;

import java.io.IOException;

public class MediaPlayerUtils {

    /**
     * Null after stop() and before the first play(). play() always replaces it with a fresh
     * player.
     */
    private static MediaPlayer mMediaPlayer;
    private static final String TAG = MediaPlayerUtils.class.getSimpleName();

    /**
     * Lock object that lets only one play() call build a player at a time.
     */
    private static final Object object = new Object();

    public static void play(Context context,int sourceId, String tone) {

        synchronized (object){
            // stop() leaves mMediaPlayer null, so the check below always builds a fresh player.
            stop();

            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                // The stream type is an int parsed from a configuration string. A non-numeric
                // value throws NumberFormatException out of play().
                mMediaPlayer.setAudioStreamType(Integer.parseInt(ConfigLoader.get().getParamsRecordVolume()));
                AssetFileDescriptor file = null;
                try {
                    String toneResourcePath = ResourcesLoader.get().getToneResourcePath(tone);
                    // A non-empty configured path wins. Otherwise the sourceId raw resource is
                    // used, and its descriptor is closed once it has been handed to the player.
                    if (!TextUtils.isEmpty(toneResourcePath)){
                        mMediaPlayer.setDataSource(toneResourcePath);
                        RLog.d(TAG,"使用配置文件sos报警声",tone);
                    }else{
                        RLog.d(TAG,"使用app内部sos报警声",tone);
                        file = context.getResources().openRawResourceFd(sourceId);
                        mMediaPlayer.setDataSource(file.getFileDescriptor(),file.getStartOffset(),file.getLength());
                        file.close();
                    }

                    mMediaPlayer.setLooping(true);
                    mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            RLog.e("SystemUtils","开始播放");
                            mMediaPlayer.start();
                        }
                    });
                    // prepare() blocks until the source is ready. On IOException the unprepared
                    // player stays in the field until the next stop() releases it.
                    mMediaPlayer.prepare();
                } catch (IOException e) {
                    RLog.e("SystemUtils",e.getMessage());
                    e.printStackTrace();
                }
            }
        }


    }

    public static void stop() {
        if (mMediaPlayer == null) {
            return;
        }
        // A playing player is stopped first; the player is then always released and cleared.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        mMediaPlayer.release();
        mMediaPlayer = null;
    }


}
