package com.ixlanex.echat.api.listener;

/**
 * Values the server pushes to the account: the MMS server, the voice server's name, whether
 * audio is allowed and the location reporting setting.
 */
public interface EChatAccountConfigurationListener {

    void onMMSResult(String ip, int port);

    void onServerName(String serverName);

    void onAudioEnabled(boolean isAudioEnable);

    void onLocated(boolean locateEnable, int period);
}
