/*
 * Pairs an empty view interface with an abstract presenter that only hands its view to
 * BasePresenter.
 */
package com.galdetia.pocstar.small.ui.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

public interface RecordContract {
    interface View extends IView {
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View rootView) {
            super(rootView);
        }
    }
}
