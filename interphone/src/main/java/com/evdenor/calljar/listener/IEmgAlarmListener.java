/*
 * Callback that a client implements to receive one emergency alarm at a time.
 */
package com.evdenor.calljar.listener;

import com.evdenor.calljar.bean.EmgAlarm;

/**
 * 收到紧急告警
 */
public interface IEmgAlarmListener {

    void onEmgAlarm(EmgAlarm emgAlarm);
}
