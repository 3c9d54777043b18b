package com.galdetia.pocstar.common.bean.event;

import com.ixlanex.slclient.Types;

/**
 * A call invitation to remind the user of (sticky).
 */
public class CallInviteRemindNewEvent {
    public final Types.Invite invite;

    public CallInviteRemindNewEvent(Types.Invite invite) {
        this.invite = invite;
    }
}
