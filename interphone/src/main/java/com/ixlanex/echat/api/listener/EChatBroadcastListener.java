package com.ixlanex.echat.api.listener;

import com.ixlanex.echat.model.NewWorksheet;

/**
 * Dispatch broadcasts: a new one arrived, one started or stopped playing.
 */
public interface EChatBroadcastListener {

    void onNewBroadcast(NewWorksheet newWorksheet);

    void onStartBroadcast(long id);

    void onStopBroadcast(long id);
}
