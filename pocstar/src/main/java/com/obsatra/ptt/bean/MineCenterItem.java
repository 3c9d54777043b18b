/*
 * Holds one entry's title, subtitle, optional Intent, action code and two flags, and carries them
 * between components as a Parcelable. Setters return the same instance, so an item can be built in
 * one chained expression. Equality and hashing rest on the title alone. writeToParcel, the Parcel
 * constructor and readFromParcel share one fixed field order, and that order is the only framing
 * the stream has.
 */
package com.obsatra.ptt.bean;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class MineCenterItem implements Parcelable {

    /**
     * Distinct action codes for getAction. The default action of 0 matches neither, so code that
     * switches on these treats a fresh item as having no action.
     */
    public static final int ACTION_MODEL = 0x0101;
    public static final int ACTION_PLAT = 0x0102;


    private String title;
    private String subTitle;
    private Intent actionIntent;
    private int action = 0;
    private boolean isDouble = false;
    private boolean needPoint = true;


    public String getTitle() {
        return title;
    }

    public MineCenterItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSubTitle() {
        // Never returns null: an unset subtitle reads as an empty string here, while toString
        // prints the raw field and shows null.
        return (null == subTitle) ? "" : subTitle;
    }

    public MineCenterItem setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public Intent getActionIntent() {
        return actionIntent;
    }

    public MineCenterItem setActionIntent(Intent actionIntent) {
        this.actionIntent = actionIntent;
        return this;
    }

    public int getAction() {
        return action;
    }

    public MineCenterItem setAction(int action) {
        this.action = action;
        return this;
    }

    public boolean isDouble() {
        return isDouble;
    }

    public MineCenterItem setDouble(boolean aDouble) {
        isDouble = aDouble;
        return this;
    }

    public boolean isNeedPoint() {
        return needPoint;
    }

    public MineCenterItem setNeedPoint(boolean needPoint) {
        this.needPoint = needPoint;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MineCenterItem that = (MineCenterItem) o;
        // Only the title counts, so two items with the same title but different intents or actions
        // are equal. Two items whose titles are both null are equal as well.
        return Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        // Hashes the title alone to stay in step with equals; a null title hashes to 31.
        return Objects.hash(title);
    }

    @Override
    public String toString() {
        return "\n{" +
                "\"title\":\"" + title + "\"" +
                ",\"subTitle\":\"" + subTitle + "\"" +
                ",\"actionIntent\":" + actionIntent +
                ",\"action\":" + action +
                ",\"isDouble\":" + isDouble +
                ",\"needPoint\":" + needPoint +
                "}\n";
    }

    public MineCenterItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        // A null intent is written as a null marker and comes back as null on read.
        dest.writeParcelable(this.actionIntent, flags);
        dest.writeInt(this.action);
        // Booleans travel as one byte each, and the readers treat any nonzero byte as true.
        dest.writeByte(this.isDouble ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needPoint ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance from a Parcel. It must read values in exactly the order
     * writeToParcel wrote them, or every later field is misread.
     */
    public void readFromParcel(Parcel source) {
        this.title = source.readString();
        this.subTitle = source.readString();
        this.actionIntent = source.readParcelable(Intent.class.getClassLoader());
        this.action = source.readInt();
        this.isDouble = source.readByte() != 0;
        this.needPoint = source.readByte() != 0;
    }

    protected MineCenterItem(Parcel in) {
        this.title = in.readString();
        this.subTitle = in.readString();
        this.actionIntent = in.readParcelable(Intent.class.getClassLoader());
        this.action = in.readInt();
        this.isDouble = in.readByte() != 0;
        this.needPoint = in.readByte() != 0;
    }

    public static final Creator<MineCenterItem> CREATOR = new Creator<MineCenterItem>() {
        @Override
        public MineCenterItem createFromParcel(Parcel source) {
            return new MineCenterItem(source);
        }

        @Override
        public MineCenterItem[] newArray(int size) {
            return new MineCenterItem[size];
        }
    };
}
