/*
 * Pairs a presenter that declares no operations with a view that adds nothing to IView.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * The dispatcher's request to stream this terminal's camera.
 */
public interface VideoStreamingReceivedContract {

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }
    }

    interface View extends IView {
    }
}
