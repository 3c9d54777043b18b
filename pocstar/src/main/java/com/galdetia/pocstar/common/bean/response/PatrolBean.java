/*
 * Holds one patrol task's id, plan name, point name and start and end times, read only through
 * getters. The Parcelable part writes and reads these five fields in one fixed order.
 */
package com.galdetia.pocstar.common.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One patrol task that a scanned NFC point belongs to (clock-in result 7 lists several); the small
 * home hands the list to the task picker in an Intent, hence Parcelable.
 */
public class PatrolBean implements Parcelable {
    private String jobid;
    private String planname;
    private String pointname;
    private long starttime;
    private long endtime;

    public String getJobid() {
        return jobid;
    }

    public String getPlanname() {
        return planname;
    }

    public String getPointname() {
        return pointname;
    }

    public long getStarttime() {
        return starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public PatrolBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, then two longs. Changing one
     * order without the other would shift every later field.
     */
    protected PatrolBean(Parcel in) {
        jobid = in.readString();
        planname = in.readString();
        pointname = in.readString();
        starttime = in.readLong();
        endtime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jobid);
        dest.writeString(planname);
        dest.writeString(pointname);
        dest.writeLong(starttime);
        dest.writeLong(endtime);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the contents is a file descriptor.
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild PatrolBean objects and arrays from a
     * Parcel.
     */
    public static final Creator<PatrolBean> CREATOR = new Creator<PatrolBean>() {
        @Override
        public PatrolBean createFromParcel(Parcel in) {
            return new PatrolBean(in);
        }

        @Override
        public PatrolBean[] newArray(int size) {
            return new PatrolBean[size];
        }
    };
}
