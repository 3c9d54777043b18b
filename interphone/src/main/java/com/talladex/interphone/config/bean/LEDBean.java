/*
 * Models the LED configuration JSON that KeyLoader.getLEDData parses with Gson. It holds a ledType
 * string and a list of LedDataBean entries. Each entry has three strings and a nested list of
 * KeyValueBean entries, which also hold three strings each. Gson maps JSON keys to fields by exact
 * name, so field names such as swtich and boradcastName must stay as they are to keep matching
 * existing JSON.
 */
package com.talladex.interphone.config.bean;

import java.util.List;

public class LEDBean {

    private String ledType;
    /**
     * Null when the JSON lacks ledData.
     */
    private List<LedDataBean> ledData;

    public String getLedType() {
        return ledType;
    }

    public void setLedType(String ledType) {
        this.ledType = ledType;
    }

    public List<LedDataBean> getLedData() {
        return ledData;
    }

    public void setLedData(List<LedDataBean> ledData) {
        this.ledData = ledData;
    }

    public static class LedDataBean {

        private String color;
        private String swtich;
        private String boradcastName;
        /**
         * This is the second level of nesting. It is null when an entry has no keyValue key, so
         * code walking the tree has to check each list.
         */
        private List<KeyValueBean> keyValue;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getSwtich() {
            return swtich;
        }

        public void setSwtich(String swtich) {
            this.swtich = swtich;
        }

        public String getBoradcastName() {
            return boradcastName;
        }

        public void setBoradcastName(String boradcastName) {
            this.boradcastName = boradcastName;
        }

        public List<KeyValueBean> getKeyValue() {
            return keyValue;
        }

        public void setKeyValue(List<KeyValueBean> keyValue) {
            this.keyValue = keyValue;
        }

        /**
         * A static nested class, so Gson can create it on its own. All three values are kept as
         * raw strings.
         */
        public static class KeyValueBean {

            private String keyName;
            private String value;
            private String type;

            public String getKeyName() {
                return keyName;
            }

            public void setKeyName(String keyName) {
                this.keyName = keyName;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
