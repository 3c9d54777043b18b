/*
 * Pairs a login view that is told when initialisation succeeds with an abstract presenter bound to
 * that view.
 */
package com.obsatra.ptt.ui.contract;

import com.obsatra.xin.base.BaseXinPresenter;
import com.obsatra.xin.base.XinIView;

public interface XinLoginContract {
    interface View extends XinIView {
        void initSuccess();
    }

    abstract class Presenter extends BaseXinPresenter<View> {
        public Presenter(View rootView) {
            super(rootView);
        }

    }
}
