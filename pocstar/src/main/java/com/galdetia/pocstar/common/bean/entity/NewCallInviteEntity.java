package com.galdetia.pocstar.common.bean.entity;

import com.ixlanex.slclient.Types;

import java.io.Serializable;

/**
 * A single-call invitation as the call screens get it: the engine's invite (direct "incoming" or
 * "outgoing"; response "unprocess" until accepted, refused or cancelled) with the inviter's name and
 * whether the call is full duplex.
 */
public class NewCallInviteEntity implements Serializable {
    public long uuid;
    public long inviter;
    public long invitee;
    public String direct;
    public String response = "unprocess";
    public long epoch;
    public String inviterName;
    public boolean isFullDuplexCall;

    public boolean isInComing() {
        return "incoming".equals(direct);
    }

    /**
     * This terminal is the invited side.
     */
    public boolean isReceived() {
        return isInComing();
    }

    /**
     * Not yet accepted, refused or cancelled.
     */
    public boolean isUnProcess() {
        return "unprocess".equals(response);
    }

    public static Types.Invite toInvite(NewCallInviteEntity entity) {
        Types.Invite invite = new Types.Invite();
        invite.uuid = entity.uuid;
        invite.inviter = entity.inviter;
        invite.invitee = entity.invitee;
        invite.direct = entity.direct;
        invite.response = entity.response;
        invite.epoch = entity.epoch;
        return invite;
    }
}
