package com.galdetia.pocstar.base.mvp;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Marker for the screen side of a contract. Presenters reach the screen only through their
 * contract's View; the toasts below are what every screen offers its presenter.
 */
public interface IView {

    default void showToastById(int tipId) {
        ToastUtils.showShort(tipId);
    }

    default void showToastStr(String tip) {
        ToastUtils.showShort(tip);
    }

    default void showMessage(String message) {
        ToastUtils.showShort(message);
    }
}
