/*
 * Carries one contact request (its number, the requester's id and name, and a note) between
 * processes as a Parcelable; writeToParcel and readFromParcel must keep the same field order.
 */
package com.ixlanex.echat.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 好友申请：申请编号、申请人和附言
 */
public class ContactshipRequest implements Parcelable {
    /**
     * 申请编号
     */
    public long reqid;
    /**
     * 申请人ID
     */
    public long uid;
    /**
     * 申请人名字
     */
    public String name;
    /**
     * 附言
     */
    public String notice;

    public ContactshipRequest() {
    }

    /**
     * CREATOR uses this to rebuild an instance from a parcel written by writeToParcel.
     */
    public ContactshipRequest(Parcel parcel) {
        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order reqid, uid, name, notice must match readFromParcel exactly; a parcel carries
        // no field tags, so reordering either side shifts every value read back.
        dest.writeLong(reqid);
        dest.writeLong(uid);
        dest.writeString(name);
        dest.writeString(notice);
    }

    public void readFromParcel(Parcel parcel) {
        reqid = parcel.readLong();
        uid = parcel.readLong();
        name = parcel.readString();
        notice = parcel.readString();
    }

    public static final Creator<ContactshipRequest> CREATOR = new Creator<ContactshipRequest>() {

        @Override
        public ContactshipRequest createFromParcel(Parcel source) {
            return new ContactshipRequest(source);
        }

        @Override
        public ContactshipRequest[] newArray(int size) {
            return new ContactshipRequest[size];
        }
    };

    public long getReqid() {
        return reqid;
    }

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    @Override
    public String toString() {
        return ContactshipRequest.class.getSimpleName() + "> reqid:" + reqid + " uid:" + uid
                + " name:" + name + " notice:" + notice;
    }
}
