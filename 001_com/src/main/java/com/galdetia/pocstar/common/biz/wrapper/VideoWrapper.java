package com.galdetia.pocstar.common.biz.wrapper;

import android.text.TextUtils;

import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.event.VideoTokenEvent;
import com.galdetia.pocstar.common.bean.request.VideoTokenRequestBean;
import com.galdetia.pocstar.common.bean.response.ModelVideoToken;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.ServerOption;
import com.galdetia.pocstar.network.api.HttpWrapper;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.lzy.okgo.model.HttpParams;

/**
 * Video state of this terminal (0 idle, 1 invited, 2 inviting, 3 chatting, 4 passing back), the
 * video resolution and the token that the video server hands out.
 */
public class VideoWrapper {

    public static final int DEFAULT_VIDEO_RESOLUTION = 1;

    public static final int STATE_IDLE = 0;
    public static final int STATE_INVITED = 1;
    public static final int STATE_INVITING = 2;
    public static final int STATE_CHATTING = 3;
    public static final int STATE_PASS_BACK = 4;

    private volatile static VideoWrapper instance;

    private int videoState = STATE_IDLE;
    public int chatResolution = DEFAULT_VIDEO_RESOLUTION;
    public String token;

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

    public boolean isVideoStateProgress(int state) {
        return videoState == state;
    }

    public boolean isIdle() {
        return videoState == STATE_IDLE;
    }

    public void setVideoState(int state, boolean notify) {
        LogManger.print("LOG_TAG_VIDEO_CHAT", "video state " + stateString() + " -> " + state);
        videoState = state;
    }

    public void setIdle() {
        setVideoState(STATE_IDLE, false);
    }

    public String stateString() {
        switch (videoState) {
            case STATE_IDLE:
                return "idle";
            case STATE_INVITED:
                return "invited";
            case STATE_INVITING:
                return "inviting";
            case STATE_CHATTING:
                return "chatting";
            case STATE_PASS_BACK:
                return "passBack";
            default:
                return "unknown " + videoState;
        }
    }

    /** The password of the ICCID login, for the video server's key. */
    public String getIccidPassword() {
        return DeviceUtils.instance().getIccidPassword();
    }

    /**
     * Asks the video server (ServerOption.video) for a token; it is kept in token and posted as
     * VideoTokenEvent.
     */
    public void requestToken() {
        ServerOption option = HttpSdk.instance().getServerOption();
        if (option == null || TextUtils.isEmpty(option.video)) {
            LogManger.print("LOG_TAG_VIDEO_CHAT", "requestToken: no video server");
            return;
        }
        VideoTokenRequestBean bean = new VideoTokenRequestBean();
        HttpParams params = new HttpParams();
        params.put("fromUid", bean.fromUid);
        params.put("time", String.valueOf(bean.time));
        params.put("uKey", bean.uKey);
        HttpWrapper.post("http://" + option.video + "/video/token", params, new JsonCallback<ModelVideoToken>() {
            @Override
            public void onSuccess(ModelVideoToken data) {
                token = data != null ? data.token : null;
                EventBusUtil.post(new VideoTokenEvent(token));
            }
        });
    }
}
