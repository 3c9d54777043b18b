/*
 * Holds one SOS switch status result as plain data: a numeric code, a message and a nested
 * DataBean with the switch record. Each getter and setter only reads or writes its own field, with
 * no checks or conversions, so whatever was set is returned unchanged, including null.
 */
package com.talladex.interphone.sos.bean;

public class SOSSwitchStatusBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Per-switch record nested in the result; the three int identifier fields read 0 and the three
     * boolean switch flags read false until a setter assigns them.
     */
    public static class DataBean {

        private int sosSwitchId;
        private int sosUid;
        private int sosCompanyId;
        private int sosUserType;
        private boolean adminSosSwitchStatus;
        private boolean atLaunchSwitchStatus;
        private boolean atRecvSwitchStatus;
        /**
         * Typed as Object, so any value can be stored here and callers must check or cast what
         * getSosOperatorId returns before using it.
         */
        private Object sosOperatorId;
        /**
         * The operate times come in pairs, a String form and an Object timestamp form, and each
         * one is set independently; nothing here keeps the two in step.
         */
        private String sosAdminOperateTime;
        private Object sosAdminOperateTimeStamp;
        private String sosTerimalOperateTime;
        private Object sosTerimalOperateTimeStamp;

        public int getSosSwitchId() {
            return sosSwitchId;
        }

        public void setSosSwitchId(int sosSwitchId) {
            this.sosSwitchId = sosSwitchId;
        }

        public int getSosUid() {
            return sosUid;
        }

        public void setSosUid(int sosUid) {
            this.sosUid = sosUid;
        }

        public int getSosCompanyId() {
            return sosCompanyId;
        }

        public void setSosCompanyId(int sosCompanyId) {
            this.sosCompanyId = sosCompanyId;
        }

        public int getSosUserType() {
            return sosUserType;
        }

        public void setSosUserType(int sosUserType) {
            this.sosUserType = sosUserType;
        }

        public boolean isAdminSosSwitchStatus() {
            return adminSosSwitchStatus;
        }

        public void setAdminSosSwitchStatus(boolean adminSosSwitchStatus) {
            this.adminSosSwitchStatus = adminSosSwitchStatus;
        }

        public boolean isAtLaunchSwitchStatus() {
            return atLaunchSwitchStatus;
        }

        public void setAtLaunchSwitchStatus(boolean atLaunchSwitchStatus) {
            this.atLaunchSwitchStatus = atLaunchSwitchStatus;
        }

        public boolean isAtRecvSwitchStatus() {
            return atRecvSwitchStatus;
        }

        public void setAtRecvSwitchStatus(boolean atRecvSwitchStatus) {
            this.atRecvSwitchStatus = atRecvSwitchStatus;
        }

        public Object getSosOperatorId() {
            return sosOperatorId;
        }

        public void setSosOperatorId(Object sosOperatorId) {
            this.sosOperatorId = sosOperatorId;
        }

        public String getSosAdminOperateTime() {
            return sosAdminOperateTime;
        }

        public void setSosAdminOperateTime(String sosAdminOperateTime) {
            this.sosAdminOperateTime = sosAdminOperateTime;
        }

        public Object getSosAdminOperateTimeStamp() {
            return sosAdminOperateTimeStamp;
        }

        public void setSosAdminOperateTimeStamp(Object sosAdminOperateTimeStamp) {
            this.sosAdminOperateTimeStamp = sosAdminOperateTimeStamp;
        }

        public String getSosTerimalOperateTime() {
            return sosTerimalOperateTime;
        }

        public void setSosTerimalOperateTime(String sosTerimalOperateTime) {
            this.sosTerimalOperateTime = sosTerimalOperateTime;
        }

        public Object getSosTerimalOperateTimeStamp() {
            return sosTerimalOperateTimeStamp;
        }

        public void setSosTerimalOperateTimeStamp(Object sosTerimalOperateTimeStamp) {
            this.sosTerimalOperateTimeStamp = sosTerimalOperateTimeStamp;
        }
    }
}
