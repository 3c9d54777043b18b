/*
 * Callbacks that EChatGroupHandler posts to the main thread; the add and remove results put the
 * changed gids and their count first, then gids and gidCount.
 */
package com.ixlanex.echat.api.handler;

/**
 * Results of the watch (monitor) group requests.
 */
public interface EchatWatchGroupListener {

    void onWatchGroupResult(long gid);

    void onWatchGroupEx(long gidCount, long[] gids);

    void onGetWatchGroupResult(long gidCount, long[] gids);

    void onAddWatchGroupResult(long[] addGids, long addGidCount, long[] gids, long gidCount);

    void onRemoveWatchGroupResult(long[] removeGids, long removeGidCount, long[] gids, long gidCount);
}
