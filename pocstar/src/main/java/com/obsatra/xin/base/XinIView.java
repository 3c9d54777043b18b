package com.obsatra.xin.base;

import com.galdetia.pocstar.base.mvp.IView;

import io.reactivex.disposables.Disposable;

/**
 * The screen side of the xin contracts: a view that also keeps the subscriptions of its HTTP
 * requests, so they end with the screen (XinAdapterBaseActivity and XinAdapterBaseFragment).
 */
public interface XinIView extends IView {
    void addDisposable(Disposable disposable);
}
