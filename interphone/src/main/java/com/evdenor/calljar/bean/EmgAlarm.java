/*
 * Carries one emergency alarm, the id of its source and a long timestamp, across a binder call.
 * writeToParcel writes the string and then the long, and the Parcel constructor reads them back in
 * that same order. The service interface's stub rebuilds incoming alarms through CREATOR.
 */
package com.evdenor.calljar.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An emergency alarm that the call service received (IHytCallListener.onEmgAlarm) and that the
 * client removes once handled (IHytCallSrvApi.removeReceiveEmgAlarm).
 */
public class EmgAlarm implements Parcelable {

    private String sourceId;
    private long time;

    public EmgAlarm(String sourceId, long time) {
        this.sourceId = sourceId;
        this.time = time;
    }

    /**
     * The reads must stay in the order writeToParcel writes; swapping them would read the long's
     * bytes as a string length.
     */
    protected EmgAlarm(Parcel in) {
        sourceId = in.readString();
        time = in.readLong();
    }

    public String getSourceId() {
        return sourceId;
    }

    public long getTime() {
        return time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sourceId);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The service stub calls createFromParcel only after a leading 1 marker, so this never sees
     * the null case.
     */
    public static final Creator<EmgAlarm> CREATOR = new Creator<EmgAlarm>() {
        @Override
        public EmgAlarm createFromParcel(Parcel in) {
            return new EmgAlarm(in);
        }

        @Override
        public EmgAlarm[] newArray(int size) {
            return new EmgAlarm[size];
        }
    };

    @Override
    public String toString() {
        return "EmgAlarm{sourceId='" + sourceId + "', time=" + time + "}";
    }
}
