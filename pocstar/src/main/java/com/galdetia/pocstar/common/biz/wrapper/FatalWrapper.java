package com.galdetia.pocstar.common.biz.wrapper;

import com.blankj.utilcode.util.NetworkUtils;
import com.galdetia.pocstar.common.bean.entity.FatalEntity;
import com.ixlanex.slclient.SlEvent;

/**
 * Turns the SDK's session failures (NotifyEvent 6, KickOutEvent 7) into what the status line
 * shows.
 */
public class FatalWrapper {

    private volatile static FatalWrapper instance;

    private FatalWrapper() {
    }

    public static FatalWrapper instance() {
        if (instance == null) {
            synchronized (FatalWrapper.class) {
                if (instance == null) {
                    instance = new FatalWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * A kick out (7) is type 3; other failures keep the status the engine gave. The text is the
     * engine's, without its leading "<error code> ".
     */
    public FatalEntity createFatal(SlEvent event) {
        FatalEntity entity = new FatalEntity();
        entity.type = event.id() == SlEvent.KICKOUT ? 3 : event.status();
        String msg = event.what() != null ? event.what() : "";
        String prefix = event.error() + " ";
        if (msg.startsWith(prefix)) {
            msg = msg.substring(prefix.length());
        }
        entity.msg = msg;
        entity.networkNotAvailable = !NetworkUtils.isConnected();
        return entity;
    }
}
