package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * Whether the SDK joins the default group by itself after login.
 */
public interface JoinGroupPreferenceContract {

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        public abstract boolean isDefaultEnterDefaultGroup();

        public abstract void setAutoJoinDefaultGroup(boolean enable);
    }

    interface View extends IView {
    }
}
