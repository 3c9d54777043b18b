package com.galdetia.pocstar.common.biz.wrapper;

import android.os.SystemClock;

import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * Who talks now, in the current group or a watched one, and whether the PTT key is pressed too
 * often (poc.high_frequency_ptt_monitor, poc.high_frequency_ptt_interval in ms).
 */
public class SpeakingStatusWrapper {

    private volatile static SpeakingStatusWrapper instance;

    private long lastPttTime = 0;

    private SpeakingStatusWrapper() {
    }

    public static SpeakingStatusWrapper instance() {
        if (instance == null) {
            synchronized (SpeakingStatusWrapper.class) {
                if (instance == null) {
                    instance = new SpeakingStatusWrapper();
                }
            }
        }
        return instance;
    }

    public static class SpeakingStatusEntity {
        /** nobody talks */
        public boolean idle = true;
        public boolean meSpeaking;
        public String speakingName;
        /** the talker is in a watched group, not in the current one */
        public boolean isMemberSpeakingInWatchGroup;
        public String watchGroupName;
        public long speakingUid;
        public long gid;
    }

    /**
     * The talker that matters most: the one of the current group, else the first in a watched
     * group; idle when nobody talks.
     */
    public SpeakingStatusEntity topLevelSpeaking() {
        SpeakingStatusEntity entity = new SpeakingStatusEntity();
        List<Types.GroupStatus> statusList = GroupWrapper.instance().getGroupStatus(0, false);
        if (statusList == null) {
            return entity;
        }
        long currentGid = GroupWrapper.instance().getCurrentGroupGid();
        Types.GroupStatus speaking = null;
        for (Types.GroupStatus status : statusList) {
            if (status != null && status.playing && status.speaker != null && status.speaker.user != null) {
                if (status.gid == currentGid) {
                    speaking = status;
                    break;
                }
                if (speaking == null) {
                    speaking = status;
                }
            }
        }
        if (speaking == null) {
            return entity;
        }
        entity.idle = false;
        entity.gid = speaking.gid;
        entity.speakingUid = speaking.speaker.user.uid;
        entity.speakingName = speaking.speaker.user.name;
        entity.meSpeaking = entity.speakingUid == AccountWrapper.instance().getMyselfUid();
        entity.isMemberSpeakingInWatchGroup = speaking.gid != currentGid;
        if (entity.isMemberSpeakingInWatchGroup) {
            entity.watchGroupName = GroupWrapper.instance().groupName(speaking.gid);
        }
        return entity;
    }

    public boolean meSpeaking() {
        SpeakingStatusEntity entity = topLevelSpeaking();
        return !entity.idle && entity.meSpeaking;
    }

    /**
     * Each call counts as one PTT press: true when the monitor is on and this press follows the
     * last one within the interval.
     */
    public boolean isHighFrequencyRepeatedPTT() {
        long now = SystemClock.elapsedRealtime();
        long last = lastPttTime;
        lastPttTime = now;
        if (!RWWrapper.getConfigBool("poc", "high_frequency_ptt_monitor", false, false, false)) {
            return false;
        }
        long interval = RWWrapper.getConfigNumber("poc", "high_frequency_ptt_interval", 500, false, false);
        return last > 0 && now - last < interval;
    }
}
