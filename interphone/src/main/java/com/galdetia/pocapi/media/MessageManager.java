/*
 * Turns media-server pushes, missed-voice notices and push-to-talk recording callbacks into stored
 * EchatMessage records, and sends outgoing text, image, voice, video, location and forwarded
 * messages. Incoming data enters through handleMediaPush, handleMissMsg, requestOfflineMediaMsg
 * and handleAudioMessage, and most of it is converted in handleNewMsg. The result is saved with
 * DaoUtils and announced through EventBus, and images are then fetched by downFile, whose saveToDB
 * writes the local path back. Outgoing messages are built on a pool thread, saved, and handed to
 * sendPost, whose ListUploadListener keeps status, attachment url and events in step with the
 * upload. The static audioIds and missAudioDown, used under the class lock, match live voice
 * callbacks with server notices that can arrive in either order. requestMissData reads, and
 * refreshTime writes, one stored time per user that marks where the next missed-voice query
 * starts.
 */
package com.galdetia.pocapi.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.R;
import com.galdetia.pocapi.cache.CacheManager;
import com.galdetia.pocapi.cache.PathManager;
import com.galdetia.pocapi.common.bean.PocApiMessage;
import com.galdetia.pocapi.common.config.PocApiCode;
import com.galdetia.pocapi.common.config.Config;
import com.galdetia.pocapi.common.config.HttpUrl;
import com.galdetia.pocapi.common.config.PocApiOption;
import com.galdetia.pocapi.common.helper.ContextHelper;
import com.galdetia.pocapi.common.listener.FileHttpListener;
import com.galdetia.pocapi.common.listener.MessageUpLoadListener;
import com.galdetia.pocapi.common.listener.StringHttpListener;
import com.galdetia.pocapi.common.model.AudioAttachment;
import com.galdetia.pocapi.common.model.EchatMessage;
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
import com.galdetia.pocapi.common.utils.TimeUtils;
import com.galdetia.pocapi.common.utils.ToastUtils;
import com.galdetia.pocapi.log.RLog;
import com.galdetia.pocapi.media.bean.AudioMsgMissNotifBean;
import com.galdetia.pocapi.media.bean.AudioMsgNotifBean;
import com.galdetia.pocapi.media.bean.AudioProto;
import com.galdetia.pocapi.media.bean.MediaMsgBean;
import com.galdetia.pocapi.media.bean.MediaMsgPost;
import com.galdetia.pocapi.media.bean.UnReadMediaMsgBean;
import com.galdetia.pocapi.media.bean.UnReadMsg;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 老接口的实时消息发送与收
 */
public class MessageManager {
    private static final String TAG = MessageManager.class.getSimpleName();
    /**
     * The listener compares these values to choose the failure toast and the forward-only events.
     */
    public static final String msg_send_type_nor = "0";//0普通发送
    public static final String msg_send_type_resend = "1";//1重发
    public static final String msg_send_type_forward = "2";//2转发
    /**
     * Taken once from ContextHelper when the manager is built. It is used only to look up the
     * error strings handed to a DownFlieListener in downFile; other methods fetch the context from
     * ContextHelper each time.
     */
    private final Context context;
    /**
     * Its isNeed flags decide which incoming types are stored. Only the receiving paths and
     * handleTextBroadcast check them; the send methods build and post messages whatever the flags
     * say.
     */
    private final PocApiOption apiOption;
    /**
     * These start times are instance fields, so each instance measures its own durations.
     */
    long time = 0;
    /**
     * Start time of the latest gid 0 voice. It is read when that voice ends to work out its
     * duration.
     */
    long broadcasttime = 0;
    /**
     * Set when a local recording starts, which sendAudioMessage marks with fromUid and fromGid
     * both 0. It is read when that recording ends to give the duration of the voice that is sent.
     */
    long audioRecordTime = 0;
    /**
     * 在线返回或者对讲来的audioId
     */
    private volatile static HashSet<String> audioIds = new HashSet<>();
    /**
     * 服务器通知早于公版库结束通知时,将消息缓存到missAudioDown,在语音记录回调后设置url
     */
    private volatile static HashMap<String, MediaMsgBean> missAudioDown = new HashMap<>();

    /**
     * Both values are read here once per instance, so ContextHelper and PocApi have to be ready
     * before a manager is created.
     */
    public MessageManager() {
        this.context = ContextHelper.get().context();
        this.apiOption = PocApi.getApiOption();
    }

