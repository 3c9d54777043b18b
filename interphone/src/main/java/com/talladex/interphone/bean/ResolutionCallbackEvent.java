/*
 * Event carrying one public string, null when built with no argument.
 */
package com.talladex.interphone.bean;

public class ResolutionCallbackEvent {
    public String data;

    public ResolutionCallbackEvent() {
    }

    public ResolutionCallbackEvent(String data) {
        this.data = data;
    }
}
