/*
 * Holds two encoder settings, a thread count and a flag, with JSON, Gson and Parcel forms; the
 * flag is serialized under the key createMeta.
 */
package com.ixlanex.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class EncConfig implements Parcelable {

    @SerializedName("enc_threads")
    private int encThreads = 4;

    @SerializedName("createMeta")
    private boolean encMeta = false;

    public EncConfig() {
    }

    /**
     * Reads in writeToParcel order: the int first, then the flag byte.
     */
    protected EncConfig(Parcel in) {
        encThreads = in.readInt();
        encMeta = in.readByte() != 0;
    }

    public int getEncThreads() {
        return encThreads;
    }

    public void setEncThreads(int encThreads) {
        this.encThreads = encThreads;
    }

    public boolean isEncMeta() {
        return encMeta;
    }

    public void setEncMeta(boolean encMeta) {
        this.encMeta = encMeta;
    }

    /**
     * Uses the same keys as the Gson annotations, while toString prints the field names encThreads
     * and encMeta instead.
     */
    public JSONObject getJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("enc_threads", encThreads);
            obj.put("createMeta", encMeta);
        } catch (Exception ignored) {
        }
        return obj;
    }

    @Override
    public String toString() {
        return "\n{" +
                "\"encThreads\":" + encThreads +
                ",\"encMeta\":" + encMeta +
                "}\n";
    }

    /*******************************************************************
     **********************  Parcelable implements   *******************
     *******************************************************************
     */

    public static final Creator<EncConfig> CREATOR = new Creator<EncConfig>() {
        @Override
        public EncConfig createFromParcel(Parcel in) {
            return new EncConfig(in);
        }

        @Override
        public EncConfig[] newArray(int size) {
            return new EncConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as one byte, 1 or 0, and both readers treat any non-zero byte as
        // true. The int must come first to match them.
        dest.writeInt(encThreads);
        dest.writeByte((byte) (encMeta ? 1 : 0));
    }

    public void readFromParcel(Parcel in) {
        encThreads = in.readInt();
        encMeta = in.readByte() != 0;
    }
}
