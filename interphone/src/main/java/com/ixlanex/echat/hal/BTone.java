/*
 * Plays tones through an EChatAudioTone on the main thread and keeps a single BTone instance that
 * holds a Context. setEChatTone must be called before playTone, because it both sets the tone
 * player and creates the Handler that playTone posts to.
 */
package com.ixlanex.echat.hal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixlanex.echat.EChatConstant;
import com.ixlanex.echat.utils.MyLog;

public class BTone {
    private static final String TAG = "BTone.java";
    private static BTone instance = null;
    private static EChatAudioTone audioManager;
    private static Handler  uiHandler;
    private Context mContext;

    public Context getmContext() {
        return mContext;
    }

    public static void setEChatTone(EChatAudioTone audio) {
        audioManager = audio;
        uiHandler = new Handler(Looper.getMainLooper());
    }

    private BTone(Context context) {
        mContext = context;
    }

    /**
     * Builds the instance only once. If construction or open throws, the error is logged and
     * instance stays null, so a later call can try again.
     */
    public static void createInstance(Context context) {
        if (instance == null) {
            try {
                instance = new BTone(context);
                instance.open();
            } catch (Exception e) {
                MyLog.e(TAG, "Exception: " + e.getMessage());
                instance = null;
            }
        }
    }

    public static void destroyInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    public static int playTone(final int tone) {
        if (audioManager == null) {
            return -1;
        }
        // tone is used as an index into EChatConstant.TONE_SOUNDS only inside the posted task. An
        // out-of-range tone therefore fails on the main thread, and the caller still gets 0.
        uiHandler.post( new Runnable() {
            @Override
            public void run() {
                int[] sound = EChatConstant.TONE_SOUNDS[tone];
                if (audioManager.playTone(tone, 22050, sound[0], sound[1])) {
                    MyLog.d("SL", "playTone OK : " + tone);
                } else {
                    MyLog.d("SL", "playTone ERROR : " + tone);
                }
            }
        } );
        return 0;
    }

    public void open() {
        MyLog.d(TAG, "open");
    }
}
