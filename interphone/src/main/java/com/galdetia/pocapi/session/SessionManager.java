/*
 * Manages chat messages for group sessions. Outgoing text, image, video, location and audio
 * messages are built as EchatSession records, stored through DaoUtils, announced on EventBus and
 * uploaded through PocApi's session API. ListUploadListener then moves each record between
 * sending, fail and success as the upload reports back. Incoming messages, whether pushed live
 * through handleSessionMember or fetched by requestOffLineSessionMsg, are turned into stored
 * records by handleNewMsg, filtered by the PocApiOption toggles. Media is fetched by downFile and
 * registered by saveToDB, which writes the local path back into the attachment. Every send method
 * moves its work onto a ThreadPoolUtil thread, so the DAO writes and events happen off the calling
 * thread.
 */
package com.galdetia.pocapi.session;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.R;
import com.galdetia.pocapi.cache.CacheManager;
import com.galdetia.pocapi.cache.PathManager;
import com.galdetia.pocapi.common.bean.PocApiMessage;
import com.galdetia.pocapi.common.config.Config;
import com.galdetia.pocapi.common.config.PocApiCode;
import com.galdetia.pocapi.common.config.PocApiOption;
import com.galdetia.pocapi.common.helper.ContextHelper;
import com.galdetia.pocapi.common.listener.MessageUpLoadListener;
import com.galdetia.pocapi.common.listener.StringHttpListener;
import com.galdetia.pocapi.common.model.AudioAttachment;
import com.galdetia.pocapi.common.model.EchatSession;
import com.galdetia.pocapi.common.model.ImageAttachment;
import com.galdetia.pocapi.common.model.LocationAttachment;
import com.galdetia.pocapi.common.model.MsgDirectionEnum;
import com.galdetia.pocapi.common.model.MsgStatusEnum;
import com.galdetia.pocapi.common.model.MsgTypeEnum;
import com.galdetia.pocapi.common.model.VideoAttachment;
import com.galdetia.pocapi.common.utils.DaoUtils;
import com.galdetia.pocapi.common.utils.EmojiUtils;
import com.galdetia.pocapi.common.utils.GsonUtil;
import com.galdetia.pocapi.common.utils.ImageUtils;
import com.galdetia.pocapi.common.utils.MediaUtils;
import com.galdetia.pocapi.common.utils.SPUtils;
import com.galdetia.pocapi.common.utils.ThreadPoolUtil;
import com.galdetia.pocapi.common.utils.ToastUtils;
import com.galdetia.pocapi.log.RLog;
import com.galdetia.pocapi.session.bean.CodeBean;
import com.galdetia.pocapi.session.bean.NotificationSession;
import com.galdetia.pocapi.session.bean.SessionListBean;
import com.galdetia.pocapi.session.bean.SessionListMsgBean;
import com.galdetia.pocapi.session.bean.SessionMsgBean;
import com.galdetia.pocapi.session.bean.SessionNotifyBean;
import com.galdetia.pocapi.session.bean.UnReadSessionMsg;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Holds only the application context and the option object taken at construction. All message
 * state lives in the stored EchatSession records and in the preference entries written by
 * setLastTime through SPUtils.
 */
public class SessionManager {

    private static final String TAG = "SessionManager";
    /**
     * The three send-type markers are written onto a record by sendPost. ListUploadListener later
     * compares the record's send type against the forward value to choose toasts and events, so
     * the type is already set when its callbacks fire.
     */
    public static final String msg_send_type_nor = "0";
    public static final String msg_send_type_resend = "1";
    public static final String msg_send_type_forward = "2";
    /**
     * Taken once from ContextHelper. downFile uses it to resolve the error strings it passes to
     * DownFlieListener.
     */
    private Context context;
    /**
     * Read in handleNewMsg: each incoming message type is stored only if its matching isNeed flag
     * is true, so this object decides which types are dropped without a trace.
     */
    private final PocApiOption apiOption;
    /**
     * Appended to the record id to form the upload tag; for example, id 42 gives "42seesion".
     */
    private static final String msgTag = "seesion";

    /**
     * Both fields are filled here from process-wide helpers, so this depends on ContextHelper and
     * PocApi being ready when the instance is created.
     */
    public SessionManager() {
        context = ContextHelper.get().context();
        apiOption = PocApi.getApiOption();
    }


