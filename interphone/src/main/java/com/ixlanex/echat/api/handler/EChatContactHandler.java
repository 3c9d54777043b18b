/*
 * Routes user-change and contact-list notices to two listeners that are set separately, posting
 * each call to the main thread with HandlerHelper.UI. Each case reads only its own listener, so
 * clearing one silences just its own notice, and nothing is queued while a listener is unset.
 */
package com.ixlanex.echat.api.handler;

import android.content.Intent;
import android.os.Parcelable;

import com.ixlanex.echat.api.listener.EChatListChangeListener;
import com.ixlanex.echat.api.listener.EChatUserChangedListener;
import com.ixlanex.echat.core.HandlerHelper;
import com.ixlanex.echat.model.User;

/**
 * User and contact list notices to their listeners, on the UI thread.
 */
public final class EChatContactHandler implements EChatHandler {

    private static final EChatContactHandler instance = new EChatContactHandler();

    private EChatUserChangedListener mUserChangedListener;
    private EChatListChangeListener mContactListListener;

    public static EChatContactHandler get() {
        return instance;
    }

    public void setUserChangedListener(EChatUserChangedListener listener) {
        mUserChangedListener = listener;
    }

    public void setContactListListener(EChatListChangeListener listener) {
        mContactListListener = listener;
    }

    @Override
    public void handleEvent(String event, Intent intent) {
        if (event == null || intent == null) {
            return;
        }
        switch (event) {
            case "com.ixlanex.echat.notice.USERS_CHANGED": {
                final EChatUserChangedListener listener = mUserChangedListener;
                Parcelable[] array = intent.getParcelableArrayExtra("USERS_ARRAY");
                // Both the listener and the USERS_ARRAY extra must be present; a notice without
                // the array is dropped even when a listener is set.
                if (listener != null && array != null) {
                    // The extra comes back as Parcelable[], which cannot be cast to User[] as a
                    // whole, so each element is cast in turn; an element of another type throws
                    // ClassCastException here, before anything is posted.
                    User[] users = new User[array.length];
                    for (int i = 0; i < array.length; i++) {
                        users[i] = (User) array[i];
                    }
                    HandlerHelper.UI(() -> listener.onUserChanged(users));
                }
                break;
            }
            case "com.ixlanex.echat.notice.CONTACT_LIST": {
                final EChatListChangeListener listener = mContactListListener;
                if (listener != null) {
                    HandlerHelper.UI(listener::onChanged);
                }
                break;
            }
        }
    }
}
