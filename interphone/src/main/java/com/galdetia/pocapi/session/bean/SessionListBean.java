/*
 * Holds a whole list answer: code, msg and a list of DataBean, where each session carries its own
 * list of Members. Nothing is checked or derived; every list and string starts as null and every
 * number at 0 until a setter fills it.
 */
package com.galdetia.pocapi.session.bean;

import java.util.List;

/**
 * The session server's list of the user's sessions, each with its members.
 */
public class SessionListBean {
    private int code;
    private String msg;
    /**
     * The setter keeps the list it is given, so this object and the caller share it.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SessionListBean{" +
                "code=" + code +
                ", msg=" + msg +
                ", data=" + data +
                '}';
    }

    /**
     * One session; sessionId is an int here, while SessionApi's delete calls take it as a long.
     */
    public static class DataBean {
        private int sessionId;
        private String name;
        /**
         * The creator's uid is a long like Members.uid, so the two can be compared directly to
         * find the creator among the members.
         */
        private long createUid;
        /**
         * A stored count; nothing here recomputes it when messages are read.
         */
        private int unRead;
        /**
         * Null until set; the setter keeps the list it is given.
         */
        private List<Members> members;

        public int getSessionId() {
            return sessionId;
        }

        public void setSessionId(int sessionId) {
            this.sessionId = sessionId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getCreateUid() {
            return createUid;
        }

        public void setCreateUid(long createUid) {
            this.createUid = createUid;
        }

        public int getUnRead() {
            return unRead;
        }

        public void setUnRead(int unRead) {
            this.unRead = unRead;
        }

        public List<Members> getMembers() {
            return members;
        }

        public void setMembers(List<Members> members) {
            this.members = members;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "sessionId=" + sessionId +
                    ", name=" + name +
                    ", createUid=" + createUid +
                    ", unRead=" + unRead +
                    ", members=" + members +
                    '}';
        }
    }

    /**
     * One member: a uid, a name and a checked flag.
     */
    public static class Members {
        private long uid;
        private String name;
        /**
         * Starts as false and has its own setter; changing it touches nothing else in the object.
         */
        private boolean checked;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public String toString() {
            return "Members{" +
                    "uid=" + uid +
                    ", name=" + name +
                    ", checked=" + checked +
                    '}';
        }
    }

}
