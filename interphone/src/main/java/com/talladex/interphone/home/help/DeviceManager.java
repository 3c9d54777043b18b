/*
 * Singleton that forwards device configuration lookups to static methods of DevcieConfig.
 */
package com.talladex.interphone.home.help;

import com.galdetia.deviceconfig.DevcieConfig;
import com.galdetia.deviceconfig.common.BaseConfig;

public class DeviceManager {
    private static DeviceManager deviceManager = new DeviceManager();
    private BaseConfig device;

    private DeviceManager() {
    }

    public static DeviceManager get() {
        return deviceManager;
    }

    /**
     * Asks DevcieConfig again on every call instead of caching the result.
     */
    public BaseConfig getDevice() {
        return DevcieConfig.getDevice();
    }
    public String getConfigType() {
        return DevcieConfig.getConfigType();
    }
}
