/*
 * Declares the account screen's MVP pair: an empty view built on XinIView and an abstract
 * presenter bound to it.
 */
package com.obsatra.ptt.ui.contract;

import com.obsatra.xin.base.BaseXinPresenter;
import com.obsatra.xin.base.XinIView;

public interface XinAccountContract {
    interface View extends XinIView {
    }

    abstract class Presenter extends BaseXinPresenter<View> {
        public Presenter(View rootView) {
            super(rootView);
        }
    }
}
