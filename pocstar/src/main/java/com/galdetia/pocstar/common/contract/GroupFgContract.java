/*
 * Pairs a presenter, built from its view and required to implement loadDataBySdk, with a view that
 * takes a List of Types.Group, a single group after an exit or a dissolve, a progress flag and a
 * button visibility flag.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.ixlanex.slclient.Types;

import java.util.List;

public interface GroupFgContract {

    abstract class Presenter extends BasePresenter<View>{
        public Presenter(View view) {
            super(view);
        }

        public abstract void loadDataBySdk();
    }

    interface  View extends IView{
        void showProgressDialog(boolean flag);

        void refreshData(List<Types.Group> data);

        void onExitGroupSuccess(Types.Group last);

        void onDissolveGroupSuccess(Types.Group last);

        void refreshWatchAllGroupBtn(boolean visible);

    }

}
