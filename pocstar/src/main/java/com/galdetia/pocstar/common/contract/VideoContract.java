/*
 * Pairs a presenter that only takes its view with a view that is told of invitation outcomes
 * (accepted, missed, busy, refused), of hang-up, and of dispatcher changes.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

public interface VideoContract {

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }
    }

    interface View extends IView {

        void invitationAccepted();

        void hungUp();

        void invitationMissed();

        void invitationBusying();

        void invitationRefused();

        void afterDispatcherStopPassBack();

        /**
         * Only the two resolution callbacks carry data, a single int each.
         */
        void afterDispatcherChangeChattingResolution(int fromId);

        void afterDispatcherChangePassBackResolution(int fromId);


    }
}
