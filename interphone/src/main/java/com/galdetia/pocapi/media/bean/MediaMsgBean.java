/*
 * Holds one media message, filled through its setters and printed by toString. The class checks
 * nothing, so unset numbers read 0 and unset strings read null. The snake_case names are kept as
 * they stand in the getters and setters.
 */
package com.galdetia.pocapi.media.bean;

/**
 * One media message as the media server lists or pushes it: sender, target (source: a group id, or
 * source_flag 3 for the dispatcher), msg_type (MsgTypeEnum's values), text or descriptor, file facts,
 * and for talk voices the server and path of the recording.
 */
public class MediaMsgBean {
    /**
     * The sender is a long, while source is a String, so a group id arrives here as text.
     */
    private long from;
    private String from_name;
    private String source;
    /**
     * Reads 0 when never set, and nothing here tells that apart from a value sent as 0.
     */
    private int source_flag;
    private String source_name;
    private String uuid;
    /**
     * A plain int; nothing here limits it to MsgTypeEnum's values, so an unknown number passes
     * through unchanged.
     */
    private int msg_type;
    /**
     * msg and msg_descriptor are separate strings that can both be set or both be null; nothing
     * here ties either one to msg_type.
     */
    private String msg;
    private String msg_descriptor;
    private String file_type;
    /**
     * A long, so sizes past 2 GB fit; if never set it reads 0.
     */
    private long file_size;
    /**
     * server and path are kept as two strings, and nothing here joins them into one address.
     */
    private String server;
    private String path;
    /**
     * send_time and end_time are longs whose unit this class does not fix; 0 means the value was
     * never set.
     */
    private long send_time;
    private long end_time;

    public long getFrom() {
        return from;
    }

    public void setFrom(long from) {
        this.from = from;
    }

    public String getFrom_name() {
        return from_name;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getSource_flag() {
        return source_flag;
    }

    public void setSource_flag(int source_flag) {
        this.source_flag = source_flag;
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg_descriptor() {
        return msg_descriptor;
    }

    public void setMsg_descriptor(String msg_descriptor) {
        this.msg_descriptor = msg_descriptor;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public long getFile_size() {
        return file_size;
    }

    public void setFile_size(long file_size) {
        this.file_size = file_size;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSend_time() {
        return send_time;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    @Override
    public String toString() {
        // Values are joined without quotes, so a null string prints as null, and a value that
        // contains a comma cannot be told apart from the separators.
        return "MediaMsgBean{" +
                "from=" + from +
                ", from_name=" + from_name +
                ", source=" + source +
                ", source_flag=" + source_flag +
                ", source_name=" + source_name +
                ", uuid=" + uuid +
                ", msg_type=" + msg_type +
                ", msg=" + msg +
                ", msg_descriptor=" + msg_descriptor +
                ", file_type=" + file_type +
                ", file_size=" + file_size +
                ", server=" + server +
                ", path=" + path +
                ", send_time=" + send_time +
                ", end_time=" + end_time +
                '}';
    }
}
