package com.galdetia.pocstar.small.ui.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * A one-to-one call invitation on the small screen, received or sent.
 */
public interface SingleCallContract {
    interface View extends IView {
        /**
         * The callee answered the invitation this terminal sent (success) or turned it down.
         */
        void inviterHandle(boolean success, int errorCode);

        /**
         * The call has started.
         */
        void callHandle();

        boolean isfinishSelf();

        void finishSelf();

        /**
         * The caller withdrew the invitation.
         */
        void cancelInviteCall();
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View rootView) {
            super(rootView);
        }

        @Override
        protected boolean useEventBus() {
            return true;
        }
    }
}
