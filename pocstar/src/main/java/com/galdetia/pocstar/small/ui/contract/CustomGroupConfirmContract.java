/*
 * The view's only callback is onFailed with a message, and the abstract presenter only passes the
 * view to BasePresenter.
 */
package com.galdetia.pocstar.small.ui.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

public interface CustomGroupConfirmContract {
    interface View extends IView {
        void onFailed(String msg);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View rootView) {
            super(rootView);
        }
    }
}
