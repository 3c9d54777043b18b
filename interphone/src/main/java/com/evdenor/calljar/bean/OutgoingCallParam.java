/*
 * Carries the id to call and an int priority from the client to the service as a single
 * parcelable. writeToParcel writes the string and then the int, and the Parcel constructor reads
 * them back in that order. The service stub rebuilds the object with CREATOR when it receives a
 * setupCall request.
 */
package com.evdenor.calljar.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A call that the client asks the call service to set up (IHytCallSrvApi.setupCall): whom to call
 * and at which priority (CallPriority).
 */
public class OutgoingCallParam implements Parcelable {

    private String calledId;
    private int priority;

    public OutgoingCallParam(String calledId, int priority) {
        this.calledId = calledId;
        this.priority = priority;
    }

    /**
     * The order here must match writeToParcel: calledId first, then priority.
     */
    protected OutgoingCallParam(Parcel in) {
        calledId = in.readString();
        priority = in.readInt();
    }

    public String getCalledId() {
        return calledId;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(calledId);
        // The flags argument is ignored; the proxy always passes 0 for it.
        dest.writeInt(priority);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the service stub once a leading 1 shows that the caller sent a non-null param; a 0
     * there yields null without reaching CREATOR.
     */
    public static final Creator<OutgoingCallParam> CREATOR = new Creator<OutgoingCallParam>() {
        @Override
        public OutgoingCallParam createFromParcel(Parcel in) {
            return new OutgoingCallParam(in);
        }

        @Override
        public OutgoingCallParam[] newArray(int size) {
            return new OutgoingCallParam[size];
        }
    };

    @Override
    public String toString() {
        return "OutgoingCallParam{calledId='" + calledId + "', priority=" + priority + "}";
    }
}
