/*
 * Reads and writes RWWrapper configuration: noise settings in the dsp section, and display strings
 * from the cloud and xin sections, with localized text looked up through XinCommonUtils.
 */
package com.obsatra.xin.utils;

import com.blankj.utilcode.util.ObjectUtils;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;

public class XinRwWrapper {


    /**
     * 降噪
     *
     * @param enable true:开启录音降噪
     *               false:关闭录音降噪
     */
    public static void setRnNoise(boolean enable) {
        // These four play and record process and denoise switches are turned off whatever enable
        // is, so only record_rnnoise_enable, which is set last, follows the argument.
        RWWrapper.setConfigBoolean("dsp", "play_process_enabled", false, true, false);
        RWWrapper.setConfigBoolean("dsp", "play_denoise_enabled", false, true, false);
        RWWrapper.setConfigBoolean("dsp", "record_process_enabled", false, true, false);
        RWWrapper.setConfigBoolean("dsp", "record_denoise_enabled", false, true, false);
        LogManger.print(4, "LOG_TAG_COMM", "recordRnNoiseEnable=" + enable);

        RWWrapper.setConfigBoolean("dsp", "record_rnnoise_enable", enable, true, false);
    }

    public static String getWelcomeTip() {

        String name = RWWrapper.getConfigString("cloud", "welcome_tts", true);
        // A null or empty welcome_tts gives the plain welcome text; otherwise the name follows the
        // xin_welcome_name text after one space.
        if (ObjectUtils.isEmpty(name)) {
            return XinCommonUtils.getStringByName("xin_welcome");
        } else {
            return XinCommonUtils.getStringByName("xin_welcome_name") + " " + name;
        }
    }

    public static String getVersionTip() {

        return RWWrapper.getConfigString("xin", "version_tip", true);
    }
}
