/*
 * Lets the user send their own camera back to the dispatcher from the base video screen. A click
 * on the upload control goes through a fast-click check and then calls rtcSend with code "201" and
 * the cached resolution. A 200 reply sets Config.IS_COMESBACK, switches to the upload layout and
 * joins the returned URLs. A 700 reply and any other code each show their own toast. When the
 * activity restarts with IS_COMESBACK set, the same request is sent again. A resolution event
 * rewrites the "resolution=" token in the inherited pushUrl, then restarts the inherited hoster's
 * stream with the new capture format.
 */
package com.talladex.interphone.videoSupport.contorl;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.listener.StringHttpListener;
import com.galdetia.pocapi.common.utils.GsonUtil;
import com.galdetia.pocapi.session.bean.CodeBean;
import com.talladex.interphone.R;
import com.talladex.interphone.bean.ResolutionCallbackEvent;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ServerUtils;
import com.talladex.interphone.utils.StringUtil;
import com.talladex.interphone.utils.ToastUtils;
import com.talladex.interphone.videoSupport.support.Config;
import com.talladex.interphone.videoSupport.support.bean.RtcMessageBean;
import com.talladex.interphone.videoSupport.support.ui.BaseVideoActivity;
import com.talladex.interphone.videoSupport.support.utils.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoMainActivity1 extends BaseVideoActivity implements BaseVideoActivity.UploadVideoLinstener {
    public static final String TAG = "VIDEO_CHAT_TAG";

    @Override
    protected void initView() {
        super.initView();
        showVideoMainActivity();
        // Registers this activity as the base class's upload listener, so a click on the upload
        // control reaches clickUploadVideo below.
        setUploadVideoLinstener(this);
    }

    /*点击视频回传*/
    @Override
    public void clickUploadVideo(View view) {
        comeBack();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, later getIntent calls would still return the intent that first
        // started the activity.
        setIntent(intent);
        RLog.dTag(TAG, "回传：onNewIntent Config.IS_COMESBACK=" + Config.IS_COMESBACK);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        RLog.vTag(TAG, "onRestart 视频回传  resolution=" + resolution_call_back + "/" + "Config.IS_COMESBACK=" + Config.IS_COMESBACK);
        // The request is sent again only while an upload is active. Both callbacks just log, so
        // the flag and the UI stay as they are whatever the server answers.
        if (Config.IS_COMESBACK) {
            PocApi.getVedioApi().rtcSend(
                    ServerUtils.getVedioServerIP(), AppStore.getUid() + "", "-1", "201", "", resolution_call_back
                    , new StringHttpListener() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            RLog.dTag(TAG, "回传：onRestart Config.IS_COMESBACK=" + Config.IS_COMESBACK);
                        }

                        @Override
                        public void onFailure(Response<String> response) {
                            RLog.dTag(TAG, "回传：onRestart Config.IS_COMESBACK=" + Config.IS_COMESBACK);
                        }
                    });
        }
    }

    /*改变分辨率*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ResolutionCallbackEvent(ResolutionCallbackEvent event) {
        String resolution = event.data;
        RLog.iTag(TAG, "调度台修改视频回传的分辨率: resolution=" + resolution + "/" + "resolution_cache=" + resolution_call_back);
        // TextUtils.equals treats two nulls as equal, so a null resolution with a null cache also
        // returns here.
        if (TextUtils.equals(resolution, resolution_call_back)) {
            RLog.iTag(TAG, "调度台修改视频回传的分辨率和之前一样, 不处理");
            return;
        }
        RLog.dTag(TAG, "before push url: " + pushUrl);
        // Only the exact text "resolution=<cached value>" changes. For example,
        // "...&resolution=480" with cache "480" and event "720" becomes "...&resolution=720". A
        // URL without that token stays unchanged.
        pushUrl = pushUrl.replace("resolution=" + resolution_call_back, "resolution=" + resolution);
        RLog.iTag(TAG, "after push url: " + pushUrl);
        int captureFormat = StringUtil.parse2Int(resolution, 480);
        // The cache follows pushUrl even when there is no hoster, so the next event's replace
        // matches the token now in pushUrl.
        resolution_call_back = resolution;
        // With no hoster, only the URL and the cache change. The new values are picked up when a
        // stream is next started.
        if (mHoster == null) return;
        // The capture format changes before the restart, so the restarted stream already uses the
        // new size.
        mHoster.changeCaptureFormat(captureFormat);
        RLog.dTag(TAG, "本机开始回传视频 rtmpUrl=" + pushUrl);
        mHoster.StartRtmpStream(pushUrl);
    }

    /*请求视频回传*/
    private void comeBack() {
        // The click is dropped when Utils.isFastClick returns false, before any dialog is shown or
        // request is sent.
        if (!Utils.isFastClick()) {
            return;
        }
        startProgressDialog();
        RLog.vTag(TAG, "点击视频回传按钮 视频回传  resolution=" + resolution_call_back + "/" + "Config.IS_COMESBACK=" + Config.IS_COMESBACK);
        PocApi.getVedioApi().rtcSend(
                ServerUtils.getVedioServerIP(), AppStore.getUid() + "", "-1", "201", "", resolution_call_back
                , new StringHttpListener() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        RLog.dTag(TAG, "本机回传视频请求结果onSuccess \n" + response.body());
                        // The dialog is dismissed before parsing, so it also closes when the body
                        // cannot be parsed.
                        stopProgressDialog();
                        CodeBean<RtcMessageBean> responseBody = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<CodeBean<RtcMessageBean>>() {
                        }.getType());
                        if (responseBody == null) {
                            return;
                        }
                        RLog.dTag(TAG, "本机回传视频请求结果onSuccess " + responseBody.toString());
                        if (responseBody.getCode() == 200) {
                            // The flag is set before joining, so onRestart resends the request
                            // from then on.
                            Config.IS_COMESBACK = true;
                            LogUtil.d(TAG, "回传：comeBack   " + Config.IS_COMESBACK);
                            showUploadVideoActivity();
                            joinChannel(responseBody.getData().getUrls());
                        } else if (responseBody.getCode() == 700) {
                            ToastUtils.showShort(StringLoader.get().getString(R.string.no_have_dispatcher_video_upload_failed, "no_have_dispatcher_video_upload_failed"));
                        } else {
                            ToastUtils.showShort(StringLoader.get().getString(R.string.video_upload_failed, "video_upload_failed"));
                        }
                    }

                    @Override
                    public void onFailure(Response<String> response) {
                        RLog.wTag(TAG, "本机回传视频请求结果 " + response.getException());
                        ToastUtils.showShort(StringLoader.get().getString(R.string.network_err, "network_err"));
                        stopProgressDialog();
                    }
                });
    }
}
