/*
 * Receives broadcasts sent to this receiver and hands each Intent, unchanged and without the
 * Context, to PatrolWrapper.handlePatrolBroadcast.
 */
package com.galdetia.pocstar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdetia.pocstar.common.biz.wrapper.PatrolWrapper;

/**
 * 广播接收器
 */
public class PatrolReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PatrolWrapper.handlePatrolBroadcast(intent);
    }
}
