package com.galdetia.pocstar.base.mvp;

import com.galdetia.pocstar.base.utils.EventBusUtil;

/**
 * Holds the screen as mRootView. A presenter whose useEventBus() returns true is registered on
 * EventBus when it is built and unregistered when its screen is destroyed.
 */
public abstract class BasePresenter<V extends IView> implements IPresenter {
    /** The presenter's name, as its log tag. */
    protected final String TAG = getClass().getSimpleName();
    protected V mRootView;

    public BasePresenter(V rootView) {
        this.mRootView = rootView;
        if (useEventBus()) {
            EventBusUtil.register(this);
        }
    }

    /**
     * Off by default; presenters with @Subscribe methods return true.
     */
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onActivityDestroy() {
        if (useEventBus()) {
            EventBusUtil.unregister(this);
        }
        mRootView = null;
    }
}
