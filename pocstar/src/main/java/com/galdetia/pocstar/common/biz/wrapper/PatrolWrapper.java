package com.galdetia.pocstar.common.biz.wrapper;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.galdetia.pocstar.common.bean.event.PatrolNotifyEvent;
import com.galdetia.pocstar.common.bean.response.PatrolNotifyBean;
import com.galdetia.pocstar.common.biz.log.LogManger;

import org.greenrobot.eventbus.EventBus;

/**
 * 巡更 (patrol V2, NFC clock-in against the newpatrol server)
 */
public class PatrolWrapper {
    /**
     * Extras of a patrol broadcast: the notice type (0 a plan is about to start, 1 start the
     * patrol) and the plan as JSON.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_DATA = "data";

    private PatrolWrapper() {
    }

    /**
     * The platform's patrol service switch (service ids 30000 and 70000).
     */
    public static boolean isPatrolV2Enable() {
        return ServiceAvailableWrapper.instance().patrolServiceEnable;
    }

    /**
     * Passes a patrol notice on to the screens as a PatrolNotifyEvent.
     */
    public static void handlePatrolBroadcast(Intent intent) {
        if (intent == null) {
            return;
        }
        int type = intent.getIntExtra(EXTRA_TYPE, 0);
        String data = intent.getStringExtra(EXTRA_DATA);
        LogManger.print(Log.INFO, "LOG_TAG_PATROL", "handlePatrolBroadcast type=" + type + " data=" + data);
        if (!isPatrolV2Enable() || TextUtils.isEmpty(data)) {
            return;
        }
        PatrolNotifyBean patrol = GsonUtils.fromJson(data, PatrolNotifyBean.class);
        EventBus.getDefault().post(new PatrolNotifyEvent(type, patrol));
    }
}
