/*
 * Carries a picked image or video path, its description and its message type between components as
 * a Parcelable.
 */
package com.galdetia.pocstar.db.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chosen image or video with its description; msgType is a MsgTypeEnum value.
 */
public class FileEntity implements Parcelable {
    public String filepath;
    public String dec;
    public int msgType;

    public FileEntity(String filepath, String dec, int msgType) {
        this.filepath = filepath;
        this.dec = dec;
        this.msgType = msgType;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one side without the
     * other corrupts the unparcelled values.
     */
    protected FileEntity(Parcel in) {
        filepath = in.readString();
        dec = in.readString();
        msgType = in.readInt();
    }

    public static final Creator<FileEntity> CREATOR = new Creator<FileEntity>() {
        @Override
        public FileEntity createFromParcel(Parcel in) {
            return new FileEntity(in);
        }

        @Override
        public FileEntity[] newArray(int size) {
            return new FileEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filepath);
        dest.writeString(dec);
        dest.writeInt(msgType);
    }
}
