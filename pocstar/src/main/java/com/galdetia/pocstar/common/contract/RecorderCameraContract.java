package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * The recorder's camera screen: its infrared (red) light for night shots.
 */
public interface RecorderCameraContract {

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void controlRedLed(boolean open);

        public abstract void switchRedLed();

        public abstract boolean isRedLedOpen();
    }

    interface View extends IView {
    }
}
