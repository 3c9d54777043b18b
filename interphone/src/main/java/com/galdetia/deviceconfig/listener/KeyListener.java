/*
 * Callbacks that BaseBroadcast forwards key actions to. Each is invoked only when a listener has
 * been set through setReceiverListener.
 */
package com.galdetia.deviceconfig.listener;

public interface KeyListener {

    void goGroupActivity();

    void goMemberActivity();

    void goMedeiaActivity();

    void startTalk();

    void stopTalk();

    void ttsBattery();

    void ttsCurrentGroup();

    /**
     * true comes from a long press or an immediate SOS action. false comes from a short press in
     * BaseBroadcast.sosUp.
     */
    void sendSOS(boolean isLongPress);

    void nextGroup();

    void lastGroup();

    void ttsName();
}
