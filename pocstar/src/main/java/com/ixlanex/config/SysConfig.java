/*
 * Holds SDK system settings with defaults: media server choice, log level, a log-file flag, and
 * the log file's size and path. They can be read through Gson via the SerializedName keys, written
 * to an org.json object by getJson, or carried across processes as a Parcelable. The Parcel
 * methods handle the fields in the same fixed order.
 */
package com.ixlanex.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * JSON keys differ from the field names, for example mediaServer for sysMediaServer.
 */
public class SysConfig implements Parcelable {
    @SerializedName("mediaServer")
    private int sysMediaServer = 1;

    @SerializedName("logLevel")
    private int logLevel = 5;

    @SerializedName("hasLogFile")
    private int hasLogFile = 1;

    /**
     * 50 * 1024 evaluates to 51200.
     */
    @SerializedName("logFileSize")
    private int logFileSize = 50 * 1024;

    @SerializedName("logFilePath")
    private String logFilePath = "sdcard";

    public SysConfig() {
    }

    /**
     * Reads the fields through readFromParcel, whose order must match writeToParcel.
     */
    protected SysConfig(Parcel in) {
        readFromParcel(in);
    }

    public int getLogFileSize() {
        return logFileSize;
    }

    public void setLogFileSize(int logFileSize) {
        this.logFileSize = logFileSize;
    }

    public int getSysMediaServer() {
        return sysMediaServer;
    }

    public void setSysMediaServer(int sysMediaServer) {
        this.sysMediaServer = sysMediaServer;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public int getHasLogFile() {
        return hasLogFile;
    }

    public void setHasLogFile(int hasLogFile) {
        this.hasLogFile = hasLogFile;
    }

    public String getLogFilePath() {
        return logFilePath;
    }

    public void setLogFilePath(String logFilePath) {
        this.logFilePath = logFilePath;
    }

    public JSONObject getJson() {
        JSONObject obj = new JSONObject();
        try {
            // The keys are the same strings as the SerializedName values, so Gson can read
            // getJson's output back into this class.
            obj.put("mediaServer", sysMediaServer);
            obj.put("logLevel", logLevel);
            obj.put("hasLogFile", hasLogFile);
            obj.put("logFileSize", logFileSize);
            // If logFilePath is null, org.json's put removes the key instead of storing a value.
            obj.put("logFilePath", logFilePath);
        } catch (Exception ignored) {
        }
        return obj;
    }

    @Override
    public String toString() {
        // Meant for logging. Unlike getJson, it labels the first field sysMediaServer rather than
        // mediaServer and writes the path without quotes.
        return "\n{" +
                "\"sysMediaServer\":" + sysMediaServer +
                ",\"logLevel\":" + logLevel +
                ",\"hasLogFile\":" + hasLogFile +
                ",\"logFileSize\":" + logFileSize +
                "," +
                "\"logFilePath\":" + logFilePath +
                "}\n";
    }
    /*******************************************************************
     **********************  Parcelable implements   *******************
     *******************************************************************
     */

    public static final Creator<SysConfig> CREATOR = new Creator<SysConfig>() {
        @Override
        public SysConfig createFromParcel(Parcel in) {
            return new SysConfig(in);
        }

        @Override
        public SysConfig[] newArray(int size) {
            // The new array holds nulls; Android fills it entry by entry through createFromParcel.
            return new SysConfig[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, since every field is an int or a
        // String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is three ints, then the path string, then the size. It does not follow the field
        // declaration order, so any change here must be mirrored in readFromParcel, or later
        // values are read from the wrong positions.
        dest.writeInt(sysMediaServer);
        dest.writeInt(logLevel);
        dest.writeInt(hasLogFile);
        dest.writeString(logFilePath);
        dest.writeInt(logFileSize);
    }

    public void readFromParcel(Parcel in) {
        // This method is public, so it can also refill an existing instance, not only serve the
        // Parcel constructor.
        sysMediaServer = in.readInt();
        logLevel = in.readInt();
        hasLogFile = in.readInt();
        logFilePath = in.readString();
        logFileSize = in.readInt();
    }
}
