/*
 * Flips the secure location mode between off and high accuracy each time the toggle broadcast
 * arrives and logs the change. When the write is refused, it opens the location settings page in a
 * new task instead.
 */
package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * android.intent.action.toggleGPS (a side key on some handsets): switches location on or off.
 * Writing the setting needs the system permission WRITE_SECURE_SETTINGS; without it the location
 * settings page is opened instead.
 */
public class GpsToggleReceiver extends BroadcastReceiver {

    public static final String ACTION = "android.intent.action.toggleGPS";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction())) {
            return;
        }
        // A missing setting reads as off, so in that case the first toggle turns location on.
        int mode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        // Any mode other than off, such as battery saving or sensors only, counts as on and is
        // switched off.
        int next = mode == Settings.Secure.LOCATION_MODE_OFF ? Settings.Secure.LOCATION_MODE_HIGH_ACCURACY : Settings.Secure.LOCATION_MODE_OFF;
        try {
            Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, next);
            LogManger.print("LOG_TAG_LOCATION", "toggleGPS location mode " + mode + " -> " + next);
        } catch (SecurityException e) {
            LogManger.print("LOG_TAG_LOCATION", "toggleGPS not allowed, opening the settings");
            Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(settings);
        }
    }
}
