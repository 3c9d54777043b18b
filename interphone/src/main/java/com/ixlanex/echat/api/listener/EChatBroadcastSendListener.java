/*
 * Receives the result of sending a broadcast as one int.
 */
package com.ixlanex.echat.api.listener;

public interface EChatBroadcastSendListener {
    /**
     * @param count 送达的用户数
     */
    void onBroadcastSendResult(int count);
}
