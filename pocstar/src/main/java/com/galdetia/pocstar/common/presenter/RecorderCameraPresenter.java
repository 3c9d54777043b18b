/*
 * Forwards each LED request to the RecorderLedManager singleton and keeps no state, so the light's
 * state is read back from the manager each time.
 */
package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.RecorderCameraContract;
import com.galdetia.pocstar.common.manager.led.RecorderLedManager;

/**
 * Drives the recorder's infrared light (its LED and IR-cut filter together) through the device's
 * LED manager.
 */
public class RecorderCameraPresenter extends RecorderCameraContract.Presenter {
    /**
     * Name under which the manager reports the infrared light's state.
     */
    private static final String IR_LED = "irLed";

    public RecorderCameraPresenter(RecorderCameraContract.View view) {
        super(view);
    }

    @Override
    public void controlRedLed(boolean open) {
        if (open) {
            RecorderLedManager.getInstance().turnOnRedLed();
        } else {
            RecorderLedManager.getInstance().turnOffRedLed();
        }
    }

    @Override
    public void switchRedLed() {
        // Reads the current state first, so a change made through the manager elsewhere is taken
        // into account.
        controlRedLed(!isRedLedOpen());
    }

    @Override
    public boolean isRedLedOpen() {
        return RecorderLedManager.getInstance().isLedOn(IR_LED);
    }
}
