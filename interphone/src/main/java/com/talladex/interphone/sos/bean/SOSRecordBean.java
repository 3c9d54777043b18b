/*
 * Holds one SOS record: record, message, sender, group and processor ids, the sender and group
 * names, a location string, three time pairs (sosSt/sosStamp, sosPt/sosPtamp, sosEt/sosEtamp), a
 * status and an is-me flag. SOSRecordAdapter shows the sender name, group name and sosStamp,
 * colors rows by sosStatus, and opens the map with sosMsgId. The class only stores values and
 * validates nothing.
 */
package com.talladex.interphone.sos.bean;

public class SOSRecordBean {

    private int sosRecordId;
    private int sosMsgId;
    private int sosFromId;
    private String sosSendName;
    private int sosCgId;
    private String sosCgName;
    private String sosLocationAt;
    private int sosProcessorId;
    /**
     * Typed as Object, so this field and the other Object fields accept a value of any type;
     * callers must check the type before casting.
     */
    private Object sosProcessorName;
    private Object sosSt;
    /**
     * Long stamp stored beside the Object sosSt; SOSRecordAdapter formats this one with
     * TimeUtils.DEFAULT_DATE_FORMAT for the row time.
     */
    private long sosStamp;
    private Object sosPt;
    /**
     * sosPtamp and sosEtamp stay 0 when the no-argument constructor is used and no setter runs.
     */
    private long sosPtamp;
    private Object sosEt;
    private long sosEtamp;
    /**
     * SOSRecordAdapter treats 2 as completed and colors the row with sos_list_complete; any other
     * value gets color_e95d5d.
     */
    private int sosStatus;
    private boolean sosIsMe;

    public SOSRecordBean() {
    }

    /**
     * Takes all 17 fields in declaration order. Neighbours such as sosRecordId, sosMsgId and
     * sosFromId share the int type, and the Object and long pairs alternate, so a swapped argument
     * still compiles and silently stores the wrong value.
     */
    public SOSRecordBean(int sosRecordId, int sosMsgId, int sosFromId, String sosSendName, int sosCgId, String sosCgName, String sosLocationAt, int sosProcessorId, Object sosProcessorName, Object sosSt, long sosStamp, Object sosPt, long sosPtamp, Object sosEt, long sosEtamp, int sosStatus, boolean sosIsMe) {
        this.sosRecordId = sosRecordId;
        this.sosMsgId = sosMsgId;
        this.sosFromId = sosFromId;
        this.sosSendName = sosSendName;
        this.sosCgId = sosCgId;
        this.sosCgName = sosCgName;
        this.sosLocationAt = sosLocationAt;
        this.sosProcessorId = sosProcessorId;
        this.sosProcessorName = sosProcessorName;
        this.sosSt = sosSt;
        this.sosStamp = sosStamp;
        this.sosPt = sosPt;
        this.sosPtamp = sosPtamp;
        this.sosEt = sosEt;
        this.sosEtamp = sosEtamp;
        this.sosStatus = sosStatus;
        this.sosIsMe = sosIsMe;
    }

    public int getSosRecordId() {
        return sosRecordId;
    }

    public void setSosRecordId(int sosRecordId) {
        this.sosRecordId = sosRecordId;
    }

    public int getSosMsgId() {
        return sosMsgId;
    }

    public void setSosMsgId(int sosMsgId) {
        this.sosMsgId = sosMsgId;
    }

    public int getSosFromId() {
        return sosFromId;
    }

    public void setSosFromId(int sosFromId) {
        this.sosFromId = sosFromId;
    }

    public String getSosSendName() {
        return sosSendName;
    }

    public void setSosSendName(String sosSendName) {
        this.sosSendName = sosSendName;
    }

    public int getSosCgId() {
        return sosCgId;
    }

    public void setSosCgId(int sosCgId) {
        this.sosCgId = sosCgId;
    }

    public String getSosCgName() {
        return sosCgName;
    }

    public void setSosCgName(String sosCgName) {
        this.sosCgName = sosCgName;
    }

    public String getSosLocationAt() {
        return sosLocationAt;
    }

    public void setSosLocationAt(String sosLocationAt) {
        this.sosLocationAt = sosLocationAt;
    }

    public int getSosProcessorId() {
        return sosProcessorId;
    }

    public void setSosProcessorId(int sosProcessorId) {
        this.sosProcessorId = sosProcessorId;
    }

    public Object getSosProcessorName() {
        return sosProcessorName;
    }

    public void setSosProcessorName(Object sosProcessorName) {
        this.sosProcessorName = sosProcessorName;
    }

    public Object getSosSt() {
        return sosSt;
    }

    public void setSosSt(Object sosSt) {
        this.sosSt = sosSt;
    }

    public long getSosStamp() {
        return sosStamp;
    }

    public void setSosStamp(long sosStamp) {
        this.sosStamp = sosStamp;
    }

    public Object getSosPt() {
        return sosPt;
    }

    public void setSosPt(Object sosPt) {
        this.sosPt = sosPt;
    }

    public long getSosPtamp() {
        return sosPtamp;
    }

    public void setSosPtamp(long sosPtamp) {
        this.sosPtamp = sosPtamp;
    }

    public Object getSosEt() {
        return sosEt;
    }

    public void setSosEt(Object sosEt) {
        this.sosEt = sosEt;
    }

    public long getSosEtamp() {
        return sosEtamp;
    }

    public void setSosEtamp(long sosEtamp) {
        this.sosEtamp = sosEtamp;
    }

    public int getSosStatus() {
        return sosStatus;
    }

    public void setSosStatus(int sosStatus) {
        this.sosStatus = sosStatus;
    }

    public boolean isSosIsMe() {
        return sosIsMe;
    }

    public void setSosIsMe(boolean sosIsMe) {
        this.sosIsMe = sosIsMe;
    }

    /**
     * Lists all 17 fields; Object fields print through their own toString, or as null.
     */
    @Override
    public String toString() {
        return "SOSRecordBean{" +
                "sosRecordId=" + sosRecordId +
                ", sosMsgId=" + sosMsgId +
                ", sosFromId=" + sosFromId +
                ", sosSendName='" + sosSendName + '\'' +
                ", sosCgId=" + sosCgId +
                ", sosCgName='" + sosCgName + '\'' +
                ", sosLocationAt='" + sosLocationAt + '\'' +
                ", sosProcessorId=" + sosProcessorId +
                ", sosProcessorName=" + sosProcessorName +
                ", sosSt=" + sosSt +
                ", sosStamp=" + sosStamp +
                ", sosPt=" + sosPt +
                ", sosPtamp=" + sosPtamp +
                ", sosEt=" + sosEt +
                ", sosEtamp=" + sosEtamp +
                ", sosStatus=" + sosStatus +
                ", sosIsMe=" + sosIsMe +
                '}';
    }
}
