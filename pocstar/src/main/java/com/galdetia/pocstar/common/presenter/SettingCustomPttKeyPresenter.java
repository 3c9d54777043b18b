/*
 * Only passes the view to the custom PTT key contract's presenter base; it adds no methods or
 * state.
 */
package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.SettingCustomPttKeyContract;

public class SettingCustomPttKeyPresenter extends SettingCustomPttKeyContract.Presenter {

    public SettingCustomPttKeyPresenter(SettingCustomPttKeyContract.View view) {
        super(view);
    }
}
