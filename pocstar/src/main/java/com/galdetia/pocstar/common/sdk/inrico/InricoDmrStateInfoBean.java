/*
 * Holds one snapshot of DMR radio state as plain fields: power flag, channel number, type and
 * name, zone, power level, transmit and receive frequencies, talk state, talker and destination
 * ids and names, call type and talk start time. The manager fills it positionally from one
 * provider row through the full constructor, or leaves defaults through the empty one. It is
 * mutable and Serializable, and the manager posts its cached instance as an EventBus event, so a
 * setter call on that instance is seen by every holder of the reference.
 */
package com.galdetia.pocstar.common.sdk.inrico;

import java.io.Serializable;

public class InricoDmrStateInfoBean implements Serializable {

    /**
     * The manager writes 0 here to mark the radio off; other values come straight from the
     * provider's power column.
     */
    private int powerOn;
    private int chNum;
    private int chType;
    private String chName;
    private String zoneName;
    private int powerLevel;
    private int chTxFreq;
    private int chRxFreq;
    private int talkState;
    private String talkerId;
    private String talkerName;
    private String dstId;
    private String dstName;
    private int callType;
    /**
     * Taken from the provider's recTime column; nothing here reads a clock.
     */
    private long startTalkTime;

    /**
     * Leaves every int and long at 0 and every String at null, so powerOn reads 0, the same as
     * powered off.
     */
    public InricoDmrStateInfoBean() {

    }

    /**
     * Arguments are assigned strictly by position. Many adjacent parameters share int or String
     * types, so swapping two in a caller still compiles but fills the wrong fields.
     */
    public InricoDmrStateInfoBean(int powerOn, int chNum, int chType, String chName,
                           String zoneName, int powerLevel, int chTxFreq, int chRxFreq,
                           int talkState, String talkerId, String talkerName, String dstId,
                           String dstName, int callType, long startTalkTime) {
        this.powerOn = powerOn;
        this.chNum = chNum;
        this.chType = chType;
        this.chName = chName;
        this.zoneName = zoneName;
        this.powerLevel = powerLevel;
        this.chTxFreq = chTxFreq;
        this.chRxFreq = chRxFreq;
        this.talkState = talkState;
        this.talkerId = talkerId;
        this.talkerName = talkerName;
        this.dstId = dstId;
        this.dstName = dstName;
        this.callType = callType;
        this.startTalkTime = startTalkTime;
    }

    public int getPowerOn() {
        return powerOn;
    }

    public void setPowerOn(int powerOn) {
        this.powerOn = powerOn;
    }

    public int getChNum() {
        return chNum;
    }

    public void setChNum(int chNum) {
        this.chNum = chNum;
    }

    public int getChType() {
        return chType;
    }

    public void setChType(int chType) {
        this.chType = chType;
    }

    public String getChName() {
        return chName;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public int getPowerLevel() {
        return powerLevel;
    }

    public void setPowerLevel(int powerLevel) {
        this.powerLevel = powerLevel;
    }

    public int getChTxFreq() {
        return chTxFreq;
    }

    public void setChTxFreq(int chTxFreq) {
        this.chTxFreq = chTxFreq;
    }

    public int getChRxFreq() {
        return chRxFreq;
    }

    public void setChRxFreq(int chRxFreq) {
        this.chRxFreq = chRxFreq;
    }

    public int getTalkState() {
        return talkState;
    }

    public void setTalkState(int talkState) {
        this.talkState = talkState;
    }

    public String getTalkerId() {
        return talkerId;
    }

    public void setTalkerId(String talkerId) {
        this.talkerId = talkerId;
    }

    public String getTalkerName() {
        return talkerName;
    }

    public void setTalkerName(String talkerName) {
        this.talkerName = talkerName;
    }

    public String getDstId() {
        return dstId;
    }

    public void setDstId(String dstId) {
        this.dstId = dstId;
    }

    public String getDstName() {
        return dstName;
    }

    public void setDstName(String dstName) {
        this.dstName = dstName;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public long getStartTalkTime() {
        return startTalkTime;
    }

    public void setStartTalkTime(long startTalkTime) {
        this.startTalkTime = startTalkTime;
    }

    @Override
    public String toString() {
        // The label is "DmrStateInfoBean", not the class name. The manager logs this text after
        // each provider query and on each broadcast.
        return "DmrStateInfoBean{" +
                "powerOn=" + powerOn +
                ", chNum=" + chNum +
                ", chType=" + chType +
                ", chName='" + chName + '\'' +
                ", zoneName='" + zoneName + '\'' +
                ", powerLevel=" + powerLevel +
                ", chTxFreq=" + chTxFreq +
                ", chRxFreq=" + chRxFreq +
                ", talkState=" + talkState +
                ", talkerId='" + talkerId + '\'' +
                ", talkerName='" + talkerName + '\'' +
                ", dstId='" + dstId + '\'' +
                ", dstName='" + dstName + '\'' +
                ", callType=" + callType +
                ", startTalkTime=" + startTalkTime +
                '}';
    }
}
