/*
 * Keeps messages and chat sessions in a lazily opened greenDAO database and keeps that database in
 * step with a media server and a session server. Incoming data enters through loadOfflineGroupMsg,
 * receivedMediaMsg, loadOfflineSessionMsg and missedCall, and each of these stores rows through
 * received, so stored incoming rows are unsent, unread and in success state; voice files are then
 * fetched by downloadVoice. Outgoing messages arrive as sticky MsgSendEvents on the main thread,
 * which works because the constructor registers the singleton on the default EventBus. Session
 * lists and membership changes are mirrored into the session and member tables and announced with
 * sticky MsgSessionEvents, and unread counts are recomputed from the database after each change
 * rather than kept in fields.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.text.TextUtils;
import android.util.Log;

import com.galdetia.pocstar.DaoMaster;
import com.galdetia.pocstar.DaoSession;
import com.galdetia.pocstar.MsgEntityDao;
import com.galdetia.pocstar.SessionMemberEntityDao;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.bean.event.MsgEvent;
import com.galdetia.pocstar.common.bean.event.MsgMiscallEvent;
import com.galdetia.pocstar.common.bean.event.MsgSendEvent;
import com.galdetia.pocstar.common.bean.event.MsgSessionEvent;
import com.galdetia.pocstar.common.bean.event.MsgUnreadEvent;
import com.galdetia.pocstar.common.bean.request.MediaRequestFactory;
import com.galdetia.pocstar.common.bean.response.MediaUnfetchResponseBean;
import com.galdetia.pocstar.common.bean.response.SessionMsgResponse;
import com.galdetia.pocstar.common.bean.response.SessionResponse;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.db.model.SessionEntity;
import com.galdetia.pocstar.db.model.SessionMemberEntity;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.callback.FileCallback;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlanex.slclient.Types;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages and chat sessions: kept in the app's greenDAO database, sessions and offline messages
 * fetched from the session and media servers, and the messages of a MsgSendEvent sent to them.
 */
public class MediaWrapper {

    public static final String DB_NAME = "pocstar.db";

    /**
     * The holder class builds the instance on the first call of instance(); since the constructor
     * registers on EventBus, MsgSendEvents are only handled once something has called instance().
     */
    private static class SingletonHolder {
        private static MediaWrapper instance = new MediaWrapper();
    }

    /**
     * Created on first use by daoSession(); every query in this class goes through that accessor
     * rather than this field.
     */
    private DaoSession daoSession;
    /**
     * The voice message being played.
     */
    private MsgEntity playCacheEntity;

    private MediaWrapper() {
        EventBus.getDefault().register(this);
    }

    public static MediaWrapper instance() {
        return SingletonHolder.instance;
    }

    /**
     * Synchronized so concurrent first calls from network callbacks and the main thread open only
     * one session.
     */
    public synchronized DaoSession daoSession() {
        if (daoSession == null) {
            daoSession = DaoMaster.newDevSession(BaseApplication.context(), DB_NAME);
        }
        return daoSession;
    }

    //------------------------------- 消息 -------------------------------

    public void msgInsertOrReplace(MsgEntity msg) {
        // greenDAO writes the generated key back into msg, so a new row's id is set after this
        // call; downloadVoice relies on that for its file name.
        daoSession().getMsgEntityDao().insertOrReplace(msg);
    }

    /**
     * 调度台未读消息数
     */
    public int msgUnreadDispatchCount() {
        // Counts only unread rows in dispatcher mode; group, session and missed-call rows are not
        // included.
        return (int) daoSession().getMsgEntityDao().queryBuilder()
                .where(MsgEntityDao.Properties.MsgMode.eq(MsgModeEnum.DISPATCHER.getValue()),
                        MsgEntityDao.Properties.Read.eq(false))
                .count();
    }

