package com.ixlanex.configuration.api.listener;

/**
 * Result callbacks for MMS, server name, audio and location values.
 */
public interface EChatAccountConfigurationListener {
    /**
     * MMS结果
     * @param error
     * @param result
     */
    void  onMMSResult(String error, int result);

    /**
     * 服务地址
     * @param ServerName  域名服务
     */
    void  onServerName(String ServerName);
    /**
     * 是否支持
     * @param isDtv TrueFalse
     */
    void  onAudioEnabled(boolean isDtv);
    /**
     * @param audiofocus  True False
     * @param direction  方向
     */
    void  onLocated(boolean audiofocus, int direction);
}
