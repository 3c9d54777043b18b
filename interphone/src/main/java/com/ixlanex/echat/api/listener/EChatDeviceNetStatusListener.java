package com.ixlanex.echat.api.listener;

/**
 * Network status callback; status is 0 for invalid and 1 for valid.
 */
public interface EChatDeviceNetStatusListener {

    /**
     * 网络状态改变通知
     * @param status 网络状态 ：0-无效；1-有效
     */
    void onNetStatusChanged(int status);

}
