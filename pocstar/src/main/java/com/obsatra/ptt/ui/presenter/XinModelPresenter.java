/*
 * Binds its view to the base presenter and returns false from useXinEventBus, adding no other
 * behaviour.
 */
package com.obsatra.ptt.ui.presenter;

import com.obsatra.ptt.ui.contract.XinModelContract;

public class XinModelPresenter extends XinModelContract.Presenter {

    public XinModelPresenter(XinModelContract.View view) {
        super(view);
    }

    @Override
    protected boolean useXinEventBus() {
        return false;
    }
}
