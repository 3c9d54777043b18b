/*
 * Holds one boolean, isSpeaking, which is set at construction and can be changed later through
 * setSpeaking.
 */
package com.talladex.interphone.bean.event.eventBean;

public class HotKeySpeak {

    private boolean isSpeaking;

    public HotKeySpeak(boolean isSpeaking) {
        this.isSpeaking = isSpeaking;
    }

    public boolean isSpeaking() {
        return isSpeaking;
    }

    public void setSpeaking(boolean speaking) {
        isSpeaking = speaking;
    }
}
