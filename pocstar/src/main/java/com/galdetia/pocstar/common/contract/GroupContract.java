/*
 * Pairs an abstract presenter built from its view with a view whose one added call switches group
 * creation on or off.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

public interface GroupContract {
    abstract class Presenter extends BasePresenter<View>{
        public Presenter(View view) {
            super(view);
        }
    }

    interface  View extends IView{

        void userCreateGroupOnOff(boolean isEnabled);

    }
}
