package com.ixlanex.echat.api;

import com.ixlanex.echat.utils.MyLog;

/**
 * Base of the managers that EChatSessionManager owns. The constructor runs {@link #init()}, so a
 * subclass registers with its handlers before its own fields are set.
 */
public abstract class EChatManager {

    protected EChatSessionManager mEChatConnection;

    public EChatManager(EChatSessionManager sessionManager) {
        this.mEChatConnection = sessionManager;
        init();
    }

    abstract void init();

    abstract void removeAll();

    /**
     * Logs the given parts as one line under the manager's name.
     */
    protected void EChatLog(String[] messages) {
        StringBuilder builder = new StringBuilder();
        if (messages != null) {
            for (String message : messages) {
                builder.append(message);
            }
        }
        MyLog.i(getClass().getSimpleName(), builder.toString());
    }
}
