package com.ixlanex.echat.api.listener;

/**
 * Online state of the account: 0 unknown, 1 offline, 2 logging in, 3 online, or an error code.
 */
public interface EChatStateListener {
    void onChanged(int status);
}
