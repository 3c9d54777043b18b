package com.talladex.interphone.media.help;

import android.app.NotificationManager;
import android.content.Context;

import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.common.model.EchatSession;
import com.galdetia.pocapi.common.model.MsgDirectionEnum;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.home.help.ContextHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unread messages: group messages by group, session messages by session, and the dispatcher's
 * broadcasts. Each change is told on EventBus (1046 refreshes the home screen's dot, 1047 the
 * dispatcher's); a screen that shows a group or session removes its messages.
 */
public class UnReadMsgManager {
    private static final UnReadMsgManager INSTANCE = new UnReadMsgManager();
    private final Map<Long, List<EchatMessage>> unReadMsgs = new LinkedHashMap<>();
    private final Map<Long, List<EchatSession>> sessionUnReads = new LinkedHashMap<>();
    private final List<EchatMessage> dispatchMsgs = new ArrayList<>();
    /** Ids of the message notifications (NotificationUtils tags them by group id or session id). */
    private final Set<Integer> notifyTags = new HashSet<>();

    public static UnReadMsgManager get() {
        return INSTANCE;
    }

    private UnReadMsgManager() {
    }

    /**
     * A group message or dispatcher broadcast arrived (one the user sent doesn't count).
     */
    public void put(EchatMessage message, boolean offline) {
        if (message == null || message.getDirectionEnum() == MsgDirectionEnum.Out) {
            return;
        }
        synchronized (this) {
            if (message.getIsBroadCastInfo()) {
                dispatchMsgs.add(message);
            } else {
                List<EchatMessage> list = unReadMsgs.get(message.getFromGid());
                if (list == null) {
                    list = new ArrayList<>();
                    unReadMsgs.put(message.getFromGid(), list);
                }
                list.add(message);
                notifyTags.add((int) message.getFromGid());
            }
        }
        if (message.getIsBroadCastInfo() && !offline) {
            EventBus.getDefault().post(new EventMessage<>(EventCode.EVENT_refresh_dispatch_msg, message));
        } else {
            refresh();
        }
    }

    /**
     * A session message arrived (one the user sent doesn't count).
     */
    public void put(EchatSession session, boolean offline) {
        if (session == null || session.getDirectionEnum() == MsgDirectionEnum.Out) {
            return;
        }
        synchronized (this) {
            long id = session.getSessionId();
            List<EchatSession> list = sessionUnReads.get(id);
            if (list == null) {
                list = new ArrayList<>();
                sessionUnReads.put(id, list);
            }
            list.add(session);
            notifyTags.add(session.getSessionId());
        }
        refresh();
    }

    /**
     * Unread group messages by group id.
     */
    public synchronized Map<Long, List<EchatMessage>> getUnReadMsgs() {
        return new LinkedHashMap<>(unReadMsgs);
    }

    public synchronized int getNormalTotalNum() {
        int total = 0;
        for (List<EchatMessage> list : unReadMsgs.values()) {
            total += list.size();
        }
        return total;
    }

    public synchronized int getSessionTotalNum() {
        int total = 0;
        for (List<EchatSession> list : sessionUnReads.values()) {
            total += list.size();
        }
        return total;
    }

    public synchronized int getDispatchUnm() {
        return dispatchMsgs.size();
    }

    /**
     * The newest unread message of a session, or null.
     */
    public synchronized EchatSession getSessionUnRead(long sessionId) {
        List<EchatSession> list = sessionUnReads.get(sessionId);
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public synchronized int getSessionUnReadSize(long sessionId) {
        List<EchatSession> list = sessionUnReads.get(sessionId);
        return list == null ? 0 : list.size();
    }

    /**
     * The group's messages were read.
     */
    public void remove(long gid) {
        synchronized (this) {
            unReadMsgs.remove(gid);
        }
        refresh();
    }

    public void removeSessionUnRead(long sessionId) {
        synchronized (this) {
            sessionUnReads.remove(sessionId);
        }
        refresh();
    }

    public void cleanSessionUnRead() {
        synchronized (this) {
            sessionUnReads.clear();
        }
        refresh();
    }

    /**
     * Forgets all unread messages (logout).
     */
    public void clearData() {
        synchronized (this) {
            unReadMsgs.clear();
            sessionUnReads.clear();
            dispatchMsgs.clear();
        }
        refresh();
    }

    /**
     * The home screen is in front: the notifications of the groups and sessions that had
     * messages go away (the counts stay).
     */
    public void clearIconDotAndNotify() {
        Context context = ContextHelper.get().context();
        NotificationManager manager = context == null ? null
                : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            synchronized (this) {
                for (int tag : notifyTags) {
                    manager.cancel(tag);
                }
            }
        }
    }

    /**
     * Tells the screens to redraw the unread counts.
     */
    public void refresh() {
        EventBus.getDefault().post(new EventMessage<>(EventCode.EVENT_refresh_dot));
    }
}
