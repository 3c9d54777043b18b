/*
 * Provides byte-order conversions for IPs and ports, and a one-second timer that leaves a
 * temporary (single-call) group after it has been silent for the configured time. The timer runs
 * on its own Timer thread and reads group, talk and account state through EChatSessionManager;
 * starting cancels any previous timer, and a tick stops it when no group is current.
 */
package com.ixlanex.echat.utils;

import android.util.Log;

import com.ixlanex.echat.api.EChatOption;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.model.Group;
import com.ixlanex.echat.model.User;

import java.util.Timer;
import java.util.TimerTask;

public class SLSDKUtils {

    private static final String TAG = SLSDKUtils.class.getName();

    private static SLSDKUtils instance;
    public long timeTempGroupStartTimeMillis = 0;
    public Timer tempGroupTimer = null;

    public int mosType = 2;

    public static SLSDKUtils GetHandle() {
        if (instance == null) {
            instance = new SLSDKUtils();
        }
        return instance;
    }

    public static String integterToIP(int ip) {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append(ip & 0xFF).append(".");
        localStringBuilder.append(0xFF & ip >> 8).append(".");
        localStringBuilder.append(0xFF & ip >> 16).append(".");
        localStringBuilder.append(0xFF & ip >> 24);
        return localStringBuilder.toString();
    }

    public void starttempgrouptimer(Group currentGroup) {
        Log.i(TAG, "starttempgrouptimer");
        // Only the user whose name equals the group name arms the timer; other members return at
        // once.
        if (!currentGroup.getName()
                .equals(EChatSessionManager.getConnection().getAccountManager().getCurrentUser()
                        .getName())) { //本地不是主呼人
            Log.d(TAG, "单呼群组解散 只能由主呼人解散");
            return;
        }
        timeTempGroupStartTimeMillis = System.currentTimeMillis();
        stoptempgrouptimer();
        tempGroupTimer = new Timer();
        tempGroupTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Group currentGroup =
                        EChatSessionManager.getConnection().getGroupManager().getCurrentGroup();
                if (currentGroup == null) {
                    stoptempgrouptimer();
                    return;
                }

                // temporary (single call) group
                if (currentGroup.getType() == Group.GROUP_TEMP) {
                    long curms = System.currentTimeMillis();
                    User[] users =
                            EChatSessionManager.getConnection().getTalkManager().getSpeakingUsers();
                    // Speech in the current group resets the start time, so the countdown measures
                    // silence since the last speaking tick.
                    if (users != null
                            && users[0].getGid() == EChatSessionManager.getConnection().getCurrentGroupGid()) {
                        timeTempGroupStartTimeMillis = System.currentTimeMillis();
                        Log.i(TAG, "SpeakingUsers not null");
                    }
                    if (EChatOption.isIsStartSingleCallDissolve()) {
                        System.out.println(
                                "---pz---isIsStartSingleCallDissolve--解散- : " + EChatOption.isIsStartSingleCallDissolve());
                        // curms predates any reset above, so a speaking tick gives zero or less;
                        // the limit is compared in milliseconds, e.g. 30000 leaves after about 30
                        // silent ticks.
                        if ((curms - timeTempGroupStartTimeMillis) >= EChatOption.getAutoLeaveTempGroupTime()) {
                            Log.i(TAG, "离开群组: getAutoLeaveTempGroupTime= "
                                    + EChatOption.getAutoLeaveTempGroupTime() + " curms= " + curms
                                    + " timeTempGroupStartTimeMillis= " + timeTempGroupStartTimeMillis);
                            // The timer keeps running; a later tick with no current group cancels
                            // it.
                            EChatSessionManager.getConnection().getGroupManager().leaveCurrentGroup();
                        }
                    } else {
                        System.out.println(
                                "---pz---isIsStartSingleCallDissolve--不解散- : " + EChatOption.isIsStartSingleCallDissolve());
                    }

                    Log.i(TAG, "已经 " + (curms - timeTempGroupStartTimeMillis));
                }
            }
        }, 1, 1 * 1000);
    }

    public void stoptempgrouptimer() {
        if (tempGroupTimer != null) {
            tempGroupTimer.cancel();
            tempGroupTimer = null;
        }
    }

    public static int portToReal(int port) {
        // Swaps the two low bytes and drops higher ones, e.g. 0x901F (36895) becomes 0x1F90
        // (8080).
        return ((0xFF00 & port) >> 8) + ((port & 0xFF) << 8);
    }


}
