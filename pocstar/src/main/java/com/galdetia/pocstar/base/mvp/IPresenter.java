package com.galdetia.pocstar.base.mvp;

/**
 * What a screen needs from its presenter: to be told when the screen goes away.
 */
public interface IPresenter {

    void onActivityDestroy();
}
