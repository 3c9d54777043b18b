/*
 * Parcelable group-member record that pairs a uid with an optional nested User, plus ingroup and
 * audioenable flags stored as ints. The nested User is written with writeParcelable and read back
 * with User's class loader, so User's own parcel layout is part of this one. The field order in
 * writeToParcel and readFromParcel must match.
 */
package com.ixlanex.echat.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 组成员对象
 */
public class Member implements Parcelable {
    /**
     * 用户ID
     */
    public long  uid;
    /**
     * 用户对象
     */
    public User  user;
    /**
     * 是否存在于组中
     */
    public int  ingroup;
    /**
     * 音频是否可用
     */
    public int audioenable;

    public Member(){

    }

    public Member(Parcel parcel){
        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        // writeParcelable records a null User as null, so a Member without a User round-trips with
        // user still null.
        dest.writeParcelable(user, flags);
        dest.writeInt(ingroup);
        dest.writeInt(audioenable);
    }

    public void readFromParcel(Parcel parcel){
        uid = parcel.readLong();
        // The User class loader is passed so the Parcel can resolve the class whose name
        // writeParcelable stored.
        user = parcel.readParcelable(User.class.getClassLoader());
        ingroup = parcel.readInt();
        audioenable = parcel.readInt();
    }

    public static final Creator<Member> CREATOR = new Creator<Member>(){

        @Override
        public Member createFromParcel(Parcel source) {
            return new Member(source);
        }

        @Override
        public Member[] newArray(int size) {
            return new Member[size];
        }
    };

    public long getUid() {
        return uid;
    }

    public User getUser() {
        return user;
    }

    public int isIngroup() {
        return ingroup;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setIngroup(int ingroup) {
        this.ingroup = ingroup;
    }

    public int getAudioenable() {
        return audioenable;
    }

    public void setAudioenable(int audioenable) {
        this.audioenable = audioenable;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer(Member.class.getSimpleName()).append(">");
        buffer.append(" uid:");buffer.append(uid);
        // Role is read through the nested User and printed as "null" when no User is attached, so
        // toString does not throw when user is null.
        buffer.append(" role:");buffer.append(null != user ? user.role : "null");
        buffer.append(" ingroup:");buffer.append(ingroup);
        buffer.append(" user:[");buffer.append(user);buffer.append("]");
        buffer.append("audioenable");buffer.append(audioenable);

        return buffer.toString();
    }
}
