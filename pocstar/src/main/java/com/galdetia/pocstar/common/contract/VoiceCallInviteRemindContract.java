package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * The call-back reminder: a member asked to be called back; it closes when the member withdraws
 * the request.
 */
public interface VoiceCallInviteRemindContract {

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }
    }

    interface View extends IView {

        void finishSelf();
    }
}
