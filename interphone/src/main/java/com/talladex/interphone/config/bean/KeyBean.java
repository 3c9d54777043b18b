/*
 * Models the key configuration JSON that KeyLoader parses with Gson: a list of KeyDataBean
 * entries, each holding five strings. Gson fills fields by their exact names, so every field name,
 * spelling included, must match its JSON key. Renaming a field makes that value come back null for
 * existing JSON.
 */
package com.talladex.interphone.config.bean;

import java.util.List;

public class KeyBean {

    /**
     * Null when the JSON has no keyData key, and an empty list when it holds an empty array.
     */
    private List<KeyDataBean> keyData;

    public List<KeyDataBean> getKeyData() {
        return keyData;
    }

    public void setKeyData(List<KeyDataBean> keyData) {
        this.keyData = keyData;
    }

    /**
     * Static, so Gson can create it without an outer KeyBean instance. Every value is kept as a
     * String, so number-like values in the JSON are not converted.
     */
    public static class KeyDataBean {

        private String type;
        private String boradcastName;
        private String keyName;
        private String keyVaue;
        private String keyFunction;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBoradcastName() {
            return boradcastName;
        }

        public void setBoradcastName(String boradcastName) {
            this.boradcastName = boradcastName;
        }

        public String getKeyName() {
            return keyName;
        }

        public void setKeyName(String keyName) {
            this.keyName = keyName;
        }

        public String getKeyVaue() {
            return keyVaue;
        }

        public void setKeyVaue(String keyVaue) {
            this.keyVaue = keyVaue;
        }

        public String getKeyFunction() {
            return keyFunction;
        }

        public void setKeyFunction(String keyFunction) {
            this.keyFunction = keyFunction;
        }

        @Override
        public String toString() {
            // Prints each field quoted, and prints 'null' for an unset one, which makes it usable
            // for logging parse results.
            return "KeyDataBean{" +
                    "type='" + type + '\'' +
                    ", boradcastName='" + boradcastName + '\'' +
                    ", keyName='" + keyName + '\'' +
                    ", keyVaue='" + keyVaue + '\'' +
                    ", keyFunction='" + keyFunction + '\'' +
                    '}';
        }
    }
}
