package com.ixlanex.echat.api.handler;

import android.content.Intent;

/**
 * Receives an engine notice (its action) with the Intent that carries its values.
 */
public interface EChatHandler {
    void handleEvent(String event, Intent intent);
}
