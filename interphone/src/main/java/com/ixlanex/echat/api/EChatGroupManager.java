/*
 * Relays three families of engine callbacks to listeners registered here. init registers this
 * manager with EChatGroupHandler as its group, group-list and watch-group listener. Engine
 * callbacks then arrive at the on... methods, and each one copies the matching list under its lock
 * and calls every listener on that copy. toList turns array results from the engine into fresh
 * lists. removeAll empties all three lists.
 */
package com.ixlanex.echat.api;

import com.ixlanex.echat.EChat;
import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.api.handler.EChatGroupHandler;
import com.ixlanex.echat.api.handler.EchatWatchGroupListener;
import com.ixlanex.echat.api.listener.EChatGroupListener;
import com.ixlanex.echat.api.listener.EChatListChangeListener;
import com.ixlanex.echat.model.Group;
import com.ixlanex.echat.model.Member;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Groups and their members, joining and leaving, calls (temporary groups) and watch groups, with
 * the listeners told of each change. Every call goes to the engine through the session's EChat;
 * without one, lists are empty, look-ups null and requests EChatStatusCode.ERROR.
 */
public class EChatGroupManager extends EChatManager
        implements EChatGroupListener, EChatListChangeListener, EchatWatchGroupListener {

    /**
     * Each list is its own lock. mGroupListeners receives current-group and member changes,
     * mGroupListListeners group-list changes, and mWatchGroupListeners every watch-group result.
     */
    private final List<EChatGroupListener> mGroupListeners = new ArrayList<>();
    private final List<EChatListChangeListener> mGroupListListeners = new ArrayList<>();
    private final List<EchatWatchGroupListener> mWatchGroupListeners = new ArrayList<>();

    public EChatGroupManager(EChatSessionManager sessionManager) {
        super(sessionManager);
    }

    @Override
    void init() {
        // Registering this one object three times is what links the handler's callbacks to the
        // three lists below.
        EChatGroupHandler.get().setGroupListener(this);
        EChatGroupHandler.get().setGroupListListener(this);
        EChatGroupHandler.get().setWatchGroupListener(this);
    }

    private EChat service() {
        // Returns null when there is no connection or it has no service, and every method below
        // then gives its no-engine result.
        return mEChatConnection != null ? mEChatConnection.getEChatService() : null;
    }

    public Group getCurrentGroup() {
        EChat service = service();
        return service != null ? service.getCurrentGroup() : null;
    }

    public Group getGroup(long gid) {
        EChat service = service();
        return service != null ? service.getGroup(gid) : null;
    }

    /**
     * @return the groups loaded in the engine (a new list each time)
     */
    public List<Group> getGroupList() {
        EChat service = service();
        // A null array, whether from a missing engine or from the engine itself, becomes an empty
        // list.
        return toList(service != null ? service.getGroupList() : null);
    }

    /**
     * Asks the server for the group list; the group list listeners are told when it arrived.
     */
    public boolean requestGroupList() {
        EChat service = service();
        // Returns false without an engine; otherwise it returns the engine's own boolean.
        return service != null && service.requestGroupList();
    }

    /**
     * @return the members of the group loaded in the engine (a new list each time)
     */
    public List<Member> getMemberList(long gid) {
        EChat service = service();
        if (service == null) {
            return new ArrayList<>();
        }
        // The member count is read first and passed with 0 to getMemberList, so the range
        // requested covers every member the engine reports for gid at that moment.
        return toList(service.getMemberList(gid, 0, service.getMemberCount(gid)));
    }

    /**
     * Asks the server for the group's members; the group listeners are told when they arrived.
     */
    public boolean requestMemberList(long gid) {
        EChat service = service();
        return service != null && service.requestMemberList(gid);
    }

    public int joinGroup(long gid) {
        EChat service = service();
        return service != null ? service.joinGroup(gid) : EChatStatusCode.ERROR;
    }

    public int leaveCurrentGroup() {
        EChat service = service();
        return service != null ? service.leaveCurrentGroup() : EChatStatusCode.ERROR;
    }

    /**
     * Calls the user into a temporary group.
     */
    public int call(long uid) {
        // The uid is wrapped in a one-element array, so call(42) does the same as call(new
        // long[]{42}).
        return call(new long[]{uid});
    }

    /**
     * Calls the users into a temporary group.
     */
    public int call(long[] uids) {
        EChat service = service();
        return service != null ? service.call(uids) : EChatStatusCode.ERROR;
    }

    public int singleCall(long uid) {
        EChat service = service();
        // Uses the engine's singlecall, not call, so this is a different request from call(uid)
        // above.
        return service != null ? service.singlecall(uid) : EChatStatusCode.ERROR;
    }

    public int watchGroup(long gid) {
        EChat service = service();
        return service != null ? service.watchGroup(gid) : EChatStatusCode.ERROR;
    }

    public int stopWatchGroup(long gid) {
        EChat service = service();
        return service != null ? service.stopWatchGroup(gid) : EChatStatusCode.ERROR;
    }

    /**
     * @return 1 when the group is watched
     */
    public int isWatchGroup(long gid) {
        EChat service = service();
        // Without an engine the result is EChatStatusCode.ERROR, not a watch state.
        return service != null ? service.isWatchGroup(gid) : EChatStatusCode.ERROR;
    }

    /**
     * Asks for the watched groups; the watch group listeners get them.
     */
    public int getWatchGroup() {
        EChat service = service();
        return service != null ? service.getWatchGroup() : EChatStatusCode.ERROR;
    }

    public List<Group> getWatchGroupList() {
        EChat service = service();
        // Reads the engine's current watched groups directly, with no request to the server; null
        // becomes an empty list.
        return toList(service != null ? service.getWatchGroups() : null);
    }

    public int addWatchGroup(long[] gids) {
        EChat service = service();
        // The gids array is passed on as given, with no check here for null or duplicates.
        return service != null ? service.addWatchGroup(gids) : EChatStatusCode.ERROR;
    }

    public int RemoveWatchGroup(long[] gids) {
        EChat service = service();
        return service != null ? service.RemoveWatchGroup(gids) : EChatStatusCode.ERROR;
    }

    /**
     * Watches exactly the given groups.
     */
    public int WatchGroupExGroup(long[] gids) {
        EChat service = service();
        return service != null ? service.WatchGroupEx(gids) : EChatStatusCode.ERROR;
    }

    /**
     * Returns a new, modifiable ArrayList, empty for null. The elements are copied, so a caller
     * changing the list does not change the engine's array.
     */
    private static <T> List<T> toList(T[] array) {
        List<T> list = new ArrayList<>();
        if (array != null) {
            list.addAll(Arrays.asList(array));
        }
        return list;
    }

    public void addGroupListener(EChatGroupListener listener) {
        add(mGroupListeners, listener);
    }

    public void removeGroupListener(EChatGroupListener listener) {
        remove(mGroupListeners, listener);
    }

    public void addGroupListListener(EChatListChangeListener listener) {
        add(mGroupListListeners, listener);
    }

    public void removeGroupListListener(EChatListChangeListener listener) {
        remove(mGroupListListeners, listener);
    }

    public void addWatchGroupListener(EchatWatchGroupListener listener) {
        add(mWatchGroupListeners, listener);
    }

    public void removeWatchGroupListener(EchatWatchGroupListener listener) {
        remove(mWatchGroupListeners, listener);
    }

    private static <T> void add(List<T> list, T listener) {
        if (listener != null) {
            synchronized (list) {
                // Equal listeners are kept once, so adding a listener twice and removing it once
                // leaves none.
                if (!list.contains(listener)) {
                    list.add(listener);
                }
            }
        }
    }

    private static <T> void remove(List<T> list, T listener) {
        if (listener != null) {
            synchronized (list) {
                list.remove(listener);
            }
        }
    }

    private static <T> List<T> copy(List<T> list) {
        // Snapshot taken under the lock; the on... methods call listeners outside it. A listener
        // may register or unregister others during a callback, and the change applies from the
        // next callback.
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    @Override
    public void onCurrentGroupChanged(long gid) {
        for (EChatGroupListener listener : copy(mGroupListeners)) {
            listener.onCurrentGroupChanged(gid);
        }
    }

    @Override
    public void onMemberListChanged(long gid) {
        for (EChatGroupListener listener : copy(mGroupListeners)) {
            listener.onMemberListChanged(gid);
        }
    }

    @Override
    public void onMembersChanged(long gid, long[] addUids, long[] removeUids, long[] joinedUids, long[] leftUids) {
        // All five arrays are passed as received and shared by every listener, so a listener that
        // changes one changes what later listeners see.
        for (EChatGroupListener listener : copy(mGroupListeners)) {
            listener.onMembersChanged(gid, addUids, removeUids, joinedUids, leftUids);
        }
    }

    @Override
    public void onChanged() {
        for (EChatListChangeListener listener : copy(mGroupListListeners)) {
            listener.onChanged();
        }
    }

    @Override
    public void onWatchGroupResult(long gid) {
        for (EchatWatchGroupListener listener : copy(mWatchGroupListeners)) {
            listener.onWatchGroupResult(gid);
        }
    }

    @Override
    public void onWatchGroupEx(long gidCount, long[] gids) {
        // gidCount arrives as a separate long next to the array and is passed on without comparing
        // it to gids.length.
        for (EchatWatchGroupListener listener : copy(mWatchGroupListeners)) {
            listener.onWatchGroupEx(gidCount, gids);
        }
    }

    @Override
    public void onGetWatchGroupResult(long gidCount, long[] gids) {
        for (EchatWatchGroupListener listener : copy(mWatchGroupListeners)) {
            listener.onGetWatchGroupResult(gidCount, gids);
        }
    }

    @Override
    public void onAddWatchGroupResult(long[] addGids, long addGidCount, long[] gids, long gidCount) {
        for (EchatWatchGroupListener listener : copy(mWatchGroupListeners)) {
            listener.onAddWatchGroupResult(addGids, addGidCount, gids, gidCount);
        }
    }

    @Override
    public void onRemoveWatchGroupResult(long[] removeGids, long removeGidCount, long[] gids, long gidCount) {
        for (EchatWatchGroupListener listener : copy(mWatchGroupListeners)) {
            listener.onRemoveWatchGroupResult(removeGids, removeGidCount, gids, gidCount);
        }
    }

    @Override
    void removeAll() {
        // Each list is cleared under its own lock, the same one add, remove and copy use.
        synchronized (mGroupListeners) {
            mGroupListeners.clear();
        }
        synchronized (mGroupListListeners) {
            mGroupListListeners.clear();
        }
        synchronized (mWatchGroupListeners) {
            mWatchGroupListeners.clear();
        }
    }
}
