/*
 * Maps channel-knob broadcasts from several device actions to group-switch events. The two Ruggear
 * actions always go through handleChannelSwitch, which turns the new channel into a forward or
 * backward step. The VP760 and Runbo actions post the channel number directly when
 * Switcher.switchGroupByNum is set, and otherwise step the same way. Unknown actions are only
 * logged.
 */
package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.bean.event.forward.SwitchGroupEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * 切换群组广播
 */
public class SwitchGroupReceiver extends BroadcastReceiver {
    private static final String TAG = "SwitchGroupReceiver";

    public static final String ACTION_SWITCH_GROUP_RUGGEAR_V1 = "com.ruggear.intent.action.PTT.CHANNEL";
    public static final String ACTION_SWITCH_GROUP_RUGGEAR_V2 = "android.intent.action.PTT.CHANNEL";
    public static final String ACTION_SWITCH_GROUP_VP760 = "com.dfl.knob";
    public static final String ACTION_SWITCH_GROUP_RUNBO = "com.android.knobkey.channel";

    /**
     * An instance field, so the comparison only carries over while the same receiver instance
     * handles successive broadcasts; a fresh instance starts from 0.
     */
    private int lastChannelId = 0;  // 用于存储上次频道ID


    /**
     * 广播接收器，处理接收到的广播消息
     *
     * @param context 上下文对象
     * @param intent  接收到的Intent对象
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // 检查Intent和其Action是否有效
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        String action = intent.getAction();
        switch (action) {
            case ACTION_SWITCH_GROUP_RUGGEAR_V1:
            case ACTION_SWITCH_GROUP_RUGGEAR_V2:
                // A missing "id" extra gives 0, which counts as a backward step unless
                // lastChannelId is also 0.
                int channelId = intent.getIntExtra("id", 0);
                handleChannelSwitch(channelId);
                break;
            case ACTION_SWITCH_GROUP_VP760:
                int frequencyNum = intent.getIntExtra("frequencyNum", 0);
                LogManger.print(4, TAG, "frequencyNum: " + frequencyNum);
                if (Switcher.switchGroupByNum) {
                    // Posts the channel number itself; this path does not update lastChannelId.
                    EventBusUtil.post(new SwitchGroupEvent(frequencyNum));
                } else {
                    handleChannelSwitch(frequencyNum);
                }
                break;
            case ACTION_SWITCH_GROUP_RUNBO:
                frequencyNum = intent.getIntExtra("channel", 0);
                LogManger.print(4, TAG, "frequencyNum: " + frequencyNum);
                if (Switcher.switchGroupByNum) {
                    EventBusUtil.post(new SwitchGroupEvent(frequencyNum));
                } else {
                    handleChannelSwitch(frequencyNum);
                }
                break;
            default:
                LogManger.print(5, TAG, "Unknown action received: " + intent.getAction());  // Handle unexpected action
                break;
        }
    }

    /**
     * 处理频道切换逻辑
     * @param channelId 新的频道ID
     */
    private void handleChannelSwitch(int channelId) {
        // An equal ID counts as forward. For example, last 3 and new 3 go forward, while last 5
        // and new 2 go backward, so wrapping from the top channel to the bottom is read as a
        // backward step.
        boolean isIncreasing = channelId >= lastChannelId;
        EventBusUtil.post(new SwitchGroupEvent(isIncreasing));
        int previousChannelId = lastChannelId;
        lastChannelId = channelId;
        LogManger.print(4, TAG, "Channel changed - ID: " + channelId
                + ", Last ID: " + previousChannelId);
    }
}
