/*
 * Pairs the screen that creates a patrol record with its presenter. collList and collUserList load
 * the two choice lists for the view's refresh methods. saveInfo submits a spec id, priState and
 * priNick. The view offers loading show and hide and finishPage for closing.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.common.bean.response.CollListResponseBean;
import com.galdetia.pocstar.common.bean.response.CollUserListResponseBean;

import java.util.List;

public interface PatrolCheckNewContract {
    interface View extends IView {

        void showLoading();

        void hideLoading();

        void refreshDataCollList(List<CollListResponseBean> data);

        void refreshDataCollUserList(List<CollUserListResponseBean> data);

        void finishPage();
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        /**
         * specId is a long here, while the spec screens pass their ids as Strings.
         */
        public abstract void saveInfo(long specId, int priState, String priNick);

        public abstract void collList();

        public abstract void collUserList();
    }
}
