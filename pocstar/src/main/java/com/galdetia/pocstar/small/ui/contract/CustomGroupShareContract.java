/*
 * The view receives a code string through onGetCode, and the abstract presenter only passes the
 * view to BasePresenter.
 */
package com.galdetia.pocstar.small.ui.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

public interface CustomGroupShareContract {
    interface View extends IView {
        void onGetCode(String code);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View rootView) {
            super(rootView);
        }
    }
}
