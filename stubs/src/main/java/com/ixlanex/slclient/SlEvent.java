/*
 * Stand-in for the slclient SDK's engine event (shipped in the SDK's binary library, served by no
 * registry). The engine publishes one SlEvent per state change on its event endpoint; the
 * EventReceiver posts each to EventBus. Ids as the app reads them.
 */
package com.ixlanex.slclient;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SlEvent implements Parcelable {
    public static final int NOTIFY_SESSION_ERROR = 6;
    public static final int KICKOUT = 7;
    public static final int INPUT_JSON = 10;
    public static final int BATTERY = 12;
    public static final int BLE_RSS = 20;
    public static final int LOGIN_SUCCESS = 22;
    public static final int LOGOUT = 24;
    public static final int ACCOUNT_TRANSFER = 26;
    public static final int USER_STATUS_UPDATE = 27;
    public static final int SELF_INFO_UPDATE = 32;
    public static final int CURRENT_GROUP_CHANGED = 34;
    public static final int LEAVE_GROUP = 35;
    public static final int MEMBER_UPDATE = 36;
    public static final int GROUP_LIST_UPDATE = 37;
    public static final int WATCH_GROUP_UPDATE = 38;
    public static final int CALL_HANGUP = 43;
    public static final int SPEAK_REQUEST = 47;
    public static final int SPEAK_START = 54;
    public static final int SPEAK_STOP = 55;
    public static final int SPEAK_DENIED = 56;
    public static final int SPEAK_LOST = 57;
    public static final int LISTEN_START = 59;
    public static final int LISTEN_STOP = 60;
    public static final int SOS_UPDATE = 61;
    public static final int CALL_INVITE_RECEIVED = 63;
    public static final int WHISPER_CALL_ERROR = 64;
    public static final int WHISPER_CALL_ACCEPT = 65;
    public static final int WHISPER_CALL_REFUSE = 66;
    public static final int CALL_INVITE_CANCELLED = 67;
    public static final int TRANSMIT_MSG = 70;
    public static final int I_REPORT_SOS = 96;

    private final int id;
    private String name;
    private String content;
    private String what;
    private long error;
    private long gid;
    private long uid;
    private long uuid;
    private int status;
    private int response;
    private long valueint;
    private List<String> update_id_list = new ArrayList<>();

    public SlEvent(int id) {
        this.id = id;
    }

    protected SlEvent(Parcel in) {
        id = in.readInt();
        name = in.readString();
        content = in.readString();
        what = in.readString();
        error = in.readLong();
        gid = in.readLong();
        uid = in.readLong();
        uuid = in.readLong();
        status = in.readInt();
        response = in.readInt();
        valueint = in.readLong();
        update_id_list = in.createStringArrayList();
    }

    public int id() {
        return id;
    }

    public String name() {
        return name;
    }

    public String content() {
        return content;
    }

    public String what() {
        return what;
    }

    public long error() {
        return error;
    }

    public long gid() {
        return gid;
    }

    public long uid() {
        return uid;
    }

    public long uuid() {
        return uuid;
    }

    public int status() {
        return status;
    }

    public int response() {
        return response;
    }

    public long valueint() {
        return valueint;
    }

    public List<String> update_id_list() {
        return update_id_list;
    }

    public SlEvent setName(String name) {
        this.name = name;
        return this;
    }

    public SlEvent setContent(String content) {
        this.content = content;
        return this;
    }

    public SlEvent setWhat(String what) {
        this.what = what;
        return this;
    }

    public SlEvent setError(long error) {
        this.error = error;
        return this;
    }

    public SlEvent setGid(long gid) {
        this.gid = gid;
        return this;
    }

    public SlEvent setUid(long uid) {
        this.uid = uid;
        return this;
    }

    public SlEvent setUuid(long uuid) {
        this.uuid = uuid;
        return this;
    }

    public SlEvent setStatus(int status) {
        this.status = status;
        return this;
    }

    public SlEvent setResponse(int response) {
        this.response = response;
        return this;
    }

    public SlEvent setValueint(long valueint) {
        this.valueint = valueint;
        return this;
    }

    public SlEvent addUpdateId(long id) {
        update_id_list.add(String.valueOf(id));
        return this;
    }

    public String getIdName() {
        switch (id) {
            case NOTIFY_SESSION_ERROR: return "NOTIFY_SESSION_ERROR";
            case KICKOUT: return "KICKOUT";
            case INPUT_JSON: return "INPUT_JSON";
            case BATTERY: return "BATTERY";
            case BLE_RSS: return "BLE_RSS";
            case LOGIN_SUCCESS: return "LOGIN_SUCCESS";
            case LOGOUT: return "LOGOUT";
            case ACCOUNT_TRANSFER: return "ACCOUNT_TRANSFER";
            case USER_STATUS_UPDATE: return "USER_STATUS_UPDATE";
            case SELF_INFO_UPDATE: return "SELF_INFO_UPDATE";
            case CURRENT_GROUP_CHANGED: return "CURRENT_GROUP_CHANGED";
            case LEAVE_GROUP: return "LEAVE_GROUP";
            case MEMBER_UPDATE: return "MEMBER_UPDATE";
            case GROUP_LIST_UPDATE: return "GROUP_LIST_UPDATE";
            case WATCH_GROUP_UPDATE: return "WATCH_GROUP_UPDATE";
            case CALL_HANGUP: return "CALL_HANGUP";
            case SPEAK_REQUEST: return "SPEAK_REQUEST";
            case SPEAK_START: return "SPEAK_START";
            case SPEAK_STOP: return "SPEAK_STOP";
            case SPEAK_DENIED: return "SPEAK_DENIED";
            case SPEAK_LOST: return "SPEAK_LOST";
            case LISTEN_START: return "LISTEN_START";
            case LISTEN_STOP: return "LISTEN_STOP";
            case SOS_UPDATE: return "SOS_UPDATE";
            case CALL_INVITE_RECEIVED: return "CALL_INVITE_RECEIVED";
            case WHISPER_CALL_ERROR: return "WHISPER_CALL_ERROR";
            case WHISPER_CALL_ACCEPT: return "WHISPER_CALL_ACCEPT";
            case WHISPER_CALL_REFUSE: return "WHISPER_CALL_REFUSE";
            case CALL_INVITE_CANCELLED: return "CALL_INVITE_CANCELLED";
            case TRANSMIT_MSG: return "TRANSMIT_MSG";
            case I_REPORT_SOS: return "I_REPORT_SOS";
            default: return "EVENT_" + id;
        }
    }

    public String toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("id_name", getIdName());
            json.put("name", name);
            json.put("content", content);
            json.put("what", what);
            json.put("error", error);
            json.put("gid", gid);
            json.put("uid", uid);
            json.put("uuid", uuid);
            json.put("status", status);
            json.put("response", response);
            json.put("valueint", valueint);
            json.put("update_id_list", new JSONArray(update_id_list));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    @Override
    public String toString() {
        return toJSON();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(content);
        dest.writeString(what);
        dest.writeLong(error);
        dest.writeLong(gid);
        dest.writeLong(uid);
        dest.writeLong(uuid);
        dest.writeInt(status);
        dest.writeInt(response);
        dest.writeLong(valueint);
        dest.writeStringList(update_id_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SlEvent> CREATOR = new Creator<SlEvent>() {
        @Override
        public SlEvent createFromParcel(Parcel in) {
            return new SlEvent(in);
        }

        @Override
        public SlEvent[] newArray(int size) {
            return new SlEvent[size];
        }
    };
}
