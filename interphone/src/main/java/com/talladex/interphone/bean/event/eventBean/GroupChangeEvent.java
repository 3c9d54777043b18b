/*
 * Holds a group id and four long arrays of user ids (add_uids, remove_uids, joind_uids, left_uids)
 * as a plain data holder with getters, setters and a readable toString.
 */
package com.talladex.interphone.bean.event.eventBean;

import java.util.Arrays;

public class GroupChangeEvent {

    private long gid;
    /**
     * The arrays are stored and returned by reference, with no copy. A change made by the caller
     * after construction, or through a getter, shows in this object, and any of the arrays may be
     * null.
     */
    private long[] add_uids;
    private long[] remove_uids;
    private long[] joind_uids;
    private long[] left_uids;

    /**
     * Leaves gid at 0 and all four arrays null until the setters run.
     */
    public GroupChangeEvent() {
    }

    public GroupChangeEvent(long gid, long[] add_uids, long[] remove_uids, long[] joind_uids, long[] left_uids) {
        this.gid = gid;
        this.add_uids = add_uids;
        this.remove_uids = remove_uids;
        this.joind_uids = joind_uids;
        this.left_uids = left_uids;
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public long[] getAdd_uids() {
        return add_uids;
    }

    public void setAdd_uids(long[] add_uids) {
        this.add_uids = add_uids;
    }

    public long[] getRemove_uids() {
        return remove_uids;
    }

    public void setRemove_uids(long[] remove_uids) {
        this.remove_uids = remove_uids;
    }

    public long[] getJoind_uids() {
        return joind_uids;
    }

    public void setJoind_uids(long[] joind_uids) {
        this.joind_uids = joind_uids;
    }

    public long[] getLeft_uids() {
        return left_uids;
    }

    public void setLeft_uids(long[] left_uids) {
        this.left_uids = left_uids;
    }

    @Override
    public String toString() {
        // Arrays.toString prints elements such as [3, 7] and prints null for a null array, so
        // toString does not throw when fields are unset.
        return "GroupChangeEvent{" +
                "gid=" + gid +
                ", add_uids=" + Arrays.toString(add_uids) +
                ", remove_uids=" + Arrays.toString(remove_uids) +
                ", joind_uids=" + Arrays.toString(joind_uids) +
                ", left_uids=" + Arrays.toString(left_uids) +
                '}';
    }
}
