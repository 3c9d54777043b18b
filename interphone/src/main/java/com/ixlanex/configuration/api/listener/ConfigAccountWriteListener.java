package com.ixlanex.configuration.api.listener;

/**
 * Callbacks that ConfigurationHandler calls when account or DNS values are written or cleared.
 */
public interface ConfigAccountWriteListener {

    // 自定义清除Account
    void onClearAccount();

    /**
     * 自定义配置account
     * @param account
     * @param password
     */
    void onNewAccountWrite(String account, String password);

    /**
     * DNS
     * @param dns1
     * @param dns2
     * @param dns3
     * @param dns4
     * @param dns5
     * @param dns6
     */
    void onContextDNSIpWrite(String dns1, String dns2, String dns3, String dns4, String dns5, String dns6);

    /**
     * 清除dns
     * */
    void onContextDNSIpClear();
}