    /**
     * 组和会话的未读消息数
     */
    public int msgMediaUnreadCount() {
        // Group and session rows are counted together, so the MsgUnreadEvents posted for GROUP and
        // for SESSION carry the same combined number.
        return (int) daoSession().getMsgEntityDao().queryBuilder()
                .where(MsgEntityDao.Properties.MsgMode.in(MsgModeEnum.GROUP.getValue(), MsgModeEnum.SESSION.getValue()),
                        MsgEntityDao.Properties.Read.eq(false))
                .count();
    }

    /**
     * The newest voice messages (AUDIO and PTT_AUDIO) created from startTime up to, not
     * including, endTime; at most count of them, newest first.
     */
    public List<MsgEntity> msgSmallRecordList(int count, long startTime, long endTime) {
        // Example: count 10, startTime 1000, endTime 2000 gives at most ten voice rows with
        // createTime 1000 to 1999, newest first.
        return daoSession().getMsgEntityDao().queryBuilder()
                .where(MsgEntityDao.Properties.MsgType.in(MsgTypeEnum.AUDIO.getValue(), MsgTypeEnum.PTT_AUDIO.getValue()),
                        MsgEntityDao.Properties.CreateTime.ge(startTime),
                        MsgEntityDao.Properties.CreateTime.lt(endTime))
                .orderDesc(MsgEntityDao.Properties.CreateTime)
                .limit(count)
                .list();
    }

