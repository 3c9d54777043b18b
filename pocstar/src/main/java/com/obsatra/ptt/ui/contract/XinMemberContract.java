/*
 * Declares the member screen's MVP pair. The view gives the current user's id and group and takes
 * refreshed member lists, and the abstract presenter is bound to it.
 */
package com.obsatra.ptt.ui.contract;

import com.ixlanex.slclient.Types;
import com.obsatra.ptt.bean.MyMember;
import com.obsatra.xin.base.BaseXinPresenter;
import com.obsatra.xin.base.XinIView;

import java.util.List;

public interface XinMemberContract {
    interface View extends XinIView {
        void updateMySelf();

        void updateGroup();

        long getMyId();

        Types.Group getGroup();

        void refreshRecyclerData(List<MyMember> list);
    }

    abstract class Presenter extends BaseXinPresenter<View> {
        public Presenter(View rootView) {
            super(rootView);
        }
    }
}
