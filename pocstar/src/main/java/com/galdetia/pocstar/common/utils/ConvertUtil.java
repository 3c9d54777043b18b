package com.galdetia.pocstar.common.utils;

import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * Conversions between SDK types and what the SDK calls take.
 */
public class ConvertUtil {

    /** The gids of the groups; null entries are left out. */
    public static long[] groups(Types.Group... groups) {
        if (groups == null) {
            return new long[0];
        }
        int count = 0;
        for (Types.Group group : groups) {
            if (group != null) {
                count++;
            }
        }
        long[] gids = new long[count];
        int i = 0;
        for (Types.Group group : groups) {
            if (group != null) {
                gids[i++] = group.gid;
            }
        }
        return gids;
    }

    public static long[] groups(List<Types.Group> groups) {
        return groups == null ? new long[0] : groups(groups.toArray(new Types.Group[0]));
    }

    /** The group's name, "" for no group. */
    public static String groupName(Types.Group group) {
        return group == null || group.name == null ? "" : group.name;
    }
}
