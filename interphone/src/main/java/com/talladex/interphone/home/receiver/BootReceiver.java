/*
 * Launches SplashActivity in a new task with auto-login enabled, but only when the boot-start
 * option is on and the splash screen is not already resumed. The intent action is not checked, so
 * any delivered broadcast triggers this logic.
 */
package com.talladex.interphone.home.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.home.SplashActivity;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.RLog;

public class BootReceiver extends BroadcastReceiver {

    private final static String TAG = BootReceiver.class.getSimpleName();
    @Override
    public void onReceive(Context context, Intent intent) {
        RLog.d(TAG, "自启动");
        if (ConfigLoader.get().getBootStartEnable()) {
            if (!SplashActivity.isOnResume){
                RLog.d(TAG, "自启动,启动页面");
                // The flag is stored before the activity starts, so the splash screen can read it.
                AppStore.setAutoLogin(true);
                Intent i = new Intent(context, SplashActivity.class);
                // A receiver has no activity task of its own, so Android needs NEW_TASK to start
                // an activity from this context.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }else {
                RLog.d(TAG, "自启动,软件已经启动了");
            }

        }
    }
}
