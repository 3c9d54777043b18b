package com.obsatra.ptt.bean;

import com.ixlanex.slclient.Types;

/**
 * A group member with its selection state in the member list: check 0 cannot be selected (a
 * temporary group), 1 not selected, 2 selected. Two entries are the same member when their users
 * have the same uid.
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
