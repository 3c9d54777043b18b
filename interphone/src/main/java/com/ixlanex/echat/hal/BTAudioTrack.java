/*
 * Forwards playback control and audio data to the EChatAudioTrack set by init or
 * setEChatAudioTrack. startPlay and stopPlay post to the main thread and return 0 once posted,
 * while write plays the buffer at once on the caller's thread. Each of the three returns -1 when
 * no track is set or it reports itself disabled.
 */
package com.ixlanex.echat.hal;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class BTAudioTrack {
    public  static final int     OUTPUT_SAMPLE_RATE      = 8000;
    /**
     * At 8000 Hz, 160 frames make 20 ms of audio per buffer.
     */
    public  static final int     OUTPUT_FRAMES_PER_BUFFER = 160;
    public static final boolean FEATURE_AUDIO_LOW_LATENCY = true;

    private static EChatAudioTrack audioManager;
    private static Handler          uiHandler;

    public BTAudioTrack() { }

    public static void init(EChatAudioTrack audioManager) {
        setEChatAudioTrack(audioManager);
        uiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * init must have run first, since it creates the Handler used here.
     */
    public static int startPlay() {
        if(audioManager!= null && audioManager.isEnable()){
            uiHandler.post( new Runnable() {
                @Override
                public void run() { audioManager.startPlay(); }
            } );
            return 0;
        }
        return -1;
    }

    public static int stopPlay() {
        if(audioManager!= null && audioManager.isEnable()){
            uiHandler.post( new Runnable() {
                @Override
                public void run() { audioManager.stopPlay(); }
            } );
            return 0;
        }
        return -1;
    }

    public static int write(byte[] buffer) {
        if(audioManager!= null && audioManager.isEnable()){
            if (buffer != null) {
                Log.i("BTAudioTrak","audio.length= "+ buffer.length);
                audioManager.play(buffer);
                return 0;
            }
        }
        return -1;
    }

    public static void setEChatAudioTrack(EChatAudioTrack audio) {
        audioManager = audio;
    }
}
