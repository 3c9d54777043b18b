/*
 * Plays audio files through one shared MediaPlayer: playWav resolves a name under the wav cache
 * directory and hands the full path to play, which reuses the same player for every file.
 */
package com.galdetia.pocstar.common.biz.helper;

import android.media.MediaPlayer;

import com.galdetia.pocstar.common.biz.wrapper.CachePathWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;

import java.io.File;
import java.io.IOException;

public class MediaPlayerHelper {

    private MediaPlayer player;

    private MediaPlayerHelper() {
    }

    public static MediaPlayerHelper getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        /**
         * The holder class is loaded on the first getInstance call, so the instance is created
         * lazily and only once.
         */
        private static MediaPlayerHelper instance = new MediaPlayerHelper();
    }

    /**
     * 播放 wav 缓存目录下的文件。
     */
    public void playWav(String fileName) {
        play(getWavPath(fileName));
    }

    private String getWavPath(String fileName) {
        return CachePathWrapper.getWavCacheDirectory() + File.separator + fileName;
    }

    public void play(String realPath) {
        if (player == null) {
            player = new MediaPlayer();
        }
        try {
            // reset returns the reused player to idle, so setDataSource is accepted whatever was
            // played before; prepare then loads synchronously before start.
            player.reset();
            player.setDataSource(realPath);
            player.prepare();
            // Plays once when getAppPlayTone is true, otherwise loops.
            if (RWWrapper.getAppPlayTone()) {
                player.setLooping(false);
            } else {
                player.setLooping(true);
            }
            player.start();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
