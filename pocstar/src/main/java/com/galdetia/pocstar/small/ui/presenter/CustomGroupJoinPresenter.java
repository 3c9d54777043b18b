/*
 * Backs the join-by-invite-code screen. The view supplies the code, GroupWrapper joins the group
 * by that token, and the outcome is reported to the view through onJoinSuccess or onJoinError. It
 * also builds the layout parameters the view uses for its number cells.
 */
package com.galdetia.pocstar.small.ui.presenter;

import android.widget.LinearLayout;

import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.galdetia.pocstar.small.ui.contract.CustomGroupJoinContract;

public class CustomGroupJoinPresenter extends CustomGroupJoinContract.Presenter {

    public CustomGroupJoinPresenter( CustomGroupJoinContract.View view ) {
        super( view );
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    /**
     * Width WRAP_CONTENT with weight 1 inside a horizontal LinearLayout makes each cell take an
     * equal share of the spare width. For example, four cells in a 400px row each get about 100px
     * plus their content width. A new object is returned on each call, so the params are never
     * shared between views.
     */
    public LinearLayout.LayoutParams getNumParams() {
        LinearLayout.LayoutParams lipHor = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lipHor.weight = 1;
        return lipHor;
    }

    public void joinInviteGroup() {
        // Without a view there is no invite code to read, so nothing is sent. The callbacks check
        // again because the view may be gone by the time the response arrives.
        if(mRootView != null) {
            GroupWrapper.instance().joinGroupByToken(mRootView.getInviteCode(), new JsonCallback<String>() {
                @Override
                public void onSuccess(String tag) {
                    if (mRootView != null) {
                        mRootView.onJoinSuccess();
                    }
                }

                @Override
                public void onFailure(int code, String error) {
                    super.onFailure(code, error);
                    if (mRootView != null) {
                        mRootView.onJoinError(error);
                    }
                }
            });
        }
    }

}
