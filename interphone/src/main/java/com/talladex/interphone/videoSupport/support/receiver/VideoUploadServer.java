package com.talladex.interphone.videoSupport.support.receiver;

import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.listener.StringHttpListener;
import com.lzy.okgo.model.Response;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.ServerUtils;
import com.talladex.interphone.videoSupport.support.Config;

import org.greenrobot.eventbus.EventBus;

/**
 * The pass-back of the camera to the dispatcher as the app shuts its receivers (log out, exit): a
 * pass-back still running is ended on the video server ("202") and, through event 1080, on the
 * video screen that pushes it.
 */
public class VideoUploadServer {

    private static final String TAG = "VIDEO_CHAT_TAG";

    public static void stopVideoUploadServer() {
        if (!Config.IS_COMESBACK) {
            return;
        }
        LogUtil.d(TAG, "stopVideoUploadServer");
        EventBus.getDefault().post(new EventMessage<>(EventCode.EVENT_RECEIVED_SOS_IN_RTC_TML_RETURN_TYPE));
        PocApi.getVedioApi().rtcSend(ServerUtils.getVedioServerIP(), AppStore.getUid() + "", "", "202", "", new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
            }

            @Override
            public void onFailure(Response<String> response) {
            }
        });
    }
}
