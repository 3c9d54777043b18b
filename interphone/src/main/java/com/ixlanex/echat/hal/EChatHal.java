package com.ixlanex.echat.hal;

import android.content.Context;
import android.os.RemoteException;

import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.core.IEChatService;

/**
 * Holds the outside audio devices (record, track, tone) and hands them to the engine's audio
 * hooks. With an enabled outside recorder the engine takes its voice data from it (Bluetooth DSP
 * mode); otherwise it uses its own.
 */
public final class EChatHal {

    private static EChatAudioRecord audioRecord;
    private static EChatAudioTrack audioTrack;
    private static EChatAudioTone audioTone;
    private static IEChatService.Stub service;

    private EChatHal() {
    }

    public static void initialize(Context context, IEChatService.Stub stub) {
        service = stub;
        BTAudioRecord.init(audioRecord, stub);
        BTAudioTrack.init(audioTrack);
        BTone.setEChatTone(audioTone);
        BTone.createInstance(context);
    }

    public static void setAudioRecord(EChatAudioRecord record) {
        audioRecord = record;
    }

    public static void setAudioTrack(EChatAudioTrack track) {
        audioTrack = track;
    }

    public static void setTone(EChatAudioTone tone) {
        audioTone = tone;
    }

    /**
     * Applies the devices set above and switches the engine's DSP mode to match.
     */
    public static void changeAudioHal() {
        BTAudioRecord.setAudioRecord(audioRecord);
        BTAudioTrack.setEChatAudioTrack(audioTrack);
        BTone.setEChatTone(audioTone);
        if (service != null) {
            try {
                service.setDspMode(audioRecord != null && audioRecord.isEnable()
                        ? EChatStatusCode.DSP_MODE_BT : EChatStatusCode.DSP_MODE_DEFAULT);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
