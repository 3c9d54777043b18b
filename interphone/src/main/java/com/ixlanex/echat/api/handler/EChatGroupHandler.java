/*
 * Delivers group notices and watch-group results to three listeners, every call posted to the main
 * thread through HandlerHelper.UI. Engine notices enter through handleEvent with an Intent, while
 * the watch-group results enter through the separate handle methods, which take plain values and
 * skip the Intent path. Every path reads its listener field once into a local, so a null listener
 * simply drops that call, and nothing is replayed when a listener is set later.
 */
package com.ixlanex.echat.api.handler;

import android.content.Intent;

import com.ixlanex.echat.api.listener.EChatGroupListener;
import com.ixlanex.echat.api.listener.EChatListChangeListener;
import com.ixlanex.echat.core.HandlerHelper;

/**
 * Group notices (group list, current group, members) and watch group results to their
 * listeners, on the UI thread.
 */
public final class EChatGroupHandler implements EChatHandler {

    private static final EChatGroupHandler instance = new EChatGroupHandler();

    private EChatGroupListener mGroupListener;
    private EChatListChangeListener mGroupListListener;
    private EchatWatchGroupListener mWatchGroupListener;

    public static EChatGroupHandler get() {
        return instance;
    }

    public void setGroupListener(EChatGroupListener listener) {
        mGroupListener = listener;
    }

    public void setGroupListListener(EChatListChangeListener listener) {
        mGroupListListener = listener;
    }

    public void setWatchGroupListener(EchatWatchGroupListener listener) {
        mWatchGroupListener = listener;
    }

    @Override
    public void handleEvent(String event, Intent intent) {
        if (event == null || intent == null) {
            return;
        }
        final EChatGroupListener groupListener = mGroupListener;
        // Read before the switch for every event, the list events included; a notice without GID
        // gives 0, and that 0 is what the current-group and member callbacks receive.
        final long gid = intent.getLongExtra("GID", 0);
        switch (event) {
            // Both list notices share one listener, which is only told that something changed, not
            // which of the two lists it was.
            case "com.ixlanex.echat.notice.GROUP_LIST":
            case "com.ixlanex.echat.notice.WATCHGROUP_LIST": {
                final EChatListChangeListener listener = mGroupListListener;
                if (listener != null) {
                    HandlerHelper.UI(listener::onChanged);
                }
                break;
            }
            case "com.ixlanex.echat.notice.CURRENT_GROUP":
                if (groupListener != null) {
                    HandlerHelper.UI(() -> groupListener.onCurrentGroupChanged(gid));
                }
                break;
            case "com.ixlanex.echat.notice.MEMBER_LIST":
                if (groupListener != null) {
                    HandlerHelper.UI(() -> groupListener.onMemberListChanged(gid));
                }
                break;
            case "com.ixlanex.echat.notice.MEMBERS_CHANGED": {
                if (groupListener != null) {
                    // Any of the four arrays is null when its extra is missing; they reach the
                    // listener as they are, not replaced by empty arrays.
                    final long[] add = intent.getLongArrayExtra("MEMBER_ADD_UIDARRAY");
                    final long[] remove = intent.getLongArrayExtra("MEMBER_REMOVE_UIDARRAY");
                    final long[] join = intent.getLongArrayExtra("MEMBER_JOIN_UIDARRAY");
                    final long[] left = intent.getLongArrayExtra("MEMBER_LEFT_UIDARRAY");
                    HandlerHelper.UI(() -> groupListener.onMembersChanged(gid, add, remove, join, left));
                }
                break;
            }
        }
    }

    /**
     * Unlike handleEvent, the watch-group methods take values directly; the gid goes to the
     * listener unchecked, 0 included.
     */
    public void handleWatchGroupResult(long gid) {
        final EchatWatchGroupListener listener = mWatchGroupListener;
        if (listener != null) {
            HandlerHelper.UI(() -> listener.onWatchGroupResult(gid));
        }
    }

    /**
     * gidCount is passed beside gids without being compared with gids.length, so the listener gets
     * whatever pair the caller supplied.
     */
    public void handleGetWatchGroupResult(long gidCount, long[] gids) {
        final EchatWatchGroupListener listener = mWatchGroupListener;
        if (listener != null) {
            HandlerHelper.UI(() -> listener.onGetWatchGroupResult(gidCount, gids));
        }
    }

    /**
     * The listener's parameter order differs from this method's: the added gids and their count
     * move to the front, so (gids, gidCount, addGids, addGidCount) arrives as (addGids,
     * addGidCount, gids, gidCount).
     */
    public void handleAddWatchGroupResult(long[] gids, long gidCount, long[] addGids, long addGidCount) {
        final EchatWatchGroupListener listener = mWatchGroupListener;
        if (listener != null) {
            HandlerHelper.UI(() -> listener.onAddWatchGroupResult(addGids, addGidCount, gids, gidCount));
        }
    }

    /**
     * Same reordering as the add result: removeGids and removeGidCount are passed first, then gids
     * and gidCount.
     */
    public void handleRemoveWatchGroupResult(long[] gids, long gidCount, long[] removeGids, long removeGidCount) {
        final EchatWatchGroupListener listener = mWatchGroupListener;
        if (listener != null) {
            HandlerHelper.UI(() -> listener.onRemoveWatchGroupResult(removeGids, removeGidCount, gids, gidCount));
        }
    }

    /**
     * The count comes before the array here, matching onWatchGroupEx's order, with no reordering.
     */
    public void handleWatchGroupExResult(long gidCount, long[] gids) {
        final EchatWatchGroupListener listener = mWatchGroupListener;
        if (listener != null) {
            HandlerHelper.UI(() -> listener.onWatchGroupEx(gidCount, gids));
        }
    }
}
