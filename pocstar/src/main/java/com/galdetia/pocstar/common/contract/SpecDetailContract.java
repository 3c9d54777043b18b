/*
 * Pairs the spec detail screen with its presenter. specDetailInfo loads a record for
 * refreshDetailInfo. specDictList and collList fill the dictionary and coll choices. saveInfo
 * submits the edited fields. The view shows loading during calls and closes through finishPage.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.common.bean.response.CollListResponseBean;
import com.galdetia.pocstar.common.bean.response.SpecDetailResponseBean;
import com.galdetia.pocstar.common.bean.response.SpecDictListResponseBean;

import java.util.List;

public interface SpecDetailContract {
    interface View extends IView {

        void showLoading();

        void hideLoading();

        void refreshDetailInfo(SpecDetailResponseBean data);

        void refreshDataDictList(List<SpecDictListResponseBean> data);

        void refreshDataCollList(List<CollListResponseBean> data);

        void finishPage();
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void specDetailInfo(String specId);

        public abstract void specDictList();

        public abstract void collList();

        /**
         * Every argument except priState is passed as a String, including specId. specPic carries
         * the picture value that is saved with the record.
         */
        public abstract void saveInfo(String specId, String specType, String specUnit, String specPic, int priState, String priNick);


    }
}
