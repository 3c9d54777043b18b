package com.galdetia.pocstar.common.biz.wrapper;

import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The call invitations this terminal sent that still wait for an answer, to remind of them in
 * the member lists.
 */
public class VoiceCallRecordWrapper {

    private volatile static VoiceCallRecordWrapper instance;

    private final List<Types.Invite> remindList = new ArrayList<>();

    private VoiceCallRecordWrapper() {
    }

    public static VoiceCallRecordWrapper instance() {
        if (instance == null) {
            synchronized (VoiceCallRecordWrapper.class) {
                if (instance == null) {
                    instance = new VoiceCallRecordWrapper();
                }
            }
        }
        return instance;
    }

    public synchronized void me_send_invite(Types.Invite invite) {
        if (invite != null) {
            remove(invite.invitee);
            remindList.add(invite);
        }
    }

    /** The user accepted this terminal's invitation. */
    public synchronized void me_send_other_accept(long uid) {
        remove(uid);
    }

    /** The user refused this terminal's invitation. */
    public synchronized void me_send_other_refuse(long uid) {
        remove(uid);
    }

    private void remove(long invitee) {
        Iterator<Types.Invite> iterator = remindList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().invitee == invitee) {
                iterator.remove();
            }
        }
    }

    public synchronized List<Types.Invite> getCallInviteRemindList() {
        return new ArrayList<>(remindList);
    }
}
