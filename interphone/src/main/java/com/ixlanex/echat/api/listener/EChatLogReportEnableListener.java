package com.ixlanex.echat.api.listener;

/**
 * 日志上报是否可用变更通知
 */
public interface EChatLogReportEnableListener {

    /**
     * 日志上报是否可用状态改变通知
     * @param enable 是否可用 0:不可用， 1：可用
     */
    void onLogReportEnableChanged(int type, int enable);

}
