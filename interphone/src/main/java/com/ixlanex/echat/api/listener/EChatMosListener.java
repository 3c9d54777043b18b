package com.ixlanex.echat.api.listener;

/**
 * Voice quality (MOS) level reported by the engine.
 */
public interface EChatMosListener {
    void onMosType(int mosType);
}
