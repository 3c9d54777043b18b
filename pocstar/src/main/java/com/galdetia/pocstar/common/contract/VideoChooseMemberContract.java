package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * Choosing the member to invite to a video call, across the contact, current-group and
 * all-member tabs.
 */
public interface VideoChooseMemberContract {

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void refreshFragmentType(int uiFragmentType);

        public abstract void refreshPageChange();

        /**
         * The members checked on the shown tab, or null (after telling the view) when none is.
         */
        public abstract List<Types.Member> getCheckMembers();
    }

    interface View extends IView {
    }
}
