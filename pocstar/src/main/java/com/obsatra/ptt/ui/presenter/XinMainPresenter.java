package com.obsatra.ptt.ui.presenter;

import com.obsatra.ptt.ui.contract.XinMainContract;

/**
 * The screen reads what it shows from the wrappers and hears the SDK's events itself; the
 * presenter has no events of its own, so it stays off the event bus.
 */
public class XinMainPresenter extends XinMainContract.Presenter {

    public XinMainPresenter(XinMainContract.View view) {
        super(view);
    }

    @Override
    protected boolean useXinEventBus() {
        return false;
    }
}
