package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * The incoming video call screen: accept, refuse, unanswered after its time, or withdrawn by the
 * caller.
 */
public interface VideoReceivedInviteContract {

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void accept();

        public abstract void refuse();

        public abstract void miss();

        public abstract void cancelled();
    }

    interface View extends IView {

        void afterAccept();

        void afterRefuse();

        void afterMiss();

        void afterBusy();

        void afterCancelled();
    }
}
