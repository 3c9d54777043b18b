/*
 * Event object for video signalling. The code field holds one of the constants in Code. The three
 * constructors attach an optional payload to that code: a JSON string or a resolution value. The
 * payload field a constructor does not set keeps its default, null for json and 0 for resolution,
 * so a receiver should read only the field that matches the code.
 */
package com.galdetia.pocstar.common.bean.event;

public class VideoEvent {
    public int code;
    public String json;
    public int resolution;

    public VideoEvent(int code) {
        this.code = code;
    }

    public VideoEvent(String json, int code) {
        this.code = code;
        this.json = json;
    }

    /**
     * The argument order is (resolution, code), the reverse of the (json, code) constructor, so
     * swapping the two ints compiles but files the values in the wrong fields.
     */
    public VideoEvent(int resolution, int code) {
        this.code = code;
        this.resolution = resolution;
    }

    /**
     * Constant values for VideoEvent.code. They are not contiguous: they run from 0 to 24, then
     * 31, 32 and 66, so a receiver cannot treat them as a dense range or an array index.
     */
    public interface Code {
        final int exitVideoActivity = 24;
        final int resumeStream = 32;
        final int switchCamera = 31;
        /**
         * Zero is also the int default, so an event whose code was never set looks the same as a
         * service change.
         */
        final int videoServiceChanged = 0;
        final int dispatcherStartWhisperPassBack = 1;
        final int dispatcherStopWhisperPassBack = 2;
        final int dispatcherChangeWhisperPassBackResolution = 3;
        final int dispatcherStartPassBack = 4;
        final int dispatcherStopPassBack = 5;
        final int dispatcherChangePassBackResolution = 6;
        final int myselfStartPassBack = 7;
        final int myselfStopPassBack = 8;
        final int receivedInvitation = 9;
        final int memberCancelInvitation = 10;
        final int myselfAcceptInvitation = 11;
        final int myselfRefuseInvitation = 12;
        final int myselfMissInvitation = 13;
        final int myselfBusyInvitation = 14;
        final int sendInvitation = 15;
        final int myselfCancelInvitation = 16;
        final int memberAcceptInvitation = 17;
        final int memberRefuseInvitation = 18;
        final int memberMissInvitation = 19;
        final int memberBusyInvitation = 20;
        final int meHungUp = 21;
        final int memberHungUp = 22;
        final int memberOffline = 23;
        final int dispatcherChangeChattingResolution = 66;
    }
}
