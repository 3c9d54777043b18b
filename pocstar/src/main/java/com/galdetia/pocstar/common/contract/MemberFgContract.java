package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * The member page of the current group: loads its members from the SDK, shows the group name
 * with its online count and keeps the checked members and the call invite reminders.
 */
public interface MemberFgContract {

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void setUiChooseType(int type);

        public abstract void loadDataBySdk(boolean showProgress);
    }

    interface View extends IView {

        void showProgressDialog();

        void dismissProgressDialog();

        void refreshGroupData(String groupName, String memberCount);

        void refreshRecyclerData(List<Types.Member> data);

        void clearRecyclerChecked();

        void refreshCallInviteRemind();
    }
}
