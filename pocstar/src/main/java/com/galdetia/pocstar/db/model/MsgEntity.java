/*
 * Holds one chat message row: its mode and type, its target, the sender, and content that depends
 * on the type (text, file, voice length, coordinates, description). It also keeps the delivery
 * state and the read flag. The no-argument and all-field constructors and the public fields let a
 * database layer build and fill rows directly.
 */
package com.galdetia.pocstar.db.model;

import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;

import java.io.Serializable;

/**
 * 消息 (greenDAO table MSG_ENTITY, see MsgEntityDao). targetId is the group id for group
 * messages, the session id for session messages and 0 for the dispatcher.
 */
public class MsgEntity implements Serializable {
    /**
     * Values of state: the message is sending, sent or failed.
     */
    public static final int STATE_SENDING = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_FAILED = 2;

    /**
     * Boxed so it can be null before the row has a local key.
     */
    public Long id;
    /**
     * 服务端消息id
     */
    public String msgId;
    public MsgModeEnum msgMode;
    public MsgTypeEnum msgType;
    /**
     * Its meaning depends on msgMode, as the class comment gives it.
     */
    public long targetId;
    public String sessionName;
    public long fromUid;
    public String fromName;
    /**
     * 文本内容, 位置消息为地址
     */
    public String msgContent;
    public String filePath;
    public String fileName;
    public long fileSize;
    /**
     * 语音时长(秒)
     */
    public int duration;
    /**
     * Coordinates of a location message, whose address sits in msgContent.
     */
    public double latitude;
    public double longitude;
    /**
     * 图片/视频描述
     */
    public String dec;
    /**
     * true: 本机发出
     */
    public boolean send;
    /**
     * One of the STATE_ constants above.
     */
    public int state;
    public boolean read;
    public long createTime;

    public MsgEntity() {
    }

    /**
     * Arguments follow the field order one to one, and a database layer that builds rows with this
     * constructor depends on that order.
     */
    public MsgEntity(Long id, String msgId, MsgModeEnum msgMode, MsgTypeEnum msgType, long targetId,
                     String sessionName, long fromUid, String fromName, String msgContent, String filePath,
                     String fileName, long fileSize, int duration, double latitude, double longitude,
                     String dec, boolean send, int state, boolean read, long createTime) {
        this.id = id;
        this.msgId = msgId;
        this.msgMode = msgMode;
        this.msgType = msgType;
        this.targetId = targetId;
        this.sessionName = sessionName;
        this.fromUid = fromUid;
        this.fromName = fromName;
        this.msgContent = msgContent;
        this.filePath = filePath;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.duration = duration;
        this.latitude = latitude;
        this.longitude = longitude;
        this.dec = dec;
        this.send = send;
        this.state = state;
        this.read = read;
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        // Includes msgContent and filePath, so logging a message writes its text and file
        // location.
        return "MsgEntity{id=" + id + ", msgId=" + msgId + ", msgMode=" + msgMode + ", msgType=" + msgType
                + ", targetId=" + targetId + ", sessionName=" + sessionName + ", fromUid=" + fromUid
                + ", fromName=" + fromName + ", msgContent=" + msgContent + ", filePath=" + filePath
                + ", fileName=" + fileName + ", fileSize=" + fileSize + ", duration=" + duration
                + ", latitude=" + latitude + ", longitude=" + longitude + ", dec=" + dec + ", send=" + send
                + ", state=" + state + ", read=" + read + ", createTime=" + createTime + "}";
    }
}
