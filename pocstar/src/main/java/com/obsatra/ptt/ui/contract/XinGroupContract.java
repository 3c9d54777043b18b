package com.obsatra.ptt.ui.contract;

import com.ixlanex.slclient.Types;
import com.obsatra.xin.base.BaseXinPresenter;
import com.obsatra.xin.base.XinIView;

import java.util.List;

public interface XinGroupContract {
    interface View extends XinIView {
        /**
         * A group event of the SDK (34 joined, 35 leaving, 37 list changed, 61 join failed).
         */
        void handleGroupChangedEvent(int eventId, long groupId);

        void refreshRecyclerData(List<Types.Group> data);
    }

    abstract class Presenter extends BaseXinPresenter<View> {
        public Presenter(View rootView) {
            super(rootView);
        }
    }
}
