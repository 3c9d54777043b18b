/*
 * Wraps the engine's user and contact look-ups and passes the engine's user-change callback on to
 * registered listeners. init registers this manager with EChatContactHandler as its listener, and
 * onUserChanged then passes each change on to the list. The list is guarded by locking on itself,
 * and removeAll empties it. Look-ups give null or an empty list when the session has no engine.
 */
package com.ixlanex.echat.api;

import com.ixlanex.echat.EChat;
import com.ixlanex.echat.api.handler.EChatContactHandler;
import com.ixlanex.echat.api.listener.EChatUserChangedListener;
import com.ixlanex.echat.model.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Users and contacts: look-ups through the engine, and the listeners told when users change.
 */
public class EChatContactManager extends EChatManager implements EChatUserChangedListener {

    private final List<EChatUserChangedListener> mUserChangedListeners = new ArrayList<>();

    public EChatContactManager(EChatSessionManager sessionManager) {
        super(sessionManager);
    }

    @Override
    void init() {
        EChatContactHandler.get().setUserChangedListener(this);
    }

    private EChat service() {
        // mEChatConnection is inherited from EChatManager. A missing connection and a missing
        // service both give null, which each look-up turns into its no-engine result.
        return mEChatConnection != null ? mEChatConnection.getEChatService() : null;
    }

    /**
     * @return the user, or null when unknown or there is no engine
     */
    public User getUser(long uid) {
        EChat service = service();
        return service != null ? service.getUser(uid) : null;
    }

    public User getCurrentUser() {
        EChat service = service();
        return service != null ? service.getCurrentUser() : null;
    }

    public List<User> getContactList() {
        List<User> users = new ArrayList<>();
        EChat service = service();
        // A null array becomes an empty list, so callers never get null. Each call returns a fresh
        // list.
        User[] list = service != null ? service.getContactList() : null;
        if (list != null) {
            users.addAll(Arrays.asList(list));
        }
        return users;
    }

    public void addUserChangeListener(EChatUserChangedListener listener) {
        if (listener != null) {
            synchronized (mUserChangedListeners) {
                // Duplicates are skipped, so a listener added twice is called once and one remove
                // call takes it out.
                if (!mUserChangedListeners.contains(listener)) {
                    mUserChangedListeners.add(listener);
                }
            }
        }
    }

    public void removeUserChangedListener(EChatUserChangedListener listener) {
        if (listener != null) {
            synchronized (mUserChangedListeners) {
                mUserChangedListeners.remove(listener);
            }
        }
    }

    @Override
    public void onUserChanged(User[] users) {
        synchronized (mUserChangedListeners) {
            // Looping over a copy lets a listener add or remove listeners during the callback
            // without a ConcurrentModificationException. The lock stays held while listeners run.
            for (EChatUserChangedListener listener : new ArrayList<>(mUserChangedListeners)) {
                listener.onUserChanged(users);
            }
        }
    }

    @Override
    void removeAll() {
        synchronized (mUserChangedListeners) {
            mUserChangedListeners.clear();
        }
    }
}
