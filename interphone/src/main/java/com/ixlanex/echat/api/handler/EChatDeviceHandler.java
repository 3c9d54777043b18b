/*
 * Holds one static net-status listener, set through the singleton from get(), and forwards each
 * status integer to it via HandlerHelper.UI; with no listener the status is only logged as a
 * warning.
 */
package com.ixlanex.echat.api.handler;

import android.util.Log;

import com.ixlanex.echat.api.listener.EChatDeviceNetStatusListener;
import com.ixlanex.echat.core.HandlerHelper;

public class EChatDeviceHandler {
    private static final String TAG = "EChatDeviceHandler";

    private static final EChatDeviceHandler instance = new EChatDeviceHandler();

    private static EChatDeviceNetStatusListener eChatDeviceNetStatusListener = null;

    public static EChatDeviceHandler get(){
        return instance;
    }

    public void setEChatDeviceNetStatusListener(EChatDeviceNetStatusListener listener){
        eChatDeviceNetStatusListener = listener;
    }

    public void handleDeviceNetStatus(int status){
        // The field is copied to a final local so the lambda uses the listener that passed the
        // null check.
        final EChatDeviceNetStatusListener listener = eChatDeviceNetStatusListener;
        if (listener!=null){
            HandlerHelper.UI(()->listener.onNetStatusChanged(status));
        } else {
            Log.w(TAG, "handleDeviceNetStatus: " + status);
        }
    }


}
