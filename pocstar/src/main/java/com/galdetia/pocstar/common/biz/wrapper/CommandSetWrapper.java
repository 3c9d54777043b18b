package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.Engine;
import com.ixlanex.slclient.SLPoc;
import com.ixlanex.slclient.SlCommand;

/**
 * Commands straight to the SDK engine: tones, LEDs (command 140 with the LED scene as name and
 * its repeat count as value), TTS volume, member synchronisation.
 */
public class CommandSetWrapper {

    public static SlCommand doCommand(SlCommand command) {
        SlCommand reply = Engine.getInstance().doCommand(command);
        LogManger.print("LOG_TAG_CLIENT", "doCommand " + command + " -> " + reply);
        return reply;
    }

    /**
     * cmd: SOS_RECEIVED, SOS_SENT, SOS_SEND_FAILED, ON_STANDBY, FLASH_LIGHT_ON/OFF,
     * LASER_LIGHT_ON/OFF, POLICE_LED_ON/OFF, SNAPSHOT, VIDEO_RECORD.
     */
    public static void ledControl(String cmd, long loop) {
        SlCommand command = new SlCommand(SlCommand.LED_CONTROL);
        command.setName(cmd);
        command.setValueint(loop);
        doCommand(command);
    }

    public static void setTtsVolume(int volume) {
        TtsWrapper.instance().setTtsVolume(volume);
    }

    public static void syncMember(long gid) {
        SLPoc client = SLPocWrapper.instance().client();
        if (client == null) {
            return;
        }
        try {
            client.synchMember(gid, false);
        } catch (RemoteException e) {
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }
    }
}
