package com.talladex.interphone.media.help;

import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.media.MessageManager;
import com.ixlanex.echat.EChat;
import com.ixlanex.echat.model.Group;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.RLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Missed talk (voice sent to the group while this user was away): the request for it, the list the
 * server sent back, and how many of them the user has not looked at yet.
 */
public class MissMsgManager {
    private static final String TAG = "MissMsgManager";
    private static final int PAGE = 1;
    private static final int PAGE_SIZE = 50;
    private static final MissMsgManager INSTANCE = new MissMsgManager();
    private final List<EchatMessage> data = new ArrayList<>();
    private int missMsgNum = 0;

    public static MissMsgManager get() {
        return INSTANCE;
    }

    private MissMsgManager() {
    }

    /**
     * Asks the server for the talk of the current group missed since the last request; the answer
     * comes back as push messages (1074 per message, then 1072).
     */
    public void requestMissData(String from) {
        Group group = PocHelper.get().getCurrentGroup();
        long gid = group == null ? 0 : group.getGid();
        PocApi.getMessageManager().requestMissData(from, AppStore.getUid(), gid, PAGE, PAGE_SIZE,
                new MessageManager.RequestOfflinePttMessageListener() {
                    @Override
                    public void sendmms(byte[] bytes, int length, String event) {
                        int result = EChat.getInstance().sendmms(bytes, length, event);
                        RLog.d(TAG, "requestMissData sendmms", event, result);
                    }
                });
    }

    /**
     * One missed message (a message already in the list is not added again).
     */
    public synchronized void putData(EchatMessage message, boolean offline) {
        if (message == null) {
            return;
        }
        for (EchatMessage m : data) {
            if (m.getUuid() != null && m.getUuid().equals(message.getUuid())) {
                return;
            }
        }
        data.add(message);
        RLog.d(TAG, "putData", message.getUuid(), offline);
    }

    /**
     * The list is complete: sorted by time, and all of it counts as not looked at.
     */
    public synchronized void initData() {
        Collections.sort(data, new Comparator<EchatMessage>() {
            @Override
            public int compare(EchatMessage o1, EchatMessage o2) {
                return Long.compare(o1.getTime(), o2.getTime());
            }
        });
        missMsgNum = data.size();
    }

    public synchronized List<EchatMessage> getData() {
        return new ArrayList<>(data);
    }

    public synchronized int getMissMsgNum() {
        return missMsgNum;
    }

    /**
     * The user has looked at the list; the messages stay in it.
     */
    public synchronized void clearMissMsgNum() {
        missMsgNum = 0;
    }

    public synchronized void clearData(String reason) {
        RLog.d(TAG, "clearData", reason);
        data.clear();
        missMsgNum = 0;
    }
}