    /**
     * Stores the group and dispatcher messages that reached the media server while this member
     * was offline, as received and unread (push-to-talk recordings come as missed talk instead).
     */
    public void loadOfflineGroupMsg() {
        // Asks for this member's unfetched messages by its uid string, which is "0" while not
        // logged in.
        HttpSdk.instance().mediaApi().queryUnfetch(AccountWrapper.instance().getMyselfUidString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A body Gson cannot parse is logged and leaves bean null, so it ends at the same
                // silent return as an answer without a list.
                MediaUnfetchResponseBean bean = null;
                try {
                    bean = new Gson().fromJson(response.body(), MediaUnfetchResponseBean.class);
                } catch (Exception e) {
                    LogManger.print(Log.ERROR, "LOG_TAG_MEDIA", "loadOfflineGroupMsg: " + e.getMessage());
                }
                if (bean == null || bean.response == null || bean.response.items == null || bean.response.items.list == null) {
                    return;
                }
                int count = 0;
                // Only newly stored messages are counted; push-to-talk recordings and uuids
                // already in the database return null and add nothing.
                for (MediaUnfetchResponseBean.MediaMsg item : bean.response.items.list) {
                    if (receivedMediaMsg(item) != null) {
                        count++;
                    }
                }
                LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "loadOfflineGroupMsg count:" + count);
                // Both counts are posted because one offline list can mix group, session and
                // dispatcher messages; nothing is posted when no message was stored.
                if (count > 0) {
                    EventBus.getDefault().post(new MsgUnreadEvent(MsgModeEnum.GROUP, msgMediaUnreadCount()));
                    EventBus.getDefault().post(new MsgUnreadEvent(MsgModeEnum.DISPATCHER, msgUnreadDispatchCount()));
                }
            }
        });
    }

    /**
     * A message the platform pushes while this member is logged in (TransmitWrapper,
     * "ptt.serv.MultimediaMessage", content one message as query/unfetch lists it): stored as
     * received and unread, then the open chats and lists and the unread counts hear of it.
     */
    public void receivedMediaMsg(String content) {
        MsgEntity msg = null;
        try {
            // The catch covers Gson parse errors and a non-numeric source; empty content makes
            // Gson return null, and the null item then throws inside, which this catch also logs.
            msg = receivedMediaMsg(new Gson().fromJson(content, MediaUnfetchResponseBean.MediaMsg.class));
        } catch (RuntimeException e) {
            LogManger.print(Log.ERROR, "LOG_TAG_MEDIA", "receivedMediaMsg: " + e.getMessage());
        }
        if (msg != null) {
            EventBusUtil.postMainThread(new MsgEvent(msg));
            // The count matches the message's mode: the dispatcher count for a dispatcher message,
            // otherwise the combined group and session count.
            EventBusUtil.postMainThread(new MsgUnreadEvent(msg.msgMode,
                    msg.msgMode == MsgModeEnum.DISPATCHER ? msgUnreadDispatchCount() : msgMediaUnreadCount()));
        }
    }

    /**
     * Stores a message of the media server (source_flag 1 a group's, 2 a session's, else the
     * dispatcher's) as received and unread; null for a push-to-talk recording (those come as
     * missed talk) or one stored before.
     */
    private MsgEntity receivedMediaMsg(MediaUnfetchResponseBean.MediaMsg item) {
        // A null uuid never counts as stored, so messages without one are stored again each time
        // they arrive.
        if (item.msg_type == MsgTypeEnum.PTT_AUDIO.getValue() || msgStored(item.uuid)) {
            return null;
        }
        MsgEntity msg = new MsgEntity();
        msg.msgId = item.uuid;
        // Example: source_flag 1 gives GROUP, 2 gives SESSION, and any other value such as 0 or 3
        // gives DISPATCHER.
        msg.msgMode = item.source_flag == 1 ? MsgModeEnum.GROUP : item.source_flag == 2 ? MsgModeEnum.SESSION : MsgModeEnum.DISPATCHER;
        // Dispatcher messages get target 0; for the others, source must be numeric or
        // Long.parseLong throws NumberFormatException out of this method.
        msg.targetId = msg.msgMode == MsgModeEnum.DISPATCHER ? 0 : Long.parseLong(item.source);
        msg.sessionName = item.source_name;
        msg.fromUid = item.from;
        msg.fromName = item.from_name;
        msg.msgType = MsgTypeEnum.parse(item.msg_type);
        msg.msgContent = item.msg;
        msg.filePath = item.path;
        msg.fileSize = item.file_size;
        msg.createTime = item.send_time;
        // Runs after msgType is set because it switches on the type; for a location it replaces
        // the msg text set above with the descriptor's address.
        readMsgDescriptor(msg, item.msg_descriptor);
        // Stored before the download so the row has its generated id, which names the local voice
        // file.
        received(msg);
        // The server path is passed separately because msg.filePath is replaced by the local path
        // once the download succeeds.
        downloadVoice(msg, item.server, item.path);
        return msg;
    }

    /**
     * Stores the messages of this member's sessions that it has not read yet, as received and
     * unread.
     */
    public void loadOfflineSessionMsg() {
        // Captured once so the sender filter and every nested page request use the same uid.
        String myUid = AccountWrapper.instance().getMyselfUidString();
        HttpSdk.instance().sessionApi().sessionList(myUid, new JsonCallback<List<SessionResponse>>() {
            @Override
            public void onSuccess(List<SessionResponse> sessions) {
                if (sessions == null) {
                    return;
                }
                for (SessionResponse session : sessions) {
                    // Sessions with nothing unread are skipped; the others ask for page 1 with
                    // unRead as its size, for example one page of five rows when unRead is 5.
                    if (session.unRead <= 0) {
                        continue;
                    }
                    HttpSdk.instance().sessionApi().sessionMsgList(myUid, session.sessionId, 1, session.unRead, new JsonCallback<SessionMsgResponse>() {
                        @Override
                        public void onSuccess(SessionMsgResponse page) {
                            if (page == null || page.rows == null) {
                                return;
                            }
                            int count = 0;
                            for (SessionMsgResponse.Row row : page.rows) {
                                // Rows sent by this member are skipped, and since session rows
                                // carry no message id, duplicates are found by session, sender and
                                // creation time.
                                if (String.valueOf(row.userId).equals(myUid) || sessionMsgStored(row)) {
                                    continue;
                                }
                                MsgEntity msg = new MsgEntity();
                                msg.msgMode = MsgModeEnum.SESSION;
                                msg.targetId = row.sessionId;
                                msg.sessionName = row.sessionName;
                                msg.fromUid = row.userId;
                                msg.fromName = row.userName;
                                msg.msgType = MsgTypeEnum.parse(row.msgType);
                                msg.filePath = row.path;
                                msg.fileSize = row.fileSize;
                                msg.createTime = row.createTime;
                                // Location and voice rows carry their descriptor in msg; every
                                // other type carries its text there.
                                if (sessionMsgIsDescriptor(msg.msgType)) {
                                    readMsgDescriptor(msg, row.msg);
                                } else {
                                    msg.msgContent = row.msg;
                                }
                                received(msg);
                                downloadVoice(msg, row.server, row.path);
                                count++;
                            }
                            if (count > 0) {
                                // Posted once per session page that stored at least one message.
                                EventBus.getDefault().post(new MsgUnreadEvent(MsgModeEnum.SESSION, msgMediaUnreadCount()));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * An invitation of uid (name) to this terminal, sent at createTime, ended unanswered: stored as
     * an unread missed call; the unread missed calls (sticky MsgMiscallEvent) and their count follow.
     */
    public void missedCall(long uid, String name, long createTime) {
        MsgEntity msg = new MsgEntity();
        msg.msgMode = MsgModeEnum.MISCALL;
        msg.msgType = MsgTypeEnum.TEXT;
        msg.fromUid = uid;
        msg.fromName = name;
        msg.createTime = createTime;
        received(msg);
        // Queried after storing, so the list includes the call just recorded, newest first.
        List<MsgEntity> missed = daoSession().getMsgEntityDao().queryBuilder()
                .where(MsgEntityDao.Properties.MsgMode.eq(MsgModeEnum.MISCALL.getValue()),
                        MsgEntityDao.Properties.Read.eq(false))
                .orderDesc(MsgEntityDao.Properties.CreateTime)
                .list();
        // Both events are sticky, so a screen that subscribes later still gets the latest
        // missed-call list and its count.
        EventBusUtil.postStickyMainThread(new MsgMiscallEvent(missed));
        EventBusUtil.postStickyMainThread(new MsgUnreadEvent(MsgModeEnum.MISCALL, missed.size()));
    }

    /**
     * Overwrites any send, read and state values the caller set, so every incoming path stores
     * rows the same way.
     */
    private void received(MsgEntity msg) {
        msg.send = false;
        msg.read = false;
        msg.state = MsgEntity.STATE_SUCCESS;
        msgInsertOrReplace(msg);
    }

    /**
     * Fetches a received voice message's file to the device (a session's from its server and
     * path, the others from the media server by the message's id); its filePath then names the
     * local file.
     */
    private void downloadVoice(MsgEntity msg, String server, String path) {
        // Only AUDIO rows are fetched; push-to-talk recordings are never downloaded here.
        if (msg.msgType != MsgTypeEnum.AUDIO) {
            return;
        }
        // The file name uses the local row id plus the voice suffix, so received must have stored
        // msg first or the name would contain null.
        FileCallback callback = new FileCallback(CachePathWrapper.getAudioCacheDirectory(), msg.id + ExtraConstants.Message.MSG_VOICE_SUFFIX) {
            @Override
            public void onSuccess(File file) {
                // On success the row is rewritten with the local path; on failure filePath keeps
                // the server path it was stored with.
                msg.filePath = file.getAbsolutePath();
                msgInsertOrReplace(msg);
            }
        };
        if (TextUtils.isEmpty(path)) {
            HttpSdk.instance().mediaApi().downloadMediaFile(MediaRequestFactory.downloadFile(msg.msgId), callback);
        } else {
            OkGo.<File>get("http://" + server + "/" + path).execute(callback);
        }
    }

    private boolean msgStored(String msgId) {
        return msgId != null && daoSession().getMsgEntityDao().queryBuilder()
                .where(MsgEntityDao.Properties.MsgId.eq(msgId)).count() > 0;
    }

    /**
     * A row matches only when session id, sender uid and creation time are all equal.
     */
    private boolean sessionMsgStored(SessionMsgResponse.Row row) {
        return daoSession().getMsgEntityDao().queryBuilder()
                .where(MsgEntityDao.Properties.MsgMode.eq(MsgModeEnum.SESSION.getValue()),
                        MsgEntityDao.Properties.TargetId.eq(row.sessionId),
                        MsgEntityDao.Properties.FromUid.eq(row.userId),
                        MsgEntityDao.Properties.CreateTime.eq(row.createTime))
                .count() > 0;
    }

    /** The types whose session msg is their descriptor (a location, a voice message's length) rather than a text. */
    private static boolean sessionMsgIsDescriptor(MsgTypeEnum type) {
        // PTT_AUDIO is not included, so a session push-to-talk row keeps its msg as plain content.
        return type == MsgTypeEnum.LOCATION || type == MsgTypeEnum.AUDIO;
    }

    /**
     * Reads what msgDescriptor writes: a location's address and place, a voice message's
     * length, an image's or video's description, a file's name.
     */
    private static void readMsgDescriptor(MsgEntity msg, String descriptor) {
        // An empty descriptor leaves every field as the caller set it.
        if (TextUtils.isEmpty(descriptor)) {
            return;
        }
        try {
            switch (msg.msgType) {
                case LOCATION:
                    // Missing keys give null address and 0 coordinates, which matches
                    // msgDescriptor, whose Gson output leaves out a null address.
                    JsonObject location = JsonParser.parseString(descriptor).getAsJsonObject();
                    msg.msgContent = location.has("add") ? location.get("add").getAsString() : null;
                    msg.latitude = location.has("lat") ? location.get("lat").getAsDouble() : 0;
                    msg.longitude = location.has("lon") ? location.get("lon").getAsDouble() : 0;
                    break;
                case AUDIO:
                case PTT_AUDIO:
                    // A non-numeric length throws NumberFormatException, which the catch below
                    // logs, leaving duration unchanged.
                    msg.duration = Integer.parseInt(descriptor);
                    break;
                case IMAGE:
                case VIDEO:
                    msg.dec = descriptor;
                    break;
                case FILE:
                    msg.fileName = descriptor;
                    break;
                default:
                    break;
            }
        } catch (RuntimeException e) {
            // Parse errors are only logged, and any field set before the failure stays set, for
            // example the address when the latitude cannot be read.
            LogManger.print(Log.WARN, "LOG_TAG_MEDIA", "msg_descriptor of " + msg.msgType + ": " + descriptor);
        }
    }

    /**
     * Sends the message the screens stored and announced: group and dispatcher messages to the
     * media server, session messages to the session server. Its stored state becomes success
     * (with the server's message id) or failed, and a MsgEvent (code 2) tells the open chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void msgSendEvent(MsgSendEvent event) {
        // The sticky copy is removed first so a later registration or re-delivery does not send
        // the same message again.
        EventBus.getDefault().removeStickyEvent(event);
        MsgEntity msg = event.data;
        JsonCallback<String> callback = new JsonCallback<String>() {
            @Override
            public String convertResponse(okhttp3.Response response) throws Throwable {
                // Session server answers use the base JsonCallback conversion; only media server
                // answers are unwrapped by hand below.
                if (msg.msgMode == MsgModeEnum.SESSION) {
                    return super.convertResponse(response);
                }
                // the media server's answer, like its query/unfetch one, is wrapped in "response":
                // {"response":{"result":{"code":..,"msg":..,"uuid":..}}}
                JsonObject result = JsonParser.parseString(response.body().string()).getAsJsonObject()
                        .getAsJsonObject("response").getAsJsonObject("result");
                // The body was read into a string above, so the response can be closed before the
                // result is checked.
                response.close();
                // Example: {"response":{"result":{"code":CODE_SUCCESS,"uuid":"u1"}}} returns "u1";
                // any other code throws ServerException with the server's msg, or null without
                // one.
                int code = result.get("code").getAsInt();
                if (code != CODE_SUCCESS) {
                    throw new ServerException(code, result.has("msg") ? result.get("msg").getAsString() : null);
                }
                return result.get("uuid").getAsString();
            }

            @Override
            public void onSuccess(String msgId) {
                // The server's id replaces whatever id the screens stored the message with.
                msg.msgId = msgId;
                msg.state = MsgEntity.STATE_SUCCESS;
                msgInsertOrReplace(msg);
                EventBus.getDefault().post(new MsgEvent(ExtraConstants.EventCode.MSG_STATUS, msg));
            }

            @Override
            public void onFailure(int code, String message) {
                // The base handling runs before the row is marked failed and the chat is told.
                super.onFailure(code, message);
                msg.state = MsgEntity.STATE_FAILED;
                msgInsertOrReplace(msg);
                EventBus.getDefault().post(new MsgEvent(ExtraConstants.EventCode.MSG_STATUS, msg));
            }
        };
        // A location sends no text because its address travels inside the descriptor.
        String text = msg.msgType == MsgTypeEnum.LOCATION ? null : msg.msgContent;
        if (msg.msgMode == MsgModeEnum.SESSION) {
            // Session messages send one field: the descriptor for locations and voice, the text
            // for everything else.
            HttpSdk.instance().sessionApi().sendMsg(String.valueOf(msg.fromUid), msg.fromName, msg.targetId,
                    msg.msgType.getValue(), sessionMsgIsDescriptor(msg.msgType) ? msgDescriptor(msg) : text, msg.filePath, callback);
        } else {
            // The first argument tells the media server whether this is a dispatcher message; both
            // text and descriptor are sent.
            HttpSdk.instance().mediaApi().sendMsg(msg.msgMode == MsgModeEnum.DISPATCHER, msg.fromUid, msg.fromName,
                    msg.targetId, msg.sessionName, msg.msgType.getValue(), text, msgDescriptor(msg), msg.filePath, callback);
        }
    }

    /**
     * What the media server keeps beside the text: a location as {"add","lat","lon"}, a voice
     * message's length, an image's or video's description.
     */
    private static String msgDescriptor(MsgEntity msg) {
        // Types without a case, such as text, give an empty descriptor.
        switch (msg.msgType) {
            case LOCATION:
                Map<String, Object> location = new HashMap<>();
                location.put("add", msg.msgContent);
                location.put("lat", msg.latitude);
                location.put("lon", msg.longitude);
                // Gson leaves out a null address by default, so a location without one is sent
                // with only lat and lon.
                return new Gson().toJson(location);
            case AUDIO:
            case PTT_AUDIO:
                return String.valueOf(msg.duration);
            case IMAGE:
            case VIDEO:
                return msg.dec;
            case FILE:
                return msg.fileName;
            default:
                return "";
        }
    }

    //------------------------------- 语音播放 -------------------------------

    public void playVoiceMsg(MsgEntity msg) {
        // Remembered before playing so it names the message while playback runs; an unstored
        // message with null id is played with id 0.
        playCacheEntity = msg;
        TalkWrapper.instance().playRecord(msg.filePath, msg.id == null ? 0 : msg.id.intValue());
    }

    public void stopVoiceMsg() {
        // Playback is stopped before the entity is forgotten.
        TalkWrapper.instance().stopPlayFile();
        playCacheEntity = null;
    }

    public void resetPlayCacheEntity() {
        playCacheEntity = null;
    }

    //------------------------------- 会话 -------------------------------

    /**
     * Fetches this member's sessions and keeps them with their members in the database.
     */
    public void loadSessionList() {
        HttpSdk.instance().sessionApi().sessionList(AccountWrapper.instance().getMyselfUidString(), new JsonCallback<List<SessionResponse>>() {
            @Override
            public void onSuccess(List<SessionResponse> data) {
                // A null list is ignored, so stored sessions stay as they were.
                if (data == null) {
                    return;
                }
                for (SessionResponse session : data) {
                    sessionSave(session);
                }
            }
        });
    }

    /**
     * Creates a session of me and the members; it is stored before callback hears of it.
     */
    public void sessionAdd(List<Types.Member> members, JsonCallback<SessionResponse> callback) {
        // Example: members with uids 12 and 34 are sent as "12,34".
        HttpSdk.instance().sessionApi().sessionAdd(AccountWrapper.instance().getMyselfUidString(), memberIds(members), new JsonCallback<SessionResponse>() {
            @Override
            public void onSuccess(SessionResponse data) {
                if (data != null) {
                    sessionSave(data);
                }
                // The caller hears of success even when the server returned no session, in which
                // case nothing was stored.
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    public void sessionMemberAdd(String sessionId, List<Types.Member> members, JsonCallback<String> callback) {
        HttpSdk.instance().sessionApi().sessionMemberAdd(AccountWrapper.instance().getMyselfUidString(), sessionId, memberIds(members), new JsonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                SessionMemberEntityDao dao = daoSession().getSessionMemberEntityDao();
                for (Types.Member member : members) {
                    // sessionId must be numeric or Long.parseLong throws; new member rows are
                    // inserted without checking for existing ones.
                    dao.insert(new SessionMemberEntity(null, Long.parseLong(sessionId), member.user.uid, member.user.name));
                }
                EventBus.getDefault().postSticky(new MsgSessionEvent(Long.parseLong(sessionId)));
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    public void sessionMemberDel(String sessionId, List<Types.Member> members, JsonCallback<String> callback) {
        HttpSdk.instance().sessionApi().sessionMemberDel(AccountWrapper.instance().getMyselfUidString(), sessionId, memberIds(members), new JsonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                SessionMemberEntityDao dao = daoSession().getSessionMemberEntityDao();
                for (Types.Member member : members) {
                    dao.queryBuilder()
                            .where(SessionMemberEntityDao.Properties.SessionId.eq(Long.parseLong(sessionId)),
                                    SessionMemberEntityDao.Properties.Uid.eq(member.user.uid))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                }
                // The bulk delete leaves deleted members in the session's identity cache, so
                // clearing it stops later loads from returning them.
                daoSession().clear();
                EventBus.getDefault().postSticky(new MsgSessionEvent(Long.parseLong(sessionId)));
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    public SessionEntity sessionDbEntity(String sessionId) {
        // Loads by primary key, so this returns null for a session not stored; a non-numeric id
        // throws NumberFormatException.
        return daoSession().getSessionEntityDao().load(Long.parseLong(sessionId));
    }

    public List<SessionMemberEntity> sessionMemberDbList(long sessionId) {
        return daoSession().getSessionMemberEntityDao().queryBuilder()
                .where(SessionMemberEntityDao.Properties.SessionId.eq(sessionId))
                .list();
    }

    /**
     * Whether I am still a member of the session.
     */
    public boolean sessionIsContainUser(SessionEntity session) {
        // The uid is 0 while not logged in, so only a member stored with uid 0 would match.
        long myUid = AccountWrapper.instance().getMyselfUid();
        for (SessionMemberEntity member : sessionMemberDbList(session.sessionId)) {
            if (member.uid == myUid) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the session and replaces its member list; screens showing it hear of the change.
     */
    private void sessionSave(SessionResponse data) {
        long sessionId = data.sessionId;
        // Replacing by session id keeps one row per session however often the list is fetched.
        daoSession().getSessionEntityDao().insertOrReplace(new SessionEntity(sessionId, data.name, data.createUid, data.createTime, data.updateTime));
        SessionMemberEntityDao dao = daoSession().getSessionMemberEntityDao();
        // Old members are deleted and the cache cleared before the new list goes in, so the member
        // list is replaced, not merged.
        dao.queryBuilder().where(SessionMemberEntityDao.Properties.SessionId.eq(sessionId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        daoSession().clear();
        if (data.members != null) {
            List<SessionMemberEntity> entities = new ArrayList<>();
            for (SessionResponse.Member member : data.members) {
                entities.add(new SessionMemberEntity(null, sessionId, member.uid, member.name));
            }
            // All members are inserted in one transaction; a session without a member list is left
            // with none.
            dao.insertInTx(entities);
        }
        EventBus.getDefault().postSticky(new MsgSessionEvent(sessionId));
    }

    private static String memberIds(List<Types.Member> members) {
        // Uids are joined by commas with no trailing comma; an empty list gives an empty string.
        StringBuilder ids = new StringBuilder();
        for (Types.Member member : members) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(member.user.uid);
        }
        return ids.toString();
    }
}
