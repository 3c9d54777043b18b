/*
 * Parcelable group record holding a type, a gid and a name, with GROUP_NORMAL, GROUP_TEMP and
 * GROUP_UNUSED as the type values. writeToParcel and readFromParcel must use the same field order,
 * int then long then String, because a Parcel is read back by position. CREATOR rebuilds each
 * instance through the Parcel constructor.
 */
package com.ixlanex.echat.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 群组模型
 */
public class Group implements Parcelable {
    /**
     * 临时组
     */
    public static int GROUP_TEMP = 2;
    /**
     * 正常组
     */
    public static int GROUP_NORMAL = 1;
    /**
     * 组类型不确定
     */
    public static int GROUP_UNUSED = 0;
    /**
     * 组类型
     */
    public int type;
    /**
     * 组ID
     */
    public long gid;
    /**
     * 组名字
     */
    public  String name;

    public Group(){}

    public Group(Parcel parcel){
        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match readFromParcel exactly. A new field has to go in at the same
        // position on both sides, or every later value is read into the wrong field.
        dest.writeInt(type);
        dest.writeLong(gid);
        dest.writeString(name);
    }

    public void readFromParcel(Parcel parcel){
        type = parcel.readInt();
        gid = parcel.readLong();
        name = parcel.readString();
    }

    /**
     * Android uses this to unparcel a Group; createFromParcel delegates to the Parcel constructor,
     * which calls readFromParcel.
     */
    public static final Creator<Group> CREATOR = new Creator<Group>(){

        @Override
        public Group createFromParcel(Parcel source) {
            return new Group(source);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    public int getType() {
        return type;
    }

    public long getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Produces text such as "Group> type:1 gid:42 name:Sales"; a null name prints as "null".
        StringBuffer buffer = new StringBuffer(Group.class.getSimpleName()).append(">");
        buffer.append(" type:");buffer.append(type);
        buffer.append(" gid:");buffer.append(gid);
        buffer.append(" name:");buffer.append(name);

        return buffer.toString();
    }
}
