/*
 * Asks GroupWrapper to join the next group, passing true, when the switch-groups action arrives;
 * any other action is ignored.
 */
package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;

/**
 * 扫码枪事件监听
 */
public class ScanKeyReceiver extends BroadcastReceiver {

    private static final String ACTION_SWITCH_GROUP = "com.wtwd.smart.action.switch_groups";

    @Override
    public void onReceive(Context context, Intent intent) {
        // 获取 Intent 的 Action 字符串
        String action = intent.getAction();
        // 根据接收到的 Action 执行相应操作
        if (ACTION_SWITCH_GROUP.equals(action)) {
            GroupWrapper.instance().joinNextGroup(true);
        }
    }
}
