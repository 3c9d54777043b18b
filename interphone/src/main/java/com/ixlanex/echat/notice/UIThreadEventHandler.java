package com.ixlanex.echat.notice;

import android.content.Intent;

import com.ixlanex.echat.api.handler.EChatAccountHandler;
import com.ixlanex.echat.api.handler.EChatBroadcastHandler;
import com.ixlanex.echat.api.handler.EChatContactHandler;
import com.ixlanex.echat.api.handler.EChatErrorHandler;
import com.ixlanex.echat.api.handler.EChatGroupHandler;
import com.ixlanex.echat.api.handler.EChatHandler;
import com.ixlanex.echat.api.handler.EChatLoginHandler;
import com.ixlanex.echat.api.handler.EChatTalkHandler;

/**
 * Hands each notice that EchatNoticeSender sends to the API handlers, which call their listeners
 * on the UI thread. Every handler picks the notices it knows by their action.
 */
public final class UIThreadEventHandler {

    private static final UIThreadEventHandler instance = new UIThreadEventHandler();

    private final EChatHandler[] handlers = {
            EChatLoginHandler.get(),
            EChatErrorHandler.get(),
            EChatAccountHandler.get(),
            EChatGroupHandler.get(),
            EChatContactHandler.get(),
            EChatTalkHandler.get(),
            EChatBroadcastHandler.getInstance()
    };

    private UIThreadEventHandler() {
    }

    public static UIThreadEventHandler get() {
        return instance;
    }

    public void handleEvent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        for (EChatHandler handler : handlers) {
            handler.handleEvent(intent.getAction(), intent);
        }
    }
}
