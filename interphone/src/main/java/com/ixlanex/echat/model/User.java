/*
 * Parcelable user record: uid, name, role, online state, audio and location permissions,
 * location_period, prior and group membership. The parcel layout groups fields by type: an int
 * array of role and online, a boolean array of audio_enabled and has_gid, a long array of uid and
 * gid, then name, location_enabled as a byte, location_period and prior. readFromParcel reads the
 * same layout in the same order, and Member depends on it when it nests a User.
 */
package com.ixlanex.echat.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户模型
 */
public class User implements Parcelable {
    public long uid; /// 用户ID
    public String name; /// 用户名字
    public int role; /// 用户身份
    public int online; /// 是否在线
    public boolean audio_enabled; /// 是否允许发送音频
    public boolean has_gid; /// 是否分组
    public long gid; /// 组ID
    public boolean location_enabled; /// 是否允许上传位置信息
    public int location_period; /// 上传位置的周期时间
    public int prior; /// 优先级

    public User(){

    }

    public int getPrior() {
        return prior;
    }

    public void setPrior(int prior) {
        this.prior = prior;
    }

    public User(Parcel parcel){
        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each array write also stores the array's length, so readFromParcel has to read into
        // arrays of the same size. Changing a pair into three values means changing both sides.
        dest.writeIntArray(new int[]{role, online});
        dest.writeBooleanArray(new boolean[]{audio_enabled, has_gid});
        dest.writeLongArray(new long[]{uid, gid});
        dest.writeString(name);
        dest.writeByte((byte) (location_enabled ? 1 : 0));
        dest.writeInt(location_period);
        dest.writeInt(prior);
    }

    public void readFromParcel(Parcel parcel){
        // readIntArray fills a preallocated array and throws when the stored length is not 2, so
        // this size is tied to writeToParcel.
        int[] ints = new int[2];
        parcel.readIntArray(ints);
        role = ints[0];
        online = ints[1];

        // The same length rule applies here: element 0 is audio_enabled and element 1 is has_gid,
        // as in the write.
        boolean[] booleans = new boolean[2];
        parcel.readBooleanArray(booleans);
        audio_enabled = booleans[0];
        has_gid = booleans[1];

        // uid comes first and gid second, the order of the long array written out.
        long[] longValue = new long[2];
        parcel.readLongArray(longValue);
        uid = longValue[0];
        gid = longValue[1];

        name = parcel.readString();
        // Any non-zero byte counts as true; writeToParcel writes only 1 or 0.
        location_enabled = parcel.readByte() != 0;
        location_period = parcel.readInt();
        prior = parcel.readInt();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, so any layout change belongs in
     * readFromParcel and writeToParcel together.
     */
    public static final Creator<User> CREATOR = new Creator<User>(){

        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public boolean isAudio_enabled() {
        return audio_enabled;
    }

    public void setAudio_enabled(boolean audio_enabled) {
        this.audio_enabled = audio_enabled;
    }

    public boolean isHas_gid() {
        return has_gid;
    }

    public void setHas_gid(boolean has_gid) {
        this.has_gid = has_gid;
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public boolean isLocation_enabled() {
        return location_enabled;
    }

    public void setLocation_enabled(boolean location_enabled) {
        this.location_enabled = location_enabled;
    }

    public int getLocation_period() {
        return location_period;
    }

    public void setLocation_period(int location_period) {
        this.location_period = location_period;
    }

    @Override
    public String toString() {
        // Prints every field, prior included, for example "User> uid:7 name:null role:1 online:0
        // ...".
        StringBuffer buffer = new StringBuffer(User.class.getSimpleName()).append(">");
        buffer.append(" uid:");buffer.append(uid);
        buffer.append(" name:");buffer.append(name);
        buffer.append(" role:");buffer.append(role);
        buffer.append(" online:");buffer.append(online);
        buffer.append(" audio_enabled:");buffer.append(audio_enabled);
        buffer.append(" has_gid:");buffer.append(has_gid);
        buffer.append(" gid:");buffer.append(gid);
        buffer.append(" location_enabled:");buffer.append(location_enabled);
        buffer.append(" location_period:");buffer.append(location_period);
        buffer.append(" prior:");buffer.append(prior);
        return buffer.toString();
    }
}
