/*
 * Routes the platform's pushed messages to the handler that owns each message type, and asks the
 * engine to resync a group. The single instance is created lazily with double-checked locking.
 * receivedTransmitMsg logs every message and then picks a handler by the type string. A null type
 * stops after that log entry, and an unknown type is logged as a warning and dropped.
 * requestMissAudio runs only with a live engine client and a positive group id.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;
import android.util.Log;

import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.bean.event.BroadcastMsgEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.SLPoc;

/**
 * The platform's pushed ("transmit") messages, which the engine hands over as SlEvent 70 with
 * the message type as name and its JSON as content, go to the wrapper of their kind.
 */
public class TransmitWrapper {

    /**
     * Volatile, so that the double-checked locking in instance() never hands out a half-built
     * object to another thread.
     */
    private volatile static TransmitWrapper instance;

    private TransmitWrapper() {
    }

    public static TransmitWrapper instance() {
        if (instance == null) {
            synchronized (TransmitWrapper.class) {
                if (instance == null) {
                    instance = new TransmitWrapper();
                }
            }
        }
        return instance;
    }

    public void receivedTransmitMsg(String type, String content) {
        // The log entry comes before the null check, so even messages that are dropped show up in
        // the log.
        LogManger.print(Log.DEBUG, "LOG_TAG_TRANSMIT_MSG", "type=" + type + " content=" + content);
        // A switch on a null String throws NullPointerException, so this check must stay ahead of
        // the switch.
        if (type == null) {
            return;
        }
        switch (type) {
            case "service_available":
                ServiceAvailableWrapper.instance().receivedTransmitMsg(content);
                break;
            case "sos":
                SOSWrapper.instance().receivedSos(content);
                break;
            case "sos_closed":
                SOSWrapper.instance().sosClosed(content);
                break;
            case "area_group":
                GroupWrapper.instance().receivedAreaGroupTransmitMsg(content);
                break;
            case "electronic_fence":
                ElectronicFenceWrapper.receivedFenceMsg(content);
                break;
            case "video":
                VideoWrapper.instance().receivedTransmitMsg(content);
                break;
            // A case label must be a compile-time constant, so this constant has to remain a
            // static final String literal.
            case ExtraConstants.Transmit.Register.TRANSMIT_MSG_REGISTER_MULTIMEDIA:
                MediaWrapper.instance().receivedMediaMsg(content);
                break;
            // Broadcasts have no wrapper of their own; any event-bus subscriber of
            // BroadcastMsgEvent receives the raw JSON.
            case "broadcast":
                EventBusUtil.post(new BroadcastMsgEvent(content));
                break;
            default:
                LogManger.print(Log.WARN, "LOG_TAG_TRANSMIT_MSG", "unknown transmit type " + type);
                break;
        }
    }

    /**
     * After the network came back: the group is synchronised again, so that the engine fetches
     * the talk it missed.
     */
    public void requestMissAudio(int gid) {
        SLPoc client = SLPocWrapper.instance().client();
        if (client == null || gid <= 0) {
            return;
        }
        try {
            client.synchMember(gid, true);
        } catch (RemoteException e) {
            LogManger.print("LOG_TAG_TRANSMIT_MSG", e.getMessage());
        }
    }
}
