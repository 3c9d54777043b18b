/*
 * Holds every mode and state in static fields behind one shared instance, with no radio behind
 * them: only setMasterMode and notifyPocStatus ever call the listener, and each Context argument
 * is ignored.
 */
package com.inrico.bridge;

import android.content.Context;

/**
 * Stand-in for the Inrico DMR bridge SDK (com.inrico.bridge.PocBridgeManager), which talks to the
 * DMR radio module of Inrico handsets. Here there is no radio module: the stand-in keeps the modes
 * and states the app sets, reports itself as no DMR device, and tells the listener of the changes
 * it makes.
 */
public class PocBridgeManager {

    public enum INTERCOM_STATUS {IDLE, BUSY, ACTIVE_IDLE, POC_ACTIVE, DMR_ACTIVE}

    public enum POC_TALK_STATE {IDLE, TALKING, LISTENING}

    public enum KEY_TYPE {POC_PTT_KEY, DMR_PTT_KEY}

    public enum KEY_STATE {DOWN, UP}

    public interface IIntercomStatusCallback {
        void onMasterChange(boolean isPocMaster);

        void onIntercomStatusChange(INTERCOM_STATUS status);

        void onTtyMT0UseChange(boolean dmrUsed);

        void onRequestPocPtt(boolean isDown, String dmrSpeakingId);
    }

    private static final PocBridgeManager INSTANCE = new PocBridgeManager();

    private static boolean initialized;
    private static boolean fixedPTT;
    private static boolean pocMaster;
    private static boolean repeateMode;
    private static boolean dualTransmission;
    private static boolean dmrTalking;
    private static INTERCOM_STATUS intercomStatus = INTERCOM_STATUS.IDLE;
    private static POC_TALK_STATE pocTalkState = POC_TALK_STATE.IDLE;

    private IIntercomStatusCallback listener;

    public static PocBridgeManager getInstance() {
        return INSTANCE;
    }

    public static void initial(Context context) {
        initialized = true;
    }

    public static void deInit() {
        initialized = false;
        INSTANCE.listener = null;
    }

    public void setIntercomStatusListener(IIntercomStatusCallback listener) {
        this.listener = listener;
    }

    public static void setFixedPTT(boolean fixed) {
        fixedPTT = fixed;
    }

    public static void setMasterMode(boolean master) {
        pocMaster = master;
        if (INSTANCE.listener != null) {
            INSTANCE.listener.onMasterChange(master);
        }
    }

    public static boolean isPocMaster() {
        return pocMaster;
    }

    public static void notifyPocStatus(INTERCOM_STATUS status, POC_TALK_STATE talkState) {
        pocTalkState = talkState;
        // The status argument is ignored in this stub: the new status comes from talkState alone,
        // with IDLE giving ACTIVE_IDLE and TALKING or LISTENING giving POC_ACTIVE.
        INTERCOM_STATUS next = talkState == POC_TALK_STATE.IDLE ? INTERCOM_STATUS.ACTIVE_IDLE : INTERCOM_STATUS.POC_ACTIVE;
        if (next != intercomStatus) {
            intercomStatus = next;
            if (INSTANCE.listener != null) {
                INSTANCE.listener.onIntercomStatusChange(next);
            }
        }
    }

    public static void applyPTTKey(KEY_TYPE type, KEY_STATE state) {
        if (type == KEY_TYPE.DMR_PTT_KEY) {
            dmrTalking = state == KEY_STATE.DOWN && initialized;
        }
    }

    public static void startDmrPtt(Context context, boolean start) {
        dmrTalking = start && initialized;
    }

    public static boolean isRepeateMode() {
        return repeateMode;
    }

    public static void enterRepeateMode() {
        repeateMode = true;
    }

    public static void exitRepeateMode() {
        repeateMode = false;
    }

    public static boolean isDualTransmission() {
        return dualTransmission;
    }

    public static void enterDualTransmission() {
        dualTransmission = true;
    }

    public static void exitDualTransmission() {
        dualTransmission = false;
    }

    /** No DMR radio module is present here. */
    public static boolean isDmrDevice(Context context) {
        return false;
    }

    public static boolean isDmrIdle() {
        return !dmrTalking;
    }

    /** Without a radio module the DMR side is always offline. */
    public static boolean isDmrOffline() {
        return true;
    }

    public static boolean isPocActive() {
        return pocTalkState != POC_TALK_STATE.IDLE;
    }

    public static boolean isActiveIdle() {
        return pocTalkState == POC_TALK_STATE.IDLE && !dmrTalking;
    }
}
