/*
 * Mutable settings object handed to ConfigurationApi.init and kept there as the shared option. It
 * holds a log switch, a notification icon int, region and Google switches, five content-type
 * switches and an audio-record-only switch. The five content-type setters return this so they can
 * be chained; the other setters return void.
 */
package com.ixlanex.configuration;

public class ConfigurationOption {
    private boolean log;
    private int notifyIcon;
    private boolean isChina;
    private boolean isEnableGoogle;

    /**
     * The field initialisers and the constructor give the same defaults: all five content types on
     * and the audio-record-only switch off.
     */
    private boolean isNeedText = true;
    private boolean isNeedAduio = true;
    private boolean isNeedVedio = true;
    private boolean isNeedImage = true;
    private boolean isNeedLocation = true;
    private boolean isOnlyNeedHeardAudioRecord = false;

    /**
     * Besides repeating the initialisers, the constructor turns isEnableGoogle on; log, isChina
     * and notifyIcon keep the Java defaults false, false and 0.
     */
    public ConfigurationOption() {
        isNeedText = true;
        isNeedAduio = true;
        isNeedVedio = true;
        isNeedImage = true;
        isNeedLocation = true;
        isEnableGoogle = true;
        isOnlyNeedHeardAudioRecord = false;
    }

    public boolean isOnlyNeedHeardAudioRecord() {
        return isOnlyNeedHeardAudioRecord;
    }

    public void setOnlyNeedHeardAudioRecord(boolean onlyNeedHeardAudioRecord){
        isOnlyNeedHeardAudioRecord = onlyNeedHeardAudioRecord;
    }

    public boolean isChina() {
        return isChina;
    }

    public void setChina(boolean china) {
        isChina = china;
    }

    public boolean isEnableGoogle() {
        return isEnableGoogle;
    }

    public void setEnableGoogle(boolean enableGoogle) {
        isEnableGoogle = enableGoogle;
    }

    public boolean isLog() {
        return log;
    }

    public void setLog(boolean log) {
        this.log = log;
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

    /**
     * Chainable, e.g. new ConfigurationOption().setNeedVedio(false).setNeedLocation(false) turns
     * those two off and leaves text, audio and image on.
     */
    public ConfigurationOption setNeedText(boolean needText) {
        isNeedText = needText;
        return this;
    }

    public ConfigurationOption setNeedAduio(boolean needAduio) {
        isNeedAduio = needAduio;
        return this;
    }

    public ConfigurationOption setNeedVedio(boolean needVedio) {
        isNeedVedio = needVedio;
        return this;
    }

    public ConfigurationOption setNeedImage(boolean needImage) {
        isNeedImage = needImage;
        return this;
    }

    public ConfigurationOption setNeedLocation(boolean needLocation) {
        isNeedLocation = needLocation;
        return this;
    }
}
