/*
 * Holds one shared ToneManager, taken from the EChatApi options and opened with the given Context
 * by initialize, and passes tone playback to it. Calls are expected in the order initialize, then
 * playTone, then release. playTone returns EChatStatusCode values, and release closes the manager
 * and clears the shared reference.
 */
package com.ixlanex.echat.hal;

import android.content.Context;

import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.api.EChatApi;
import com.ixlanex.echat.hal.manager.ToneManager;

/**
 * 音调相关操作
 *
 */
public class Tone {
    private static ToneManager toneManager;

    /**
     * 打开音调管理器
     */
    public static final boolean initialize(Context context){
        toneManager = EChatApi.option().getToneManager();
        return toneManager != null && toneManager.open(context);
    }

    /**
     * 关闭音调管理器
     */
    public static final boolean release(){
        if (toneManager != null){
            toneManager.close();
        }

        toneManager = null;
        return true;
    }

    /**
     * 播放指定类型的音调
     * @return {@link com.ixlanex.echat.EChatStatusCode#SUCCESS}<br>
     *         {@link com.ixlanex.echat.EChatStatusCode#ERROR}
     */
    public static final int playTone(int type){
        // The result stays ERROR when no manager is held, for example before initialize or after
        // release, or when the manager's playTone returns false.
        int rtn = EChatStatusCode.ERROR;
        if (toneManager != null) {
            if(toneManager.playTone(type)){
                rtn = EChatStatusCode.SUCCESS;
            }
        }
        return rtn;
    }

    public static final int stopTone(){
        return EChatStatusCode.ERROR;
    }

}
