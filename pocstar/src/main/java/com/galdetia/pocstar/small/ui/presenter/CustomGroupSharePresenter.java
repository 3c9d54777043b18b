/*
 * Fetches the invite code of GroupWrapper's current group and hands it to the view's onGetCode.
 */
package com.galdetia.pocstar.small.ui.presenter;

import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.galdetia.pocstar.small.ui.contract.CustomGroupShareContract;

public class CustomGroupSharePresenter extends CustomGroupShareContract.Presenter {

    public CustomGroupSharePresenter(CustomGroupShareContract.View rootView ) {
        super( rootView );
    }

    public void queryGroupCode() {
        // Only onSuccess is overridden, so a failure gets only the default JsonCallback handling
        // and the view is not told about it.
        GroupWrapper.instance().getToken(GroupWrapper.instance().getCurrentGroup(), new JsonCallback<String>() {
            @Override
            public void onSuccess(String code) {
                if (mRootView != null) {
                    mRootView.onGetCode(code);
                }
            }
        });
    }
}
