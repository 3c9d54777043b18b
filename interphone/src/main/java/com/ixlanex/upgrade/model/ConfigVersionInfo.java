package com.ixlanex.upgrade.model;

/**
 * Answer of the upgrade server to a configuration package check, with the same codes as
 * VersionUpgradeInfo: 1 a newer configuration package (data), 4 none.
 */
public class ConfigVersionInfo {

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
        return "ConfigVersionInfo{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }

    public static class Data {
        private String versionNum;

        public String getVersionNum() {
            return versionNum;
        }

        @Override
        public String toString() {
            return "Data{versionNum='" + versionNum + "'}";
        }
    }
}
