package com.talladex.interphone.videoSupport.support.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.videoSupport.support.Config;
import com.talladex.interphone.videoSupport.support.bean.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Phone calls against video: an outgoing call, or an incoming one taken off the hook, tells the open
 * video screens (video EventMessage of type Config.EXTRA_STATE_OFFHOOK) so that they give up the
 * camera and microphone.
 */
public class PhoneStateReceiver extends BroadcastReceiver {

    private static final String TAG = "VIDEO_CHAT_TAG";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        boolean offHook;
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action)) {
            offHook = true;
        } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
            offHook = TelephonyManager.EXTRA_STATE_OFFHOOK.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE));
        } else {
            return;
        }
        LogUtil.d(TAG, "phone state " + action + " offHook=" + offHook);
        if (offHook) {
            EventBus.getDefault().post(new EventMessage("", "", Config.EXTRA_STATE_OFFHOOK));
        }
    }
}
