/*
 * Holds a server configuration response that Gson fills from JSON, each field taking the key named
 * in its SerializedName, while the code and msg come from LzyResponse. Most settings are plain
 * ints; a key absent from the JSON leaves its int at 0 and the account at null.
 */
package com.obsatra.xin.network.bean;

import com.obsatra.xin.network.adapter.LzyResponse;
import com.google.gson.annotations.SerializedName;

public class CompanyConfigInfo extends LzyResponse<String> {

    /**
     * The JSON key differs from the field name in case ("isDenoise" versus isDeNoise), so without
     * this annotation Gson would leave the field at 0.
     */
    @SerializedName(value = "isDenoise")
    private int isDeNoise;
    @SerializedName(value = "speechRecognition")
    private int speechRecognition;
    /**
     * Maps the all-lowercase JSON key "celllocationSwitch" onto the camel-case field.
     */
    @SerializedName(value = "celllocationSwitch")
    private int cellLocationSwitch;
    /**
     * The JSON key "FullDuplexAudioTime" is stored under the shorter field name fullDuplexTime.
     */
    @SerializedName(value = "FullDuplexAudioTime")
    private int fullDuplexTime;
    @SerializedName(value = "isBinding")
    private int isBinding;
    @SerializedName(value = "isFullDuplex")
    private int isFullDuplex;
    @SerializedName(value = "account")
    private String account;//账号

    public int getIsDeNoise() {
        return isDeNoise;
    }

    public void setIsDeNoise(int isDeNoise) {
        this.isDeNoise = isDeNoise;
    }

    public int getSpeechRecognition() {
        return speechRecognition;
    }

    public void setSpeechRecognition(int speechRecognition) {
        this.speechRecognition = speechRecognition;
    }

    public int getCellLocationSwitch() {
        return cellLocationSwitch;
    }

    public void setCellLocationSwitch(int cellLocationSwitch) {
        this.cellLocationSwitch = cellLocationSwitch;
    }

    public int getFullDuplexTime() {
        return fullDuplexTime;
    }

    public void setFullDuplexTime(int fullDuplexTime) {
        this.fullDuplexTime = fullDuplexTime;
    }

    public int getIsBinding() {
        return isBinding;
    }

    public void setIsBinding(int isBinding) {
        this.isBinding = isBinding;
    }

    public int getIsFullDuplex() {
        return isFullDuplex;
    }

    public void setIsFullDuplex(int isFullDuplex) {
        this.isFullDuplex = isFullDuplex;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    public String toString() {
        // Builds JSON-like text by hand between two newlines; string values are quoted without
        // escaping, so a null msg or account prints as the quoted word null, e.g.
        // "account":"null".
        return "\n" + "{" + "\"msg\":" + "\"" + getMsg() + "\"" + "," + "\"code\":" + getCode() + "," + "\"isDeNoise\":" + isDeNoise + "," + "\"speechRecognition\":" + speechRecognition + "," + "\"cellLocationSwitch\":" + cellLocationSwitch + "," + "\"fullDuplexTime\":" + fullDuplexTime + "," + "\"isBinding\":" + isBinding + "," + "\"isFullDuplex\":" + isFullDuplex + "," + "\"account\":" + "\"" + account + "\"" + "}\n";
    }
}
