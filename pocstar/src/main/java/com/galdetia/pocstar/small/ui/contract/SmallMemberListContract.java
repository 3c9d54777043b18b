package com.galdetia.pocstar.small.ui.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.small.bean.entity.MyMember;
import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * The small member list: the members of a group to call (view type 258, from the call tile) or of
 * the group opened from the group list (257).
 */
public interface SmallMemberListContract {
    interface View extends IView {
        void updateMySelf();

        void updateGroup();

        long getMyId();

        Types.Group getGroup();

        int getViewType();

        void showProgressDialog();

        void dismissProgressDialog();

        void refreshRecyclerData(List<MyMember> models);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View rootView) {
            super(rootView);
        }

        @Override
        protected boolean useEventBus() {
            return true;
        }
    }
}
