package com.talladex.interphone.config.base;

/**
 * Read and write access to configuration values. ResourcesLoader passes getResourcePath type 0 for
 * images, 1 for audio and 2 for TTS.
 */
public interface ConfigImp {

    /**
     * 根据字段获取对应的字符串
     *
     * @param key
     * @return
     */
    String getLanguageMap(String key);

    /**
     * 根据字段获取获取对应资源文件路径
     *
     * @param key
     * @return
     */
    String getResourcePath(int type, String key);

    /**
     * 根据字段获取配置文件
     *
     * @param key
     * @return
     */
    String getConfigProperties(String key);

    /**
     * 写入配置配置
     *
     * @param key
     */
    void writeConfigProperties(String key, String value);
}
