/*
 * Carries the result of a version check: a code, a msg and a Data block that describes a release,
 * with its version, download url, md5, size, notes and force flag. Only Data is Parcelable, so
 * only it can be put into Android intents or bundles. It writes its fields to a Parcel and reads
 * them back in one fixed order.
 */
package com.galdetia.pocstar.common.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer of the upgrade server's version check.
 */
public class VersionUpgradeBean {
    public int code;
    public String msg;
    public Data data;

    public static class Data implements Parcelable {
        public int versionCode;
        public String versionName;
        public String url;
        public String md5;
        public long size;
        public String description;
        public boolean forceUpdate;

        public Data() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. If a field is added or
         * moved in only one of the two places, every later value is read from the wrong slot.
         */
        protected Data(Parcel in) {
            versionCode = in.readInt();
            versionName = in.readString();
            url = in.readString();
            md5 = in.readString();
            size = in.readLong();
            description = in.readString();
            // The boolean travels as one byte, 1 for true and 0 for false. Any nonzero byte reads
            // back as true.
            forceUpdate = in.readByte() != 0;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(versionCode);
            dest.writeString(versionName);
            dest.writeString(url);
            dest.writeString(md5);
            dest.writeLong(size);
            dest.writeString(description);
            dest.writeByte((byte) (forceUpdate ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so there are no special content flags.
            return 0;
        }

        /**
         * Parcelable needs this field. Android uses it to rebuild a Data, or an empty array of
         * them, from a Parcel.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
