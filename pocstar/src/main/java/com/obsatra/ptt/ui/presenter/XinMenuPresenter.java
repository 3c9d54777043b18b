package com.obsatra.ptt.ui.presenter;

import com.obsatra.ptt.ui.contract.XinMenuContract;

/**
 * The screen reads what it shows from the wrappers and hears the SDK's events itself; the
 * presenter has no events of its own, so it stays off the event bus.
 */
public class XinMenuPresenter extends XinMenuContract.Presenter {

    public XinMenuPresenter(XinMenuContract.View view) {
        super(view);
    }

    @Override
    protected boolean useXinEventBus() {
        return false;
    }
}
