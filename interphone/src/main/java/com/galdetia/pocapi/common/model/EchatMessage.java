/*
 * Models one group or broadcast chat message kept in the local database, with its media in
 * separate attachment rows joined by id. The creater factories give each message a fresh random
 * local uuid and keep the server's id as downUuid. For image, voice, video and location messages
 * they save the attachment row during construction and record the returned row id. Each attachment
 * is also cached in a transient field: the id setters drop a cache whose id no longer matches, and
 * the getters reload it from the shared DaoManager session by id when the cache is empty. The
 * factories and the attachment getters therefore read or write the database.
 */
package com.galdetia.pocapi.common.model;

import com.galdetia.pocapi.common.utils.DaoUtils;
import com.galdetia.pocapi.database.DaoManager;

import java.io.Serializable;
import java.util.UUID;

/**
 * 描述:   群组多媒体消息 (group multimedia message), one row per message and owning user. The
 * attachment of an image, voice, video or location message is a row of its own, referred to by
 * messageId, audioId, videoId or locationId.
 */
public class EchatMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    /** row id */
    private Long id;
    /** local unique id of the message */
    private String uuid;
    /** the media server's id of the message and its file (empty until sent) */
    private String downUuid;
    /** the user whose record this is (the logged-in user) */
    private long tableUserUid;
    /** sender's uid */
    private long from;
    /** sender's name */
    private String fromName;
    /** the group (123456789 for the dispatcher) */
    private long fromGid;
    /**
     * Group name stored as given; nothing here looks it up from fromGid.
     */
    private String groupName;
    /** text, description, voice duration or location JSON */
    private String content;
    /** send time in ms */
    private long time;
    /**
     * The factories set only the attachment id that matches this type, and none for text, so the
     * other three ids stay null.
     */
    private MsgTypeEnum typeEnum;
    private MsgDirectionEnum directionEnum;
    private MsgStatusEnum statusEnum;
    /** 0 normal, 1 resend, 2 forward (MessageManager.msg_send_type_*) */
    private String sendMsgType;
    /**
     * Set by the image, voice and video factories; it stays 0 for text and location messages.
     */
    private long fileSize;
    /** a broadcast (gid 0) rather than a group message */
    private boolean isBroadCastInfo;
    private boolean isSendToDispatch;
    /** AudioAttachment id */
    private Long audioId;
    /** ImageAttachment id */
    private Long messageId;
    /** VideoAttachment id */
    private Long videoId;
    /** LocationAttachment id */
    private Long locationId;

    /**
     * Transient caches of the attachment rows. They are not serialized, so a deserialized message
     * has them null, and the getters reload from the database by id on first access.
     */
    private transient AudioAttachment audioAttachment;
    private transient ImageAttachment imageAttachment;
    private transient VideoAttachment videoAttachment;
    private transient LocationAttachment locationAttachment;

    /**
     * Leaves every field at its default; the factories fill it in through the setters.
     */
    public EchatMessage() {
    }


    /**
     * A bare message (used for tip labels): uuid, direction, status, time, sender name, group name
     * and sender uid.
     */
    public EchatMessage(String uuid, MsgDirectionEnum directionEnum, MsgStatusEnum statusEnum, long time, String fromName, String groupName, long from) {
        // Sets no type, owner, group id or attachment ids. tableUserUid and fromGid stay 0, and
        // every attachment getter returns null without querying.
        this.uuid = uuid;
        this.directionEnum = directionEnum;
        this.statusEnum = statusEnum;
        this.time = time;
        this.fromName = fromName;
        this.groupName = groupName;
        this.from = from;
    }

    /**
     * Sets each persisted field straight from its argument and bypasses the id setters. The caches
     * start empty, so attachments are read from the database only when a getter asks for them.
     */
    public EchatMessage(Long id, String uuid, String downUuid, long tableUserUid, long from, String fromName, long fromGid, String groupName, String content, long time, MsgTypeEnum typeEnum, MsgDirectionEnum directionEnum, MsgStatusEnum statusEnum, String sendMsgType, long fileSize, boolean isBroadCastInfo, boolean isSendToDispatch, Long audioId, Long messageId, Long videoId, Long locationId) {
        this.id = id;
        this.uuid = uuid;
        this.downUuid = downUuid;
        this.tableUserUid = tableUserUid;
        this.from = from;
        this.fromName = fromName;
        this.fromGid = fromGid;
        this.groupName = groupName;
        this.content = content;
        this.time = time;
        this.typeEnum = typeEnum;
        this.directionEnum = directionEnum;
        this.statusEnum = statusEnum;
        this.sendMsgType = sendMsgType;
        this.fileSize = fileSize;
        this.isBroadCastInfo = isBroadCastInfo;
        this.isSendToDispatch = isSendToDispatch;
        this.audioId = audioId;
        this.messageId = messageId;
        this.videoId = videoId;
        this.locationId = locationId;
    }

    /**
     * A text message; uuid is the media server's id of it (empty for one not sent yet).
     */
    public static EchatMessage createrTextMsg(long tableUserUid, MsgDirectionEnum directionEnum, MsgStatusEnum statusEnum, long time, long from, String fromName, String uuid, String content, long fromGid, String groupName) {
        EchatMessage message = new EchatMessage();
        message.setTableUserUid(tableUserUid);
        // A new random local uuid is made on each call. Two messages built from the same server id
        // therefore still differ in uuid.
        message.setUuid(UUID.randomUUID().toString());
        // The caller's uuid is the server id. It goes to downUuid, not to uuid.
        message.setDownUuid(uuid);
        message.setTypeEnum(MsgTypeEnum.text);
        message.setDirectionEnum(directionEnum);
        message.setStatusEnum(statusEnum);
        message.setTime(time);
        message.setFrom(from);
        message.setFromName(fromName);
        message.setFromGid(fromGid);
        message.setGroupName(groupName);
        message.setContent(content);
        return message;
    }

    /**
     * An image message; its attachment (the file at path) is stored first so the message keeps it.
     */
    public static EchatMessage createrImageMsg(long tableUserUid, MsgDirectionEnum directionEnum, MsgStatusEnum statusEnum, long time, long from, String fromName, String uuid, String content, long fromGid, String extension, String path, long fileSize, String groupName) {
        EchatMessage message = new EchatMessage();
        message.setTableUserUid(tableUserUid);
        message.setUuid(UUID.randomUUID().toString());
        message.setDownUuid(uuid);
        message.setTypeEnum(MsgTypeEnum.image);
        message.setDirectionEnum(directionEnum);
        message.setStatusEnum(statusEnum);
        message.setTime(time);
        message.setFrom(from);
        message.setFromName(fromName);
        message.setFromGid(fromGid);
        message.setGroupName(groupName);
        message.setContent(content);
        message.setFileSize(fileSize);
        // The server id travels into the attachment as well. path is passed for two of its
        // arguments, and the id is null.
        ImageAttachment attachment = new ImageAttachment(null, path, path, uuid, extension);
        // The attachment row is written here, during construction; the message itself is not saved
        // by this factory. The returned row id becomes messageId.
        message.setMessageId(DaoUtils.getImageAttachmentInstance().saveImageAttachment2(attachment));
        // This is assigned after setMessageId. Assigning it first would let the setter drop it
        // whenever its own id differed from the returned one. Keeping it spares a database read on
        // the next getImageAttachment.
        message.imageAttachment = attachment;
        return message;
    }

    /**
     * A voice message (audio or pttAudio); uuid is also the attachment's audioId, duration in ms
     * as text (0 when it is not a number).
     */
    public static EchatMessage createrAudioMsg(long tableUserUid, MsgTypeEnum typeEnum, MsgDirectionEnum directionEnum, MsgStatusEnum statusEnum, long time, long from, String fromName, String uuid, String url, String duration, long fromGid, String extension, String path, long fileSize, String groupName) {
        EchatMessage message = new EchatMessage();
        message.setTableUserUid(tableUserUid);
        message.setUuid(UUID.randomUUID().toString());
        message.setDownUuid(uuid);
        message.setTypeEnum(typeEnum);
        message.setDirectionEnum(directionEnum);
        message.setStatusEnum(statusEnum);
        message.setTime(time);
        message.setFrom(from);
        message.setFromName(fromName);
        message.setFromGid(fromGid);
        message.setGroupName(groupName);
        // Content keeps the duration text exactly as given, even when it does not parse.
        message.setContent(duration);
        message.setFileSize(fileSize);
        long millis;
        try {
            // For example, "2300" gives 2300 ms. "2.3" or null throws NumberFormatException and
            // gives 0, so the attachment's duration is 0 while content still holds the original
            // text.
            millis = Long.parseLong(duration);
        } catch (NumberFormatException e) {
            millis = 0;
        }
        // The id is left null. The caller's uuid becomes the attachment's audioId, alongside the
        // local path and the server url.
        AudioAttachment attachment = new AudioAttachment(null, uuid, path, url, millis, extension);
        message.setAudioId(DaoUtils.getAudioAttachmentInstance().saveAudioAttachment2(attachment));
        // Cached after setAudioId for the same reason as in createrImageMsg.
        message.audioAttachment = attachment;
        return message;
    }

    /**
     * A video message with the file at path and its thumbnail.
     */
    public static EchatMessage createrVedioMsg(long tableUserUid, MsgDirectionEnum directionEnum, MsgStatusEnum statusEnum, long time, long from, String fromName, String uuid, String content, long fromGid, String extension, String path, String thumbnailPath, long fileSize, String groupName) {
        EchatMessage message = new EchatMessage();
        message.setTableUserUid(tableUserUid);
        message.setUuid(UUID.randomUUID().toString());
        message.setDownUuid(uuid);
        message.setTypeEnum(MsgTypeEnum.video);
        message.setDirectionEnum(directionEnum);
        message.setStatusEnum(statusEnum);
        message.setTime(time);
        message.setFrom(from);
        message.setFromName(fromName);
        message.setFromGid(fromGid);
        message.setGroupName(groupName);
        message.setContent(content);
        message.setFileSize(fileSize);
        // The thumbnail path is stored in the attachment beside the video path and the server id.
        VideoAttachment attachment = new VideoAttachment(null, path, thumbnailPath, uuid, extension, 0);
        // Written at once through the video helper, which upserts and returns the row id used as
        // videoId.
        message.setVideoId(DaoUtils.getVideoAttachmentInstance().saveVideoAttachment2(attachment));
        message.videoAttachment = attachment;
        return message;
    }

    /**
     * A location message; the place is read from descriptor, else from content (JSON with add,
     * lat and lon).
     */
    public static EchatMessage createrLocationMsg(long tableUserUid, MsgDirectionEnum directionEnum, MsgStatusEnum statusEnum, long time, long from, String fromName, String uuid, String content, String descriptor, long fromGid, String groupName) {
        EchatMessage message = new EchatMessage();
        message.setTableUserUid(tableUserUid);
        message.setUuid(UUID.randomUUID().toString());
        message.setDownUuid(uuid);
        message.setTypeEnum(MsgTypeEnum.location);
        message.setDirectionEnum(directionEnum);
        message.setStatusEnum(statusEnum);
        message.setTime(time);
        message.setFrom(from);
        message.setFromName(fromName);
        message.setFromGid(fromGid);
        message.setGroupName(groupName);
        // Content is stored unchanged, whether or not it parses as a location.
        message.setContent(content);
        // descriptor is tried first. content is parsed only when descriptor yields no attachment.
        LocationAttachment attachment = LocationAttachment.fromJson(descriptor);
        if (attachment == null) {
            attachment = LocationAttachment.fromJson(content);
        }
        // When neither string yields an attachment, nothing is saved, locationId stays null, and
        // getLocationAttachment returns null.
        if (attachment != null) {
            // Saved through the DAO session directly, unlike the other kinds, which go through
            // DaoUtils helpers. insertOrReplace returns the row id.
            message.setLocationId(DaoManager.getInstance().getDaoSession().getLocationAttachmentDao().insertOrReplace(attachment));
            message.locationAttachment = attachment;
        }
        return message;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDownUuid() {
        return downUuid;
    }

    public void setDownUuid(String downUuid) {
        this.downUuid = downUuid;
    }

    public long getTableUserUid() {
        return tableUserUid;
    }

    public void setTableUserUid(long tableUserUid) {
        this.tableUserUid = tableUserUid;
    }

    public long getFrom() {
        return from;
    }

    public void setFrom(long from) {
        this.from = from;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public long getFromGid() {
        return fromGid;
    }

    public void setFromGid(long fromGid) {
        this.fromGid = fromGid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public MsgTypeEnum getTypeEnum() {
        return typeEnum;
    }

    public void setTypeEnum(MsgTypeEnum typeEnum) {
        this.typeEnum = typeEnum;
    }

    public MsgDirectionEnum getDirectionEnum() {
        return directionEnum;
    }

    public void setDirectionEnum(MsgDirectionEnum directionEnum) {
        this.directionEnum = directionEnum;
    }

    public MsgStatusEnum getStatusEnum() {
        return statusEnum;
    }

    public void setStatusEnum(MsgStatusEnum statusEnum) {
        this.statusEnum = statusEnum;
    }

    public String getSendMsgType() {
        return sendMsgType;
    }

    public void setSendMsgType(String sendMsgType) {
        this.sendMsgType = sendMsgType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean getIsBroadCastInfo() {
        return isBroadCastInfo;
    }

    public void setIsBroadCastInfo(boolean isBroadCastInfo) {
        this.isBroadCastInfo = isBroadCastInfo;
    }

    public boolean getIsSendToDispatch() {
        return isSendToDispatch;
    }

    public void setIsSendToDispatch(boolean isSendToDispatch) {
        this.isSendToDispatch = isSendToDispatch;
    }

    public Long getAudioId() {
        return audioId;
    }

    /**
     * Points the message at another stored attachment; a cached one with another id is dropped.
     */
    public void setAudioId(Long audioId) {
        // For example, with a cached attachment of id 7, setAudioId(7) keeps it. setAudioId(8)
        // drops it, so the next getAudioAttachment loads row 8. setAudioId(null) drops it, and the
        // getter then returns null.
        if (audioAttachment != null && (audioId == null || !audioId.equals(audioAttachment.getId()))) {
            audioAttachment = null;
        }
        this.audioId = audioId;
    }

    /**
     * The attachment, loaded from the database by audioId when not at hand.
     */
    public AudioAttachment getAudioAttachment() {
        // Queries only when the cache is empty and an id is set. If no row has that id, load
        // returns null and the cache stays empty, so each later call queries again.
        if (audioAttachment == null && audioId != null) {
            audioAttachment = DaoManager.getInstance().getDaoSession().getAudioAttachmentDao().load(audioId);
        }
        return audioAttachment;
    }

    public void setAudioAttachment(AudioAttachment audioAttachment) {
        this.audioAttachment = audioAttachment;
        // The id follows the attachment. An unsaved attachment with a null id leaves audioId null,
        // yet the getter still returns the cached object until an id setter clears it.
        this.audioId = audioAttachment == null ? null : audioAttachment.getId();
    }

    public Long getMessageId() {
        return messageId;
    }

    /**
     * Points the message at another stored attachment; a cached one with another id is dropped.
     */
    public void setMessageId(Long messageId) {
        // The same rule as setAudioId, checked against the cached image's id.
        if (imageAttachment != null && (messageId == null || !messageId.equals(imageAttachment.getId()))) {
            imageAttachment = null;
        }
        this.messageId = messageId;
    }

    /**
     * The attachment, loaded from the database by messageId when not at hand.
     */
    public ImageAttachment getImageAttachment() {
        if (imageAttachment == null && messageId != null) {
            // The image row is read through the shared DAO session, so this getter does database
            // work on a cache miss.
            imageAttachment = DaoManager.getInstance().getDaoSession().getImageAttachmentDao().load(messageId);
        }
        return imageAttachment;
    }

    public void setImageAttachment(ImageAttachment imageAttachment) {
        this.imageAttachment = imageAttachment;
        // Passing null clears both the cache and messageId.
        this.messageId = imageAttachment == null ? null : imageAttachment.getId();
    }

    public Long getVideoId() {
        return videoId;
    }

    /**
     * Points the message at another stored attachment; a cached one with another id is dropped.
     */
    public void setVideoId(Long videoId) {
        // The same rule as setAudioId, checked against the cached video's id.
        if (videoAttachment != null && (videoId == null || !videoId.equals(videoAttachment.getId()))) {
            videoAttachment = null;
        }
        this.videoId = videoId;
    }

    /**
     * The attachment, loaded from the database by videoId when not at hand.
     */
    public VideoAttachment getVideoAttachment() {
        if (videoAttachment == null && videoId != null) {
            // The video row is read through the shared DAO session on a cache miss.
            videoAttachment = DaoManager.getInstance().getDaoSession().getVideoAttachmentDao().load(videoId);
        }
        return videoAttachment;
    }

    public void setVideoAttachment(VideoAttachment videoAttachment) {
        this.videoAttachment = videoAttachment;
        // Passing null clears both the cache and videoId.
        this.videoId = videoAttachment == null ? null : videoAttachment.getId();
    }

    public Long getLocationId() {
        return locationId;
    }

    /**
     * Points the message at another stored attachment; a cached one with another id is dropped.
     */
    public void setLocationId(Long locationId) {
        // The same rule as setAudioId, checked against the cached location's id.
        if (locationAttachment != null && (locationId == null || !locationId.equals(locationAttachment.getId()))) {
            locationAttachment = null;
        }
        this.locationId = locationId;
    }

    /**
     * The attachment, loaded from the database by locationId when not at hand.
     */
    public LocationAttachment getLocationAttachment() {
        if (locationAttachment == null && locationId != null) {
            // The location row is read through the shared DAO session on a cache miss.
            locationAttachment = DaoManager.getInstance().getDaoSession().getLocationAttachmentDao().load(locationId);
        }
        return locationAttachment;
    }

    public void setLocationAttachment(LocationAttachment locationAttachment) {
        this.locationAttachment = locationAttachment;
        // Passing null clears both the cache and locationId.
        this.locationId = locationAttachment == null ? null : locationAttachment.getId();
    }

    @Override
    public String toString() {
        // Prints the attachment ids, not the attachments, so logging a message never loads from
        // the database.
        return "EchatMessage{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                ", downUuid='" + downUuid + '\'' +
                ", tableUserUid=" + tableUserUid +
                ", from=" + from +
                ", fromName='" + fromName + '\'' +
                ", fromGid=" + fromGid +
                ", groupName='" + groupName + '\'' +
                ", content='" + content + '\'' +
                ", time=" + time +
                ", typeEnum=" + typeEnum +
                ", directionEnum=" + directionEnum +
                ", statusEnum=" + statusEnum +
                ", sendMsgType='" + sendMsgType + '\'' +
                ", fileSize=" + fileSize +
                ", isBroadCastInfo=" + isBroadCastInfo +
                ", isSendToDispatch=" + isSendToDispatch +
                ", audioId=" + audioId +
                ", messageId=" + messageId +
                ", videoId=" + videoId +
                ", locationId=" + locationId +
                '}';
    }
}
