/*
 * Turns channel-change broadcasts from two PTT action strings into switch-group events. It infers
 * the direction of the switch by comparing the new channel number with the previous one, which is
 * kept in an instance field, so direction is only tracked across broadcasts handled by the same
 * receiver instance.
 */
package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.event.forward.SwitchGroupEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * 接收切换频道广播，根据频道号变化方向发送切换群组事件
 */
public class KeyBroadcastReceiver extends BroadcastReceiver {
    public static final String SWITCH_GROUP_RUGGEAR_V1 = "com.ruggear.intent.action.PTT.CHANNEL";
    public static final String SWITCH_GROUP_RUGGEAR_V2 = "android.intent.action.PTT.CHANNEL";
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogManger.print(Log.INFO, "KeyBroadcastReceiver",action + ":" + intent);

        if(SWITCH_GROUP_RUGGEAR_V1.equals(action) || SWITCH_GROUP_RUGGEAR_V2.equals(action)){
            // A broadcast without an "id" extra reads as channel 0.
            final int channelId = intent.getIntExtra("id",0);
            LogManger.print(Log.INFO, "KeyBroadcastReceiver", "channelId:" + channelId + "   lastChannelId:"+ lastChannelId);
            // An equal or higher channel posts true and a lower one posts false. For example, a
            // last id of 3 and a new id of 2 gives false, while 3 again gives true.
            EventBusUtil.post(new SwitchGroupEvent(channelId >= lastChannelId));
            lastChannelId = channelId;
        }
    }

    private int lastChannelId = 0;
}
