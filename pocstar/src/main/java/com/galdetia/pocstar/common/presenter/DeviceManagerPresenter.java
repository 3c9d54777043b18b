/*
 * Implements the device manager contract, adding nothing but a constructor that hands the view
 * upward.
 */
package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.DeviceManagerContract;

public class DeviceManagerPresenter extends DeviceManagerContract.Presenter {

    public DeviceManagerPresenter(DeviceManagerContract.View view) {
        super(view);
    }
}
