/*
 * Holds nine integer audio settings with defaults, exposed through getters and setters, and
 * converts them to JSON, Gson and Parcel forms. The Gson keys from @SerializedName match the keys
 * getJson writes. toString prints the same keys in a JSON-like string wrapped in newlines. Writing
 * to a Parcel and both Parcel readers handle the fields in one fixed order, so writeToParcel, the
 * Parcel constructor and readFromParcel must change together.
 */
package com.ixlanex.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class AudioConfig implements Parcelable {
    /**
     * The fields are boxed Integer, so a setter can leave one null. The initial values here are
     * what the no-arg constructor keeps; the Parcel constructor overwrites every one.
     */
    @SerializedName("usingMono")
    private Integer usingMono = 0;

    @SerializedName("sample")
    private Integer sample = 48000;

    @SerializedName("channel")
    private Integer channel = 2;

    @SerializedName("hasAec")
    private Integer hasAec = 1;

    @SerializedName("audioCacheNum")
    private Integer audioCacheNum = 64;

    @SerializedName("audioPlayCacheNum")
    private Integer audioPlayCacheNum = 64;

    @SerializedName("audioSource")
    private Integer audioSource = 7;

    @SerializedName("audioEncoderType")
    private Integer audioEncoderType = 3;

    @SerializedName("streamType")
    private Integer streamType = 3;


    public Integer getUsingMono() {
        return usingMono;
    }

    public void setUsingMono(Integer usingMono) {
        this.usingMono = usingMono;
    }

    public Integer getSample() {
        return sample;
    }

    public void setSample(Integer sample) {
        this.sample = sample;
    }

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public Integer getHasAec() {
        return hasAec;
    }

    public void setHasAec(Integer hasAec) {
        this.hasAec = hasAec;
    }

    public Integer getAudioCacheNum() {
        return audioCacheNum;
    }

    public void setAudioCacheNum(Integer audioCacheNum) {
        this.audioCacheNum = audioCacheNum;
    }

    public Integer getAudioPlayCacheNum() {
        return audioPlayCacheNum;
    }

    public void setAudioPlayCacheNum(Integer audioPlayCacheNum) {
        this.audioPlayCacheNum = audioPlayCacheNum;
    }

    public Integer getAudioSource() {
        return audioSource;
    }

    public void setAudioSource(Integer audioSource) {
        this.audioSource = audioSource;
    }

    public Integer getAudioEncoderType() {
        return audioEncoderType;
    }

    public void setAudioEncoderType(Integer audioEncoderType) {
        this.audioEncoderType = audioEncoderType;
    }

    public Integer getStreamType() {
        return streamType;
    }

    public void setStreamType(Integer streamType) {
        this.streamType = streamType;
    }

    /**
     * Builds a new JSONObject on each call. org.json removes a key whose value is null, so a null
     * field is left out rather than written. An exception from put is ignored, and whatever was
     * added so far is returned.
     */
    public JSONObject getJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("usingMono", usingMono);
            obj.put("sample", sample);
            obj.put("channel", channel);
            obj.put("hasAec", hasAec);
            obj.put("audioCacheNum", audioCacheNum);
            obj.put("audioPlayCacheNum", audioPlayCacheNum);
            obj.put("audioSource", audioSource);
            obj.put("audioEncoderType", audioEncoderType);
            obj.put("streamType", streamType);
        } catch (Exception ignored) {
        }
        return obj;
    }

    @Override
    public String toString() {
        // Unlike getJson, this prints a null field as the text null.
        return "\n{" +
                "\"usingMono\":" + usingMono +
                ",\"sample\":" + sample +
                ",\"channel\":" + channel +
                ",\"hasAec\":" + hasAec +
                ",\"audioCacheNum\":" + audioCacheNum +
                ",\"audioPlayCacheNum\":" + audioPlayCacheNum +
                ",\"audioSource\":" + audioSource +
                ",\"audioEncoderType\":" + audioEncoderType +
                ",\"streamType\":" + streamType +
                "}\n";
    }
    /*******************************************************************
     **********************  Parcelable implements   *******************
     *******************************************************************
     */
    public static final Creator<AudioConfig> CREATOR = new Creator<AudioConfig>() {
        // Lets Android rebuild AudioConfig objects and arrays from a Parcel; createFromParcel
        // passes the work to the protected constructor.
        @Override
        public AudioConfig createFromParcel(Parcel in) {
            return new AudioConfig(in);
        }

        @Override
        public AudioConfig[] newArray(int size) {
            return new AudioConfig[size];
        }
    };

    /**
     * Reads the nine values in the order writeToParcel wrote them; readValue gives back null for a
     * field that was written as null.
     */
    protected AudioConfig(Parcel in) {
        usingMono = (Integer) in.readValue(Integer.class.getClassLoader());
        sample = (Integer) in.readValue(Integer.class.getClassLoader());
        channel = (Integer) in.readValue(Integer.class.getClassLoader());
        hasAec = (Integer) in.readValue(Integer.class.getClassLoader());
        audioCacheNum = (Integer) in.readValue(Integer.class.getClassLoader());
        audioPlayCacheNum = (Integer) in.readValue(Integer.class.getClassLoader());
        audioSource = (Integer) in.readValue(Integer.class.getClassLoader());
        audioEncoderType = (Integer) in.readValue(Integer.class.getClassLoader());
        streamType = (Integer) in.readValue(Integer.class.getClassLoader());
    }
    public AudioConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, which lets null fields pass through. This is why
     * both readers use readValue with a cast to Integer.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(usingMono);
        dest.writeValue(sample);
        dest.writeValue(channel);
        dest.writeValue(hasAec);
        dest.writeValue(audioCacheNum);
        dest.writeValue(audioPlayCacheNum);
        dest.writeValue(audioSource);
        dest.writeValue(audioEncoderType);
        dest.writeValue(streamType);
    }

    /**
     * Does the same reads as the Parcel constructor but into an existing object, replacing all
     * nine fields. The Parcel must be positioned at data written by writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        usingMono = (Integer) in.readValue(Integer.class.getClassLoader());
        sample = (Integer) in.readValue(Integer.class.getClassLoader());
        channel = (Integer) in.readValue(Integer.class.getClassLoader());
        hasAec = (Integer) in.readValue(Integer.class.getClassLoader());
        audioCacheNum = (Integer) in.readValue(Integer.class.getClassLoader());
        audioPlayCacheNum = (Integer) in.readValue(Integer.class.getClassLoader());
        audioSource = (Integer) in.readValue(Integer.class.getClassLoader());
        audioEncoderType = (Integer) in.readValue(Integer.class.getClassLoader());
        streamType = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
