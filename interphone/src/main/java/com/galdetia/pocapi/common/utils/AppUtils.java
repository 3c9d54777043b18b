package com.galdetia.pocapi.common.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 * The tone PocAudioManager plays while audio goes to a Bluetooth headset.
 */
public class AppUtils {
    private static Ringtone ringtone;

    /**
     * Plays the default notification tone (once; a tone already playing is stopped first).
     */
    public static synchronized void PlayRingTone(Context context) {
        stopPlayRingTone();
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        ringtone = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
        if (ringtone != null) {
            ringtone.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .build());
            ringtone.play();
        }
    }

    public static synchronized void stopPlayRingTone() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
    }
}
