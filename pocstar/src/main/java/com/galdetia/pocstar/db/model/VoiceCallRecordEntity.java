package com.galdetia.pocstar.db.model;

/**
 * 呼叫记录 (greenDAO table VOICE_CALL_RECORD_ENTITY). groupType 0 is a group record, 1 a call
 * record; state is one of ExtraConstants.VoiceCallRecordState.
 */
public class VoiceCallRecordEntity {
    public Long id;
    public long uid;
    public String groupName;
    public int groupType;
    public long inviteTime;
    public int state;

    public VoiceCallRecordEntity() {
    }

    public VoiceCallRecordEntity(Long id, long uid, String groupName, int groupType, long inviteTime, int state) {
        this.id = id;
        this.uid = uid;
        this.groupName = groupName;
        this.groupType = groupType;
        this.inviteTime = inviteTime;
        this.state = state;
    }
}
