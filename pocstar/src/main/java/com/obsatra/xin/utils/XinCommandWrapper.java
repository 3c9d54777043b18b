/*
 * Sends tone and LED commands to CommandSetWrapper as SlCommand objects. Both tone methods build
 * the same 900 Hz sine command at priority 150 and amplitude 10, and take its length from the
 * tone_duration key in the "xin" config section, with 100 used when it is unset.
 */
package com.obsatra.xin.utils;

import com.galdetia.pocstar.common.biz.wrapper.CommandSetWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.ixlanex.slclient.SlCommand;

public class XinCommandWrapper {

    //提示音
    public static void playMemberStartSpeakTone() {
        // 95: play tone command
        SlCommand playCmd = new SlCommand(95);
        playCmd.setPriority(150);
        playCmd.setMethod("sine");
        playCmd.setFreq(900);           // Hz
        playCmd.setDuration(getToneDuration());      // ms
        playCmd.setAmplitude(10);
        CommandSetWrapper.doCommand(playCmd);
    }

    public static void playMemberStopSpeakTone() {
        SlCommand playCmd = new SlCommand(95);
        playCmd.setPriority(150);
        playCmd.setMethod("sine");
        playCmd.setFreq(900);           // Hz
        playCmd.setDuration(getToneDuration());      // ms
        playCmd.setAmplitude(10);
        CommandSetWrapper.doCommand(playCmd);
    }

    private static long getToneDuration() {
        // Reads the tone_duration key from the "xin" section, giving 100 when no value is stored;
        // both tone methods call this each time they play.
        return RWWrapper.getConfigNumber(XinConstants.Xin.section, XinConstants.Xin.toneDuration, 100L, true);
    }

    public static void ledControl(String name, long value) {
        // 140: LED control command
        SlCommand command = new SlCommand(140);
        // The LED is chosen by name and the value is sent unchanged.
        command.setName(name);
        command.setValueint(value);

        CommandSetWrapper.doCommand(command);
    }

}
