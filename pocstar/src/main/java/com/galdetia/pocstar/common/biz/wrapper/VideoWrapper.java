package com.galdetia.pocstar.common.biz.wrapper;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.bean.event.VideoEvent;
import com.galdetia.pocstar.common.bean.event.VideoTokenEvent;
import com.galdetia.pocstar.common.bean.request.VideoTokenRequestBean;
import com.galdetia.pocstar.common.bean.response.ModelVideoToken;
import com.galdetia.pocstar.common.bean.response.VideoCallRecordResponseBean;
import com.galdetia.pocstar.common.bean.response.VideoCallResponseBean;
import com.galdetia.pocstar.common.bean.response.VideoStartPassBackResponseBean;
import com.galdetia.pocstar.common.bean.response.VideoStopPassBackResponseBean;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.ServerOption;
import com.galdetia.pocstar.network.api.HttpWrapper;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.lzy.okgo.model.HttpParams;

/**
 * Video of this terminal: which video jobs run (each state a flag: 0 inviting, 1 invited,
 * 2 chatting, 3 passing back, 4 the dispatcher pulls this terminal's video, 5 previewing), the
 * resolution, and the requests to the video server (ServerOption.video) with the token it hands
 * out.
 */
public class VideoWrapper {

    public static final int DEFAULT_VIDEO_RESOLUTION = 1;

    public static final int STATE_INVITING = 0;
    public static final int STATE_INVITED = 1;
    public static final int STATE_CHATTING = 2;
    public static final int STATE_PASS_BACK = 3;
    public static final int STATE_WHISPER_PASS_BACK = 4;
    public static final int STATE_PREVIEW = 5;
    private static final String[] STATE_NAMES = {"inviting", "invited", "chatting", "passBack", "whisperPassBack", "preview"};

    /** The member of the video call and its stream addresses. */
    public static class VideoChattingBean {
        public long memberId;
        public String memberName;
        public String pushUrl;
        public String pullUrl;
        public String roomId;
        public String recordId;
    }

    /** The dispatcher that pulls this terminal's video. */
    public static class VideoWhisperPassingBackBean {
        public String dispatchId;
        public String pushUrl;
    }

    private volatile static VideoWrapper instance;

    private final boolean[] states = new boolean[STATE_NAMES.length];
    public int chatResolution = DEFAULT_VIDEO_RESOLUTION;
    public String token;
    public VideoChattingBean videoChattingBean = new VideoChattingBean();
    public VideoWhisperPassingBackBean videoWhisperPassingBackBean = new VideoWhisperPassingBackBean();
    /** the pass-back stream address the server gave */
    public String passBackUrl;
    /** when the video screen was opened, 0 when it is closed */
    public long gotoVideoTime;
    /** the other side's stream has started */
    public boolean isOtherStreamStart;
    /** the camera preview is shown */
    public boolean videoIsPreview;
    /** a chat request was just sent; the next is held back for a while */
    public boolean chattingDelay;

    private VideoWrapper() {
    }

    public static VideoWrapper instance() {
        if (instance == null) {
            synchronized (VideoWrapper.class) {
                if (instance == null) {
                    instance = new VideoWrapper();
                }
            }
        }
        return instance;
    }

    public void initResolution(long resolution) {
        chatResolution = resolution >= 0 && resolution <= 3 ? (int) resolution : DEFAULT_VIDEO_RESOLUTION;
    }

    /** The video service is on for the company and in the settings (video.enabled). */
    public boolean isVideoEnable() {
        return ServiceAvailableWrapper.instance().videoServiceEnable
                && RWWrapper.getConfigBool("video", "enabled", true, false, true);
    }

    public boolean isVideoCallEnable() {
        return isVideoEnable();
    }

    public boolean isVideoPassBackEnable() {
        return isVideoEnable();
    }

    public synchronized boolean isVideoStateProgress(int state) {
        return state >= 0 && state < states.length && states[state];
    }

