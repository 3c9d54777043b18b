/*
 * Pairs a view with no methods of its own with an abstract presenter that is bound to it through
 * its constructor.
 */
package com.obsatra.ptt.ui.contract;

import com.obsatra.xin.base.BaseXinPresenter;
import com.galdetia.pocstar.base.mvp.IView;

public interface XinModelContract {
    interface View extends IView {

    }

    abstract class Presenter extends BaseXinPresenter<View> {
        public Presenter(View rootView) {
            super(rootView);
        }
    }
}
