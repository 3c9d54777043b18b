/*
 * Pairs a playback presenter with its view. The presenter wraps the player's prepare, start,
 * pause, stop, seek and release steps, and the view redraws the seek bar, the play icon and
 * closing.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

import java.io.IOException;

/**
 * Plays back a recording of the recorder, with its progress bar and play/pause button.
 */
public interface RecorderAudioPlayContract {

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void initMediaPlayer();

        /**
         * Opening the file can fail with an IOException, which the caller must handle.
         */
        public abstract void preparePlay(String path) throws IOException;

        public abstract void startPlay();

        public abstract void pausePlay();

        public abstract void stopPlay();

        public abstract boolean isPlaying();

        public abstract void seekTo(int position);

        public abstract void release();
    }

    interface View extends IView {

        /**
         * The length given here sets the range of the positions later passed to onSeekUpdate.
         */
        void initSeekBar(int length);

        void onSeekUpdate(int progress);

        void updatePlayIcon(int res);

        void finishActivity();
    }
}