    /**
     * 处理离线漏话
     *
     * @param json
     * @param mediaIpAndPort
     * @param currntUserId   当前用户的uid
     */
    public void handleMissMsg(final String json, final long currntUserId, final long currentGid, final String mediaIpAndPort) {
        // Both notification types are ignored when audio is off, even though handleNewMsg also
        // builds text, image, location and video messages.
        if (apiOption.isNeedAduio() == false) {
            return;
        }
        try {
            // JSONObject.getString throws when the key is missing. The catch below then logs the
            // error and the whole notice is dropped.
            JSONObject jsonObject = new JSONObject(json);
            String serviceType = jsonObject.getString("serviceType");
            RLog.dTag(TAG, "handleMissMsg serviceType: " + serviceType);
            // Only media_recorderType notices are handled. Any other serviceType returns without
            // doing anything.
            if (!TextUtils.isEmpty(serviceType) && "media_recorderType".equals(serviceType)) {
                // type is read before the hand-off to the pool. A notice with no type therefore
                // fails in the catch on the calling thread and never reaches the pool.
                final String type = jsonObject.getString("type");
                // The catch below only covers JSON parsing and scheduling. Exceptions thrown
                // inside run() on the pool thread are not caught by it.
                ThreadPoolUtil.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Type "2" carries one online notice. Type "1" carries the list of missed
                        // voices.
                        if ("2".equals(type)) {
                            // Gson parses the whole raw json again into the bean. The JSONObject
                            // above was only used to choose the branch.
                            AudioMsgNotifBean audioMsgNotifBean = new Gson().fromJson(json, AudioMsgNotifBean.class);
                            if (audioMsgNotifBean != null && audioMsgNotifBean.getData() != null) {
                                MediaMsgBean msgReceive = audioMsgNotifBean.getData();
                                RLog.dTag(TAG, "在线通知");
                                // The notice is passed as not missed and with the caller's gid, so
                                // a type 7 voice can take the live path in handleNewMsg. That path
                                // updates an existing record, caches the notice, or builds an
                                // unread message.
                                handleNewMsg(msgReceive, mediaIpAndPort, currntUserId, false, currentGid, "在线通知");
                                // The stored last time moves to this notice's end_time.
                                refreshTime("在线通知", msgReceive.getEnd_time(), String.valueOf(currntUserId));
                                // The event carries the whole parsed bean and goes out after the
                                // message is handled and the time is stored. Subscribers therefore
                                // see the stored state.
                                EventBus.getDefault().post(new PocApiMessage<>(PocApiCode.EVENT_ptt_audio_msg_online_notify, audioMsgNotifBean));
                            }
                        } else if ("1".equals(type)) {
                            // The missed list is parsed from the same raw json, this time into the
                            // bean type that holds a list.
                            AudioMsgMissNotifBean audioMsgMissNotifBean = new Gson().fromJson(json, AudioMsgMissNotifBean.class);
                            if (audioMsgMissNotifBean != null && audioMsgMissNotifBean.getData() != null) {
                                if (!audioMsgMissNotifBean.getData().isEmpty()) {
                                    RLog.dTag(TAG, "离线漏话");
                                    //遍历消息
                                    EventBus.getDefault().post(new PocApiMessage<>(PocApiCode.EVENT_ptt_aduio_msg_get_offline_notify_pre, audioMsgMissNotifBean));
                                    ArrayList<MediaMsgBean> msgReceiveList = audioMsgMissNotifBean.getData();
                                    // At most the first 10 missed items are turned into messages.
                                    // The 1075 event above still carries the whole list.
                                    if (msgReceiveList.size() > 10) {
                                        for (int i = 0; i < 10; i++) {
                                            MediaMsgBean mediaMsgBean = msgReceiveList.get(i);
                                            // Each item is passed as missed. handleNewMsg
                                            // therefore posts no EVENT_echatMessage or
                                            // notification event and sends no receipt for it, and
                                            // type 7 items go through the missed branch.
                                            handleNewMsg(mediaMsgBean, mediaIpAndPort, currntUserId, true, currentGid, "离线漏话");
                                        }
                                    } else {
                                        for (MediaMsgBean mediaMsgBean : msgReceiveList) {
                                            handleNewMsg(mediaMsgBean, mediaIpAndPort, currntUserId, true, currentGid, "离线漏话");
                                        }
                                    }
                                    // The list is non-empty here, as checked above. The saved last
                                    // time is the first item's end_time, so the server's list
                                    // order decides where the next requestMissData query starts.
                                    MediaMsgBean msgReceive = msgReceiveList.get(0);
                                    RLog.dTag(TAG, "离线漏话条数: " + msgReceiveList.size());
                                    refreshTime("离线漏话", msgReceive.getEnd_time(), String.valueOf(currntUserId));
                                    EventBus.getDefault().post(new PocApiMessage<>(PocApiCode.EVENT_ptt_aduio_msg_get_offline_notify, audioMsgMissNotifBean));
                                }
                            }

                        }
                    }
                });
            }
        } catch (Exception e) {
            RLog.eTag(TAG, "handleMissMsg消息解析异常" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 处理多媒体服务端推送新消息
     *
     * @param msgReceive     服务端推送消息实体类
     * @param mediaIpAndPort 媒体服务端地址
     * @param currentUserId  我的（当前操作者）用户id
     */
    public void handleNewMsg(MediaMsgBean msgReceive, String mediaIpAndPort, long currentUserId, boolean isMissMsg, long gid, String from) {
        // msgReceive must not be null, because toString is called on it before anything else.
        RLog.dTag(TAG, "来自: " + from + " msgReceive = " + msgReceive.toString());
        EchatMessage echatMessage = null;
        // Message types not listed here leave echatMessage null and are logged as failed below.
        switch (msgReceive.getMsg_type()) {
            case 1://普通文字消息
                if (apiOption.isNeedText() == false) {
                    return;
                }
                // When source_flag is 3 the group argument is the fixed 123456789L, which sendPost
                // later sends on the dispatch path. Otherwise source must parse as a long, and a
                // NumberFormatException from Long.parseLong leaves this method before anything is
                // saved.
                echatMessage = EchatMessage.createrTextMsg(currentUserId, MsgDirectionEnum.In,
                        MsgStatusEnum.success, msgReceive.getSend_time(), msgReceive.getFrom(), msgReceive.getFrom_name(), msgReceive.getUuid(), msgReceive.getMsg(),
                        msgReceive.getSource_flag() != 3 ? Long.parseLong(msgReceive.getSource()) : 123456789L,
                        msgReceive.getSource_name());
                break;
            case 2://图片
                if (apiOption.isNeedImage() == false) {
                    return;
                }
                // The local path starts empty. Images are downloaded right after the save further
                // down, and saveToDB then fills in the original path.
                echatMessage = EchatMessage.createrImageMsg(currentUserId, MsgDirectionEnum.In,
                        MsgStatusEnum.success, msgReceive.getSend_time(), msgReceive.getFrom(), msgReceive.getFrom_name(), msgReceive.getUuid(),
                        msgReceive.getMsg(), msgReceive.getSource_flag() != 3 ? Long.parseLong(msgReceive.getSource()) : 123456789L, msgReceive.getFile_type(), "",
                        msgReceive.getFile_size(), msgReceive.getSource_name());
                break;
            case 5://位置
                if (apiOption.isNeedLocation() == false) {
                    return;
                }
                // Both msg and msg_descriptor are passed. sendLocationMessage likewise passes the
                // same JSON in both places.
                echatMessage = EchatMessage.createrLocationMsg(currentUserId, MsgDirectionEnum.In,
                        MsgStatusEnum.success, msgReceive.getSend_time(), msgReceive.getFrom(), msgReceive.getFrom_name(), msgReceive.getUuid(),
                        msgReceive.getMsg(), msgReceive.getMsg_descriptor(),
                        msgReceive.getSource_flag() != 3 ? Long.parseLong(msgReceive.getSource()) : 123456789L,
                        msgReceive.getSource_name());
                break;
            case 4://视频
                if (apiOption.isNeedVedio() == false) {
                    return;
                }
                // Content comes from msg_descriptor, and the path and thumbnail start empty.
                // saveToDB sets them only if downFile is later called for this message, since only
                // images are downloaded automatically.
                echatMessage = EchatMessage.createrVedioMsg(currentUserId, MsgDirectionEnum.In,
                        MsgStatusEnum.success, msgReceive.getSend_time(), msgReceive.getFrom(), msgReceive.getFrom_name(), msgReceive.getUuid(),
                        msgReceive.getMsg_descriptor(), msgReceive.getSource_flag() != 3 ? Long.parseLong(msgReceive.getSource()) : 123456789L, msgReceive.getFile_type(), "", "",
                        msgReceive.getFile_size(), msgReceive.getSource_name());
                break;
            case 3://表示多媒体语音（语音意思）
                if (apiOption.isNeedAduio() == false) {
                    return;
                }
                RLog.dTag(TAG, "多媒体语音");
                // A type 3 message that carries both server and path returns without saving
                // anything.
                if (!TextUtils.isEmpty(msgReceive.getServer()) && !TextUtils.isEmpty(msgReceive.getPath())) {
                    //带服务器地址的语音不在这里处理
                    return;
                }
                // The uuid is passed both as the download id and in the url position. The duration
                // argument is msg, or msg_descriptor when msg is empty.
                echatMessage = EchatMessage.createrAudioMsg(currentUserId, MsgTypeEnum.audio, MsgDirectionEnum.In, MsgStatusEnum.success, msgReceive.getSend_time(),
                        msgReceive.getFrom(), msgReceive.getFrom_name(),
                        msgReceive.getUuid(),
                        msgReceive.getUuid(),
                        TextUtils.isEmpty(msgReceive.getMsg()) ? msgReceive.getMsg_descriptor() : msgReceive.getMsg(),
                        msgReceive.getSource_flag() != 3 ? Long.parseLong(msgReceive.getSource()) : 123456789L,
                        msgReceive.getFile_type(), "",
                        msgReceive.getFile_size(), msgReceive.getSource_name());
                break;
            case 7://表示公版库语音（Audio语音）
                if (apiOption.isNeedAduio() == false) {
                    return;
                }
                // Type 7 is handled only when server, path and a non-zero end_time are all
                // present. Otherwise echatMessage stays null and the method stops at the null
                // check below.
                if (!TextUtils.isEmpty(msgReceive.getServer()) && !TextUtils.isEmpty(msgReceive.getPath()) && msgReceive.getEnd_time() != 0) {
                    //拼接url
                    String downUrl = msgReceive.getUuid();
                    String url = "http://" + msgReceive.getServer() + "/" + msgReceive.getPath();
                    if (isMissMsg) {
                        RLog.dTag(TAG, "离线的漏话");
                        // Missed voices sent by the current user are dropped.
                        if (msgReceive.getFrom() == currentUserId) {
                            return;
                        }
                        // The message is built here and also sent to the first subscribers through
                        // the event below, before the common code saves it.
                        echatMessage = createPttAudioMsg(currentUserId, downUrl, url, msgReceive);
                        EventBus.getDefault().post(new PocApiMessage<>(PocApiCode.EVENT_find_offline_miss_msg, new UnReadMsg(echatMessage, true)));//构造成未读消息推送给首页与聊天页面
                    } else {
                        //通知是在语音记录分发前或者后,如果后:公版库如果没有返回audioId;
                        AudioAttachment attachmentByAudioId = DaoUtils.getAudioAttachmentInstance().getAudioAttachmentByAudioId(downUrl);
                        if (attachmentByAudioId != null) {//语音记录已返回
                            RLog.dTag(TAG, "收听到的ptt语音,添加地址");
                            attachmentByAudioId.setUrl(url);
                            // The duration is end_time minus send_time. A send_time of 1000 and an
                            // end_time of 4500 store 3500.
                            attachmentByAudioId.setDuration(msgReceive.getEnd_time() - msgReceive.getSend_time());
                            DaoUtils.getAudioAttachmentInstance().saveAudioAttachment(attachmentByAudioId);
                            return;
                        } else {//语音记录未返回
                            // audioIds holds every audioMsgId whose start (status 1) was seen in
                            // handleAudioMessage. An id not in the set means the voice was never
                            // heard live, so an unread message is built. An id in the set means
                            // the end callback has not saved the record yet, so the notice is
                            // cached in missAudioDown and applied by handleMissAudio once the
                            // record is saved.
                            boolean inAudioIds;
                            // audioIds is changed by handleAudioMessage on pool threads under this
                            // same lock, so it is read under the lock too.
                            synchronized (MessageManager.class) {
                                inAudioIds = audioIds.contains(downUrl);
                            }
                            if (!inAudioIds) {//没有返回audioID
                                RLog.dTag(TAG, "没有听到的语音");
                                if (msgReceive.getFrom() != currentUserId) {
                                    echatMessage = createPttAudioMsg(currentUserId, downUrl, url, msgReceive);
                                    // Only the 1070 event depends on the group match. In the else
                                    // branch echatMessage stays set, so a voice from another group
                                    // is still saved and posted by the common code below.
                                    if (gid != 0 && gid == echatMessage.getFromGid()) {
                                        RLog.eTag(TAG, "在线漏话", "群组id:" + gid, "漏话消息msgReceive:" + msgReceive);
                                        EventBus.getDefault().post(new PocApiMessage<>(PocApiCode.EVENT_find_online_miss_msg, new UnReadMsg(echatMessage, false)));//构造成未读消息推送给首页与聊天页面
                                    } else {
                                        RLog.dTag(TAG, "其他群组语音消息");
                                    }
                                } else {//拦截自己的通知
                                    // Notices for the current user's own voice are skipped.
                                    echatMessage = null;
                                }
                            } else {
                                RLog.eTag(TAG, "服务器通知早于公版库结束通知: " + downUrl);
                                // The cached notice waits for handleMissAudio, which runs after
                                // the next group voice record is saved and then clears the whole
                                // map.
                                synchronized (MessageManager.class) {
                                    missAudioDown.put(downUrl, msgReceive);//缓存
                                }
                                echatMessage = null;
                            }
                        }
                    }
                }
                break;
        }
        if (echatMessage == null) {
            RLog.eTag(TAG, "echatMessage is null, handle new message failed");
            return;
        }
        //消息入库
        DaoUtils.getEchatMessageInstance().saveEchatMessage(echatMessage);
        //通知会话列表有未读消息
        EventBus.getDefault().post(new PocApiMessage<>(PocApiCode.EVENT_hanlde_unReadMsg, new UnReadMsg(echatMessage, isMissMsg)));
        //如果不是离线调度台漏话,通知ui界面显示消息
        if (!isMissMsg) {
            //消息显示在会话窗口
            EventBus.getDefault().post(new PocApiMessage<>(PocApiCode.EVENT_echatMessage, echatMessage));
            // Case 3 builds MsgTypeEnum.audio, so it still sends a receipt. Only pttAudio skips
            // it.
            if (echatMessage.getTypeEnum().getValue() != MsgTypeEnum.pttAudio.getValue()) {
                //音频消息不需要发送回执
                sendReceiptMsg(currentUserId, mediaIpAndPort);
            }
        }

        //如果是图片，接收的时候就下载
        if (echatMessage.getTypeEnum() == MsgTypeEnum.image) {
            // Images are fetched as soon as they arrive, with no listener. A message without
            // downUuid only shows a toast.
            downFile(echatMessage, mediaIpAndPort, currentUserId, null);
        }

        // Missed messages skip this notification event. requestOfflineMediaMsg posts one summary
        // event after its loop instead.
        if (!isMissMsg) {
            //多少条未读消息
            EventBus.getDefault().post(new PocApiMessage<>(PocApiCode.EVENT_hanlde_notification, echatMessage));
        }
    }

    /**
     * 下载文件
     *
     * @param echatMessage
     * @param mediaIpAndPort
     * @param currentUserId
     * @param downFlieListener
     */
    public void downFile(final EchatMessage echatMessage, String mediaIpAndPort, long currentUserId, final DownFlieListener downFlieListener) {
        // The checks run in order: download id, network, free space, type and extension, then
        // directory. The first three show a toast and call onError; the later ones only call
        // onError.
        RLog.dTag(TAG, "下载", echatMessage);
        if (TextUtils.isEmpty(echatMessage.getDownUuid())) {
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
        // The download is refused when the free space is smaller than the expected file size.
        if (CacheManager.getFreeSize() < echatMessage.getFileSize()) {
            ToastUtils.showShort(R.string.sdcard_msg);
            if (downFlieListener != null) {
                downFlieListener.onError(context.getString(R.string.sdcard_msg));
            }
            return;
        }
        // For text, location and any other type none of the switch cases matches. The path and
        // extension stay empty, so the call stops at the extension check.
        String downFilePah = "";
        String isDownPttAudioUrl = "";
        String extension = "";
        try {
            // This switch and the attachment reads run inside the try, so an exception from them
            // calls onError with its message and shows no toast.
            switch (echatMessage.getTypeEnum()) {
                case image:
                    downFilePah = PathManager.getOriginalCacheDirectory();
                    ImageAttachment imageAttachment = echatMessage.getImageAttachment();
                    if (imageAttachment != null) {
                        extension = imageAttachment.getExtension();
                    }
                    break;
                case video:
                    downFilePah = PathManager.getVideoCacheDirectory();
                    VideoAttachment videoAttachment = echatMessage.getVideoAttachment();
                    if (videoAttachment != null) {
                        extension = videoAttachment.getExtension();
                    }
                    break;
                case pttAudio:
                case audio:
                    downFilePah = PathManager.getAudioCacheDirectory();
                    AudioAttachment audioAttachment = echatMessage.getAudioAttachment();
                    if (audioAttachment != null) {
                        extension = audioAttachment.getExtension();
                        // A pttAudio with a stored url is fetched directly from that url.
                        // Everything else is fetched from the media server by downUuid.
                        if (echatMessage.getTypeEnum().getValue() == MsgTypeEnum.pttAudio.getValue() && !TextUtils.isEmpty(audioAttachment.getUrl())) {
                            isDownPttAudioUrl = audioAttachment.getUrl();
                        }
                    } else {
                        RLog.eTag(TAG, "下载获取audioAttachment空了");
                    }
                    break;
            }
        } catch (Exception e) {
            RLog.eTag(TAG, "下载文件异常", e.getMessage());
            if (downFlieListener != null) {
                downFlieListener.onError(e.getMessage());
            }
            e.printStackTrace();
            return;
        }

        // This also catches a voice message without an attachment, because extension stays empty.
        if (TextUtils.isEmpty(extension)) {
            RLog.eTag(TAG, "后缀名空");
            if (downFlieListener != null) {
                downFlieListener.onError(context.getString(R.string.msg_extension_null));
            }
            return;
        }
        // The target directory is created if missing. Failure reports an error before any request
        // is made.
        File downFilePahFile = new File(downFilePah);
        if (!downFilePahFile.isDirectory()) {
            if (!downFilePahFile.mkdirs()) {
                RLog.eTag(TAG, "创建文件夹失败");
                if (downFlieListener != null) {
                    downFlieListener.onError(context.getString(R.string.msg_create_fail));
                }
                return;
            }
        }

        // start() is called only after every check has passed, so an early error never follows a
        // start.
        if (downFlieListener != null) {
            downFlieListener.start();
        }
        // The file name is the 32-character hex MD5 of downUuid. The server value never forms the
        // path itself, and the same uuid always maps to the same file.
        final String fileName = EncryptUtils.encryptMD5ToString(echatMessage.getDownUuid());
        RLog.dTag(TAG, "文件名", fileName, "isDownPttAudioUrl:" + isDownPttAudioUrl);
        // The same test as in the switch. It decides between fetching the stored url and asking
        // the media server.
        if (echatMessage.getTypeEnum().getValue() == MsgTypeEnum.pttAudio.getValue() && !TextUtils.isEmpty(isDownPttAudioUrl)) {
            //对讲语音直接按url下载
            PocApi.getMediaApi().downMediaFile(isDownPttAudioUrl, echatMessage.getId() + "", downFilePah, fileName, extension, new FileHttpListener() {
                @Override
                public void onSuccess(Response<File> response) {
                    File file = response.body();
                    RLog.dTag(TAG, "response= " + file);
                    // saveToDB runs before the listener, so the new path and any thumbnail are
                    // saved before onSuccess is called.
                    saveToDB(file, echatMessage);
                    if (downFlieListener != null) {
                        downFlieListener.onSuccess(file.getPath());
                    }
                }

                @Override
                public void onFailure(Response<File> response) {
                    RLog.eTag(TAG, "response=" + response.getException().toString());
                    if (downFlieListener != null) {
                        downFlieListener.onError(response.getException().toString());
                    }
                }
            });
        } else {
            // The media server is asked with the current user id and the downUuid. A pttAudio
            // without a stored url is also fetched this way.
            PocApi.getMediaApi().
                    downMediaFile(mediaIpAndPort, echatMessage.getId() + "", currentUserId, echatMessage.getDownUuid(), downFilePah, fileName, extension, new FileHttpListener() {
                        @Override
                        public void onSuccess(Response<File> response) {
                            File file = response.body();
                            RLog.dTag(TAG, "文件下载成功：" + file);
                            saveToDB(file, echatMessage);
                            if (downFlieListener != null) {
                                downFlieListener.onSuccess(file.getPath());
                            }
                        }

                        @Override
                        public void onFailure(Response<File> response) {
                            RLog.eTag(TAG, "文件下载失败：" + response.getException().toString());
                            if (downFlieListener != null) {
                                downFlieListener.onError(response.getException().toString());
                            }
                        }
                    });
        }
    }

    /**
     * Called from the download callbacks with the downloaded file. It saves the file path on the
     * matching attachment, saves the attachment and the message, and posts
     * EVENT_send_echatMessage_down_end for image and video. Voice downloads post no event, and
     * other types change nothing.
     */
    private void saveToDB(File file, EchatMessage echatMessage) {
        String originalPath = file.getPath();
        switch (echatMessage.getTypeEnum()) {
            case image:
                // downFile only starts a download when this attachment supplied an extension, so
                // it was present at that point.
                ImageAttachment imageAttachment = echatMessage.getImageAttachment();
                RLog.dTag(TAG, "保存图片路径: " + originalPath);
                // The new attachment id is stored on the message, which is then saved again.
                imageAttachment.setOriginalPath(originalPath);
                Long id = DaoUtils.getImageAttachmentInstance().saveImageAttachment2(imageAttachment);
                echatMessage.setMessageId(id);
                DaoUtils.getEchatMessageInstance().saveEchatMessage(echatMessage);//更新echatMessage裡的图片id
                //通知更新界面图片更新
                EventBus.getDefault().postSticky(new PocApiMessage<>(PocApiCode.EVENT_send_echatMessage_down_end, echatMessage));
                break;
            case video:
                VideoAttachment videoAttachment = echatMessage.getVideoAttachment();

                String videoImageDirectory = PathManager.getVideoImageDirectory();
                // The thumbnail is named after the downUuid. A directory "/v/img" and uuid "abc"
                // give "/v/img/abc.png".
                String videoImagePath = videoImageDirectory + File.separator + echatMessage.getDownUuid() + ".png";
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                // try-with-resources closes the stream once the frame and metadata have been read,
                // including when they fail.
                try (FileInputStream fileInputStream = new FileInputStream(new File(originalPath))) {
                    FileDescriptor fd = fileInputStream.getFD();
                    retr.setDataSource(fd);
                    // With no time argument the retriever picks a frame itself. A file it cannot
                    // decode can give null, and the check below handles that.
                    Bitmap bitmap = retr.getFrameAtTime();
                    RLog.dTag(TAG, "生成缩略图", bitmap);
                    // The thumbnail is written only if a frame was decoded and the path stays
                    // inside the thumbnail directory.
                    if (bitmap != null && isInsideDirectory(new File(videoImageDirectory), new File(videoImagePath))) {
                        ImageUtils.saveBitmap2Jpg(bitmap, videoImagePath, Config.quality);
                        videoAttachment.setThumbnailPath(videoImagePath);
                    } else {
                        RLog.eTag(TAG, "保存视频缩略图失败");
                    }
                    // The duration metadata is a string of milliseconds, or null when it is not
                    // available.
                    String string = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // A missing duration makes parseLong throw. The catch keeps any thumbnail
                    // already set, and the path is still saved below.
                    videoAttachment.setDuration(Long.parseLong(string));
                    RLog.dTag(TAG, "保存视频");
                } catch (Exception e) {
                    e.printStackTrace();
                    RLog.eTag(TAG, "生成缩略图Exception " + e.getMessage());
                }
                // release runs after both the success and the exception path. Since API 29 it
                // declares IOException.
                try {
                    retr.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The path and the save are outside the try, so the video is saved even when the
                // thumbnail or duration step failed.
                videoAttachment.setPath(originalPath);
                echatMessage.setVideoId(DaoUtils.getVideoAttachmentInstance().saveVideoAttachment2(videoAttachment));
                DaoUtils.getEchatMessageInstance().saveEchatMessage(echatMessage);
                //通知更新界面图片更新
                EventBus.getDefault().postSticky(new PocApiMessage<>(PocApiCode.EVENT_send_echatMessage_down_end, echatMessage));
                break;
            case pttAudio:
            case audio:
                // A voice download sets the path and the new attachment id on the message, then
                // saves the message again.
                AudioAttachment audioAttachment = echatMessage.getAudioAttachment();
                audioAttachment.setPath(originalPath);
                echatMessage.setAudioId(DaoUtils.getAudioAttachmentInstance().saveAudioAttachment2(audioAttachment));
                DaoUtils.getEchatMessageInstance().saveEchatMessage(echatMessage);
                RLog.iTag(TAG, "保存语音文件: " + file.getName());
                break;
        }
    }

    /**
     * Returns true only when the file's canonical path lies below the directory's canonical path.
     * If either path cannot be resolved it returns false, so no thumbnail is written.
     */
    private static boolean isInsideDirectory(File directory, File file) {
        try {
            String base = directory.getCanonicalPath();
            String target = file.getCanonicalPath();
            // A separator is appended before the prefix test so that a sibling does not match. For
            // example, base "/a/img" must not accept "/a/img2/x.png". Canonical paths resolve
            // "..", so a downUuid such as "../x" that leaves the directory returns false.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Receives a voice's start (status 1) and end (status 0) callbacks. Any other status does
     * nothing, and the call is ignored when audio is switched off.
     */
    public void handleAudioMessage(final long currentUserId, final int status, final long fromGid, final long fromUid, final String fromName, final String file_name,
                                   final long audioMsgId, final String groupName) {
        if (apiOption.isNeedAduio() == false) {
            return;
        }
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                // Locking on the class keeps start and end callbacks in order across all
                // instances, and in order with the local-recording sendAudioMessage.
                synchronized (MessageManager.class) {
                    // A summary of every argument, used only in the log lines below.
                    String msg = "audioMsgId=" + audioMsgId + "/status=" + status + "/fromGid=" + fromGid + "/fromUid=" + fromUid + "/file_name=" + file_name + "/groupName=" + groupName;
                    if (status == 1) {//开始录制音频
                        // This caps the set. When it reaches 10000 ids it is emptied before the
                        // new id is added, so older ids are forgotten.
                        if (audioIds.size() == 10000) {
                            audioIds.clear();
                        }
                        RLog.dTag(TAG, "开始录制ptt语音: ", msg);
                        // The id is stored as a string so that it matches the uuid that
                        // handleNewMsg looks up for type 7 notices.
                        audioIds.add(audioMsgId + "");
                        // Broadcasts (gid 0) keep their own start time, so a group voice that
                        // starts meanwhile does not change a broadcast's duration.
                        if (fromGid == 0) {//broadcast
                            broadcasttime = System.currentTimeMillis();
                        } else {
                            time = System.currentTimeMillis();
                        }
                    }

                    if (status == 0) {//结束录制
                        // An end callback with fromUid 0 creates no message.
                        if (fromUid == 0) {//为空，是推送消息手机回调
                            return;
                        }
                        RLog.dTag(TAG, "结束录制ptt语音: ", msg);
                        CacheManager.memoryNotify();
                        // The callback gives only a file name. It is resolved in the audio cache
                        // directory; for example, file_name "x.amr" becomes that directory plus
                        // separator plus "x.amr".
                        String filePath = PathManager.getAudioCacheDirectory() + File.separator + file_name;
                        File file = new File(filePath);
                        // A record is saved only if the recorded file exists in the audio cache
                        // directory.
                        if (file.exists()) {
                            long fileSize = file.length();
                            String fileType = MediaUtils.handleFileType(filePath);
                            // Out when the speaker is the current user, otherwise In.
                            MsgDirectionEnum msgDirectionEnum = (fromUid == currentUserId ? MsgDirectionEnum.Out : MsgDirectionEnum.In);
                            // An empty speaker name is replaced by the dispatch name resource.
                            String fName = TextUtils.isEmpty(fromName) ? ContextHelper.get().context().getResources().getString(R.string.media_list_dispatc_name) : fromName;
                            if (fromGid == 0) {
                                // The duration is the end time minus the start time in
                                // milliseconds, as a string. For example, a start at 1000 and an
                                // end at 4500 give "3500".
                                String duration = (System.currentTimeMillis() - broadcasttime) + "";
                                // A broadcast voice uses the dispatch name as its group name and
                                // is flagged as broadcast. It posts the unread and sticky
                                // broadcast events, and the missed-notice cache is not checked for
                                // it.
                                EchatMessage echatMessage = EchatMessage.createrAudioMsg(currentUserId, MsgTypeEnum.pttAudio, msgDirectionEnum, MsgStatusEnum.success, System.currentTimeMillis(),
                                        fromUid, fName, audioMsgId + "", "", duration, fromGid, fileType, filePath, fileSize, ContextHelper.get().context().getResources().getString(R.string.media_list_dispatc_name));
                                echatMessage.setIsBroadCastInfo(true);
                                DaoUtils.getEchatMessageInstance().saveEchatMessage(echatMessage);
                                EventBus.getDefault().post(new PocApiMessage<>(PocApiCode.EVENT_hanlde_unReadMsg, new UnReadMsg(echatMessage, false)));
                                EventBus.getDefault().postSticky(new PocApiMessage<>(PocApiCode.EVENT_broadcast_message, echatMessage));
                            } else {
                                // Group voices measure from time, the start stored for non-zero
                                // gids.
                                String duration = (System.currentTimeMillis() - time) + "";
                                // The audioMsgId string is stored as the download id with an empty
                                // url. The notice handling later finds this record's attachment by
                                // that id and adds the server url and duration.
                                EchatMessage echatMessage = EchatMessage.createrAudioMsg(currentUserId, MsgTypeEnum.pttAudio, msgDirectionEnum, MsgStatusEnum.success,
                                        System.currentTimeMillis(), fromUid, fName, audioMsgId + "", "", duration, fromGid, fileType, filePath, fileSize, groupName);
                                DaoUtils.getEchatMessageInstance().saveEchatMessage(echatMessage);
                                RLog.dTag(TAG, "保存对讲文件", echatMessage);
                                // This runs only after the record is saved, so a notice cached
                                // earlier at handleNewMsg can now find its attachment by audioId.
                                if (!missAudioDown.isEmpty()) {
                                    RLog.eTag(TAG, "给错过的语音记录,添加地址", missAudioDown.size());
                                    handleMissAudio();
                                }
                                // Group voices post only this sticky event and no
                                // EVENT_hanlde_unReadMsg.
                                EventBus.getDefault().postSticky(new PocApiMessage<>(PocApiCode.EVENT_echatMessage, echatMessage));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Handles the local recorder's callbacks. Start only stores the time; end either deletes a
     * cancelled file or sends it with the path-based sendAudioMessage. Unlike handleAudioMessage
     * it is not gated by isNeedAduio.
     */
    public void sendAudioMessage(final long currentUserId, final int status, final long fromGid, final long fromUid, final String currentUserName, final String file_name,
                                 long toGid, String toGidGroupName, boolean isCancel, String mediaIpAndPort) {
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (MessageManager.class) {
                    // fromUid and fromGid both 0 mark a local recording. Its start only stores the
                    // time. Other starts are ignored here.
                    if (status == 1 && (fromUid == 0 && fromGid == 0)) {//开始录制音频
                        audioRecordTime = System.currentTimeMillis();
                        return;
                    }

                    if (status == 0) {//结束录制
                        // The file name is resolved in the audio cache directory, as in
                        // handleAudioMessage.
                        String filePath = PathManager.getAudioCacheDirectory() + File.separator + file_name;
                        File file = new File(filePath);
                        // If the file does not exist the call ends without logging, even for a
                        // cancel.
                        if (file.exists()) {
                            // A cancelled local recording is deleted and not sent.
                            if (fromUid == 0 && fromGid == 0 && isCancel) {
                                RLog.dTag(TAG, "取消发送并删除文件");
                                file.delete();
                                return;
                            }
                            if (fromUid == 0 && fromGid == 0) {
                                RLog.dTag(TAG, "发送多媒体录制文件的目标群组gid:" + toGid);
                                // The duration is measured from the stored start time to now, in
                                // milliseconds.
                                long duration = System.currentTimeMillis() - audioRecordTime;
                                // The nested send schedules another pool task that does not take
                                // this lock, so the upload work runs outside it.
                                sendAudioMessage(filePath, currentUserId, currentUserName, duration, toGid, toGidGroupName, mediaIpAndPort);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Stores an incoming broadcast text as an In message flagged as broadcast. It uses the fixed
     * 123456789L group argument and the dispatch name as group name, then posts the unread,
     * broadcast and notification events.
     */
    public void handleTextBroadcast(String msg, long tableUserId, final long fromUid, String userName) {
        if (apiOption.isNeedText() == false) {
            return;
        }
        //broadcast
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                // The empty string fills the uuid argument, so the stored broadcast has no
                // download id.
                String string = "";
                EchatMessage echatMessage = EchatMessage.createrTextMsg(tableUserId, MsgDirectionEnum.In, MsgStatusEnum.success, System.currentTimeMillis(),
                        fromUid, TextUtils.isEmpty(userName) ? ContextHelper.get().context().getResources().getString(R.string.media_list_dispatc_name) : userName, string, msg, 123456789L, ContextHelper.get().context().getResources().getString(R.string.media_list_dispatc_name));
                echatMessage.setIsBroadCastInfo(true);
                // Saved through the transactional save, as the outgoing paths do.
                DaoUtils.getEchatMessageInstance().saveEchatMessageInTx(echatMessage);
                EventBus.getDefault().post(new PocApiMessage<>(PocApiCode.EVENT_hanlde_unReadMsg, new UnReadMsg(echatMessage, false)));
                EventBus.getDefault().postSticky(new PocApiMessage<>(PocApiCode.EVENT_broadcast_message, echatMessage));
                //多少条未读消息
                EventBus.getDefault().post(new PocApiMessage<>(PocApiCode.EVENT_hanlde_notification, echatMessage));
            }
        });

    }

    /**
     * 处理临时群组的标签界面
     *
     * @param tableUserId
     * @param gid
     * @param tip
     */
    public void handleTempPeopleMessage(final long gid, final long tableUserId, final String tip) {
        // The empty-tip check runs on the pool thread, so every call schedules a task even when
        // nothing is stored.
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(tip)) {
                    return;
                }
                // split drops trailing empty strings, so a tip made only of "、" separators gives
                // length 0 and is skipped. Any other non-empty tip passes.
                if (tip.split("、").length > 0) {
                    RLog.dTag(TAG, "buffer=2=", tip);
                    // The tip message is created only once for each gid, user and tip text. It is
                    // not created again if a matching one is already stored.
                    List<EchatMessage> echatMessages = DaoUtils.getEchatMessageInstance().queryTipByGid(gid, tableUserId, tip);
                    if (echatMessages == null || echatMessages.isEmpty()) {
                        RLog.dTag(TAG, "临时群组标签创建");
                        // Type, gid, content and owner are set after construction. queryTipByGid
                        // can then find this tip again with the same gid, user and text.
                        EchatMessage message = new EchatMessage(System.currentTimeMillis() + "", MsgDirectionEnum.In, MsgStatusEnum.success, System.currentTimeMillis(),
                                "", "", 0L);
                        message.setTypeEnum(MsgTypeEnum.tip);
                        message.setFromGid(gid);
                        message.setContent(tip);
                        message.setTableUserUid(tableUserId);
                        DaoUtils.getEchatMessageInstance().saveEchatMessage(message);
                    } else {
                        RLog.dTag(TAG, "临时群组标签不为空" + echatMessages.size());
                    }
                }
            }
        });
    }

    /*************************发送消息***************************/

    /**
     * 发送文本消息
     */
    public void sendTextMessage(final String textMessage, final long tableUserId, final String userName, final long toGid, final String toGidGroupName, final String mediaIpAndPort) {
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                // The length limit below is checked on this converted text, not on the text the
                // caller passed in.
                String s = EmojiUtils.getString(textMessage);
                RLog.dTag(TAG, "发送文字信息", s);
                // Text is sent only if it is empty or at most 500 characters after EmojiUtils
                // conversion. Longer text only shows a toast.
                if (TextUtils.isEmpty(s) || s.length() <= 500) {
                    // Built as Out with status sending. sendMultiMsg saves it and posts
                    // EVENT_send_echatMessage before the upload starts.
                    EchatMessage echatMessage = EchatMessage.createrTextMsg(tableUserId, MsgDirectionEnum.Out, MsgStatusEnum.sending, System.currentTimeMillis(),
                            tableUserId, userName, "", s, toGid, toGidGroupName);
                    sendMultiMsg(echatMessage, toGidGroupName, mediaIpAndPort);
                } else {
                    ToastUtils.showShort(R.string.send_text_msg_tip);
                }
            }
        });

    }

    /**
     * 发送图片消息
     *
     * @param path
     */
    public void sendImageMessage(final String path, final long tableUserId, final String userName, final long toGid, final String toGroupNmae, final String desc, final String mediaIpAndPort) {
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(path)) {
                    RLog.eTag(TAG, "发送图片路径不存在");
                    return;
                }
                File file = new File(path);
                // A missing or empty file ends the call with only a log. No message is saved and
                // no event is posted.
                if (!file.exists() || file.length() <= 0) {
                    RLog.eTag(TAG, "发送图片文件不存在");
                    return;
                }
                long fileSize = file.length();
                String fileType = MediaUtils.handleFileType(path);
                // A null or empty description is stored as "".
                EchatMessage message = EchatMessage.createrImageMsg(tableUserId, MsgDirectionEnum.Out, MsgStatusEnum.sending, System.currentTimeMillis(),
                        tableUserId, userName, "", TextUtils.isEmpty(desc) ? "" : desc, toGid, fileType, path, fileSize, toGroupNmae);
                sendMultiMsg(message, toGroupNmae, mediaIpAndPort);
            }
        });
    }

    /**
     * 发送音频消息
     *
     * @param path
     */
    public void sendAudioMessage(final String path, final long tableUserId, final String userName, final long recordTime, final long toGid, final String toGidGroupName, final String mediaIpAndPort) {
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(path)) {
                    RLog.eTag(TAG, "发送音频路径不存在");
                    return;
                }
                File file = new File(path);
                if (!file.exists() || file.length() <= 0) {
                    RLog.eTag(TAG, "发送音频文件不存在");
                    return;
                }
                // The size is read from the file before the upload, and the file type comes from
                // its path.
                long fileSize = file.length();
                String fileType = MediaUtils.handleFileType(path);
                // "0" fills the download id and the url is empty. After a code 200 upload,
                // onFinish replaces both with the uuid the server returns. The duration text is
                // recordTime, in the caller's unit.
                EchatMessage message = EchatMessage.createrAudioMsg(tableUserId, MsgTypeEnum.audio, MsgDirectionEnum.Out, MsgStatusEnum.sending, System.currentTimeMillis(),
                        tableUserId, userName, "0", "", recordTime + "", toGid, fileType, path, fileSize, toGidGroupName);
                RLog.dTag(TAG, "发送语音时长:" + recordTime);
                sendMultiMsg(message, toGidGroupName, mediaIpAndPort);
            }
        });
    }

    /**
     * 发送视频消息
     *
     * @param videoPath
     */
    public void sendVideoMessage(final String videoPath, final long tableUserId, final String userName, final int index, final long toGid, final String desc, final String toGidGroupName, final String mediaIpAndPort) {
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(videoPath)) {
                    RLog.eTag(TAG, "发送视频路径不存在");
                    return;
                }
                File file = new File(videoPath);
                if (!file.exists() || file.length() <= 0) {
                    RLog.eTag(TAG, "发送视频文件不存在");
                    return;
                }
                long fileSize = file.length();
                // The thumbnail is made from the local video before the message is built, and its
                // path is stored with it.
                String videoImagePath = MediaUtils.createVedioImage(videoPath);
                String fileType = MediaUtils.handleFileType(videoPath);
                RLog.dTag(TAG, "发送视频文件: " + videoPath);
                EchatMessage message = EchatMessage.createrVedioMsg(tableUserId, MsgDirectionEnum.Out, MsgStatusEnum.sending, System.currentTimeMillis(),
                        tableUserId, userName, "", desc, toGid, fileType, videoPath, videoImagePath, fileSize, toGidGroupName);
                sendMultiMsg(message, toGidGroupName, mediaIpAndPort);
            }
        });
    }

    /**
     * 发送位置消息
     *
     * @param locationName
     */
    public void sendLocationMessage(final String locationName, final long tableUserId, final String userName, final double latitude, final double longitude, final long toGid, final String toGidGroupName, final String mediaIpAndPort) {
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {

                // The JSON is an object with the keys add, lat and lon, in HashMap order. sendPost
                // builds the same shape again from the location attachment.
                HashMap<String, Object> map = new HashMap<>();
                map.put("add", locationName);
                map.put("lat", latitude);
                map.put("lon", longitude);
                String json = GsonUtil.getInstance().toJson(map);

                // The same JSON is passed for both the content and the descriptor arguments.
                EchatMessage message = EchatMessage.createrLocationMsg(tableUserId, MsgDirectionEnum.Out, MsgStatusEnum.sending, System.currentTimeMillis(),
                        tableUserId, userName, "", json, json, toGid, toGidGroupName);
                if (null != message) {
                    RLog.dTag(TAG, "发送位置文件: " + message);
                    sendMultiMsg(message, toGidGroupName, mediaIpAndPort);
                } else {
                    RLog.eTag(TAG, "sendLocationMessage failed as message is null");
                }
            }
        });
    }

    /**
     * 转发
     */
    public void sendForwardMsg(final EchatMessage forwardMsg, final long tableUserId, final String userName, final long toGid, final String toGidGroupName, final String mediaIpAndPort) {
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                EchatMessage echatMessage = null;
                // Any other type, such as tip, leaves echatMessage null, and only the log at the
                // end runs.
                switch (forwardMsg.getTypeEnum()) {
                    case pttAudio:
                    case audio:
                        AudioAttachment audioAttachment = forwardMsg.getAudioAttachment();
                        if (audioAttachment == null) {
                            ToastUtils.showShort(R.string.msg_err_no);
                            RLog.eTag(TAG, "audio", "audioAttachment空了");
                            return;
                        }
                        // Only a voice whose local file still exists can be forwarded. The new
                        // message keeps the original download id, url and duration.
                        String audioPath = audioAttachment.getPath();
                        if (TextUtils.isEmpty(audioPath) || !new File(audioPath).exists()) {
                            ToastUtils.showShort(R.string.msg_err_no);
                            RLog.eTag(TAG, "audio", audioPath, "音频文件不存在了");
                            return;
                        }
                        // Forwarded copies start as failed and without the 1008 event that
                        // sendMultiMsg posts. The upload listener moves them to sending and then
                        // success.
                        echatMessage = EchatMessage.createrAudioMsg(tableUserId, forwardMsg.getTypeEnum(), MsgDirectionEnum.Out,
                                MsgStatusEnum.fail, System.currentTimeMillis(),
                                tableUserId, userName, forwardMsg.getDownUuid(), audioAttachment.getUrl(), audioAttachment.getDuration() + "", toGid,
                                audioAttachment.getExtension(),
                                audioAttachment.getPath(), forwardMsg.getFileSize(), toGidGroupName);
                        break;
                    case video:
                        VideoAttachment videoAttachment = forwardMsg.getVideoAttachment();
                        if (videoAttachment == null) {
                            ToastUtils.showShort(R.string.msg_err_no);
                            RLog.eTag(TAG, "video", "videoAttachment空了");
                            return;
                        }
                        String videoPath = videoAttachment.getPath();
                        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
                            ToastUtils.showShort(R.string.msg_err_no);
                            RLog.eTag(TAG, "video", "videoPath:" + videoPath, "视频文件不存在了");
                            return;
                        }
                        // The forward reuses the original content, the local video and its
                        // thumbnail path.
                        echatMessage = EchatMessage.createrVedioMsg(tableUserId, MsgDirectionEnum.Out,
                                MsgStatusEnum.fail, System.currentTimeMillis(),
                                tableUserId, userName, forwardMsg.getDownUuid(), forwardMsg.getContent(),
                                toGid, videoAttachment.getExtension(),
                                videoAttachment.getPath(), videoAttachment.getThumbnailPath(), forwardMsg.getFileSize(), toGidGroupName);
                        break;
                    case text:
                        // Text forwards copy only the content and need no file check.
                        echatMessage = EchatMessage.createrTextMsg(tableUserId, MsgDirectionEnum.Out, MsgStatusEnum.fail, System.currentTimeMillis(),
                                tableUserId, userName, "", forwardMsg.getContent(), toGid, toGidGroupName);
                        break;
                    case image:
                        ImageAttachment imageAttachment = forwardMsg.getImageAttachment();
                        if (imageAttachment == null) {
                            ToastUtils.showShort(R.string.msg_err_no);
                            RLog.eTag(TAG, "image", "imageAttachment空了");
                            return;
                        }
                        String imagePath = imageAttachment.getOriginalPath();
                        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
                            ToastUtils.showShort(R.string.msg_err_no);
                            RLog.eTag(TAG, "image", imagePath, "图片文件不存在了");
                            return;
                        }
                        // The image attachment's url is passed in the uuid position, and the local
                        // original path is reused as the file.
                        echatMessage = EchatMessage.createrImageMsg(tableUserId, MsgDirectionEnum.Out, MsgStatusEnum.fail, System.currentTimeMillis(),
                                tableUserId, userName, imageAttachment.getUrl(), forwardMsg.getContent(), toGid, imageAttachment.getExtension(),
                                imageAttachment.getOriginalPath(), forwardMsg.getFileSize(), toGidGroupName);
                        break;
                    case location:
                        LocationAttachment locationAttachment = forwardMsg.getLocationAttachment();
                        if (locationAttachment == null) {
                            ToastUtils.showShort(R.string.msg_err_no);
                            RLog.eTag(TAG, "location", "locationAttachment空了");
                            return;
                        }
                        // The original content fills both the content and the descriptor
                        // arguments, as with a new location message.
                        echatMessage = EchatMessage.createrLocationMsg(tableUserId, MsgDirectionEnum.Out, MsgStatusEnum.fail, System.currentTimeMillis(),
                                tableUserId, userName, forwardMsg.getDownUuid(), forwardMsg.getContent(), forwardMsg.getContent(), toGid, toGidGroupName);
                        break;
                }
                if (null != echatMessage) {
                    RLog.dTag(TAG, "转发消息: " + echatMessage);
                    // Sent with the forward type, so the listener shows the forward failure toast,
                    // skips removal handling, and posts EVENT_ForwardSuccess when the upload
                    // succeeds.
                    DaoUtils.getEchatMessageInstance().saveEchatMessageInTx(echatMessage);
                    sendPost(echatMessage, msg_send_type_forward, toGidGroupName, mediaIpAndPort);
                } else {
                    RLog.eTag(TAG, "转发消息为空");
                }
            }
        });
    }

    /**
     * 重发
     *
     * @param echatMessage
     */
    public void reSendMsg(final EchatMessage echatMessage, final String toGidGroupName, final String mediaIpAndPort) {
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                RLog.dTag(TAG, "重发失败消息");
                // The stored message object is posted again as it is, only its send type is
                // changed.
                sendPost(echatMessage, msg_send_type_resend, toGidGroupName, mediaIpAndPort);
            }
        });
    }

    /**
     * 保存数据库并且发送上面的通知消息
     *
     * @param echatMessage
     */
    private void sendMultiMsg(EchatMessage echatMessage, final String toGidGroupName, String mediaIpAndPort) {
        // The message is saved before sendPost, which passes getId() to the upload call.
        DaoUtils.getEchatMessageInstance().saveEchatMessageInTx(echatMessage);
        //提示会话聊天界面有新消息
        EventBus.getDefault().postSticky(new PocApiMessage<>(PocApiCode.EVENT_send_echatMessage, echatMessage));
        // Every new outgoing message goes through here with the normal send type. Forwards and
        // resends call sendPost directly and skip the event above.
        sendPost(echatMessage, msg_send_type_nor, toGidGroupName, mediaIpAndPort);
    }


    /**
     * 发送多媒体消息回执
     *
     * @param currentUserId
     * @param mediaIpAndPort
     */
    private void sendReceiptMsg(long currentUserId, String mediaIpAndPort) {
        // Offline, the receipt is dropped and never retried.
        if (!NetworkUtils.isConnected()) {
            //网络断开
            return;
        }
        RLog.dTag(TAG, "消息回执");
        // The outcome is only logged, and the message's status does not depend on it.
        PocApi.getMediaApi().sendReceiptMsg(currentUserId, mediaIpAndPort, new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
                RLog.dTag(TAG, "回执response= " + response.body());
            }

            @Override
            public void onFailure(Response<String> response) {
                RLog.eTag(TAG, "回执onFailure");
            }

        });
    }

    /**
     * 普通发送和转发
     *
     * @param echatMessage
     */
    private void sendPost(EchatMessage echatMessage, String sendMsgType, String toGidGroupName, String mediaIpAndPort) {
        // The send type is set first because the listener callbacks and the network-failure save
        // both rely on it.
        echatMessage.setSendMsgType(sendMsgType);
        // These values are read before the switch and passed unchanged to the upload calls.
        long tableUserUid = echatMessage.getTableUserUid();
        String currentUserName = echatMessage.getFromName();
        long fromGid = echatMessage.getFromGid();
        // When offline the message is saved as failed and 1009 is posted. reSendMsg can later post
        // it again.
        if (!NetworkUtils.isConnected()) {
            //网络断开
            echatMessage.setStatusEnum(MsgStatusEnum.fail);
            DaoUtils.getEchatMessageInstance().saveEchatMessage(echatMessage);
            EventBus.getDefault().postSticky(new PocApiMessage<>(PocApiCode.EVENT_send_echatMessage_err, echatMessage));
            ToastUtils.showShort(R.string.network_err);
            return;
        }
        // Both stay empty for text and unknown types, which are posted without a file.
        String filePath = "";
        String msgDescriptor = "";
        boolean isPostSuccess = false;
        boolean isForword = false;
        // isPostSuccess becomes true only when the type's attachment and source file check out.
        // Text and types not listed need no file.
        switch (echatMessage.getTypeEnum()) {
            case pttAudio:
            case audio:
                AudioAttachment audioAttachment = echatMessage.getAudioAttachment();
                if (audioAttachment == null) {
                    RLog.eTag(TAG, "audioAttachment空了");
                    break;
                }
                filePath = audioAttachment.getPath();
                if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                    RLog.eTag(TAG, "audioAttachment源文件不存在");
                    filePath = "";
                    break;
                }
                // The voice descriptor is the duration as text; a duration of 3500 is sent as
                // "3500".
                msgDescriptor = "" + audioAttachment.getDuration();
                isPostSuccess = true;
                break;
            case image:
                ImageAttachment imageAttachment = echatMessage.getImageAttachment();
                // A null content becomes the string "null" here, because it is joined to "".
                msgDescriptor = "" + echatMessage.getContent();
                if (imageAttachment == null) {
                    RLog.eTag(TAG, "imageAttachment空了", echatMessage);
                    break;
                }
                filePath = imageAttachment.getOriginalPath();
                if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                    RLog.eTag(TAG, "imageAttachment源文件不存在", echatMessage);
                    filePath = "";
                    break;
                }
                isPostSuccess = true;
                break;
            case video:
                VideoAttachment videoAttachment = echatMessage.getVideoAttachment();
                msgDescriptor = "" + echatMessage.getContent();
                if (videoAttachment == null) {
                    RLog.eTag(TAG, "videoAttachment空了", echatMessage);
                    break;
                }
                filePath = videoAttachment.getPath();
                if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                    RLog.eTag(TAG, "videoAttachment源文件不存在", echatMessage);
                    filePath = "";
                    break;
                }
                filePath = videoAttachment.getPath();
                isPostSuccess = true;
                break;
            case location:
                LocationAttachment locationAttachment = echatMessage.getLocationAttachment();
                if (locationAttachment == null) {
                    RLog.eTag(TAG, "locationAttachment空了");
                    // A location without an attachment still leaves isPostSuccess false, so it
                    // fails below. isForword is true only for text and location and is passed as
                    // the first argument of both send calls.
                    isForword = true;
                    break;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("add", locationAttachment.getAddress());
                map.put("lat", locationAttachment.getLatitude());
                map.put("lon", locationAttachment.getLongitude());
                // The descriptor JSON is rebuilt from the attachment's address, latitude and
                // longitude.
                msgDescriptor = GsonUtil.getInstance().toJson(map);
                isPostSuccess = true;
                isForword = true;
                break;
            case text:
                isPostSuccess = true;
                isForword = true;
                break;
            // Types not listed here, such as tip, are posted with empty paths.
            default:
                isPostSuccess = true;
                break;
        }
        // A missing attachment or source file marks the message failed, saves it and posts 1009.
        // Nothing is uploaded.
        if (!isPostSuccess) {
            ToastUtils.showShort(R.string.msg_err_no);
            echatMessage.setStatusEnum(MsgStatusEnum.fail);
            DaoUtils.getEchatMessageInstance().saveEchatMessage(echatMessage);
            EventBus.getDefault().postSticky(new PocApiMessage<>(PocApiCode.EVENT_send_echatMessage_err, echatMessage));
            return;
        }

        // Messages whose fromGid is the fixed 123456789L go through sendDispatchMsg. That call
        // gets no group name and the raw content. The group path sends content through
        // EmojiUtils.getString and sends "" for empty content.
        if (echatMessage.getFromGid() == 123456789L) {
            RLog.dTag(TAG, "sendPost: 发送调度台消息isTextPost: " + isForword);
            // The message id string, sender, type value, descriptor and file path go to the
            // dispatch call together with a new listener bound to this message.
            PocApi.getMediaApi().sendDispatchMsg(isForword, mediaIpAndPort, echatMessage.getId() + "", tableUserUid, currentUserName, echatMessage.getContent(), echatMessage.getTypeEnum().getValue(),
                    msgDescriptor, filePath, new ListUploadListener(echatMessage));
        } else {
            RLog.dTag(TAG, "sendPost: 发送群组消息isTextPost: " + isForword);
            // The group call also receives fromGid and the group name.
            PocApi.getMediaApi().sendNormalMsg(isForword, mediaIpAndPort, echatMessage.getId() + "", tableUserUid, currentUserName, fromGid, toGidGroupName, TextUtils.isEmpty(echatMessage.getContent()) ? "" : EmojiUtils.getString(echatMessage.getContent()), echatMessage.getTypeEnum().getValue(),
                    msgDescriptor, filePath, new ListUploadListener(echatMessage));
        }
    }

    /**
     * 对讲语音通知创建一个未读消息
     *
     * @param currntUserId
     * @param downUrl      id
     * @param url          服务器语音地址
     * @param msgReceive
     * @return
     */
    private EchatMessage createPttAudioMsg(long currntUserId, String downUrl, String url, MediaMsgBean msgReceive) {
        // This gives the same gid mapping as handleNewMsg, written the other way round. The
        // duration string is end_time minus send_time.
        return EchatMessage.createrAudioMsg(currntUserId, MsgTypeEnum.pttAudio,
                MsgDirectionEnum.In, MsgStatusEnum.success, msgReceive.getSend_time(),
                msgReceive.getFrom(), msgReceive.getFrom_name(), downUrl, url, (msgReceive.getEnd_time() - msgReceive.getSend_time()) + "",
                msgReceive.getSource_flag() == 3 ? 123456789L : Long.parseLong(msgReceive.getSource()), msgReceive.getFile_type(), "", msgReceive.getFile_size(), msgReceive.getSource_name());
    }

    /**
     * 遍历未返回语音记录,完成地址拼接
     */
    private void handleMissAudio() {
        // Every cached entry is visited and then the whole map is cleared. An entry whose
        // attachment still cannot be found is dropped, not kept for a later round.
        Set<String> downUrls = missAudioDown.keySet();
        for (String downUrl : downUrls) {
            AudioAttachment attachmentByAudioId = DaoUtils.getAudioAttachmentInstance().getAudioAttachmentByAudioId(downUrl);
            if (attachmentByAudioId != null) {
                MediaMsgBean msgReceive = missAudioDown.get(downUrl);
                attachmentByAudioId.setUrl("http://" + msgReceive.getServer() + "/" + msgReceive.getPath());
                attachmentByAudioId.setDuration(msgReceive.getEnd_time() - msgReceive.getSend_time());
                DaoUtils.getAudioAttachmentInstance().saveAudioAttachment(attachmentByAudioId);
                RLog.dTag(TAG, "给错过的语音记录audioAttachment", "uuid:" + downUrl, attachmentByAudioId);
            }
        }
        missAudioDown.clear();
    }

    /**
     * 处理多媒体服务端推送的消息
     *
     * @param json           推送内容
     * @param mediaIpAndPort 媒体服务端地址
     * @param currentUid     当前用户id
     */
    public void handleMediaPush(String json, final String mediaIpAndPort, final long currentUid) {
        try {
            // Gson returns null for a null or empty json. toString below then throws into the
            // catch, so nothing is scheduled.
            final MediaMsgBean msgReceive = new Gson().fromJson(json, MediaMsgBean.class);
            RLog.dTag(TAG, "msgReceive= " + msgReceive.toString());
            // Pushes from the current user are ignored before any work is scheduled.
            if (msgReceive.getFrom() == currentUid) {
                return;
            }
            ThreadPoolUtil.execute(new Runnable() {
                @Override
                public void run() {
                    if (msgReceive.getSource_flag() == 3) {
                        RLog.dTag(TAG, "收到多媒体推送消息", "调度台");
                    } else {
                        RLog.dTag(TAG, "收到多媒体推送消息", "群组");
                    }
                    // The gid passed here is 0, so the 1070 event in handleNewMsg is never posted
                    // for these pushes.
                    handleNewMsg(msgReceive, mediaIpAndPort, currentUid, false, 0, "收到多媒体推送消息");
                }
            });
        } catch (Exception e) {
            RLog.eTag(TAG, "json=" + json + "消息解析异常" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 上传回调
     */
    private static class ListUploadListener extends MessageUpLoadListener<EchatMessage> {
        /**
         * Holds the same message object that sendPost received. Every callback changes and saves
         * that object, so the last save wins.
         */
        EchatMessage echatMessage;

        public ListUploadListener(EchatMessage echatMessage) {
            super(echatMessage);
            this.echatMessage = echatMessage;
        }

        @Override
        public void onStart(Progress progress) {
            RLog.dTag(TAG, "sendmsg=开始发送" + progress.tag);
            // The sending status is saved before the sticky EVENT_send_echatMessage_sending is
            // posted.
            echatMessage.setStatusEnum(MsgStatusEnum.sending);
            DaoUtils.getEchatMessageInstance().saveEchatMessage(echatMessage);
            EventBus.getDefault().postSticky(new PocApiMessage<>(PocApiCode.EVENT_send_echatMessage_sending, echatMessage));
        }

        @Override
        public void onProgress(Progress progress) {
            // Progress is only logged. A fraction of 0.4567 gives (int)(4567.0) / 100 = 45,
            // integer division dropping the rest.
            String currentSize = Formatter.formatFileSize(ContextHelper.get().context(), progress.currentSize);
            String totalSize = Formatter.formatFileSize(ContextHelper.get().context(), progress.totalSize);
            String speed = Formatter.formatFileSize(ContextHelper.get().context(), progress.speed);
            String progressText = "大小：" + currentSize + "/" + totalSize + '\n' + " 速率：" + speed
                    + "\n" + "进度：" + (int) (progress.fraction * 10000.0F) / 100;
            RLog.dTag(TAG, progressText);
        }

        @Override
        public void onError(Progress progress) {
            RLog.eTag(TAG, "sendmsg=发送错误" + progress.exception.toString());
            // A transport error marks the message failed. The toast depends on whether it was a
            // forward, and EVENT_send_echatMessage_err is posted.
            echatMessage.setStatusEnum(MsgStatusEnum.fail);
            DaoUtils.getEchatMessageInstance().saveEchatMessage(echatMessage);

            // sendPost sets the send type before creating this listener, so it is non-null here.
            if (echatMessage.getSendMsgType().equals(msg_send_type_forward)) {
                ToastUtils.showShort(R.string.send_msg_err_forward);
            } else {
                ToastUtils.showShort(R.string.send_fail);
            }
            EventBus.getDefault().postSticky(new PocApiMessage<>(PocApiCode.EVENT_send_echatMessage_err, echatMessage));
        }

        @Override
        public void onFinish(final String s, Progress progress) {
            RLog.dTag(TAG, "onFinish progress= " + progress.toString() + "\n s= " + s);
            // Any response text containing "Error" counts as a failure before JSON parsing is
            // tried.
            if (s.contains("Error")) {
                echatMessage.setStatusEnum(MsgStatusEnum.fail);
                DaoUtils.getEchatMessageInstance().saveEchatMessage(echatMessage);
                if (echatMessage.getSendMsgType().equals(msg_send_type_forward)) {
                    ToastUtils.showShort(R.string.send_msg_err_forward);
                } else {
                    ToastUtils.showShort(R.string.send_fail);
                }
                EventBus.getDefault().postSticky(new PocApiMessage<>(PocApiCode.EVENT_send_echatMessage_err, echatMessage));
                return;
            }
            String uuid = null;
            try {
                // A body that does not parse, or a missing response or result, throws here. The
                // catch below treats it as a failure.
                MediaMsgPost msgPost = new Gson().fromJson(s, MediaMsgPost.class);
                RLog.dTag(TAG, "msgPost= " + msgPost.getResponse().getResult().toString());
                // Only code 200 counts as success. The returned uuid becomes both the attachment
                // url and the message downUuid. pttAudio is not in this switch, so for it only
                // downUuid is set.
                if (msgPost.getResponse().getResult().getCode() == 200) {//消息上传成功
                    uuid = msgPost.getResponse().getResult().getUuid();
                    //上传成功更新数据库
                    switch (echatMessage.getTypeEnum()) {
                        case image:
                            ImageAttachment attachment = echatMessage.getImageAttachment();
                            attachment.setUrl(uuid);
                            Long id = DaoUtils.getImageAttachmentInstance().saveImageAttachment2(attachment);
                            echatMessage.setMessageId(id);
                            break;
                        case video:
                            VideoAttachment videoAttachment = echatMessage.getVideoAttachment();
                            videoAttachment.setUrl(uuid);
                            Long videoId = DaoUtils.getVideoAttachmentInstance().saveVideoAttachment2(videoAttachment);
                            echatMessage.setVideoId(videoId);
                            break;
                        case audio:
                            AudioAttachment audioAttachment = echatMessage.getAudioAttachment();
                            audioAttachment.setUrl(uuid);
                            long audioId = DaoUtils.getAudioAttachmentInstance().saveAudioAttachment2(audioAttachment);
                            echatMessage.setAudioId(audioId);
                            break;
                    }
                    // downUuid is set for every type, including text and location, which have no
                    // attachment to update.
                    echatMessage.setDownUuid(uuid);
                    echatMessage.setStatusEnum(MsgStatusEnum.success);
                    DaoUtils.getEchatMessageInstance().saveEchatMessage(echatMessage);
                    // A successful forward posts an extra 1080 before the usual 1010.
                    if (echatMessage.getSendMsgType().equals(msg_send_type_forward)) {
                        EventBus.getDefault().postSticky(new PocApiMessage<>(PocApiCode.EVENT_ForwardSuccess));
                    }
                    EventBus.getDefault().postSticky(new PocApiMessage<>(PocApiCode.EVENT_send_echatMessage_finish, echatMessage));
                    RLog.iTag(TAG, "sendmsg=onFinish: 发送消息成功");
                } else {
                    // Any code other than 200 takes the same failure steps as onError.
                    echatMessage.setStatusEnum(MsgStatusEnum.fail);
                    DaoUtils.getEchatMessageInstance().saveEchatMessage(echatMessage);
                    if (echatMessage.getSendMsgType().equals(msg_send_type_forward)) {
                        ToastUtils.showShort(R.string.send_msg_err_forward);
                    } else {
                        ToastUtils.showShort(R.string.send_fail);
                    }
                    EventBus.getDefault().postSticky(new PocApiMessage<>(PocApiCode.EVENT_send_echatMessage_err, echatMessage));
                }

            } catch (Exception e) {
                RLog.eTag(TAG, "sendmsg=onFinish: 发送异常=" + e.getMessage());
                // The exception path also marks the message failed, saves it and posts
                // EVENT_send_echatMessage_err.
                echatMessage.setStatusEnum(MsgStatusEnum.fail);
                DaoUtils.getEchatMessageInstance().saveEchatMessage(echatMessage);
                if (echatMessage.getSendMsgType().equals(msg_send_type_forward)) {
                    ToastUtils.showShort(R.string.send_msg_err_forward);
                } else {
                    ToastUtils.showShort(R.string.send_fail);
                }
                EventBus.getDefault().postSticky(new PocApiMessage<>(PocApiCode.EVENT_send_echatMessage_err, echatMessage));
                e.printStackTrace();
            }

        }

        @Override
        public void onRemove(Progress progress) {
            RLog.dTag(TAG, "sendmsg=onRemove" + progress.tag);
            // A removed forward upload keeps its current status and posts nothing.
            if (echatMessage.getSendMsgType().equals(msg_send_type_forward)) {
                return;
            }
            // Normal and resent uploads that are removed become failed and post
            // EVENT_send_echatMessage_remove.
            echatMessage.setStatusEnum(MsgStatusEnum.fail);
            DaoUtils.getEchatMessageInstance().saveEchatMessage(echatMessage);
            EventBus.getDefault().postSticky(new PocApiMessage<>(PocApiCode.EVENT_send_echatMessage_remove, echatMessage));
        }
    }

    /**
     * 请求漏话
     */
    public void requestMissData(String from, final long uid, final long gid, int page, int pagesize, RequestOfflinePttMessageListener requestOfflinePttMessageListener) {
        RLog.dTag(TAG, "请求漏话", from);
        // This reads the same key refreshTime writes. For uid 42 that is "key_lastTime42". The
        // default 0 is sent when no time was saved yet.
        long lastTime = (long) SPUtils.get("key_lastTime" + uid, 0L);
        // The request is a protobuf builder, and its serialized bytes are what the listener sends.
        AudioProto.Req_AudioList.Builder builder = AudioProto.Req_AudioList.newBuilder();
        // The request builder takes int values for gid and uid.
        builder.setGid((int) gid);
        // A value above Integer.MAX_VALUE wraps; 2147483648 becomes -2147483648.
        builder.setUid((int) uid);
        // page and pagesize are passed unchanged, with no range check.
        builder.setPage(page);
        builder.setPageSize(pagesize);
        builder.setLastTime(lastTime);
        RLog.dTag(TAG, "查询漏话时间", lastTime, TimeUtils.getTime(lastTime));
        // The serialized request goes out through the caller's listener under the event name
        // "terminal.audio.Req_AudioList".
        byte[] bytes = builder.build().toByteArray();
        requestOfflinePttMessageListener.sendmms(bytes, bytes.length, "terminal.audio.Req_AudioList");
    }

    //获取离线时间,处理离线信息
    public abstract static class RequestOfflinePttMessageListener {
        /**
         * Receives the serialized request, its byte length and the event name. This class reads no
         * reply from it.
         */
        public abstract void sendmms(byte[] bytes, int length, String event);
    }

    /**
     * Overwrites the stored time with nowTime even if it is older than the saved value; no
     * comparison is made.
     */
    public void refreshTime(String tag, long nowTime, String uid) {
        RLog.d(TAG, "刷新时间", tag, nowTime, TimeUtils.getTime(nowTime), "当前时间:" + System.currentTimeMillis());
        // The value is read back by requestMissData as the lastTime of the next query.
        SPUtils.put("key_lastTime" + uid, nowTime);
    }

    /**
     * 请求未读消息
     *
     * @param from
     * @param currentUserId
     * @param mediaIpAndPort
     */
    public void requestOfflineMediaMsg(String from, final long currentUserId, String mediaIpAndPort) {
        RLog.dTag(TAG, "请求未读消息: " + from + " currentUserId: " + currentUserId + " mediaIpAndPort: " + mediaIpAndPort);
        // The reply is parsed on a pool thread, not in the HTTP callback.
        PocApi.getMediaApi().requestUnreadMsg(mediaIpAndPort, currentUserId, new StringHttpListener() {
            @Override
            public void onSuccess(final Response<String> response) {
                ThreadPoolUtil.execute(new Runnable() {
                    @Override
                    public void run() {
                        RLog.dTag(TAG, "当前线程: " + Thread.currentThread() + " response: " + response.body());
                        UnReadMediaMsgBean unReadMediaMsg = null;
                        String json = response.body();
                        // An empty body ends the task without an event.
                        if (!TextUtils.isEmpty(json)) {
                            try {
                                unReadMediaMsg = new Gson().fromJson(json, UnReadMediaMsgBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                RLog.eTag(TAG, "解析未读消息错误: " + e.getMessage() + " json: " + json);
                            }
                            //解析成功
                            if (unReadMediaMsg != null && unReadMediaMsg.getResponse() != null && unReadMediaMsg.getResponse().getItems() != null) {
                                List<MediaMsgBean> list = unReadMediaMsg.getResponse().getItems().getList();
                                if (!list.isEmpty()) {
                                    RLog.dTag(TAG, "有未读消息: " + list.size());
                                    for (MediaMsgBean msg : list) {
                                        // Type 7 voices are skipped here, because they arrive
                                        // through handleMissMsg.
                                        if (msg.getMsg_type() == 7) {//7对讲语音消息不做处理
                                            continue;
                                        }
                                        // These messages are passed as missed, so no 1003, receipt
                                        // or 1065 event is posted for each one. A single 1032
                                        // event follows the loop instead.
                                        handleNewMsg(msg, mediaIpAndPort, currentUserId, true, 0, "未读消息");
                                    }
                                    // Posted once when the list is non-empty, even if every item
                                    // was type 7 and skipped.
                                    EventBus.getDefault().postSticky(new PocApiMessage<>(PocApiCode.EVENT_echatMessage_unRead));

                                }
                            }
                        }
                    }
                });

            }

            @Override
            public void onFailure(Response<String> response) {
                // The failure is only logged with the unread-message url, and nothing retries the
                // request.
                RLog.eTag(TAG, "请求未读消息失败了 " + response.getException() + "/url=" + HttpUrl.getUnReadMsgUrl(mediaIpAndPort));
            }
        });
    }

    /**
     * Callbacks for downFile. start() comes only after all checks pass. onError may come without
     * start().
     */
    public interface DownFlieListener {

        void start();

        /**
         * Receives the path of the downloaded file after saveToDB has stored it on the message.
         */
        void onSuccess(String filePath);

        /**
         * Receives a localized message for the early checks, or the exception text when the switch
         * or the request fails.
         */
        void onError(String string);

    }
}
