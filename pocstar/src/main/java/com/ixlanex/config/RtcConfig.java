/*
 * Holds one integer RTC setting, default 0, which Gson and getJson both name usingDatachannel; in
 * a Parcel it is a single int.
 */
package com.ixlanex.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class RtcConfig implements Parcelable {

    @SerializedName("usingDatachannel")
    private int rtcChannel = 0;

    public RtcConfig() {
    }

    protected RtcConfig(Parcel in) {
        rtcChannel = in.readInt();
    }

    public int getRtcChannel() {
        return rtcChannel;
    }

    public void setRtcChannel(int rtcChannel) {
        this.rtcChannel = rtcChannel;
    }

    /**
     * The JSON form uses the serialized key usingDatachannel, whereas toString prints the field
     * name rtcChannel.
     */
    public JSONObject getJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("usingDatachannel", rtcChannel);
        } catch (Exception ignored) {
        }
        return obj;
    }

    @Override
    public String toString() {
        return "\n{" +
                "\"rtcChannel\":" + rtcChannel +
                "}\n";
    }

    /*******************************************************************
     **********************  Parcelable implements   *******************
     *******************************************************************
     */

    public static final Creator<RtcConfig> CREATOR = new Creator<RtcConfig>() {
        @Override
        public RtcConfig createFromParcel(Parcel in) {
            return new RtcConfig(in);
        }

        @Override
        public RtcConfig[] newArray(int size) {
            return new RtcConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A single int is the whole Parcel layout; the constructor and readFromParcel each read
     * exactly that one int back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rtcChannel);
    }

    public void readFromParcel(Parcel in) {
        rtcChannel = in.readInt();
    }
}
