/*
 * Callback carrying no data, so a listener learns only that a change happened.
 */
package com.evdenor.calljar.listener;

/**
 * 呼叫记录变化
 */
public interface ICallListListener {

    void onCallListChanged();
}
