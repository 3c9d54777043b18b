package com.galdetia.pocstar.common.bean.event;

import com.ixlanex.slclient.Types;

/**
 * A call invitation to a member was asked for from a member list.
 */
public class MemberInviteRemindEvent {
    public final int code;
    private final Types.Member member;

    public MemberInviteRemindEvent(int code, Types.Member member) {
        this.code = code;
        this.member = member;
    }

    public Types.Member getMember() {
        return member;
    }
}
