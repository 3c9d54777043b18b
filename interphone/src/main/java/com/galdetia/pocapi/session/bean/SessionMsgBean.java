/*
 * Holds one page of answer: a code and a Data with total and rows of SessionListMsgBean. Nothing
 * is checked, so data, rows and any single row may be null.
 */
package com.galdetia.pocapi.session.bean;

import java.util.List;

/**
 * The session server's page of messages of one session.
 */
public class SessionMsgBean {
    private int code;
    /**
     * Null until set, so reading getData().getRows() needs a null check first.
     */
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SessionMsgBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    public static class Data {
        /**
         * A stored number, not counted from rows, so it can exceed rows.size(); for example, a
         * total of 45 with a page of 20 rows.
         */
        private int total;
        /**
         * Rows keep whatever order they were set in; this class does not sort them.
         */
        private List<SessionListMsgBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<SessionListMsgBean> getRows() {
            return rows;
        }

        public void setRows(List<SessionListMsgBean> rows) {
            this.rows = rows;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "total=" + total +
                    ", rows=" + rows +
                    '}';
        }
    }

}
