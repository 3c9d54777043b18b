package com.talladex.interphone;

/**
 * 自动生成的配置类
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.talladex.interphone";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pocstar";
  public static final int VERSION_CODE = 295;
  public static final String VERSION_NAME = "BSAPP_1.6.1_3";
  public static final String PUB_VERSION = "北京展会";
  public static final String PARAM_AUDIO_DNS = "203.0.113.10:10200";
  public static final String PARAM_AUDIO_CONTEXT = "show";
  public static final String PARAM_MEDIA_DNS = "203.0.113.10:7171";
  public static final String sos_server = "203.0.113.10:9171";
  public static final String vedio_server = "203.0.113.20:7778";
  public static final String gps_server = "203.0.113.10:8082";
  public static final String session_server = "203.0.113.10:7274";
  public static final String configVersion = "1.0.0";
  public static final String config_type = "common";
  public static final boolean IS_GOOGLE_LOCATE = false;
  public static final boolean IS_EVDENOR = false;
}
