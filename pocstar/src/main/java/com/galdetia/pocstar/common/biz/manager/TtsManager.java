/*
 * Static helpers that hand text to TtsWrapper with a fixed priority for each kind: 4 for normal,
 * 180 for broadcast and 170 for the fence warning. Every helper goes through playTts.
 */
package com.galdetia.pocstar.common.biz.manager;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.wrapper.TtsWrapper;

public class TtsManager {

    /**
     * 正常播放
     *
     * @param id
     * @param autoStart
     * @return
     */
    public static boolean playNormalTts(int id, boolean autoStart) {
        // Resolves the string resource first, then plays it like plain text.
        return playNormalTts(StringUtils.getString(id),autoStart);
    }
    /**
     * 正常播放
     *
     * @param content
     * @param autoStart
     * @return
     */
    public static boolean playNormalTts(String content, boolean autoStart) {
        return playTts(4, content, autoStart);
    }

    /**
     * 正常播放
     *
     * @param content
     * @return
     */
    public static boolean playNormalTts(String content) {
        return playTts(4, content, true);
    }

    /**
     * 播放广播
     *
     * @param content
     * @return
     */
    public static boolean playBroadcastTts(String content) {
        return playTts(180, content, true);
    }

    /**
     * 播放围栏
     *
     * @return
     */
    public static boolean playFenceTts() {
        return playTts(170, StringUtils.getString(R.string.warnning_step_out), true);
    }

    /**
     * @param priority
     * @param content
     * @param autoStart
     * @return
     */
    private static boolean playTts(int priority, String content, boolean autoStart) {
        // Null or empty content is never sent, and the method returns true as if playback had
        // succeeded.
        if (ObjectUtils.isNotEmpty(content)) {
            // Every occurrence of "重" is replaced with "虫" before the text is handed on.
            if (content.contains("重")) {
                content = content.replace("重", "虫");
            }
            return TtsWrapper.instance().playTts(priority, content, autoStart);
        }
        return true;
    }

    /**
     * 停止播放TTS
     * @param autoStart
     */
    public static void stopTts(boolean autoStart){
        // Passes autoStart through to TtsWrapper.stopTts.
        TtsWrapper.instance().stopTts(autoStart);
    }
}
