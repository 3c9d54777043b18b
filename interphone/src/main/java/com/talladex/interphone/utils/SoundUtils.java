package com.talladex.interphone.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.text.TextUtils;

import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.home.help.ContextHelper;

import java.io.IOException;

/**
 * Short tones: a tone file of the config (when there is one) wins over the app's raw resource.
 */
public class SoundUtils {
    private static final String TAG = "SoundUtils";

    /**
     * Loads a tone into the pool: the configured file named fileName when the config has it, else
     * the raw resource.
     *
     * @return the sound id in the pool
     */
    public static int soundPoolHandler(SoundPool pool, int rawId, String fileName, int priority) {
        String path = com.talladex.interphone.config.loader.ResourcesLoader.get().getToneResourcePath(fileName);
        if (!TextUtils.isEmpty(path)) {
            RLog.d(TAG, "soundPool config tone", fileName);
            return pool.load(path, priority);
        }
        return pool.load(ContextHelper.get().context(), rawId, priority);
    }

    /**
     * Plays a tone once (or looping) on the stream of the record-volume parameter: the file at
     * path when it is given, else the raw resource.
     */
    public static MediaPlayer playSound(int rawId, String path, boolean looping) {
        Context context = ContextHelper.get().context();
        final MediaPlayer player = new MediaPlayer();
        try {
            player.setAudioStreamType(Integer.parseInt(ConfigLoader.get().getParamsRecordVolume()));
        } catch (NumberFormatException e) {
            RLog.e(TAG, "stream type", e.getMessage());
        }
        try {
            if (!TextUtils.isEmpty(path)) {
                player.setDataSource(path);
            } else {
                AssetFileDescriptor file = context.getResources().openRawResourceFd(rawId);
                player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
            }
            player.setLooping(looping);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            RLog.e(TAG, "playSound", e.getMessage());
            player.release();
            return null;
        }
        return player;
    }
}
