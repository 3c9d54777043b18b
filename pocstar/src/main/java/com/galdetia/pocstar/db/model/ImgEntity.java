/*
 * Holds one image or message attachment record (id, name, file path, size, date, dec text and a
 * message type) and lets Android pass it between components as a Parcelable. writeToParcel and the
 * Parcel constructor work as a pair: the constructor must read the fields in exactly the order and
 * types that writeToParcel writes them, or every later field is read from the wrong place.
 */
package com.galdetia.pocstar.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;

public class ImgEntity implements Parcelable {
    public long id;
    public String name;
    public String filepath;
    public long size;
    public long date;
    public String dec;
    public MsgTypeEnum msgType = MsgTypeEnum.IMAGE;

    public ImgEntity(long id, String name, String filepath, long size, long date) {
        this.id = id;
        this.name = name;
        this.filepath = filepath;
        this.size = size;
        this.date = date;
    }

    protected ImgEntity(Parcel in) {
        id = in.readLong();
        name = in.readString();
        filepath = in.readString();
        size = in.readLong();
        date = in.readLong();
        dec = in.readString();
    }

    /**
     * Builds a record from a path and text only, so id, size and date stay 0 and name stays null.
     */
    public ImgEntity(String filepath, String dec, MsgTypeEnum msgType) {
        this.filepath = filepath;
        this.dec = dec;
        this.msgType = msgType;
    }

    /**
     * The Android framework uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ImgEntity> CREATOR = new Creator<ImgEntity>() {
        @Override
        public ImgEntity createFromParcel(Parcel in) {
            return new ImgEntity(in);
        }

        @Override
        public ImgEntity[] newArray(int size) {
            return new ImgEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(filepath);
        dest.writeLong(size);
        dest.writeLong(date);
        dest.writeString(dec);
    }

    @Override
    public String toString() {
        return "ImgEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", filepath='" + filepath + '\'' +
                ", size=" + size +
                ", date=" + date +
                ", dec='" + dec + '\'' +
                ", msgType=" + msgType +
                '}';
    }
}
