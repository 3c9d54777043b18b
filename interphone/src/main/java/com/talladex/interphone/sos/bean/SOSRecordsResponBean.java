/*
 * Wraps a paged records answer: the outer bean carries the status code and message, and DataBean
 * holds the total match count beside the rows of the current page, which may be fewer than total.
 */
package com.talladex.interphone.sos.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The SOS server's answer to a records query: code and one page of records (rows) with the total
 * that match the filter.
 */
public class SOSRecordsResponBean {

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

    public static class DataBean {
        private int total;
        /**
         * Starts as an empty list, so rows read before any set come back empty instead of null;
         * setRows may still store null.
         */
        private List<SOSRecordBean> rows = new ArrayList<>();

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<SOSRecordBean> getRows() {
            return rows;
        }

        public void setRows(List<SOSRecordBean> rows) {
            this.rows = rows;
        }

        @Override
        public String toString() {
            // Prints each SOSRecordBean in rows through the list's own toString.
            return "DataBean{" +
                    "total=" + total +
                    ", rows=" + rows +
                    '}';
        }
    }
}
