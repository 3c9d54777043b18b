package com.galdetia.pocstar.common.biz.wrapper;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.common.R;

/**
 * The network state as the network receiver last reported it, and the text for a network error.
 */
public class SignalStrengthWrapper {

    private static boolean networkConnected = true;

    public static void setNetworkInfoByReceiver(boolean connected) {
        networkConnected = connected;
    }

    /**
     * What is wrong with the network: the network error text while the receiver or the system
     * reports no connection, else "".
     */
    public static String getNetErrDetails() {
        if (!networkConnected || !NetworkUtils.isConnected()) {
            return StringUtils.getString(R.string.network_err);
        }
        return "";
    }
}
