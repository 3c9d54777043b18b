/*
 * Holds feature switches and an int notifyIcon value for the library. Text, audio, video, image
 * and location default to enabled, the heard-audio-record switch defaults to off, and notifyIcon
 * defaults to 0. The five content setters return this, so calls can be chained, as in new
 * PocApiOption().setNeedVedio(false).setNeedLocation(false). setNotifyIcon and
 * setOnlyNeedHeardAudioRecord return void and cannot join such a chain.
 */
package com.galdetia.pocapi.common.config;

public class PocApiOption {
    /**
     * Stays 0 until setNotifyIcon is called; no check here rejects 0 or any other value.
     */
    private int notifyIcon;
    private boolean isNeedText = true;
    private boolean isNeedAduio = true;
    private boolean isNeedVedio = true;
    private boolean isNeedImage = true;
    private boolean isNeedLocation = true;
    private boolean isOnlyNeedHeardAudioRecord = false;//仅听语音录制是否需要

    public boolean isOnlyNeedHeardAudioRecord() {
        return isOnlyNeedHeardAudioRecord;
    }

    public void setOnlyNeedHeardAudioRecord(boolean onlyNeedHeardAudioRecord) {
        isOnlyNeedHeardAudioRecord = onlyNeedHeardAudioRecord;
    }

    public int getNotifyIcon() {
        return notifyIcon;
    }

    public void setNotifyIcon(int notifyIcon) {
        this.notifyIcon = notifyIcon;
    }

    public boolean isNeedText() {
        return isNeedText;
    }

    public boolean isNeedAduio() {
        return isNeedAduio;
    }

    public boolean isNeedVedio() {
        return isNeedVedio;
    }

    public boolean isNeedImage() {
        return isNeedImage;
    }

    public boolean isNeedLocation() {
        return isNeedLocation;
    }

    public PocApiOption setNeedText(boolean needText) {
        isNeedText = needText;
        return this;
    }

    public PocApiOption setNeedAduio(boolean needAduio) {
        isNeedAduio = needAduio;
        return this;
    }

    public PocApiOption setNeedVedio(boolean needVedio) {
        isNeedVedio = needVedio;
        return this;
    }

    public PocApiOption setNeedImage(boolean needImage) {
        isNeedImage = needImage;
        return this;
    }

    public PocApiOption setNeedLocation(boolean needLocation) {
        isNeedLocation = needLocation;
        return this;
    }
}
