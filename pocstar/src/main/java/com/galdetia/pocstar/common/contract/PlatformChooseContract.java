package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * The server-platform list: the screen lists ConfigWrapper's platforms and hands the pick to
 * SwiftPlatformManager, so the presenter keeps no state of its own.
 */
public interface PlatformChooseContract {

    interface View extends IView {
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }
    }
}
