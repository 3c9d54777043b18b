package com.galdetia.pocstar.small;

import com.ixlanex.slclient.Types;

import java.util.HashSet;
import java.util.Set;

/**
 * The picking of leader groups in the small group list: while it is on, the rows show check
 * boxes for the groups picked so far.
 */
public class SelectGroupHelper {
    private static final SelectGroupHelper INSTANCE = new SelectGroupHelper();

    private boolean selecting;
    private final Set<Long> selected = new HashSet<>();

    public static SelectGroupHelper get() {
        return INSTANCE;
    }

    public boolean isSelecting() {
        return selecting;
    }

    public boolean isSelected(Types.Group group) {
        return group != null && selected.contains(group.gid);
    }
}
