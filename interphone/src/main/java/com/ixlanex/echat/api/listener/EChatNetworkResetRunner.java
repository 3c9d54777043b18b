package com.ixlanex.echat.api.listener;

/**
 * 是否需要重新连接网络
 */
public interface EChatNetworkResetRunner {

    /**
     * 是否需要重新连接网络
     * true:需要
     * false:不需要
     * */
    boolean onNeedResetNetwork();
}
