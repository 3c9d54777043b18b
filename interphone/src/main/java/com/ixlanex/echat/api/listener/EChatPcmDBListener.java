/*
 * Receives frames per packet together with an array of dB values.
 */
package com.ixlanex.echat.api.listener;

public interface EChatPcmDBListener {
    void onPcmDb(long framePerPacket, long[] pcmDb);
}
