/*
 * Exposes talk, broadcast and single-call invite features to the app and fans the SDK's callbacks
 * out to app listeners. init must run first: it registers this object with the EChatTalkHandler
 * singleton for talk and invite callbacks and with the EChatBroadcastHandler instance for
 * broadcast callbacks. Each callback is passed to every listener in the matching list while that
 * list's lock is held. Commands go to the service behind the inherited mEChatConnection and return
 * -1, false or null when there is no service or the call throws. Broadcast-list queries go through
 * EChat.getInstance() instead.
 */
package com.ixlanex.echat.api;

import android.util.Log;

import com.ixlanex.echat.EChat;
import com.ixlanex.echat.api.handler.EChatBroadcastHandler;
import com.ixlanex.echat.api.handler.EChatTalkHandler;
import com.ixlanex.echat.api.listener.EChatBroadcastListener;
import com.ixlanex.echat.api.listener.EChatTalkListener;
import com.ixlanex.echat.api.listener.EchatInviteResponseListener;
import com.ixlanex.echat.model.NewWorksheet;
import com.ixlanex.echat.model.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts both as the SDK-side listener and as the registry of app listeners, relaying each event it
 * receives.
 */
public class EChatTalkManager extends EChatManager implements EChatTalkListener, EChatBroadcastListener, EchatInviteResponseListener {

    private static final String TAG = "EChatTalkManager";

    /**
     * Null until init runs.
     */
    private EChatTalkHandler mTalkHandler = null;

    private EChatBroadcastHandler mBroadcastHandler = null;

    /**
     * Each listener list is guarded by its own monitor; adding, removing and iterating all
     * synchronize on the list itself.
     */
    private List<EChatTalkListener> mTalkListenerClients = new ArrayList<EChatTalkListener>();

    private List<EChatBroadcastListener> mBroadcastListeners = new ArrayList<EChatBroadcastListener>();

    private List<EchatInviteResponseListener> inviteResponseListeners = new ArrayList<EchatInviteResponseListener>();

    public EChatTalkManager(EChatSessionManager sessionManager) {
        super(sessionManager);
    }

    @Override
    void init() {
        mTalkHandler = EChatTalkHandler.get();
        // The talk handler is the only source of both talk and invite callbacks, so both
        // registrations on it happen here.
        mTalkHandler.register(this);
        mBroadcastHandler = EChatBroadcastHandler.getInstance();
        // setListener suggests a single slot, so registering here may displace another broadcast
        // listener on that handler.
        mBroadcastHandler.setListener(this);
        mTalkHandler.registerInviteResponseListener(this);
    }

    /**
     * 添加广播状态监听
     *
     * @param listener
     */
    public void addBroadcastListener(EChatBroadcastListener listener) {
        // Null is ignored, and contains (equals) blocks duplicates, so adding the same listener
        // twice leaves one entry.
        if (null != listener) {
            synchronized (mBroadcastListeners) {
                if (!mBroadcastListeners.contains(listener)) {
                    mBroadcastListeners.add(listener);
                }
            }
        }
    }

    /**
     * 移除广播状态监听
     *
     * @param listener
     */
    public void removeBroadcastListener(EChatBroadcastListener listener) {
        // Removes only when present; a null list check is kept although the field is always
        // initialized.
        if (null != listener && null != mBroadcastListeners) {
            synchronized (mBroadcastListeners) {
                if (mBroadcastListeners.contains(listener)) {
                    mBroadcastListeners.remove(listener);
                }
            }
        }
    }

    @Override
    public void onStopBroadcast(long id) {
        Log.i(TAG, "onStopBroadcast:" + id);
        if (null != mBroadcastListeners) {
            synchronized (mBroadcastListeners) {
                // The lock is held for every callback; a listener that adds or removes itself on
                // this thread during the callback changes the ArrayList mid-iteration and the
                // for-each throws ConcurrentModificationException.
                for (EChatBroadcastListener listener : mBroadcastListeners) {
                    if (null != listener) {
                        listener.onStopBroadcast(id);
                    }
                }
            }
        }
    }

