package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.constants.StandardBroadcastEnum;

/**
 * The app's standard key broadcasts (StandardBroadcastEnum), for devices and companion apps that
 * drive the PTT, SOS and group keys by broadcast: PTT down/up speaks, SOS sends at once, SOS
 * down/up is the hold-to-send key, GROUP_PRE/NEXT changes group. ReceiverWrapper registers it.
 */
public class StandardBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogManger.print("LOG_TAG_COMM", "StandardBroadcastReceiver " + action);
        if (StandardBroadcastEnum.PTT_DOWN.getAction().equals(action)) {
            TalkWrapper.instance().startSpeak("pttSpeak");
        } else if (StandardBroadcastEnum.PTT_UP.getAction().equals(action)) {
            TalkWrapper.instance().stopSpeak("pttSpeak");
        } else if (StandardBroadcastEnum.SOS.getAction().equals(action)) {
            SOSWrapper.instance().sendSOS();
        } else if (StandardBroadcastEnum.SOS_DOWN.getAction().equals(action)) {
            SOSWrapper.instance().handleSosKeyEvent("sos_down_dynamic");
        } else if (StandardBroadcastEnum.SOS_UP.getAction().equals(action)) {
            SOSWrapper.instance().handleSosKeyEvent("sos_up_dynamic");
        } else if (StandardBroadcastEnum.GROUP_PRE.getAction().equals(action)) {
            GroupWrapper.instance().joinPrevGroup(true);
        } else if (StandardBroadcastEnum.GROUP_NEXT.getAction().equals(action)) {
            GroupWrapper.instance().joinNextGroup(true);
        }
    }
}