    /** Sets (on) or clears one state; the others stay. */
    public synchronized void setVideoState(int state, boolean on) {
        if (state < 0 || state >= states.length) {
            return;
        }
        states[state] = on;
        LogManger.print("LOG_TAG_VIDEO_CHAT", "video state " + STATE_NAMES[state] + "=" + on + " -> " + stateString());
    }

    public synchronized boolean isIdle() {
        for (boolean state : states) {
            if (state) {
                return false;
            }
        }
        return true;
    }

    /** Clears every state, e.g. on logout. */
    public synchronized void setIdle() {
        for (int i = 0; i < states.length; i++) {
            states[i] = false;
        }
    }

    /** The states that are set, e.g. "[chatting, passBack]"; "[idle]" for none. */
    public synchronized String stateString() {
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < states.length; i++) {
            if (states[i]) {
                builder.append(builder.length() > 1 ? ", " : "").append(STATE_NAMES[i]);
            }
        }
        return builder.append(builder.length() > 1 ? "]" : "idle]").toString();
    }

    /** The password of the ICCID login, for the video server's key. */
    public String getIccidPassword() {
        return DeviceUtils.instance().getIccidPassword();
    }

    private static String videoServer() {
        ServerOption option = HttpSdk.instance().getServerOption();
        return option == null || TextUtils.isEmpty(option.video) ? null : "http://" + option.video;
    }

    /** The parameters every video request carries: this terminal, the time and its key. */
    private static HttpParams videoParams() {
        VideoTokenRequestBean bean = new VideoTokenRequestBean();
        HttpParams params = new HttpParams();
        params.put("fromUid", bean.fromUid);
        params.put("time", String.valueOf(bean.time));
        params.put("uKey", bean.uKey);
        return params;
    }

    /**
     * Posts to the video server; without a server the callback hears a failure at once. A null
     * callback ignores the answer.
     */
    private static <T> void post(String path, HttpParams params, JsonCallback<T> callback) {
        String server = videoServer();
        if (server == null) {
            LogManger.print("LOG_TAG_VIDEO_CHAT", path + ": no video server");
            if (callback != null) {
                callback.onFailure(JsonCallback.CODE_ERROR, "no video server");
            }
            return;
        }
        HttpWrapper.post(server + path, params, callback != null ? callback : new JsonCallback<T>() {
            @Override
            public void onSuccess(T data) {
            }
        });
    }

    /**
     * Asks the video server for a token; it is kept in token and posted as VideoTokenEvent.
     */
    public void requestToken() {
        if (videoServer() == null) {
            LogManger.print("LOG_TAG_VIDEO_CHAT", "requestToken: no video server");
            return;
        }
        post("/video/token", videoParams(), new JsonCallback<ModelVideoToken>() {
            @Override
            public void onSuccess(ModelVideoToken data) {
                token = data != null ? data.token : null;
                EventBusUtil.post(new VideoTokenEvent(token));
            }
        });
    }

    private HttpParams callParams() {
        HttpParams params = videoParams();
        params.put("token", token);
        params.put("toUid", String.valueOf(videoChattingBean.memberId));
        params.put("resolution", String.valueOf(chatResolution));
        if (videoChattingBean.roomId != null) {
            params.put("roomId", videoChattingBean.roomId);
        }
        return params;
    }

    /** Invites the member to a video call; the answer names the call's room. */
    public void sendInvite(long memberId, JsonCallback<VideoCallResponseBean.DataBean> callback) {
        videoChattingBean.memberId = memberId;
        videoChattingBean.roomId = null;
        post("/video/invite", callParams(), new JsonCallback<VideoCallResponseBean.DataBean>() {
            @Override
            public void onSuccess(VideoCallResponseBean.DataBean data) {
                if (data != null) {
                    videoChattingBean.roomId = data.roomId;
                    videoChattingBean.recordId = data.recordId;
                }
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                if (callback != null) {
                    callback.onFailure(code, message);
                }
            }
        });
    }

    /**
     * A notice of the video server (TransmitWrapper, type "video"): {"code": a VideoEvent code,
     * "msg", "data": the call as this terminal sees it, named as VideoChattingBean}. An invitation
     * to an idle terminal opens the received-invite screen (ConfigWrapper.receiveVideoInviteARouterUrl);
     * the answer to this terminal's invitation ends the inviting state, an accepted one begins the
     * chat on its streams. Each is then posted as a VideoEvent to the video screens.
     */
    public void receivedTransmitMsg(String content) {
        int code = StringUtil.getLongValue(-1L, content, "code").intValue();
        VideoChattingBean call = GsonUtils.fromJson(StringUtil.getStringValue(content, "data"), VideoChattingBean.class);
        if (call == null) {
            LogManger.print("LOG_TAG_VIDEO_CHAT", "video notice without a call: " + content);
            return;
        }
        if (code == VideoEvent.Code.receivedInvitation) {
            if (!isIdle()) {
                LogManger.print("LOG_TAG_VIDEO_CHAT", "busy, invitation of " + call.memberId + " not shown " + stateString());
                return;
            }
            videoChattingBean = call;
            setVideoState(STATE_INVITED, true);
            ARouter.getInstance().build(ConfigWrapper.instance().receiveVideoInviteARouterUrl())
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(null, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            // a screen variant without a received-invite screen: nothing answers
                            setVideoState(STATE_INVITED, false);
                        }
                    });
        } else if (isVideoStateProgress(STATE_INVITING) && StringUtil.isIn(code, VideoEvent.Code.memberAcceptInvitation,
                VideoEvent.Code.memberRefuseInvitation, VideoEvent.Code.memberMissInvitation)) {
            videoChattingBean.pushUrl = call.pushUrl;
            videoChattingBean.pullUrl = call.pullUrl;
            setVideoState(STATE_INVITING, false);
            setVideoState(STATE_CHATTING, code == VideoEvent.Code.memberAcceptInvitation);
        }
        EventBusUtil.post(new VideoEvent(content, code));
    }

    /** Accepts the invitation this terminal received: an invitation back into its room. */
    public void acceptInvite(JsonCallback<VideoCallResponseBean.DataBean> callback) {
        post("/video/invite", callParams(), callback);
    }

    /** Cancels this terminal's invitation, or hangs up the running call. */
    public void cancelInviteOrStopVideoChat(JsonCallback<VideoCallResponseBean.DataBean> callback) {
        post(isVideoStateProgress(STATE_CHATTING) ? "/video/hangup" : "/video/cancel", callParams(), callback);
    }

    /** Refuses the invitation this terminal received. */
    public void refuseInvite(JsonCallback<VideoCallResponseBean.DataBean> callback) {
        post("/video/refuse", callParams(), callback);
    }

    /** A page of this terminal's video call records, the newest first (VideoCallRecordActivity). */
    public void callRecords(int pageNum, int pageSize, JsonCallback<VideoCallRecordResponseBean.DataBean> callback) {
        HttpParams params = videoParams();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        post("/video/records", params, callback);
    }

    /** Tells the server that the invitation went unanswered. */
    public void missInvite(JsonCallback<VideoCallResponseBean.DataBean> callback) {
        post("/video/miss", callParams(), callback);
    }

    /** Starts passing this terminal's video back; the answer holds the push address. */
    public void startPassBack(JsonCallback<VideoStartPassBackResponseBean.DataBean> callback) {
        HttpParams params = videoParams();
        params.put("token", token);
        params.put("resolution", String.valueOf(chatResolution));
        post("/video/passback/start", params, new JsonCallback<VideoStartPassBackResponseBean.DataBean>() {
            @Override
            public void onSuccess(VideoStartPassBackResponseBean.DataBean data) {
                passBackUrl = data != null ? data.urls : null;
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                if (callback != null) {
                    callback.onFailure(code, message);
                }
            }
        });
    }

    public void stopPassBack(JsonCallback<VideoStopPassBackResponseBean.DataBean> callback) {
        HttpParams params = videoParams();
        params.put("token", token);
        post("/video/passback/stop", params, callback);
    }
}