    public void sendTextMessage(final String msgContent, final long currentUserId, final String currentUserName, final int sessionId
            , final String sessionIpAndPort, final String toSeesionName) {
        // Runs entirely on a ThreadPoolUtil thread, so the caller returns before the length check,
        // the database insert and the upload start. A rejected message only shows a toast and is
        // neither stored nor posted.
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                // The length limit below applies to the string returned by EmojiUtils.getString,
                // not to msgContent as passed in.
                String content = EmojiUtils.getString(msgContent);
                RLog.dTag(TAG, "发送文字信息", content);
                // Text longer than 500 characters is refused: 500 passes, while 501 shows the
                // toast and returns. An empty string passes this check and goes on to be sent.
                if (!TextUtils.isEmpty(content) && content.length() > 500) {
                    ToastUtils.showShort(R.string.send_text_msg_tip);
                    return;
                }
                // The record starts in the sending state with the current time. The current user
                // id fills both the owner and the sender slots, and "" fills the slot that
                // handleNewMsg fills with the server path for media.
                EchatSession mChatSession = EchatSession.createrTextMsg(currentUserId, MsgDirectionEnum.Out, MsgStatusEnum.sending,
                        System.currentTimeMillis(), currentUserId, currentUserName, "",
                        content, sessionId, toSeesionName
                );

                sendMultiSessionMsg(mChatSession,sessionIpAndPort);
            }
        });

    }


    public void sendImageMessage(final String path, final int sessionId, final String toSessionName, final long currentUserId, final String currentUserName, final String sessionIpAndPort, final String toSeesionName) {
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                // Only a non-empty path pointing at an existing file with non-zero length gets
                // sent. An empty path returns with no log, while a missing or empty file is
                // logged.
                if (!TextUtils.isEmpty(path)) {
                    File fileTemp = new File(path);
                    if (!fileTemp.exists() || fileTemp.length() <= 0) {
                        RLog.eTag(TAG, "发送图片文件不存在");
                        return;
                    }

                    // The size stored here is what downFile later compares against free cache
                    // space.
                    long fileSize = fileTemp.length();
                    String extension = MediaUtils.handleFileType(path);
                    // A null or empty toSessionName is turned into "" before it reaches the
                    // factory; the separate toSeesionName argument is passed through unchanged.
                    EchatSession mChatSession = EchatSession.createrImageMsg(currentUserId, MsgDirectionEnum.Out, MsgStatusEnum.sending,
                            System.currentTimeMillis(), currentUserId, currentUserName, "",
                            TextUtils.isEmpty(toSessionName) ? "" : toSessionName, sessionId, extension, path, fileSize, toSeesionName
                    );

                    sendMultiSessionMsg(mChatSession,sessionIpAndPort);

                }
            }
        });
    }


    public void sendVideoMessage(final String path, final int duration, final int sessionId, final String toSessionName, final long currentUserId, final String currentUserName, final String sessionIpAndPort, final String toSeesionName) {
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                // Same checks as sendImageMessage, except that a missing or empty file returns
                // without logging.
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (!file.exists() || file.length() <= 0) {
                        return;
                    }
                    long fileSize = file.length();
                    // Thumbnail generation runs synchronously on this pool thread before the
                    // record is built. Its path can then be stored on the attachment, and a slow
                    // frame grab delays the save and the sending event as well.
                    String vdPath = MediaUtils.createVedioImage(path);//生成缩略图
                    String extension = MediaUtils.handleFileType(path);
                    EchatSession mChatSession = EchatSession.createrVedioMsg(currentUserId, MsgDirectionEnum.Out, MsgStatusEnum.sending,
                            System.currentTimeMillis(), currentUserId, currentUserName, "",
                            toSessionName, sessionId, extension, path, vdPath, fileSize, toSeesionName
                    );
                    sendMultiSessionMsg(mChatSession,sessionIpAndPort);

                }
            }
        });
    }

    /**
     * 发送位置消息
     *
     * @param address   地址
     * @param latitude  纬度
     * @param longitude 经度
     */
    public void sendLocationMessage(final String address, final double latitude, final double longitude,
                                    final int sessionId, final long currentUserId, final String currentUserName
            , final String sessionIpAndPort, final String toSeesionName) {
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                // Builds the location payload as a JSON object with the keys add, lat and lon, and
                // passes the same string as both content arguments of the factory. Latitude and
                // longitude go in as numbers here, whereas sendForwardMsg writes them as strings.
                Map<String, Object> map = new HashMap<>();
                map.put("add", address);
                map.put("lat", latitude);
                map.put("lon", longitude);
                // For example, address "Main St", latitude 30.5 and longitude 120.1 serialise to
                // an object like {"add":"Main St","lat":30.5,"lon":120.1}. The key order follows
                // the HashMap's iteration order, which is not fixed.
                String content = GsonUtil.getInstance().toJson(map);

                EchatSession mChatSession = EchatSession.createrLocationMsg(
                        currentUserId, MsgDirectionEnum.Out, MsgStatusEnum.sending,
                        System.currentTimeMillis(), currentUserId, currentUserName, "",
                        content, content, sessionId, toSeesionName);
                // A null factory result is only logged; nothing is stored or uploaded for it.
                if (mChatSession != null) {
                    sendMultiSessionMsg(mChatSession,sessionIpAndPort);
                } else {
                    RLog.eTag(TAG, "sendLocationMessage failed as session is null");
                }
            }
        });

    }

    /**
     * 发送语音消息
     */
    public void sendAudioMessage(final String path, final long recordTime, final int sessionId, final long currentUserId, final
    String currentUserName, final String sessionIpAndPort, final String toSeesionName) {
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                // Same file checks as sendImageMessage. The recording time becomes the content
                // string, so 3000 becomes "3000", and the extension is fixed at ".amr" whatever
                // the file holds.
                if (!TextUtils.isEmpty(path)) {
                    File fileTemp = new File(path);
                    if (!fileTemp.exists() || fileTemp.length() <= 0) {
                        RLog.eTag(TAG, "发送音频文件不存在");
                        return;
                    }

                    long fileSize = fileTemp.length();
                    // The type is passed explicitly as audio, whereas sendForwardMsg keeps the
                    // source's audio or pttAudio type.
                    EchatSession mChatSession = EchatSession.createrAudioMsg(currentUserId, MsgTypeEnum.audio, MsgDirectionEnum.Out, MsgStatusEnum.sending,
                            System.currentTimeMillis(), currentUserId, currentUserName, "0", "",
                            "" + recordTime, sessionId, ".amr", path, fileSize, toSeesionName
                    );

                    sendMultiSessionMsg(mChatSession, sessionIpAndPort);

                } else {
                    RLog.eTag(TAG, "发送音频路径不存在");
                }
            }
        });

    }

    /**
     * Shared tail of all five send methods. The record is inserted first, so sendPost can build
     * the upload tag from its id. The sticky sending event is posted next, so subscribers can show
     * the message before the network is touched.
     */
    private void sendMultiSessionMsg(EchatSession mChatSession,String sessionIpAndPort) {
        DaoUtils.getEchatSessionHelper().saveEchatSessionInTx(mChatSession);
        // EventBus keeps one sticky event per event class, and every event here is a
        // PocApiMessage. Each postSticky therefore replaces the previously retained sticky
        // message, whatever its code.
        EventBus.getDefault().postSticky(new PocApiMessage<EchatSession>(PocApiCode.EVENT_send_echatSession, mChatSession));

        sendPost(mChatSession, msg_send_type_nor, sessionIpAndPort);
    }

    /**
     * Uploads an already stored record again on a pool thread, without re-saving or re-posting it
     * first. sendPost decides its status from the connectivity and attachment checks, just as for
     * a new message.
     */
    public void reSendMsg(final EchatSession echatSession, final String sessionIpAndPort) {

        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                sendPost(echatSession, msg_send_type_resend, sessionIpAndPort);
            }
        });
    }

    /**
     * Validates the record, chooses the payload and hands it to sendNormalMsg. A failure before
     * the upload (no network, missing attachment or missing file) sets the record to fail, saves
     * it, posts the sticky error event and returns. Otherwise ListUploadListener takes over all
     * later status changes.
     */
    private void sendPost(final EchatSession echatSession, String sendType, String sessionIpAndPort) {

        // Set first, so the send type is already on the record when an early check fails and when
        // the listener callbacks read it.
        echatSession.setSendMsgType(sendType);

        // The tag depends only on the record id, so a resend of record 42 builds the same tag as
        // its first attempt.
        String tag = echatSession.getId() + msgTag;


        // content and filePath stay "" unless a branch below fills them. Text and location send no
        // file, and the default branch sends both empty.
        String content = "";
        String filePath = "";

        final long userid;
        String userName;
        boolean errFlag = false;//资源是否可用
        boolean isNormal = false;//文字和位置消息不带附件
        userName = echatSession.getUserName();
        userid = echatSession.getTableUserUid();

        // Connectivity is checked before the attachment checks, so an offline device marks even a
        // text message failed and shows only the network toast.
        if (!NetworkUtils.isConnected()) {
            echatSession.setStatusEnum(MsgStatusEnum.fail);
            DaoUtils.getEchatSessionHelper().saveEchatSession(echatSession);
            EventBus.getDefault().postSticky(new PocApiMessage<EchatSession>(PocApiCode.EVENT_send_echatSession_err, echatSession));
            ToastUtils.showShort(R.string.network_err);
            return;
        }
        // Each branch decides whether the message can be sent and what travels with it. Text sends
        // its content; image and video send their content plus the attachment file; audio sends
        // its duration as content plus the file; location sends JSON rebuilt from the attachment.
        switch (echatSession.getTypeEnum()) {
            case text:
                errFlag = true;
                isNormal = true;
                // Concatenating with "" turns a null content into the string "null" instead of
                // throwing.
                content = "" + echatSession.getContent();
                break;
            case image:
                ImageAttachment imageAttachment = echatSession.getImageAttachment();
                content = "" + echatSession.getContent();
                if (imageAttachment == null) {
                    errFlag = false;
                    RLog.eTag(TAG, "imageAttachment空了", echatSession);
                } else {
                    String path = imageAttachment.getOriginalPath();
                    // The file must still exist at send time. A deleted original turns the message
                    // into a failure here rather than during the upload, and the same rule holds
                    // for audio and video below.
                    if (!TextUtils.isEmpty(path) && (new File(path).exists())) {
                        errFlag = true;
                        filePath = path;
                    } else {
                        RLog.eTag(TAG, "imageAttachment源文件不存在", echatSession);
                        errFlag = false;
                    }
                }
                break;
            // audio and pttAudio share this branch, so both upload the local file with the
            // duration as content.
            case audio:
            case pttAudio:
                AudioAttachment audioAttachment = echatSession.getAudioAttachment();
                if (audioAttachment == null) {
                    errFlag = false;
                    RLog.eTag(TAG, "audioAttachment空了", echatSession);
                } else {
                    String path = audioAttachment.getPath();
                    if (!TextUtils.isEmpty(path) && (new File(path).exists())) {
                        errFlag = true;
                        filePath = audioAttachment.getPath();
                        content = "" + audioAttachment.getDuration();
                    } else {
                        RLog.eTag(TAG, "audioAttachment源文件不存在", echatSession);
                        errFlag = false;
                    }
                }
                break;
            case location:
                // Location is marked as attachment-free before the null check, so a missing
                // attachment fails through errFlag, not through isNormal.
                isNormal = true;
                LocationAttachment locationAttachment = echatSession.getLocationAttachment();
                if (locationAttachment == null) {
                    errFlag = false;
                } else {
                    errFlag = true;
                    // The payload is rebuilt from the stored attachment fields rather than reused
                    // from the record's content, with the same add, lat and lon keys as
                    // sendLocationMessage.
                    Map<String, Object> map = new HashMap<>();
                    map.put("add", locationAttachment.getAddress());
                    map.put("lat", locationAttachment.getLatitude());
                    map.put("lon", locationAttachment.getLongitude());
                    content = GsonUtil.getInstance().toJson(map);
                }

                break;
            case video:
                VideoAttachment videoAttachment = echatSession.getVideoAttachment();
                content = "" + echatSession.getContent();
                if (videoAttachment == null) {
                    errFlag = false;
                    RLog.eTag(TAG, "videoAttachment空了", echatSession);
                } else {
                    String path = videoAttachment.getPath();
                    if (!TextUtils.isEmpty(path) && (new File(path).exists())) {
                        errFlag = true;
                        filePath = videoAttachment.getPath();
                    } else {
                        RLog.e(TAG, "videoAttachment源文件不存在", echatSession);
                        errFlag = false;

                    }
                }
                break;
            default:
                // Any type not listed above is sent with empty content and no file.
                errFlag = true;
                break;
        }


        // One failure toast covers every reason that left the flag false; only the log lines above
        // tell the cases apart.
        if (!errFlag) {
            ToastUtils.showShort(R.string.msg_err_no);
            echatSession.setStatusEnum(MsgStatusEnum.fail);
            DaoUtils.getEchatSessionHelper().saveEchatSession(echatSession);
            EventBus.getDefault().postSticky(new PocApiMessage<EchatSession>(PocApiCode.EVENT_send_echatSession_err, echatSession));
            return;
        }
        // A new listener is created for each upload and bound to this record; its callbacks change
        // and save this same object.
        MessageUpLoadListener<EchatSession> listUploadListener = new ListUploadListener(echatSession);

        RLog.iTag(TAG, "sendPost: 发送多媒体消息::::echatSession:" + echatSession.toString());

        // isNormal is true only for text and location. The message type is sent as the enum's
        // value rather than its name.
        PocApi.getSessionApi().sendNormalMsg(isNormal, sessionIpAndPort, tag, userid, userName, echatSession.getSessionId(),
                echatSession.getTypeEnum().getValue(), content, filePath, listUploadListener);

    }

    /**
     * Static, so it holds no reference to the manager; the record passed in, which is also handed
     * to the base class, is all the state it needs. The status moves to sending on start and to
     * fail on error or a non-200 reply. It also moves to fail on removal, except for forwards. A
     * 200 reply moves it to success.
     */
    private static class ListUploadListener extends MessageUpLoadListener<EchatSession> {
        EchatSession echatSession;

        ListUploadListener(EchatSession echatSession) {
            super(echatSession);
            this.echatSession = echatSession;
        }

        /**
         * Resets the status to sending even for a resend, or for a forward whose record was stored
         * as fail, and posts a sticky sending event.
         */
        @Override
        public void onStart(Progress progress) {
            RLog.dTag(TAG, "sendmsg=开始发送" + progress.tag);
            echatSession.setStatusEnum(MsgStatusEnum.sending);
            DaoUtils.getEchatSessionHelper().saveEchatSession(echatSession);
            EventBus.getDefault().postSticky(new PocApiMessage<EchatSession>(PocApiCode.EVENT_send_echatSession_sending, echatSession));
        }

        @Override
        public void onProgress(Progress progress) {
            // Logging only. The percentage is cut to a whole number by integer division: a
            // fraction of 0.4567 gives 4567 / 100 = 45.
            RLog.dTag(TAG,
                    "大小：" + Formatter.formatFileSize(ContextHelper.get().context(), progress.currentSize) + "/" + Formatter.formatFileSize(ContextHelper.get().context(), progress.totalSize) +
                            "\n 速率：" + Formatter.formatFileSize(ContextHelper.get().context(), progress.speed) +
                            "\n进度：" + (int) (progress.fraction * 10000.0F) / 100);
        }

        @Override
        public void onError(Progress progress) {
            RLog.eTag(TAG, "sendmsg=发送错误" + progress.exception.toString());
            // Every error saves the fail status and posts the sticky error event; only the toast
            // text differs, since forwards get their own message.
            echatSession.setStatusEnum(MsgStatusEnum.fail);
            DaoUtils.getEchatSessionHelper().saveEchatSession(echatSession);
            if (echatSession.getSendMsgType().equals(msg_send_type_forward)) {
                ToastUtils.showShort(R.string.send_msg_err_forward);
            } else {
                ToastUtils.showShort(R.string.send_fail);
            }
            EventBus.getDefault().postSticky(new PocApiMessage<EchatSession>(PocApiCode.EVENT_send_echatSession_err, echatSession));
        }

        @Override
        public void onFinish(String s, Progress progress) {
            // Reads the server reply s as JSON holding a code, and any code other than 200 marks
            // the record failed. A parse error, a null parse result or any other exception in this
            // block ends in the catch, which records the same failure.
            try {
                RLog.dTag(TAG, "onFinish " + "progress= " + progress.toString() + "\n s= " + s);


                Gson gson = new Gson();
                CodeBean baseBean = gson.fromJson(s, CodeBean.class);

                if (baseBean.getCode() != 200) {
                    echatSession.setStatusEnum(MsgStatusEnum.fail);
                    DaoUtils.getEchatSessionHelper().saveEchatSession(echatSession);
                    EventBus.getDefault().postSticky(new PocApiMessage<EchatSession>(PocApiCode.EVENT_send_echatSession_err, echatSession));
                    return;
                }

                // On success the uploaded media attachment has its URL cleared and is saved again,
                // and the id returned by that save is stored on the record. pttAudio, text and
                // location have no branch here.
                switch (echatSession.getTypeEnum()) {
                    case image:
                        ImageAttachment imageAttachment = echatSession.getImageAttachment();
                        imageAttachment.setUrl("");
                        Long id = DaoUtils.getImageAttachmentInstance().saveImageAttachment2(imageAttachment);
                        echatSession.setMessageId(id);
                        break;
                    case audio:

                        AudioAttachment audioAttachment = echatSession.getAudioAttachment();
                        audioAttachment.setUrl("");
                        long audioId = DaoUtils.getAudioAttachmentInstance().saveAudioAttachment2(audioAttachment);
                        echatSession.setAudioId(audioId);

                        break;
                    case video:
                        VideoAttachment videoAttachment = echatSession.getVideoAttachment();
                        videoAttachment.setUrl("");
                        Long videoId = DaoUtils.getVideoAttachmentInstance().saveVideoAttachment2(videoAttachment);
                        echatSession.setVideoId(videoId);

                        break;
                }
                // The download id is cleared for sent messages. downFile refuses records with an
                // empty download id, so a message sent from this device cannot be fetched through
                // downFile.
                echatSession.setDownUuid("");
                echatSession.setStatusEnum(MsgStatusEnum.success);
                DaoUtils.getEchatSessionHelper().saveEchatSession(echatSession);

                // Forwards get an extra sticky EVENT_ForwardSuccess with no payload, posted before
                // the finish event. Because stickies are kept per class, the finish event then
                // replaces it as the retained sticky.
                if (echatSession.getSendMsgType().equals(msg_send_type_forward)) {
                    EventBus.getDefault().postSticky(new PocApiMessage<EchatSession>(PocApiCode.EVENT_ForwardSuccess));
                }
                EventBus.getDefault().postSticky(new PocApiMessage<EchatSession>(PocApiCode.EVENT_send_echatSession_finish, echatSession));
                RLog.iTag(TAG, "sendmsg=onFinish: 发送消息成功");
            } catch (Exception e) {
                e.printStackTrace();
                RLog.eTag(TAG, " MessageUpLoadListener Exception " + e.getMessage());
                echatSession.setStatusEnum(MsgStatusEnum.fail);
                DaoUtils.getEchatSessionHelper().saveEchatSession(echatSession);
                EventBus.getDefault().postSticky(new PocApiMessage<EchatSession>(PocApiCode.EVENT_send_echatSession_err, echatSession));
            }
        }

        @Override
        public void onRemove(Progress progress) {
            RLog.dTag(TAG, "sendmsg=onRemove" + progress.tag);
            // A removed forward is left in whatever state it already had: stored as fail by
            // sendForwardMsg, or moved to sending by onStart.
            if (echatSession.getSendMsgType().equals(msg_send_type_forward)) {
                return;
            }
            echatSession.setStatusEnum(MsgStatusEnum.fail);
            DaoUtils.getEchatSessionHelper().saveEchatSession(echatSession);
            EventBus.getDefault().postSticky(new PocApiMessage<EchatSession>(PocApiCode.EVENT_send_echatSession_remove, echatSession));
        }
    }


    /**
     * 下载文件
     */
    public void downFile(final EchatSession echatSession, final DownFlieListener downFlieListener) {
        // Fetches the media of a record into the matching cache directory. Three preconditions are
        // checked in order: a non-empty download id, a network connection, then enough free space.
        // Each failure shows a toast and passes the same text to the listener, which may be null,
        // as it is when handleNewMsg auto-downloads images.
        if (TextUtils.isEmpty(echatSession.getDownUuid())) {
            ToastUtils.showShort(R.string.forward_err_dec);
            if (downFlieListener != null) {
                downFlieListener.onError(context.getString(R.string.forward_err_dec));
            }
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_err);
            if (downFlieListener != null) {
                downFlieListener.onError(context.getString(R.string.network_err));
            }
            return;
        }
        // Compares the free space reported by CacheManager with the record's stored size. For
        // example, 10 MB free against a 12 MB file stops here.
        if (CacheManager.getFreeSize() < echatSession.getFileSize()) {// 没有足够空间
            ToastUtils.showShort(R.string.sdcard_msg);
            if (downFlieListener != null) {
                downFlieListener.onError(context.getString(R.string.sdcard_msg));
            }
            return;
        }
        String downUrl = "";
        String path = "";
        String mExtension = "";
        try {
            // Only image, audio, pttAudio and video choose a directory and an extension. Any other
            // type keeps an empty extension and stops at the extension check below.
            switch (echatSession.getTypeEnum()) {
                case image:
                    path = PathManager.getOriginalCacheDirectory();
                    ImageAttachment imageAttachment = echatSession.getImageAttachment();
                    if (imageAttachment != null) {
                        mExtension = imageAttachment.getExtension();
                    }
                    break;
                case pttAudio:
                case audio:
                    path = PathManager.getAudioCacheDirectory();
                    AudioAttachment audioAttachment = echatSession.getAudioAttachment();
                    if (audioAttachment != null) {
                        mExtension = audioAttachment.getExtension();
                        // For pttAudio the request goes to the attachment URL instead of being
                        // built from the download id.
                        if (echatSession.getTypeEnum().getValue() == MsgTypeEnum.pttAudio.getValue()) {
                            if (!TextUtils.isEmpty(audioAttachment.getUrl())) {  //PttAudio的下载链接跟下载url不同
                                downUrl = audioAttachment.getUrl();
                            }
                        }
                    }
                    break;
                case video:
                    path = PathManager.getVideoCacheDirectory();
                    VideoAttachment videoAttachment = echatSession.getVideoAttachment();
                    if (videoAttachment != null) {
                        mExtension = videoAttachment.getExtension();
                    }
                    break;
            }
        } catch (Exception e) {
            RLog.eTag(TAG, "下载文件异常", e.getMessage());
            if (downFlieListener != null) {
                downFlieListener.onError(e.getMessage());
            }
            e.printStackTrace();
        }
        // The extension is required because it becomes the suffix of the saved file name.
        if (TextUtils.isEmpty(mExtension)) {
            RLog.eTag(TAG, "后缀名空");
            if (downFlieListener != null) {
                downFlieListener.onError(context.getString(R.string.msg_extension_null));
            }
            return;
        }
        final File mDisDir = new File(path);

        // The target directory is created, with its parents, when missing. A failed mkdirs stops
        // here, before start() is called on the listener.
        if (!mDisDir.isDirectory()) {

            boolean created = mDisDir.mkdirs();
            if (!created) {
                RLog.eTag(TAG, "创建文件夹失败");
                if (downFlieListener != null) {
                    downFlieListener.onError(context.getString(R.string.msg_create_fail));
                }
                return;
            }
        }

        //下载
        if (downFlieListener != null) {
            // start() fires only once the directory exists, just before the request is issued.
            downFlieListener.start();
        }

        // The saved name is the MD5 hex string of the download id plus the extension, so
        // downloading the same record twice targets the same file name. saveToDB hashes the same
        // id for the video thumbnail.
        String fileName = EncryptUtils.encryptMD5ToString(echatSession.getDownUuid());


        RLog.dTag(TAG, "文件名", fileName);
        if (echatSession.getTypeEnum().getValue() == MsgTypeEnum.pttAudio.getValue()) {

            // OkGo runs the request asynchronously, so this method returns before any callback.
            // Tagging the request with this manager lets all of its downloads be cancelled
            // together by tag.
            OkGo.<File>get(downUrl)
                    .tag(this)
                    .execute(new FileCallback(path, fileName + mExtension) {

                        @Override
                        public void onSuccess(final Response<File> response) {
                            File file = response.body();
                            RLog.dTag(TAG, "response= " + file);
                            // saveToDB writes the path back before the listener is told, so the
                            // stored record already points at the file when onSuccess(path)
                            // arrives.
                            saveToDB(file, echatSession);
                            if (downFlieListener != null) {
                                downFlieListener.onSuccess(file.getPath());
                            }

                        }

                        @Override
                        public void onError(Response<File> response) {
                            RLog.eTag(TAG, "response=" + response.getException().toString());
                            if (downFlieListener != null) {
                                downFlieListener.onError(response.getException().toString());
                            }
                        }

                        @Override
                        public void downloadProgress(Progress progress) {
                            RLog.eTag(TAG, "progress= " + progress.toString());
                        }
                    });

        } else {
            RLog.dTag(TAG, "下载路径：" + "http://" + echatSession.getDownUuid());
            OkGo.<File>get("http://" + echatSession.getDownUuid())
                    .tag(this)
                    .execute(new FileCallback(path, fileName + mExtension) {

                        @Override
                        public void onSuccess(final Response<File> response) {
                            File file = response.body();
                            RLog.dTag(TAG, "response= " + file);
                            saveToDB(file, echatSession);
                            if (downFlieListener != null) {
                                downFlieListener.onSuccess(file.getPath());
                            }
                        }

                        @Override
                        public void onError(Response<File> response) {
                            RLog.eTag(TAG, "response=" + response.getException().toString());
                            if (downFlieListener != null) {
                                downFlieListener.onError(response.getException().toString());
                            }
                        }

                        @Override
                        public void downloadProgress(Progress progress) {
                            RLog.eTag(TAG, "progress= " + progress.toString());
                        }
                    });
        }
    }


    /**
     * Registers a finished download. The file path is stored on the attachment, the attachment is
     * saved, its id is written to the record and the record is saved again. Image and video also
     * post a sticky down-end event; audio does not.
     */
    private void saveToDB(final File file, final EchatSession echatSession) {
        final String path = file.getPath();
        switch (echatSession.getTypeEnum()) {
            case video:
                final VideoAttachment videoAttachment = echatSession.getVideoAttachment();
                // The thumbnail path is the video image directory, a separator, the MD5 of the
                // download id and ".png", the same hash used for the downloaded file's name.
                String thumbPath = PathManager.getVideoImageDirectory() + File.separator + EncryptUtils.encryptMD5ToString(echatSession.getDownUuid()) + ".png";
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                try {
                    //生成视频略缩图
                    FileInputStream fis = new FileInputStream(new File(path));
                    try {
                        media.setDataSource(fis.getFD());
                    } finally {
                        fis.close();
                    }
                    // A null bitmap leaves the thumbnail path unset, but the duration is still
                    // read and the path still saved.
                    Bitmap bitmap = media.getFrameAtTime();
                    RLog.dTag(TAG, "生成缩略图", bitmap);
                    if (bitmap != null) {
                        ImageUtils.saveBitmap2Jpg(bitmap, thumbPath, Config.quality);
                        videoAttachment.setThumbnailPath(thumbPath);
                    } else {
                        RLog.eTag(TAG, "保存视频缩略图失败");
                    }
                    //设置视频时长
                    String duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    videoAttachment.setDuration(Long.parseLong(duration));
                    RLog.dTag(TAG, "视频时长; ");

                } catch (Exception e) {
                    e.printStackTrace();
                    RLog.eTag(TAG, "生成缩略图Exception " + e.getMessage());
                }
                // release sits in its own try, so an error there cannot skip saving the path and
                // the record below. The path is saved even when thumbnail or duration extraction
                // failed.
                try {
                    media.release();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
                videoAttachment.setPath(path);
                Long vId = DaoUtils.getVideoAttachmentInstance().saveVideoAttachment2(videoAttachment);
                echatSession.setVideoId(vId);
                DaoUtils.getEchatSessionHelper().saveEchatSession(echatSession);
                EventBus.getDefault().postSticky(new PocApiMessage<EchatSession>(PocApiCode.EVENT_send_echatSession_down_end, echatSession));
                break;
            case audio:
            case pttAudio:
                final AudioAttachment audioAttachment = echatSession.getAudioAttachment();
                // audio and pttAudio only record the local path and the attachment id; no event is
                // posted for them.
                audioAttachment.setPath(path);
                long aId = DaoUtils.getAudioAttachmentInstance().saveAudioAttachment2(audioAttachment);
                echatSession.setAudioId(aId);
                DaoUtils.getEchatSessionHelper().saveEchatSession(echatSession);
                RLog.iTag(TAG, "语音名称=" + file.getName());
                break;
            case image:
                final ImageAttachment imageAttachment = echatSession.getImageAttachment();
                RLog.dTag(TAG, "image=OriginalPath=" + path);
                imageAttachment.setOriginalPath(path);
                Long mId = DaoUtils.getImageAttachmentInstance().saveImageAttachment2(imageAttachment);
                echatSession.setMessageId(mId);
                DaoUtils.getEchatSessionHelper().saveEchatSession(echatSession);
                EventBus.getDefault().postSticky(new PocApiMessage<EchatSession>(PocApiCode.EVENT_send_echatSession_down_end, echatSession));
                break;
        }
    }


    public void handleNewMsg(final long currentUserId, SessionListMsgBean dataBean, final boolean isOff, String source) {
        // Turns one server message into a stored record. Messages from the current user are
        // dropped first, then the numeric type picks a factory: 1 text, 2 image, 3 audio, 4 video,
        // 5 location. Type 7 is logged and skipped, and any other value produces nothing. Each
        // type is stored only if its PocApiOption flag allows it, and every incoming record is
        // created with success status.
        RLog.dTag(TAG, "来自:" + source, "dataBean = " + dataBean.toString());
        if (dataBean.getUserId() == currentUserId) {
            return;
        }
        MsgDirectionEnum direction = MsgDirectionEnum.In;
        if (currentUserId == dataBean.getUserId()) {
            direction = MsgDirectionEnum.Out;
        }


        EchatSession echatSession = null;
        switch (dataBean.getMsgType()) {
            case 1:
                if (!apiOption.isNeedText()) {
                    return;
                }
                echatSession = EchatSession.createrTextMsg(currentUserId, direction, MsgStatusEnum.success, dataBean.getCreateTime(), dataBean.getUserId(), dataBean.getUserName(), "",
                        dataBean.getMsg() + "", dataBean.getSessionId(), dataBean.getSessionName());
                break;
            case 2:
                if (!apiOption.isNeedImage()) {
                    return;
                }
                // The remote location is built as server + "/" + path, so server "S" and path
                // "p.jpg" give "S/p.jpg". The extension is fixed at ".jpg" and the local path
                // starts empty until downFile fills it.
                echatSession = EchatSession.createrImageMsg(currentUserId, direction, MsgStatusEnum.success, dataBean.getCreateTime(), dataBean.getUserId(), dataBean.getUserName(), dataBean.getServer() + "/" + dataBean.getPath(),
                        dataBean.getMsg() + "", dataBean.getSessionId(), ".jpg", "", dataBean.getFileSize(), dataBean.getSessionName());
                break;
            case 3:
                if (!apiOption.isNeedAduio()) {
                    return;
                }
                // Audio is refused only when both server and path are empty. With just one present
                // the location is still built, so an empty server and path "p.amr" give "/p.amr".
                if (TextUtils.isEmpty(dataBean.getServer()) && TextUtils.isEmpty(dataBean.getPath())) {
                    RLog.eTag(TAG, "handle new session audio msg failed");
                    return;
                }
                // The built server path fills two slots of the audio factory, and the message text
                // goes where sendAudioMessage passes the recording time.
                echatSession = EchatSession.createrAudioMsg(currentUserId, MsgTypeEnum.audio, direction, MsgStatusEnum.success, dataBean.getCreateTime(), dataBean.getUserId(), dataBean.getUserName(), dataBean.getServer() + "/" + dataBean.getPath(),
                        dataBean.getServer() + "/" + dataBean.getPath(), dataBean.getMsg() + "", dataBean.getSessionId(), ".amr", "", dataBean.getFileSize(), dataBean.getSessionName());
                break;
            case 4:
                if (!apiOption.isNeedVedio()) {
                    return;
                }
                echatSession = EchatSession.createrVedioMsg(currentUserId, direction, MsgStatusEnum.success, dataBean.getCreateTime(), dataBean.getUserId(), dataBean.getUserName(), dataBean.getServer() + "/" + dataBean.getPath(),
                        dataBean.getMsg() + "", dataBean.getSessionId(), ".mp4", "", "", dataBean.getFileSize(), dataBean.getSessionName());
                break;
            case 5:
                if (!apiOption.isNeedLocation()) {
                    return;
                }
                // The location content is the raw message text, passed twice, just as
                // sendLocationMessage passes its JSON twice.
                echatSession = EchatSession.createrLocationMsg(currentUserId, direction, MsgStatusEnum.success, dataBean.getCreateTime(), dataBean.getUserId(), dataBean.getUserName(), "",
                        dataBean.getMsg() + "", dataBean.getMsg() + "", dataBean.getSessionId(), dataBean.getSessionName());
                break;
            case 7:
                RLog.dTag(TAG, "临时会话ptt语音不处理");
                break;
        }
        RLog.dTag(TAG, "echatSession = " + echatSession);
        if (echatSession == null) {
            return;
        }
        // Saved before any event, so subscribers that read from the database see the record. The
        // unread and list events use plain post, not sticky, so only subscribers registered at
        // that moment receive them.
        DaoUtils.getEchatSessionHelper().saveEchatSession(echatSession);

        //刷新未读
        EventBus.getDefault().post(new PocApiMessage<UnReadSessionMsg>(PocApiCode.EVENT_hanlde_seesion_unReadMsg
                , new UnReadSessionMsg(echatSession, isOff)));

        //刷新会话列表界面
        EventBus.getDefault().post(new PocApiMessage<EchatSession>(PocApiCode.EVENT_echatSession, echatSession));

        // Images are downloaded at once with no listener, so their failures show only as toasts;
        // other media wait for an explicit downFile call.
        if (echatSession.getTypeEnum() == MsgTypeEnum.image) {  //自动下载图片
            downFile(echatSession, null);
        }
        //通知
        if (!isOff) {
            // Only live messages raise a notification event. Offline batches from
            // requestOffLineSessionMsg pass isOff as true and skip it.
            NotificationSession newSession = new NotificationSession(echatSession,dataBean.getSessionName());
            EventBus.getDefault().post(new PocApiMessage<NotificationSession>(PocApiCode.EVENT_hanlde_seesion_notification, newSession));
        }
    }

    public void sendForwardMsg(final EchatSession echatSession, final int toSessionId, final long currentUserId, final String currentUserName, final String sessionIpAndPort, final String toSeesionName) {

        // Copies an existing record into a new outgoing record for toSessionId on a pool thread.
        // Media branches need the attachment and its local file to exist; otherwise they toast and
        // return. The copy is stored with fail status and no EVENT_send_echatSession is posted for
        // it, so it reads as failed until onStart moves it to sending.
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                EchatSession mChatSession = new EchatSession();


                switch (echatSession.getTypeEnum()) {
                    case audio:
                    case pttAudio:
                        AudioAttachment audioAttachment = echatSession.getAudioAttachment();
                        if (audioAttachment == null) {
                            RLog.eTag(TAG, "audioAttachment is null");
                            ToastUtils.showShort(R.string.msg_err_no);
                            return;
                        }
                        String path = audioAttachment.getPath();
                        if (!TextUtils.isEmpty(path) && (new File(path).exists())) {
                            // The forwarded audio keeps its original type, extension, duration and
                            // file size, and carries the source's download id and URL into the new
                            // record.
                            mChatSession = EchatSession.createrAudioMsg(currentUserId, echatSession.getTypeEnum(), MsgDirectionEnum.Out,
                                    MsgStatusEnum.fail, System.currentTimeMillis(), currentUserId,
                                    currentUserName, echatSession.getDownUuid(), audioAttachment.getUrl(),
                                    audioAttachment.getDuration() + "", toSessionId, audioAttachment.getExtension(),
                                    audioAttachment.getPath(), echatSession.getFileSize(), toSeesionName);

                        } else {
                            RLog.eTag(TAG, "audio file is not exist");
                            ToastUtils.showShort(R.string.msg_err_no);
                            return;
                        }


                        break;
                    case video:
                        VideoAttachment videoAttachment = echatSession.getVideoAttachment();
                        if (videoAttachment == null) {
                            RLog.eTag(TAG, "videoAttachment is null");
                            ToastUtils.showShort(R.string.msg_err_no);
                            return;
                        }
                        String vpath = videoAttachment.getPath();
                        if (!TextUtils.isEmpty(vpath) && (new File(vpath).exists())) {
                            mChatSession = EchatSession.createrVedioMsg(currentUserId, MsgDirectionEnum.Out, MsgStatusEnum.fail,
                                    System.currentTimeMillis(), currentUserId, currentUserName, echatSession.getDownUuid(),
                                    echatSession.getContent(), toSessionId, videoAttachment.getExtension(),
                                    videoAttachment.getPath(), videoAttachment.getThumbnailPath(), echatSession.getFileSize(), toSeesionName
                            );
                        } else {
                            RLog.eTag(TAG, "video file is not exist");
                            ToastUtils.showShort(R.string.msg_err_no);
                            return;
                        }
                        break;
                    case image:
                        ImageAttachment imageAttachment = echatSession.getImageAttachment();
                        if (imageAttachment == null) {
                            RLog.eTag(TAG, "imageAttachment is null");
                            ToastUtils.showShort(R.string.msg_err_no);
                            return;
                        }
                        String ipath = imageAttachment.getPath();
                        if (!TextUtils.isEmpty(ipath) && (new File(ipath).exists())) {
                            RLog.dTag(TAG, "echatSession::::::::::::::::" + echatSession);

                            mChatSession = EchatSession.createrImageMsg(currentUserId, MsgDirectionEnum.Out, MsgStatusEnum.fail,
                                    System.currentTimeMillis(), currentUserId, currentUserName, imageAttachment.getUrl(), echatSession.getContent(), toSessionId, imageAttachment.getExtension(),
                                    imageAttachment.getOriginalPath(), echatSession.getFileSize(), toSeesionName);
                        } else {
                            RLog.eTag(TAG, "image file is not exist");
                            ToastUtils.showShort(R.string.msg_err_no);
                            return;
                        }

                        break;
                    case text:
                        mChatSession = EchatSession.createrTextMsg(currentUserId, MsgDirectionEnum.Out, MsgStatusEnum.fail,
                                System.currentTimeMillis(), currentUserId, currentUserName, "", echatSession.getContent(), toSessionId, toSeesionName
                        );
                        break;
                    case location:
                        LocationAttachment locationAttachment = echatSession.getLocationAttachment();
                        if (locationAttachment == null) {
                            RLog.eTag(TAG, "locationAttachment is null");
                            ToastUtils.showShort(R.string.msg_err_no);
                            return;
                        }
                        // Unlike sendLocationMessage, the coordinates are turned into strings
                        // here, so the JSON holds "lat":"30.5" instead of 30.5. sendPost then
                        // rebuilds the upload payload from the new record's attachment.
                        Map<String, Object> map = new HashMap<>();
                        map.put("lon", locationAttachment.getLongitude() + "");
                        map.put("lat", locationAttachment.getLatitude() + "");
                        map.put("add", locationAttachment.getAddress() + "");
                        String content = GsonUtil.getInstance().toJson(map);

                        mChatSession = EchatSession.createrLocationMsg(currentUserId, MsgDirectionEnum.Out,
                                MsgStatusEnum.fail, System.currentTimeMillis(), currentUserId, currentUserName, echatSession.getDownUuid(),
                                content, content, toSessionId, toSeesionName);


                        break;
                }

                RLog.dTag(TAG, "sendPost: 发送多媒体消息::::::::" + mChatSession);
                if (mChatSession != null) {
                    // Inserted before sendPost so the new record has a stored entry; sendPost then
                    // stamps it with the forward type.
                    DaoUtils.getEchatSessionHelper().saveEchatSessionInTx(mChatSession);
                    sendPost(mChatSession, msg_send_type_forward, sessionIpAndPort);
                }

            }
        });

    }


    public void handleSessionMember(String msg, final long currentUserId) {
        try {
            // Handles a pushed JSON notice, acting only on serviceType "media_new". The body is
            // parsed into SessionNotifyBean, and notices whose data user id equals the current
            // user are dropped. The rest runs on a pool thread. Type "2" is reposted as a sticky
            // member refresh. Type "1" stores the message, records its time as the session's
            // latest and posts a sticky unread event. Other types are ignored.
            final JSONObject jsonObject = new JSONObject(msg);
            String type = jsonObject.getString("serviceType");
            if ("media_new".equals(type)) {
                Gson gson = new Gson();
                final SessionNotifyBean sessionNotifyBean = gson.fromJson(msg, SessionNotifyBean.class);

                RLog.dTag(TAG, "sessionNotifyBean:" + sessionNotifyBean.toString());
                if (currentUserId == sessionNotifyBean.getData().getUserId()) {
                    return;
                }
                // The surrounding try covers only the parsing and the scheduling. Exceptions
                // thrown later inside the runnable happen on the pool thread, outside it.
                ThreadPoolUtil.execute(new Runnable() {
                    @Override
                    public void run() {
                        if ("2".equals(sessionNotifyBean.getType())) { //成员状态变化
                            if (sessionNotifyBean != null) {
                                RLog.dTag(TAG, "在线通知" + sessionNotifyBean);
                                EventBus.getDefault().postSticky(new PocApiMessage<SessionNotifyBean>(PocApiCode.EVENT_session_refresh_member, sessionNotifyBean));
                            }
                        } else if ("1".equals(sessionNotifyBean.getType())) {//消息
                            SessionListMsgBean dataBean = sessionNotifyBean.getData();
                            if (dataBean != null) {
                                RLog.dTag(TAG, "session在线通知" + dataBean.toString());
                                // handleNewMsg returns early for disabled types, yet the session
                                // time below is still updated for them.
                                handleNewMsg(currentUserId, dataBean, false, "在线通知");

                                //设置会话最新消息时间
                                setLastTime(dataBean.getSessionId(), dataBean.getCreateTime());

                            }
                            // Posted for every type "1" notice, including one with null data, and
                            // carries no payload.
                            EventBus.getDefault().postSticky(new PocApiMessage<>(PocApiCode.EVENT_echatSession_unRead));

                        }
                    }
                });


            }
        } catch (Exception e) {
            RLog.eTag(TAG, "handleSessionMember消息解析异常" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void setLastTime(long sessionId, long lastTime) {
        // Keeps the latest message time for each session under "sessionTime" + id, so session 7
        // uses "sessionTime7". A later write for the same session overwrites the earlier one.
        SPUtils.put("sessionTime" + sessionId, lastTime);
    }

    public long getLastTime(long sessionId) {
        // Returns 0 when nothing was stored for the session. The default is a long literal, so the
        // stored value and the default share a type for the cast.
        return (long) SPUtils.get("sessionTime" + sessionId, 0l);
    }


    public void requestOffLineSessionMsg(String sessionIpAndPort, final long currentUid) {
        // Fetches offline messages in two stages. sessionList returns the sessions; then, for each
        // one, sessionMsgList is requested with 1 and Integer.MAX_VALUE as its last two numbers.
        // Each returned row goes through handleNewMsg with isOff set to true, so rows are stored
        // and counted but raise no notification.
        PocApi.getSessionApi().sessionList(sessionIpAndPort, currentUid, new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.isSuccessful()) {
                    String result = response.body();
                    RLog.dTag(TAG, "requestOffLineSessionMsg1", result);
                    try {
                        Gson gson = new Gson();
                        SessionListBean sessionListBean = gson.fromJson(result, SessionListBean.class);
                        // Only a parsed reply with code 200 and a non-empty data list goes on;
                        // anything else ends silently, and parse errors land in the catch below.
                        if (sessionListBean != null && sessionListBean.getCode() == 200) {
                            List<SessionListBean.DataBean> rows = sessionListBean.getData();
                            if (rows != null && !rows.isEmpty()) {
                                for (SessionListBean.DataBean dataBean : rows) {
                                    int sessionId = dataBean.getSessionId();
                                    RLog.dTag(TAG, "requestOffLineSessionMsg2",
                                            "seesionName:"+dataBean.getName(),
                                            "sessionId:" + dataBean.getSessionId(),
                                            "sessionNum:" + dataBean.getUnRead());
                                    // The per-session requests are started in a loop without
                                    // waiting, so their replies can arrive and be handled in any
                                    // order.
                                    PocApi.getSessionApi().sessionMsgList(sessionIpAndPort, currentUid, sessionId, 1, Integer.MAX_VALUE, new StringHttpListener() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            if (response.isSuccessful()) {
                                                String result = response.body();
                                                RLog.dTag(TAG, "requestOffLineSessionMsg2", response.body());
                                                SessionMsgBean sessionMsgBean;
                                                try {
                                                    // Reuses the Gson instance from the outer reply; a
                                                    // parse error here ends only this session's
                                                    // handling.
                                                    sessionMsgBean = gson.fromJson(result, SessionMsgBean.class);
                                                } catch (Exception e) {
                                                    RLog.eTag(TAG, "requestOffLineSessionMsg2解析", e.getMessage());
                                                    return;
                                                }
                                                if (sessionMsgBean != null && sessionMsgBean.getData() != null && sessionMsgBean.getData().getRows() != null && !sessionMsgBean.getData().getRows().isEmpty()) {

                                                    List<SessionListMsgBean> msgDataRows = sessionMsgBean.getData().getRows();
                                                    // The first row's createTime becomes the session's
                                                    // latest time, whatever order the rows arrive in.
                                                    // Rows with times 200 then 100 store 200; in the
                                                    // reverse order they store 100.
                                                    setLastTime(msgDataRows.get(0).getSessionId(), msgDataRows.get(0).getCreateTime());

                                                    for (SessionListMsgBean dataBean : msgDataRows) {
                                                        // Rows go through the manager returned by
                                                        // PocApi.getSessionManager(), and each image row
                                                        // starts its own automatic download inside
                                                        // handleNewMsg.
                                                        PocApi.getSessionManager().handleNewMsg(currentUid, dataBean, true, "离线信息");
                                                    }

                                                }

                                            }
                                        }

                                        @Override
                                        public void onFailure(Response<String> response) {
                                            RLog.dTag(TAG, "requestOffLineSessionMsg2失败", response.getException());
                                        }
                                    });


                                }
                            }
                        }

                    } catch (Exception e) {
                        RLog.eTag(TAG, "requestOffLineSessionMsg解析", e.getMessage());
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void onFailure(Response<String> response) {
                RLog.eTag(TAG, "requestOffLineSessionMsg失败1", response.getException());
            }
        });
    }

    /**
     * Callback for downFile. start fires just before the request; onSuccess receives the saved
     * file's path after saveToDB has run; onError receives a resource string or the exception
     * text.
     */
    public interface DownFlieListener {
        void start();

        void onError(String msg);

        void onSuccess(String path);
    }
}
