/*
 * Carries a type number, a title key and a beat time as a Parcelable value whose identity is the
 * type alone. The Parcel constructor and readFromParcel read the three fields back in the order
 * writeToParcel wrote them: int, string, int.
 */
package com.obsatra.ptt.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.obsatra.xin.utils.XinCommonUtils;

import java.util.Objects;

public class PowerInfo implements Parcelable {
    private int type;
    private String tittle;
    private int beatTime;

    public PowerInfo(int type, String tittle, int beatTime) {
        this.type = type;
        this.tittle = tittle;
        this.beatTime = beatTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public int getBeatTime() {
        return beatTime;
    }

    public void setBeatTime(int beatTime) {
        this.beatTime = beatTime;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PowerInfo powerInfo = (PowerInfo) o;
        // Title and beat time are ignored, so PowerInfo(1, "a", 5) equals PowerInfo(1, "b", 10).
        return type == powerInfo.type;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the type and returns 31 plus it, so type 2 hashes to 33.
        return Objects.hash(type);
    }

    @Override
    public String toString() {
        return "\n{" +
                "\"type\":" + type +
                ",\"tittle\":\"" + XinCommonUtils.getStringByName(tittle) + "\"" +
                ",\"beatTime\":" + beatTime +
                "}\n";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.tittle);
        dest.writeInt(this.beatTime);
    }

    /**
     * Overwrites all three fields in place. The source must be positioned at the start of a
     * writeToParcel output.
     */
    public void readFromParcel(Parcel source) {
        this.type = source.readInt();
        this.tittle = source.readString();
        this.beatTime = source.readInt();
    }

    protected PowerInfo(Parcel in) {
        this.type = in.readInt();
        this.tittle = in.readString();
        this.beatTime = in.readInt();
    }

    public static final Creator<PowerInfo> CREATOR = new Creator<PowerInfo>() {
        @Override
        public PowerInfo createFromParcel(Parcel source) {
            return new PowerInfo(source);
        }

        @Override
        public PowerInfo[] newArray(int size) {
            return new PowerInfo[size];
        }
    };
}
