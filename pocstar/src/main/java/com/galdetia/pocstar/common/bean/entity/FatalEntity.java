package com.galdetia.pocstar.common.bean.entity;

/**
 * A session failure of the SDK as the status line shows it: type 1 login refused (account or
 * password), 2 server or network failure, 3 logged out by the server; msg the text to show.
 */
public class FatalEntity {
    public int type;
    public String msg;
    /** the device had no network when the failure came */
    public boolean networkNotAvailable;

    public boolean isNetworkNotAvailable() {
        return networkNotAvailable;
    }
}
