package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * The voice call screen: it closes when the call is hung up.
 */
public interface VoiceCallContract {

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }
    }

    interface View extends IView {

        void disconnectCall();
    }
}
