/*
 * Pairs the paged spec list screen with its presenter. requestData fetches the page given by
 * pageNo and pageSize for a specName, and removeData deletes a record by id. The view receives the
 * results through refreshData and refreshList.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.common.bean.response.SpecListResponseBean;

public interface SpecListContract {
    interface View extends IView {

        void refreshList();

        void refreshData(SpecListResponseBean data);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void requestData(int pageNo, int pageSize, String specName);

        public abstract void removeData(String id);
    }
}
