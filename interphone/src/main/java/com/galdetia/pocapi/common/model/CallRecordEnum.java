/*
 * Serializable, mutable holder for one call record's fields, built through one of three
 * constructors and read or changed through plain accessors. The id is a boxed Long, so it can stay
 * null; the seven-argument constructor leaves it that way.
 */
package com.galdetia.pocapi.common.model;

import java.io.Serializable;

/**
 * 描述:   通话记录
 */
public class CallRecordEnum implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while fields stay compatible;
     * changing it makes earlier serialized forms fail to load.
     */
    private static final long serialVersionUID = 426L;
    /**
     * Boxed so it can be null; only the eight-argument constructor and setId assign it.
     */
    private Long id;
    private long gid;
    /**
     * Assigned without this., which works only because the parameter is the lowercase groupName;
     * renaming the parameter to match would shadow the field and make the assignment a no-op.
     */
    private String GroupName;
    private long inviteTime;
    private int state;
    private int groupType;
    private String members;
    private long uid;



    public CallRecordEnum(Long id, long gid, String groupName, long inviteTime, int state, int groupType, String members, long uid) {
        this.id = id;
        this.gid = gid;
        GroupName = groupName;
        this.inviteTime = inviteTime;
        this.state = state;
        this.groupType = groupType;
        this.members = members;
        this.uid = uid;
    }

    /**
     * Leaves id and the strings null and the numbers 0.
     */
    public CallRecordEnum() {
    }

    public CallRecordEnum( long gid, String groupName, long inviteTime, int state, int groupType, String members, long uid) {
        this.gid = gid;
        GroupName = groupName;
        this.inviteTime = inviteTime;
        this.state = state;
        this.groupType = groupType;
        this.members = members;
        this.uid = uid;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public long getInviteTime() {
        return inviteTime;
    }

    public void setInviteTime(long inviteTime) {
        this.inviteTime = inviteTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * uid is printed in quotes although it is a long, so the output reads uid='5'.
     */
    @Override
    public String toString() {
        return "CallRecordEnum{" +
                "id=" + id +
                ", gid=" + gid +
                ", GroupName='" + GroupName + '\'' +
                ", inviteTime=" + inviteTime +
                ", state=" + state +
                ", groupType=" + groupType +
                ", members='" + members + '\'' +
                ", uid='" + uid + '\'' +
                '}';
    }
}
