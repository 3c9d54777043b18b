/*
 * Defines the single callback a handler uses to receive an event name and its Intent.
 */
package com.ixlanex.configuration.api.handler;

import android.content.Intent;

public interface BaseHandler {
    void handleEvent(String event, Intent intent);
}
