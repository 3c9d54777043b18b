/*
 * The view supplies the invite code through getInviteCode and hears the outcome through
 * onJoinSuccess, or through onJoinError with a message. The presenter base only stores the view.
 */
package com.galdetia.pocstar.small.ui.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

public interface CustomGroupJoinContract {
    interface View extends IView {
        String getInviteCode();

        void onJoinError(String msg);

        void onJoinSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View rootView) {
            super(rootView);
        }
    }
}
