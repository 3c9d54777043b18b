/*
 * Data holder for a server list answer: a success string plus a list of DataBean entries, each
 * naming one server by address, port and type, all kept as strings.
 */
package com.talladex.interphone.bean;

import java.util.List;

/**
 * Answer of the service list server (getServiceList): the addresses of the servers by type
 * ("mms", "sos", "video", ...).
 */
public class ServerBean {
    /**
     * success is a String, not a boolean, so callers compare its text rather than test it as a
     * flag.
     */
    private String success;
    private List<DataBean> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String server_ip;
        /**
         * The port is a string as well, so code that opens a connection must parse it to a number,
         * and a non-numeric value fails at that point, not here.
         */
        private String server_port;
        private String server_type;

        public String getServer_ip() {
            return server_ip;
        }

        public void setServer_ip(String server_ip) {
            this.server_ip = server_ip;
        }

        public String getServer_port() {
            return server_port;
        }

        public void setServer_port(String server_port) {
            this.server_port = server_port;
        }

        public String getServer_type() {
            return server_type;
        }

        public void setServer_type(String server_type) {
            this.server_type = server_type;
        }

        @Override
        public String toString() {
            return "DataBean{server_ip='" + server_ip + "', server_port='" + server_port
                    + "', server_type='" + server_type + "'}";
        }
    }

    @Override
    public String toString() {
        return "ServerBean{success='" + success + "', data=" + data + '}';
    }
}
