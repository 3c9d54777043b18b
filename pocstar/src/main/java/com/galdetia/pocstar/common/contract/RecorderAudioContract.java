package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * The recorder's sound recording: back-to-back files of the configured length, with a running
 * time on screen.
 */
public interface RecorderAudioContract {

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void initRecordConfig();

        public abstract void prepareRecord();

        /**
         * @param isNext true for a segment that follows one just ended
         */
        public abstract void startRecord(boolean isNext);

        /**
         * @param from who stops it, for the log
         */
        public abstract void stopRecord(String from);
    }

    interface View extends IView {

        void startTime();

        void stopTime();

        void startCheckTime();

        void stopCheckTime();

        void finishActivity();
    }
}
