/*
 * Wraps a Properties object for key lookups, returning either the raw value or its string form.
 */
package com.talladex.interphone.videoSupport.support.log;

import java.util.Properties;

public class ConfigUtils {
    private Properties props = new Properties();

    public ConfigUtils(Properties props) {
        this.props = props;
    }

    public Object getPropertyObject(String key) {
        return this.props.get(key);
    }

    /**
     * A missing key yields "" rather than null, and other values go through String.valueOf, so a
     * stored Integer 5 returns "5".
     */
    public String getProperty(String key) {
        Object vobj = this.props.get(key);
        if (vobj == null) {
            return "";
        } else {
            return String.valueOf(vobj);
        }
    }
}