    @Override
    public void onNewBroadcast(NewWorksheet newWorksheet) {
        Log.i(TAG, "onNewBroadcast:" + newWorksheet);
        if (null != mBroadcastListeners) {
            synchronized (mBroadcastListeners) {
                for (EChatBroadcastListener listener : mBroadcastListeners) {
                    if (null != listener) {
                        listener.onNewBroadcast(newWorksheet);
                    }
                }
            }
        }
    }

    @Override
    public void onStartBroadcast(long id) {
        // Like the other broadcast relays, this only logs and forwards the id; nothing is recorded
        // here.
        Log.i(TAG, "onStartBroadcast:" + id);
        if (null != mBroadcastListeners) {
            synchronized (mBroadcastListeners) {
                for (EChatBroadcastListener listener : mBroadcastListeners) {
                    if (null != listener) {
                        listener.onStartBroadcast(id);
                    }
                }
            }
        }
    }

    public int startSpeak() {
        // Both the connection and its service are checked; -1 means "not connected" or "the call
        // threw", otherwise the service's own code is returned.
        if (null != mEChatConnection && null != mEChatConnection.getEChatService()) {
            try {
                return mEChatConnection.getEChatService().startSpeak();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public int stopSpeak() {
        // Same fallback as startSpeak: -1 when there is no service or the call fails.
        if (null != mEChatConnection && null != mEChatConnection.getEChatService()) {
            try {
                return mEChatConnection.getEChatService().stopSpeak();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * All four arguments go to the service unchanged; -1 on no service or exception.
     */
    public int SendInvite(long[] users, boolean appending, boolean local, String receiver) {
        if (null != mEChatConnection && null != mEChatConnection.getEChatService()) {
            try {
                return mEChatConnection.getEChatService().SendInvite(users, appending, local, receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Forwards the invite id, the response flag and the uid as given; -1 on no service or
     * exception.
     */
    public int SendResponseInvite(long id, boolean hasResponse, long uid) {
        if (null != mEChatConnection && null != mEChatConnection.getEChatService()) {
            try {
                return mEChatConnection.getEChatService().SendResponseInvite(id, hasResponse, uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 添加talk状态监听
     *
     * @param listener
     */
    public void addTalkListener(EChatTalkListener listener) {
        // Null is ignored and duplicates are dropped, as for broadcast listeners.
        if (null != listener) {
            synchronized (mTalkListenerClients) {
                if (!mTalkListenerClients.contains(listener)) {
                    mTalkListenerClients.add(listener);
                }
            }
        }
    }

    /**
     * 移除talk状态监听
     *
     * @param listener
     */
    public void removeTalkListener(EChatTalkListener listener) {
        if (null != listener && null != mTalkListenerClients) {
            synchronized (mTalkListenerClients) {
                if (mTalkListenerClients.contains(listener)) {
                    mTalkListenerClients.remove(listener);
                }
            }
        }
    }

    /**
     * 添加单呼状态监听
     *
     * @param listener
     */
    public void addInviteResponseListener(EchatInviteResponseListener listener) {
        if (null != listener && null != inviteResponseListeners) {
            synchronized (inviteResponseListeners) {
                if (!inviteResponseListeners.contains(listener)) {
                    inviteResponseListeners.add(listener);
                    // Logs the new list size after each real add; duplicates add nothing and are
                    // not logged.
                    EChatLog(new String[]{"加入 添加单呼应答监听：", listener.toString(), "\n当前监听个数：" + String.valueOf(inviteResponseListeners.size())});
                }
            }
        }
    }

    /**
     * 移除单呼状态监听
     *
     * @param listener
     */
    public void removeInviteResponseListener(EchatInviteResponseListener listener) {
        if (null != listener && null != inviteResponseListeners) {
            synchronized (inviteResponseListeners) {
                if (inviteResponseListeners.contains(listener)) {
                    inviteResponseListeners.remove(listener);
                    // Logged only when the listener was present, after removal, so the count
                    // already excludes it.
                    EChatLog(new String[]{"移出 添加单呼应答监听：", listener.toString(), "\n当前监听个数：" + String.valueOf(inviteResponseListeners.size())});
                }
            }
        }
    }

    @Override
    public void onStartSpeak() {
        if (null != mTalkListenerClients) {
            synchronized (mTalkListenerClients) {
                for (EChatTalkListener listener : mTalkListenerClients) {
                    if (null != listener) {
                        // Called while the talk-listener lock is held; a slow listener delays
                        // every later listener and any thread trying to register.
                        listener.onStartSpeak();
                    }
                }
            }
        }
    }

    @Override
    public void onStopSpeak() {
        if (null != mTalkListenerClients) {
            synchronized (mTalkListenerClients) {
                for (EChatTalkListener listener : mTalkListenerClients) {
                    if (null != listener) {
                        listener.onStopSpeak();
                    }
                }
            }
        }
    }

    @Override
    public void onMemberStartSpeak(long id, String name, long relativeID, String relativeName) {
        if (null != mTalkListenerClients) {
            synchronized (mTalkListenerClients) {
                for (EChatTalkListener listener : mTalkListenerClients) {
                    if (null != listener) {
                        // Both the speaker's id and name and the related id and name are forwarded
                        // unchanged.
                        listener.onMemberStartSpeak(id, name, relativeID, relativeName);
                    }
                }
            }
        }
    }

    @Override
    public void onMemberStopSpeak(long id, String name, long relativeID, String relativeName) {
        if (null != mTalkListenerClients) {
            synchronized (mTalkListenerClients) {
                for (EChatTalkListener listener : mTalkListenerClients) {
                    if (null != listener) {
                        listener.onMemberStopSpeak(id, name, relativeID, relativeName);
                    }
                }
            }
        }
    }

    /**
     *  通过识别号 获得名字
     * @param id
     * @return
     */
    public String getNameByUid(long id) {
        // Without a service this returns null; if getUser throws, user keeps the freshly built
        // User and that object's name is returned instead.
        if (null != mEChatConnection && null != mEChatConnection.getEChatService()) {
            User user = new User();
            try {
                user = mEChatConnection.getEChatService().getUser(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return user.getName();
        }
        return null;
    }


    @Override
    public void onStartPlayingSound(long id, String name, long relativeID, String relativeName) {
        if (null != mTalkListenerClients) {
            synchronized (mTalkListenerClients) {
                for (EChatTalkListener listener : mTalkListenerClients) {
                    if (null != listener) {
                        // Same fan-out as the speak callbacks, for playback start.
                        listener.onStartPlayingSound(id, name, relativeID, relativeName);
                    }
                }
            }
        }
    }

    @Override
    public void onStopPlayingSound(long id, String name, long relativeID, String relativeName) {
        if (null != mTalkListenerClients) {
            synchronized (mTalkListenerClients) {
                for (EChatTalkListener listener : mTalkListenerClients) {
                    if (null != listener) {
                        listener.onStopPlayingSound(id, name, relativeID, relativeName);
                    }
                }
            }
        }
    }

    public User[] getSpeakingUsers() {
        User[] users = null;
        // Returns the service's array or null; null covers both "no service" and "call threw".
        if (null != mEChatConnection && null != mEChatConnection.getEChatService()) {
            try {
                users = mEChatConnection.getEChatService().getSpeakingUsers();
                return users;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public List<User> getSpeakingUserList() {
        // Never returns null: an empty ArrayList when nobody speaks, otherwise Arrays.asList, a
        // fixed-size view backed by the array, so add or remove on it throws
        // UnsupportedOperationException.
        List<User> users = new ArrayList<User>();
        User[] list = getSpeakingUsers();
        if (list != null && list.length > 0) {
            users = Arrays.asList(list);
        }
        return users;
    }

    public User getPlayingSoundUser() {
        // Null when there is no service or the call fails, so null does not prove that nobody is
        // playing.
        if (null != mEChatConnection && null != mEChatConnection.getEChatService()) {
            try {
                return mEChatConnection.getEChatService().getPlayingSoundUser();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public boolean isListening() {
        // False also when there is no service or the call throws, not only when not listening.
        if (null != mEChatConnection && null != mEChatConnection.getEChatService()) {
            try {
                return mEChatConnection.getEChatService().isListening();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean isSpeaking() {
        if (null != mEChatConnection && null != mEChatConnection.getEChatService()) {
            try {
                return mEChatConnection.getEChatService().isSpeaking();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    void removeAll() {
        try {
            if (null != mTalkListenerClients) {
                synchronized (mTalkListenerClients) {
                    mTalkListenerClients.clear();
                }
            }
            if (null != inviteResponseListeners) {
                synchronized (inviteResponseListeners) {
                    inviteResponseListeners.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取广播列表
     *
     * @return
     */
    public List<NewWorksheet> getBroadcastList() {
        // Same shape as getSpeakingUserList: an empty mutable list when there are none, otherwise
        // a fixed-size view of the returned array.
        List<NewWorksheet> list = new ArrayList<NewWorksheet>();
        NewWorksheet[] newWorksheets = EChat.getInstance().getBroadcastList();
        if (null != newWorksheets && newWorksheets.length > 0) {
            list = Arrays.asList(newWorksheets);
        }
        return list;
    }

    public void clearBroadcastList() {
        // Delegates straight to EChat.getInstance() rather than to the service connection.
        EChat.getInstance().clearBroadcastList();
    }

    public void removeBroadcastList(long[] ids) {
        // The ids are passed through unchecked; what happens to unknown ids depends on EChat.
        EChat.getInstance().removeBroadcastList(ids);
    }

    @Override
    public void onInvite(long inviteId, int state, long[] userList, long sqid) {
        if (null != inviteResponseListeners) {
            synchronized (inviteResponseListeners) {
                for (EchatInviteResponseListener listener : inviteResponseListeners) {
                    if (null != listener) {
                        listener.onInvite(inviteId, state, userList, sqid);
                    }
                }
            }
        }
    }

    @Override
    public void onResponesInvite(int sqid) {
        if (null != inviteResponseListeners) {
            synchronized (inviteResponseListeners) {
                for (EchatInviteResponseListener listener : inviteResponseListeners) {
                    if (null != listener) {
                        listener.onResponesInvite(sqid);
                    }
                }
            }
        }
    }

    @Override
    public void onPushInvite(long ReceiverID, long senderID, int inviteID, int state, String fromServer) {
        if (null != inviteResponseListeners) {
            synchronized (inviteResponseListeners) {
                for (EchatInviteResponseListener listener : inviteResponseListeners) {
                    if (null != listener) {
                        listener.onPushInvite(ReceiverID, senderID, inviteID, state, fromServer);
                    }
                }
            }
        }
    }

    @Override
    public void onPushResponseInvite(long receiverId, long senderId, int inviteId) {
        if (null != inviteResponseListeners) {
            synchronized (inviteResponseListeners) {
                for (EchatInviteResponseListener listener : inviteResponseListeners) {
                    if (null != listener) {
                        listener.onPushResponseInvite(receiverId, senderId, inviteId);
                    }
                }
            }
        }
    }

    @Override
    public void onInviteTimeOut() {
        if (null != inviteResponseListeners) {
            synchronized (inviteResponseListeners) {
                for (EchatInviteResponseListener listener : inviteResponseListeners) {
                    if (null != listener) {
                        listener.onInviteTimeOut();
                    }
                }
            }
        }
    }

    @Override
    public void onResponeseInviteTimeOut() {
        if (null != inviteResponseListeners) {
            synchronized (inviteResponseListeners) {
                for (EchatInviteResponseListener listener : inviteResponseListeners) {
                    if (null != listener) {
                        listener.onResponeseInviteTimeOut();
                    }
                }
            }
        }
    }
}
