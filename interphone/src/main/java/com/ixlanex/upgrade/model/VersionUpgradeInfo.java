package com.ixlanex.upgrade.model;

/**
 * Answer of the upgrade server to a version check. code: 1 a new version (data), 2 a request error
 * (msg), 3 a server error, 4 no new version published.
 */
public class VersionUpgradeInfo {

    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    @Override
    public String toString() {
        return "VersionUpgradeInfo{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }

    public static class Data {
        private String versionNum;
        /** "0" forced, anything else optional */
        private String updateWay;
        private String reminder;

        public String getVersionNum() {
            return versionNum;
        }

        public String getUpdateWay() {
            return updateWay;
        }

        public String getReminder() {
            return reminder;
        }

        @Override
        public String toString() {
            return "Data{versionNum='" + versionNum + "', updateWay='" + updateWay + "', reminder='" + reminder + "'}";
        }
    }
}
