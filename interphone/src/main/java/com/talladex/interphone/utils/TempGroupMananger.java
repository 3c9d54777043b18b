package com.talladex.interphone.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * The temporary groups this user made (by a multi-member call) while the app runs.
 */
public class TempGroupMananger {
    private static final TempGroupMananger INSTANCE = new TempGroupMananger();
    private final Set<Long> gids = new HashSet<>();

    public static TempGroupMananger get() {
        return INSTANCE;
    }

    public synchronized void add(long gid) {
        gids.add(gid);
    }

    public synchronized boolean contain(long gid) {
        return gids.contains(gid);
    }
}
