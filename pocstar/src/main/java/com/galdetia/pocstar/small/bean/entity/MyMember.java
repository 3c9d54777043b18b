package com.galdetia.pocstar.small.bean.entity;

import com.ixlanex.slclient.Types;

/**
 * A group member as a row of the small member lists, with its check state (0 not checked, 1
 * checked; the custom-group lists use 2 for a row that cannot be picked). Two rows are the same
 * member when their users have the same uid.
 */
public class MyMember extends Types.Member {
    public int check;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MyMember)) return false;
        MyMember other = (MyMember) o;
        if (user == null || other.user == null) return user == other.user;
        return user.uid == other.user.uid;
    }

    @Override
    public int hashCode() {
        return user == null ? 0 : Long.hashCode(user.uid);
    }
}
