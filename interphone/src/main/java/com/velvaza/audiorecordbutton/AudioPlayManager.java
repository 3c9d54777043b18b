package com.velvaza.audiorecordbutton;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Plays one voice message (a file) at a time. A new playAudio stops the one playing; stop() ends
 * it without telling its listener.
 */
public class AudioPlayManager {

    private static MediaPlayer mMediaPlayer;

    public interface OnPlayAudioListener {
        void onPlay();

        void onComplete();

        void onError(String error);
    }

    public static synchronized void playAudio(Context context, String path, final OnPlayAudioListener listener) {
        stop();
        final MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(mp -> {
                release(mp);
                if (listener != null) {
                    listener.onComplete();
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                release(mp);
                if (listener != null) {
                    listener.onError("play error " + what + "/" + extra);
                }
                return true;
            });
            player.setDataSource(path);
            player.prepare();
            player.start();
            if (listener != null) {
                listener.onPlay();
            }
        } catch (Exception e) {
            release(player);
            if (listener != null) {
                listener.onError(String.valueOf(e.getMessage()));
            }
        }
    }

    private static synchronized void release(MediaPlayer player) {
        player.release();
        if (mMediaPlayer == player) {
            mMediaPlayer = null;
        }
    }

    public static synchronized void stop() {
        MediaPlayer player = mMediaPlayer;
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            release(player);
        }
    }
}
