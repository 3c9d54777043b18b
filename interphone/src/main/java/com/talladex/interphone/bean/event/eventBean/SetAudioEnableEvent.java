/*
 * Wraps a single boolean, audioEnable. It is given to the only constructor and can be read or
 * replaced through its getter and setter.
 */
package com.talladex.interphone.bean.event.eventBean;

public class SetAudioEnableEvent {

    private boolean audioEnable;

    public SetAudioEnableEvent(boolean audioEnable) {
        this.audioEnable = audioEnable;
    }

    public boolean isAudioEnable() {
        return audioEnable;
    }

    public void setAudioEnable(boolean audioEnable) {
        this.audioEnable = audioEnable;
    }
}
