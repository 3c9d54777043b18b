/*
 * Delivers push-to-talk events to two listeners held by the singleton from get(). handleEvent maps
 * broadcast actions about listening, member speech and the user's own speech to EChatTalkListener,
 * while the invite methods forward session, user and count arguments to
 * EchatInviteResponseListener. Unlike the account handler, the listeners here are instance fields,
 * and each register call replaces the previous one. Every callback goes through HandlerHelper.UI
 * after the current listener is copied to a local, and a missing listener produces a log line
 * rather than an error.
 */
package com.ixlanex.echat.api.handler;

import android.content.Intent;
import android.util.Log;

import com.ixlanex.echat.api.listener.EChatTalkListener;
import com.ixlanex.echat.api.listener.EchatInviteResponseListener;
import com.ixlanex.echat.core.HandlerHelper;

public final class EChatTalkHandler implements EChatHandler {

    private static final String TAG = "TalkHandler";

    private static final EChatTalkHandler instance = new EChatTalkHandler();

    private EChatTalkListener mTalkListener = null;
    private EchatInviteResponseListener inviteResponseListener = null;

    public static EChatTalkHandler get() {
        return instance;
    }

    public void register(EChatTalkListener listener) {
        mTalkListener = listener;
    }

    public void registerInviteResponseListener(EchatInviteResponseListener listener) {
        inviteResponseListener = listener;
    }

    @Override
    public void handleEvent(String event, Intent intent) {
        final EChatTalkListener listener = mTalkListener;
        // Unlike the account handler's switch, a null event or intent is tolerated here: the
        // method logs and returns, as it does when no talk listener is registered. Unrecognised
        // events are silently ignored.
        if (listener == null || event == null || intent == null) {
            Log.e(TAG, "handleAudioEnableAck: null...");
            return;
        }
        switch (event) {
            case "com.ixlanex.echat.notice.START_PLAYING_SOUND": //开始听取组内成员讲话
                // The four member events share one extra layout. A missing UID or GID arrives as
                // 0, and a missing USER_NAME or GROUP_NAME arrives as null, so listeners must
                // handle null names.
                HandlerHelper.UI(() -> listener.onStartPlayingSound(
                        intent.getLongExtra("UID", 0),
                        intent.getStringExtra("USER_NAME"),
                        intent.getLongExtra("GID", 0),
                        intent.getStringExtra("GROUP_NAME")
                ));
                break;
            case "com.ixlanex.echat.notice.STOP_PLAYING_SOUND": //停止听取组内成员讲话
                HandlerHelper.UI(() -> listener.onStopPlayingSound(
                        intent.getLongExtra("UID", 0),
                        intent.getStringExtra("USER_NAME"),
                        intent.getLongExtra("GID", 0),
                        intent.getStringExtra("GROUP_NAME")
                ));
                break;
            case "com.ixlanex.echat.notice.USER_START_SPEAK": //组内成员开始讲话
                HandlerHelper.UI(() -> listener.onMemberStartSpeak(
                        intent.getLongExtra("UID", 0),
                        intent.getStringExtra("USER_NAME"),
                        intent.getLongExtra("GID", 0),
                        intent.getStringExtra("GROUP_NAME")
                ));
                break;
            case "com.ixlanex.echat.notice.USER_STOP_SPEAK": //组内成员停止讲话
                HandlerHelper.UI(() -> listener.onMemberStopSpeak(
                        intent.getLongExtra("UID", 0),
                        intent.getStringExtra("USER_NAME"),
                        intent.getLongExtra("GID", 0),
                        intent.getStringExtra("GROUP_NAME")
                ));
                break;
            case "com.ixlanex.echat.notice.START_SPEAK": //自已开始讲话
                // The user's own speak events carry no extras, so a method reference bound to the
                // local listener is enough.
                HandlerHelper.UI(listener::onStartSpeak);
                break;
            case "com.ixlanex.echat.notice.STOP_SPEAK": //自已停止讲话
                HandlerHelper.UI(listener::onStopSpeak);
                break;
        }
    }

    /**
     * Arguments pass through unchanged; the uid array is passed by reference, not copied, so the
     * caller and the listener share the same array.
     */
    public void handleInvite(long session, int nun, long[] uid, long uid2) {
        final EchatInviteResponseListener listener = inviteResponseListener;
        if (listener != null) {
            HandlerHelper.UI(() -> listener.onInvite(session, nun, uid, uid2));
        } else {
            Log.i(TAG, "handleInvite null");
        }
    }

    /**
     * The session is taken here as an int, while handleInvite and handlePushInvite take it as a
     * long; each value is forwarded as given.
     */
    public void handleResponesInvite(int session) {
        final EchatInviteResponseListener listener = inviteResponseListener;
        if (listener != null) {
            HandlerHelper.UI(() -> listener.onResponesInvite(session));
        } else {
            Log.i(TAG, "handleResponesInvite null");
        }
    }

    public void handlePushInvite(long session, long uid, int num, int num2, String s) {
        final EchatInviteResponseListener listener = inviteResponseListener;
        if (listener != null) {
            HandlerHelper.UI(() -> listener.onPushInvite(session, uid, num, num2, s));
        } else {
            Log.i(TAG, "handlePushInvite null");
        }
    }

    public void handlePushResponseInvite(long uid, long uid2, int num) {
        final EchatInviteResponseListener listener = inviteResponseListener;
        if (listener != null) {
            HandlerHelper.UI(() -> listener.onPushResponseInvite(uid, uid2, num));
        } else {
            Log.i(TAG, "handlePushResponseInvite null");
        }
    }

    /**
     * The two timeout handlers carry no data and, like the other invite handlers, only log at info
     * level when no invite listener is registered.
     */
    public void handleInviteTimeOut() {
        final EchatInviteResponseListener listener = inviteResponseListener;
        if (listener != null) {
            HandlerHelper.UI(() -> listener.onInviteTimeOut());
        } else {
            Log.i(TAG, "handleInviteTimeOut null");
        }
    }

    public void handleResponeseInviteTimeOut() {
        final EchatInviteResponseListener listener = inviteResponseListener;
        if (listener != null) {
            HandlerHelper.UI(() -> listener.onResponeseInviteTimeOut());
        } else {
            Log.i(TAG, "handleResponeseInviteTimeOut null");
        }
    }


}
