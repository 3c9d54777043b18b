/*
 * Turns a push from the video server into local action. videoNotice reads each field with
 * optString, so a missing field becomes an empty string, and then branches on rtcType. invite
 * keeps its dialog in inviteDialog, and the ring timer and ringtone in Utils are shared by all
 * paths. The accept, refuse and remote-end paths each stop both and clear that field, so a later
 * end or missed push only dismisses a dialog that is still open. Any parse or runtime error is
 * logged and the push is dropped.
 */
package com.talladex.interphone.videoSupport.support.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.text.TextUtils;

import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.listener.StringHttpListener;
import com.lzy.okgo.model.Response;
import com.talladex.interphone.R;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.ServerUtils;
import com.talladex.interphone.videoSupport.contorl.VideoCallActivity;
import com.talladex.interphone.videoSupport.contorl.VideoMeetActivity;
import com.talladex.interphone.videoSupport.support.Config;
import com.talladex.interphone.videoSupport.support.bean.EventMessage;
import com.talladex.interphone.videoSupport.support.dialog.VideoMsgDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Handles the video server's pushes that ElectronicFenceReceiver passes on (JSON with rtcFrom,
 * rtcFromName, rtcType, rtcRecordId and rtcUrls, "push,pull" for the receiver). A call invitation
 * ("200") rings and asks on the current screen, for 30 s: accepting opens VideoCallActivity on the
 * pushed URLs, refusing answers "301". A meeting ("100"/"101") opens VideoMeetActivity, which asks
 * itself. Every other type (accept, refuse, hang up, missed, busy ...) goes to the open video
 * screens as a video EventMessage.
 */
public class VideoLogicUtils {

    private static final String TAG = "VIDEO_CHAT_TAG";
    /**
     * One shared instance holds inviteDialog, so only the most recent invitation can be closed by
     * a later end or missed push.
     */
    private static final VideoLogicUtils INSTANCE = new VideoLogicUtils();

    private VideoMsgDialog inviteDialog;

    public static VideoLogicUtils get() {
        return INSTANCE;
    }

    public void videoNotice(Context context, String json) {
        try {
            JSONObject object = new JSONObject(json);
            final String fromUid = object.optString("rtcFrom");
            // When rtcFromName is absent the uid is used instead, so the dialog title and the
            // extras still carry a name.
            final String fromName = object.optString("rtcFromName", fromUid);
            final String type = object.optString("rtcType");
            final String recordId = object.optString("rtcRecordId");
            // Kept whole here. invite splits it, and the default branch forwards it unsplit in the
            // EventMessage.
            String urls = object.optString("rtcUrls");
            LogUtil.d(TAG, "videoNotice type=" + type + " from=" + fromUid + " record=" + recordId);
            // A missing rtcType becomes an empty string, falls to default, and is still posted on
            // the event bus.
            switch (type) {
                case "200":
                    invite(context, fromUid, fromName, recordId, urls);
                    break;
                case Config.RTC_DPT_PULL_UP_TYPE:
                case Config.RTC_DPT_METTING_TYPE:
                    Intent meet = new Intent(context, VideoMeetActivity.class);
                    // startActivity from a non-Activity context requires this flag. The meeting
                    // screen gets no URLs from this push.
                    meet.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    meet.putExtra("toUid", fromUid);
                    meet.putExtra("fromUserName", fromName);
                    meet.putExtra("recordId", recordId);
                    meet.putExtra("isCall", false);
                    context.startActivity(meet);
                    break;
                default:
                    // Only end and missed types close a pending invitation, and the null check
                    // skips this when nothing is ringing. The message is posted in both cases.
                    if (inviteDialog != null && (Config.RTC_CMD_END_TYPE.equals(type) || Config.RTC_CMD_MISSED_TYPE.equals(type))) {
                        // the caller gave up before the call was answered
                        Utils.closeTimer();
                        Utils.stopPlayRingTone();
                        inviteDialog.dismiss();
                        inviteDialog = null;
                    }
                    EventBus.getDefault().post(new EventMessage(fromName, urls, type));
                    break;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "videoNotice " + e.getMessage());
        }
    }

    private void invite(Context context, final String fromUid, final String fromName, final String recordId, String urls) {
        final Activity activity = AppActivityManager.getAppActivityManager().currentActivity();
        // An active call answers busy, and having no screen in front answers refuse. Neither case
        // rings or shows a dialog.
        if (Config.IS_COMMUNICATION || activity == null) {
            // already in a call, or no screen to ask on
            refuse(Config.IS_COMMUNICATION ? Config.RTC_CMD_BUSY_TYPE : Config.RTC_CMD_REFUSE_TYPE, fromUid, recordId);
            return;
        }
        // For "push,pull" the split gives [push, pull]. A single value leaves pullUrl empty, and
        // an empty field leaves both empty.
        String[] split = TextUtils.isEmpty(urls) ? new String[0] : urls.split(",");
        final String pushUrl = split.length > 0 ? split[0] : "";
        final String pullUrl = split.length > 1 ? split[1] : "";
        Utils.wakeUpAndUnlock(context);
        // PlayRingTone does nothing if a player already exists, so a second invitation does not
        // start another ringtone.
        Utils.PlayRingTone(context, RingtoneManager.TYPE_RINGTONE);
        final VideoMsgDialog dialog = new VideoMsgDialog(activity);
        // Set before show so that an end push arriving while the dialog is open can find and
        // dismiss it.
        inviteDialog = dialog;
        dialog.setTitleImg(R.drawable.video_top_dis);
        dialog.setTitleStr(fromName);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(UIUtils.getString(R.string.video_txt));
        dialog.setSureButton(new VideoMsgDialog.OnClickListener() {
            @Override
            public void onClick(VideoMsgDialog d) {
                Utils.closeTimer();
                Utils.stopPlayRingTone();
                // Cleared before dismiss so that a late end or missed push no longer touches this
                // dialog.
                inviteDialog = null;
                dialog.dismiss();
                Intent intent = new Intent(activity, VideoCallActivity.class);
                // With REORDER_TO_FRONT, a VideoCallActivity already in the task is brought
                // forward rather than created again.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("toUid", fromUid);
                intent.putExtra("isCall", false);
                intent.putExtra("fromUserName", fromName);
                intent.putExtra("recordId", recordId);
                intent.putExtra("pullUrl", pullUrl);
                intent.putExtra("pushUrl", pushUrl);
                activity.startActivity(intent);
            }
        });
        dialog.setCancelButton(new VideoMsgDialog.OnClickListener() {
            @Override
            public void onClick(VideoMsgDialog d) {
                Utils.closeTimer();
                Utils.stopPlayRingTone();
                inviteDialog = null;
                dialog.dismiss();
                refuse(Config.RTC_CMD_REFUSE_TYPE, fromUid, recordId);
            }
        });
        dialog.show();
        // Started last. With 30, the missed path in Utils sends "303", dismisses this dialog and
        // stops the ring if neither button has been pressed by then.
        Utils.timerPause(30, fromUid, dialog, activity, recordId);
    }

    private void refuse(String type, String toUid, String recordId) {
        // The reply is fire-and-forget: both callbacks are empty, so a failed send is neither
        // retried nor reported.
        PocApi.getVedioApi().rtcSend(ServerUtils.getVedioServerIP(), AppStore.getUid() + "", toUid, type, recordId, new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
            }

            @Override
            public void onFailure(Response<String> response) {
            }
        });
    }
}
