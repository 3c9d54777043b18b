/*
 * Pairs the patrol record list screen with its presenter. The presenter loads one page of records
 * at a time through patrolRecord and deletes a record by id. The view takes a loaded page in
 * refreshRecord and redraws through refreshList.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.common.bean.response.PatrolRecordResponseBean;

public interface PatrolCheckListContract {
    interface View extends IView {

        void refreshList();

        void refreshRecord(PatrolRecordResponseBean data);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void patrolRecord(int pageNo, int pageSize);

        public abstract void removeData(String id);
    }
}
