/*
 * Broadcast receiver that takes a relayed multimedia-message push as a JSON string in the "json"
 * extra. It hands that string to the PoC message manager together with the media server address
 * and the local user id from AppStore.
 */
package com.talladex.interphone.media.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galdetia.pocapi.PocApi;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ServerUtils;

/**
 * Description :接收中转多媒体消息推送消息的广播
 */


public class PushJsonReceiver extends BroadcastReceiver {
    private static final String TAG = PushJsonReceiver.class.getName();
    public static final String action = "com.ixlanex.poc.multimediamessage";
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // onReceive runs for every intent delivered to this receiver, so only the matching action
        // is handled and all others are ignored.
        if (!TextUtils.isEmpty(action) && action.equals(PushJsonReceiver.action)) {
            String json = intent.getStringExtra("json");
            RLog.d(TAG,"json= "+json);
            long selfId =AppStore.getUid();
            //处理推送
            LogUtil.d("MULTI_MEDIA_MSG_TAG","收到多媒体推送消息 调度台 "+json);
            PocApi.getMessageManager().handleMediaPush(json, ServerUtils.getMediaIpAndPort(), selfId);
        }

    }
}
