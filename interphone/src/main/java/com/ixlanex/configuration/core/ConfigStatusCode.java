/*
 * Shared numeric and string codes. Each of the three initialisation steps has a positive START
 * code, the next positive SUCCESS code and a negative FAIL code. There are also values for LED
 * mode, broadcast key type and resource type.
 */
package com.ixlanex.configuration.core;

public class ConfigStatusCode {
    /**
     * Unlike the other fields, this one is not final and can be reassigned at run time; -999 lies
     * outside every step code.
     */
    public static int UNINIT = -999;
    /**
     * The steps run in the order zip, properties, language XML, so a fully successful run reports
     * 1 to 6 in sequence.
     */
    public static final int CONFIG_INIT_ZIP_START = 1;
    public static final int CONFIG_INIT_ZIP_SUCCESS = 2;
    public static final int CONFIG_INTI_ZIP_FAIL = -1;

    public static final int CONFIG_INIT_PROPERTIES_START = 3;
    public static final int CONFIG_INIT_PROPERTIES_SUCCESS = 4;
    public static final int CONFIG_INIT_PROPERTIES_FAIL = -2;

    public static final int CONFIG_INIT_LANGUAGE_XML_START = 5;
    public static final int CONFIG_INIT_LANGUAGE_XML_SUCCESS = 6;
    public static final int CONFIG_INIT_LANGUAGE_XML_FAIL = -3;

    // 设置key-down-ledmode
    public static final String LED_TYPE_NORMAL = "0";
    public static final String LED_TYPE_BROADCAST_ = "1";

    // 设置key-type
    public static final String BROADCAST_KEY_TYPE_NORMAL = "0";
    public static final String BROADCAST_KEY_TYPE_BOOLEAN = "1";
    public static final String BROADCAST_KEY_TYPE_INT = "2";
    public static final String BROADCAST_KEY_TYPE_STRING = "3";
    public static final String BROADCAST_KEY_TYPE_KEYCODE = "4";

    public static final int RESOURCE_TYPE_PIC = 0;
    public static final int RESOURCE_TYPE_TONE = 1;
    public static final int RESOURCE_TYPE_TTS = 2;
}
