/*
 * A static factory for outgoing chat messages. Each public builder calls the private create for
 * the fields every sent message shares, then sets only the fields of its own type. The sender's
 * uid and name are read from AccountWrapper each time a message is built. The returned MsgEntity
 * is a fresh object; nothing here stores or sends it.
 */
package com.galdetia.pocstar.common.bean.request;

import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;

/**
 * Builds the messages this member sends: sent by me, already read, in state sending, stamped now.
 * targetId is the group id, the session id or 0 for the dispatcher; sessionName is the session's
 * name (null for group and dispatcher messages).
 */
public class MediaMsgFactory {

    private MediaMsgFactory() {
    }

    private static MsgEntity create(MsgModeEnum mode, MsgTypeEnum type, long targetId, String sessionName) {
        MsgEntity msg = new MsgEntity();
        msg.msgMode = mode;
        msg.msgType = type;
        msg.targetId = targetId;
        msg.sessionName = sessionName;
        // The sender is whoever AccountWrapper reports when this call runs, not when the message
        // is later sent.
        msg.fromUid = AccountWrapper.instance().getMyselfUid();
        msg.fromName = AccountWrapper.instance().getMyselfName();
        msg.send = true;
        msg.read = true;
        msg.state = MsgEntity.STATE_SENDING;
        // Local wall-clock time in milliseconds at build time; a message queued before sending
        // keeps this earlier stamp.
        msg.createTime = System.currentTimeMillis();
        return msg;
    }

    public static MsgEntity createMsgTxt(MsgModeEnum mode, String txt, long targetId, String sessionName) {
        MsgEntity msg = create(mode, MsgTypeEnum.TEXT, targetId, sessionName);
        msg.msgContent = txt;
        return msg;
    }

    public static MsgEntity createMsgVoice(MsgModeEnum mode, long duration, String path, long targetId, String sessionName) {
        MsgEntity msg = create(mode, MsgTypeEnum.AUDIO, targetId, sessionName);
        // The long duration is cast to int, so values above Integer.MAX_VALUE wrap: 2147483648
        // becomes -2147483648.
        msg.duration = (int) duration;
        msg.filePath = path;
        return msg;
    }

    public static MsgEntity createMsgImg(MsgModeEnum mode, String path, String dec, long targetId, String sessionName) {
        MsgEntity msg = create(mode, MsgTypeEnum.IMAGE, targetId, sessionName);
        // Image and video messages fill the same two fields, the local path and dec; only msgType
        // tells them apart.
        msg.filePath = path;
        msg.dec = dec;
        return msg;
    }

    public static MsgEntity createMsgVideo(MsgModeEnum mode, String path, String dec, long targetId, String sessionName) {
        MsgEntity msg = create(mode, MsgTypeEnum.VIDEO, targetId, sessionName);
        msg.filePath = path;
        msg.dec = dec;
        return msg;
    }

    public static MsgEntity createMsgFile(MsgModeEnum mode, String path, String name, long size, long targetId, String sessionName) {
        MsgEntity msg = create(mode, MsgTypeEnum.FILE, targetId, sessionName);
        // The size is stored in whatever unit the caller passes; nothing is converted here.
        msg.filePath = path;
        msg.fileName = name;
        msg.fileSize = size;
        return msg;
    }

    /**
     * A location message: latitude, longitude and the address as its text.
     */
    public static MsgEntity createMsgLoc(MsgModeEnum mode, double latitude, double longitude, String address, long targetId, String sessionName) {
        // The address goes into msgContent, the same field a text message uses for its text.
        MsgEntity msg = create(mode, MsgTypeEnum.LOCATION, targetId, sessionName);
        msg.latitude = latitude;
        msg.longitude = longitude;
        msg.msgContent = address;
        return msg;
    }
}
