/*
 * Wraps one MediaPlayer for the playback screen. preparePlay loads a file synchronously and starts
 * it, and startPlay and pausePlay toggle it. A self-reposting main-thread task pushes the position
 * to the view. The prepared flag guards each call that needs a loaded source, since the player can
 * exist before loading or after stop. release frees the player, and a later preparePlay builds a
 * new one.
 */
package com.galdetia.pocstar.common.presenter;

import android.media.MediaPlayer;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.contract.RecorderAudioPlayContract;

import java.io.IOException;

/**
 * Plays one recording: starts as soon as it is prepared, reports the position every 200 ms while
 * playing, and shows the play icon again at the end. Stopping (the back key) closes the screen.
 */
public class RecorderAudioPlayPresenter extends RecorderAudioPlayContract.Presenter {
    private static final long PROGRESS_INTERVAL_MS = 200;

    private MediaPlayer mediaPlayer;
    private boolean prepared;

    /**
     * Reposts only while playing, so a pause or the end of the track ends the loop by itself;
     * removeCallbacks elsewhere drops a tick already queued.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                if (mRootView != null) {
                    mRootView.onSeekUpdate(mediaPlayer.getCurrentPosition());
                }
                ThreadUtils.runOnUiThreadDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public RecorderAudioPlayPresenter(RecorderAudioPlayContract.View view) {
        super(view);
    }

    @Override
    public void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        // The last tick may have reported a smaller position, so completion sets the bar to the
        // full duration.
        mediaPlayer.setOnCompletionListener(mp -> {
            ThreadUtils.getMainHandler().removeCallbacks(progressTask);
            if (mRootView != null) {
                mRootView.onSeekUpdate(mp.getDuration());
                mRootView.updatePlayIcon(R.mipmap.recorder_audioplay_play);
            }
        });
    }

    @Override
    public void preparePlay(String path) throws IOException {
        if (mediaPlayer == null) {
            initMediaPlayer();
        }
        // reset lets a used player accept a new source; prepared is cleared first so a failing
        // setDataSource or prepare leaves the guarded methods inert.
        mediaPlayer.reset();
        prepared = false;
        mediaPlayer.setDataSource(path);
        mediaPlayer.prepare();
        prepared = true;
        if (mRootView != null) {
            mRootView.initSeekBar(mediaPlayer.getDuration());
        }
        startPlay();
        if (mRootView != null) {
            mRootView.updatePlayIcon(R.mipmap.recorder_audioplay_pause);
        }
    }

    @Override
    public void startPlay() {
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            // Cleared first so at most one copy of the loop is queued.
            ThreadUtils.getMainHandler().removeCallbacks(progressTask);
            ThreadUtils.runOnUiThread(progressTask);
        }
    }

    @Override
    public void pausePlay() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        ThreadUtils.getMainHandler().removeCallbacks(progressTask);
    }

    @Override
    public void stopPlay() {
        ThreadUtils.getMainHandler().removeCallbacks(progressTask);
        // stop needs a prepared player; afterwards prepared is false, so only preparePlay can make
        // it play again.
        if (mediaPlayer != null && prepared) {
            mediaPlayer.stop();
            prepared = false;
        }
        if (mRootView != null) {
            mRootView.finishActivity();
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(int position) {
        if (mediaPlayer == null || !prepared) {
            return;
        }
        // For a 5000 ms file, 7000 becomes 5000 and -30 becomes 0.
        int target = Math.max(0, Math.min(position, mediaPlayer.getDuration()));
        mediaPlayer.seekTo(target);
        if (mRootView != null) {
            mRootView.onSeekUpdate(target);
        }
    }

    @Override
    public void release() {
        ThreadUtils.getMainHandler().removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }
}
