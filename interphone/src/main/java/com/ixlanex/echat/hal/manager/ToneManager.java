package com.ixlanex.echat.hal.manager;

import android.content.Context;
import android.media.SoundPool;

/**
 * Plays the talk tones (see {@link com.ixlanex.echat.EChatConstant#TONE_NAME}). The app passes its
 * own subclass to {@code EChatOption.setToneManager}; this base plays nothing.
 */
public class ToneManager implements SoundPool.OnLoadCompleteListener {

    protected Context mContext;

    public boolean open(Context context) {
        mContext = context;
        return true;
    }

    public boolean close() {
        mContext = null;
        return true;
    }

    /**
     * @return whether a tone was played
     */
    public boolean playTone(int type) {
        return false;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
    }
}
