package com.ixlanex.echat.api.listener;

/**
 * Changes of the current group and of a group's members.
 */
public interface EChatGroupListener {

    void onCurrentGroupChanged(long gid);

    void onMemberListChanged(long gid);

    void onMembersChanged(long gid, long[] addUids, long[] removeUids, long[] joinedUids, long[] leftUids);
}
