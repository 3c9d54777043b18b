/*
 * Turns hardware media-key events, delivered to whichever activity is listening, into screen
 * changes. clickMedia handles camera-payload events. The image key opens the group chat page on
 * its camera tab. The recorder keys first end any video business that VideoWrapper reports and
 * then open the recorder photo, video or audio screen. clickCaptureVideo handles plain input
 * events and opens MsgSendCameraActivity for the local capture keys. The object keeps no state of
 * its own: both methods read video state fresh on each call, drop duplicate deliveries to
 * MainActivity, throttle rapid presses and launch the target screen through a delayed main-thread
 * post.
 */
package com.galdetia.pocstar.large.biz.wrapper

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.galdetia.pocstar.common.ExtraConstants
import com.galdetia.pocstar.common.R
import com.galdetia.pocstar.common.bean.event.forward.InputJsonCameraEvent
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent
import com.galdetia.pocstar.common.bean.response.VideoCallResponseBean
import com.galdetia.pocstar.common.bean.response.VideoStopPassBackResponseBean
import com.galdetia.pocstar.common.biz.log.LogManger
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper
import com.galdetia.pocstar.common.ui.service.WhisperPassBackVideoService
import com.galdetia.pocstar.common.utils.AppUtils
import com.galdetia.pocstar.common.utils.DeviceUtils
import com.galdetia.pocstar.common.utils.DoubleClickUtils
import com.galdetia.pocstar.common.utils.ScreenWakeLockUtils
import com.galdetia.pocstar.db.enumerate.MsgModeEnum
import com.galdetia.pocstar.large.ui.activity.ChatActivity
import com.galdetia.pocstar.large.ui.activity.MainActivity
import com.galdetia.pocstar.large.ui.activity.MsgSendCameraActivity
import com.galdetia.pocstar.large.ui.activity.RecorderAudioActivity
import com.galdetia.pocstar.large.ui.activity.RecorderCameraActivity
import com.galdetia.pocstar.large.ui.activity.RecorderHomeActivity
import com.galdetia.pocstar.large.ui.activity.VideoActivity
import com.galdetia.pocstar.large.ui.activity.VideoReceivedInviteActivity
import com.galdetia.pocstar.large.ui.activity.VoiceCallReceivedInviteActivity
import com.galdetia.pocstar.network.callback.JsonCallback

/**
 * 收到热键事件（界面监听）
 */
object ShortcutKeyWrapper {

    /**
     * Tag passed to LogManger.print for every log line written by this object.
     */
    private const val TAG = "ShortcutKeyWrapper"

    /**
     * 处理媒体按键事件：进入聊天界面发送图片/视频，或在记录仪上先结束当前视频业务，再切换到拍照、录像或录音界面
     */
    fun clickMedia(context: Activity, event: InputJsonCameraEvent) {
        // Only events whose id equals 0xa are handled; any other id returns before logging or any
        // other side effect.
        if (event.event.id() != 0xa)
            return
        LogManger.print(TAG, "收到点击媒体按键的事件，$context" + "调用了clickCaptureVideo")
        // When RecorderHomeActivity is anywhere in the back stack, both it and MainActivity
        // receive the key, so the copy delivered to MainActivity is dropped and
        // RecorderHomeActivity's copy alone does the work.
        if (ActivityUtils.isActivityExistsInStack(RecorderHomeActivity::class.java) && context is MainActivity) {
            LogManger.print(
                TAG,
                "收到点击媒体按键的事件，但是因为此台设备是执法记录仪，所以RecorderHomeActivity和MainActivity同时收到了点击事件，需要忽略掉MainActivity的事件"
            )
            return
        }
        // Names starting with recorder_capture_video skip the throttle, so video start and stop
        // presses are never discarded by it; every other key pressed too soon after the last one
        // is ignored.
        if (DoubleClickUtils.isFastDoubleClick() && !event.event.name().startsWith("recorder_capture_video")) {   //防止快速按多次按键而打开多个界面
            return
        }
        // The image key goes to group chat; all other names fall into the recorder branch, where a
        // name matching none of its three checks ends with no action.
        if (event.event.name().equals("capture_image_media", true)) {
            //判断多媒体消息服务是否可用，以及账号是否有收发消息权限
            val isMultiEnable = ServiceAvailableWrapper.instance().multiMsgServiceEnable
            val isShowBottom = AccountPermissionWrapper.instance().isMsgSendReceiveEnable
            if (!isMultiEnable || !isShowBottom) {
                return
            }
            //如果是临时组，不进入聊天界面
            if (GroupWrapper.instance().isCurrentTempGroup(true)) {
                return
            }
            //判断当前是否存在视频业务，如果存在，提示当前状态
            val isInviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING)
            val isChatting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)
            val isInvited = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITED)
            val isPulling = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)
            val isUploading = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)
            if (isInviting || isChatting || isInvited || isPulling || isUploading) {
                if (isPulling) {
                    ToastUtils.showShort(R.string.DISPATCHER_IS_PULLING_THE_VIDEO)
                }
                if (isUploading) {
                    ToastUtils.showShort(R.string.video_uploading)
                }
                return
            }
            // Coming from the background, the screen wake lock is acquired and the launch waits
            // 600 ms instead of starting at once.
            var hasDelay = 0L
            if (AppUtils.isAppBackground()) {
                ScreenWakeLockUtils.acquireScreenWakeLock()
                hasDelay = 600L
            }
            val cActivity = ActivityUtils.getTopActivity()
            // A video or voice-invite screen on top adds 800 ms. For example, a background app
            // with VideoActivity on top waits 600 + 800 = 1400 ms, while a foreground app with any
            // other top screen waits 0 ms.
            hasDelay += if (cActivity is VideoActivity || cActivity is VoiceCallReceivedInviteActivity) {
                800
            } else {
                0
            }
            ThreadUtils.getMainHandler().postDelayed(
                Runnable {
                    // Opens ChatActivity in group mode with target_page set to the camera value,
                    // so the chat screen lands on its camera entry.
                    val intent = Intent(context, ChatActivity::class.java)
                    intent.putExtra("type", MsgModeEnum.GROUP.value)
                    intent.putExtra("target_page", ExtraConstants.TARGET_PAGE.VALUE_CAMERA)
                    ActivityUtils.startActivity(intent)
                },
                hasDelay
            )

        } else {
            // Devices not using the recorder function ignore every recorder key.
            if (!RWWrapper.useRecorderFunction()) {
                return
            }
            // The top activity is read once, before any asynchronous call. The stop-key check and
            // the close-current-screen logic below both use this snapshot, not the stack at launch
            // time.
            val currentActivity = ActivityUtils.getTopActivity()
            com.blankj.utilcode.util.AppUtils.isAppForeground()

            //跳转前，判断是否存在视频邀请、视频通话、被邀请、回传或上传
            val isInviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING)
            val isChatting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)
            val isInvited = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITED)
            val isPassBacking = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)
            val isUploading = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)
            //根据所按按键跳转拍照/摄像
            if (event.event.name().equals("recorder_capture_image", true)) {
                if (isInviting || isChatting) {
                    // The success and failure callbacks do the same cleanup, so the camera screen
                    // opens 800 ms after VideoActivity is finished even if the server call fails.
                    VideoWrapper.instance().cancelInviteOrStopVideoChat(object : JsonCallback<VideoCallResponseBean.DataBean>() {
                        override fun onSuccess(data: VideoCallResponseBean.DataBean?) {
                            ActivityUtils.finishActivity(VideoActivity::class.java)
                            ThreadUtils.runOnUiThreadDelayed({ RecorderCameraActivity.startWithType(ExtraConstants.Type.RECORDER_VIDEO_CAPTURE) }, 800)
                        }

                        override fun onFailure(code: Int, message: String?) {
                            ActivityUtils.finishActivity(VideoActivity::class.java)
                            ThreadUtils.runOnUiThreadDelayed({ RecorderCameraActivity.startWithType(ExtraConstants.Type.RECORDER_VIDEO_CAPTURE) }, 800)
                        }
                    })
                } else if (isInvited) {
                    // An incoming invite is refused. The invite, video and message-camera screens
                    // are then all finished before the camera opens, again whether or not the
                    // refusal succeeded.
                    VideoWrapper.instance().refuseInvite(object : JsonCallback<VideoCallResponseBean.DataBean>() {
                        override fun onSuccess(data: VideoCallResponseBean.DataBean?) {
                            ActivityUtils.finishActivity(VideoReceivedInviteActivity::class.java)
                            ActivityUtils.finishActivity(VideoActivity::class.java)
                            ActivityUtils.finishActivity(MsgSendCameraActivity::class.java)
                            ThreadUtils.runOnUiThreadDelayed({ RecorderCameraActivity.startWithType(ExtraConstants.Type.RECORDER_VIDEO_CAPTURE) }, 800)
                        }

                        override fun onFailure(code: Int, message: String?) {
                            ActivityUtils.finishActivity(VideoReceivedInviteActivity::class.java)
                            ActivityUtils.finishActivity(VideoActivity::class.java)
                            ActivityUtils.finishActivity(MsgSendCameraActivity::class.java)
                            ThreadUtils.runOnUiThreadDelayed({ RecorderCameraActivity.startWithType(ExtraConstants.Type.RECORDER_VIDEO_CAPTURE) }, 800)
                        }
                    })
                } else if (isPassBacking) {
                    // An active pass-back is stopped through the server; either outcome finishes
                    // VideoActivity and opens the camera after 800 ms.
                    VideoWrapper.instance().stopPassBack(object : JsonCallback<VideoStopPassBackResponseBean.DataBean>() {
                        override fun onSuccess(data: VideoStopPassBackResponseBean.DataBean?) {
                            ActivityUtils.finishActivity(VideoActivity::class.java)
                            ThreadUtils.runOnUiThreadDelayed({ RecorderCameraActivity.startWithType(ExtraConstants.Type.RECORDER_VIDEO_CAPTURE) }, 800)
                        }

                        override fun onFailure(code: Int, message: String?) {
                            ActivityUtils.finishActivity(VideoActivity::class.java)
                            ThreadUtils.runOnUiThreadDelayed({ RecorderCameraActivity.startWithType(ExtraConstants.Type.RECORDER_VIDEO_CAPTURE) }, 800)
                        }
                    })
                } else if (isUploading) {
                    // The upload is stopped locally through the service with no callback awaited,
                    // so the fixed 800 ms delay is the only gap before the camera starts.
                    WhisperPassBackVideoService.stopVideoUploadServer()
                    ThreadUtils.runOnUiThreadDelayed({ RecorderCameraActivity.startWithType(ExtraConstants.Type.RECORDER_VIDEO_CAPTURE) }, 800)
                } else {
                    var hasDelay: Long = 0
                    // With no video business, a message-camera, video or audio screen on top is
                    // finished first and the camera waits 2000 ms. Any other top screen gives a
                    // delay of 0 and an immediate launch.
                    if (currentActivity is MsgSendCameraActivity || currentActivity is VideoActivity || currentActivity is RecorderAudioActivity) {   //先关闭当前界面，延时后再进入RecorderCameraActivity
                        ActivityUtils.finishActivity(currentActivity)
                        hasDelay = 2000
                    }
                    ThreadUtils.runOnUiThreadDelayed({ RecorderCameraActivity.startWithType(ExtraConstants.Type.RECORDER_VIDEO_CAPTURE) }, hasDelay)
                }
            } else if (event.event.name().startsWith("recorder_capture_video")) {
                //根据开始/停止事件决定相机界面的模式，停止事件只在相机界面处于顶部时处理
                var backToWhichMode = 3
                if ("recorder_capture_video_start".equals(event.event.name(), true)) {
                    backToWhichMode = 4
                } else if ("recorder_capture_video_stop".equals(event.event.name(), true)) {
                    backToWhichMode = 5
                    LogManger.print(TAG, "topActivity=$currentActivity")
                    // A stop event is only acted on when the camera screen is already on top;
                    // otherwise it returns, so a stray stop key never opens the camera.
                    if (currentActivity !is RecorderCameraActivity) {
                        return
                    }
                }

                // These cleanup paths mirror the image key exactly, but launch with
                // backToWhichMode. That variable is not changed after this point, so the delayed
                // lambdas see the value chosen above.
                if (isInviting || isChatting) {
                    VideoWrapper.instance().cancelInviteOrStopVideoChat(object : JsonCallback<VideoCallResponseBean.DataBean>() {
                        override fun onSuccess(data: VideoCallResponseBean.DataBean?) {
                            ActivityUtils.finishActivity(VideoActivity::class.java)
                            ThreadUtils.runOnUiThreadDelayed({ RecorderCameraActivity.startWithType(backToWhichMode) }, 800)
                        }

                        override fun onFailure(code: Int, message: String?) {
                            ActivityUtils.finishActivity(VideoActivity::class.java)
                            ThreadUtils.runOnUiThreadDelayed({ RecorderCameraActivity.startWithType(backToWhichMode) }, 800)
                        }
                    })
                } else if (isInvited) {
                    VideoWrapper.instance().refuseInvite(object : JsonCallback<VideoCallResponseBean.DataBean>() {
                        override fun onSuccess(data: VideoCallResponseBean.DataBean?) {
                            ActivityUtils.finishActivity(VideoReceivedInviteActivity::class.java)
                            ActivityUtils.finishActivity(VideoActivity::class.java)
                            ActivityUtils.finishActivity(MsgSendCameraActivity::class.java)
                            ThreadUtils.runOnUiThreadDelayed({ RecorderCameraActivity.startWithType(backToWhichMode) }, 800)
                        }

                        override fun onFailure(code: Int, message: String?) {
                            ActivityUtils.finishActivity(VideoReceivedInviteActivity::class.java)
                            ActivityUtils.finishActivity(VideoActivity::class.java)
                            ActivityUtils.finishActivity(MsgSendCameraActivity::class.java)
                            ThreadUtils.runOnUiThreadDelayed({ RecorderCameraActivity.startWithType(backToWhichMode) }, 800)
                        }
                    })
                } else if (isPassBacking) {
                    VideoWrapper.instance().stopPassBack(object : JsonCallback<VideoStopPassBackResponseBean.DataBean>() {
                        override fun onSuccess(data: VideoStopPassBackResponseBean.DataBean?) {
                            ActivityUtils.finishActivity(VideoActivity::class.java)
                            ThreadUtils.runOnUiThreadDelayed({ RecorderCameraActivity.startWithType(backToWhichMode) }, 800)
                        }

                        override fun onFailure(code: Int, message: String?) {
                            ActivityUtils.finishActivity(VideoActivity::class.java)
                            ThreadUtils.runOnUiThreadDelayed({ RecorderCameraActivity.startWithType(backToWhichMode) }, 800)
                        }
                    })
                } else if (isUploading) {
                    WhisperPassBackVideoService.stopVideoUploadServer()
                    ThreadUtils.runOnUiThreadDelayed({ RecorderCameraActivity.startWithType(backToWhichMode) }, 800)
                } else {
                    var hasDelay: Long = 0
                    // For example, a stop event with RecorderCameraActivity on top matches none of
                    // these three types. The delay stays 0 and startWithType(5) runs at once.
                    if (currentActivity is MsgSendCameraActivity || currentActivity is VideoActivity || currentActivity is RecorderAudioActivity) {   //先关闭当前界面，延时后再进入RecorderCameraActivity
                        ActivityUtils.finishActivity(currentActivity)
                        hasDelay = 2000
                    }
                    ThreadUtils.runOnUiThreadDelayed({ RecorderCameraActivity.startWithType(backToWhichMode) }, hasDelay)
                }
            } else if (event.event.name().equals("recorder_capture_audio", true)) {
                // The audio key uses a shorter 100 ms delay after the same cleanup steps.
                if (isInviting || isChatting) {
                    VideoWrapper.instance().cancelInviteOrStopVideoChat(object : JsonCallback<VideoCallResponseBean.DataBean>() {
                        override fun onSuccess(data: VideoCallResponseBean.DataBean?) {
                            ActivityUtils.finishActivity(VideoActivity::class.java)
                            ThreadUtils.runOnUiThreadDelayed({ ActivityUtils.startActivity(RecorderAudioActivity::class.java) }, 100)
                        }

                        override fun onFailure(code: Int, message: String?) {
                            ActivityUtils.finishActivity(VideoActivity::class.java)
                            ThreadUtils.runOnUiThreadDelayed({ ActivityUtils.startActivity(RecorderAudioActivity::class.java) }, 100)
                        }
                    })
                } else if (isInvited) {
                    VideoWrapper.instance().refuseInvite(object : JsonCallback<VideoCallResponseBean.DataBean>() {
                        override fun onSuccess(data: VideoCallResponseBean.DataBean?) {
                            ActivityUtils.finishActivity(VideoReceivedInviteActivity::class.java)
                            ActivityUtils.finishActivity(VideoActivity::class.java)
                            ActivityUtils.finishActivity(MsgSendCameraActivity::class.java)
                            ThreadUtils.runOnUiThreadDelayed({ ActivityUtils.startActivity(RecorderAudioActivity::class.java) }, 100)
                        }

                        override fun onFailure(code: Int, message: String?) {
                            ActivityUtils.finishActivity(VideoReceivedInviteActivity::class.java)
                            ActivityUtils.finishActivity(VideoActivity::class.java)
                            ActivityUtils.finishActivity(MsgSendCameraActivity::class.java)
                            ThreadUtils.runOnUiThreadDelayed({ ActivityUtils.startActivity(RecorderAudioActivity::class.java) }, 100)
                        }
                    })
                } else if (isPassBacking) {
                    VideoWrapper.instance().stopPassBack(object : JsonCallback<VideoStopPassBackResponseBean.DataBean>() {
                        override fun onSuccess(data: VideoStopPassBackResponseBean.DataBean?) {
                            ActivityUtils.finishActivity(VideoActivity::class.java)
                            ThreadUtils.runOnUiThreadDelayed({ ActivityUtils.startActivity(RecorderAudioActivity::class.java) }, 100)
                        }

                        override fun onFailure(code: Int, message: String?) {
                            ActivityUtils.finishActivity(VideoActivity::class.java)
                            ThreadUtils.runOnUiThreadDelayed({ ActivityUtils.startActivity(RecorderAudioActivity::class.java) }, 100)
                        }
                    })
                } else {
                    LogManger.print(TAG, "RecorderAudioActivity启动")
                    ThreadUtils.runOnUiThreadDelayed({ ActivityUtils.startActivity(RecorderAudioActivity::class.java) }, 100)
                }
            }
        }
    }

    /**
     * 点击采集键进入拍照或录制视频
     */
    fun clickCaptureVideo(context: Activity, event: InputJsonEvent) {
        // The same 0xa id filter as clickMedia; other ids return silently.
        if (event.event.id() != 0xa)
            return
        LogManger.print(TAG, "收到点击媒体按键的事件，$context" + "调用了clickCaptureVideo")
        // Here the duplicate filter depends on the recorder-version flag and the
        // DeviceUtils.isJiuFenF3 check, not the activity stack. On devices where isJiuFenF3 is
        // true, MainActivity still handles the key.
        if (RWWrapper.getIsRecorderVersion() && !DeviceUtils.isJiuFenF3() && context is MainActivity) {
            LogManger.print(
                TAG,
                "收到点击媒体按键的事件，但是因为此台设备是执法记录仪，所以RecorderHomeActivity和MainActivity同时收到了点击事件，需要忽略掉MainActivity的事件"
            )
            return
        }
        // Only the two local capture names are handled; any other name falls through and the
        // method ends with no action.
        if (("local_capture_video".equals(event.event.name(), true) || "local_capture_image".equals(
                event.event.name(),
                true
            ))
        ) {
            // Devices whose config is neither large nor middle screen ignore these keys.
            if (!ConfigWrapper.instance().isScreenLarge && !ConfigWrapper.instance().isScreenMiddle) {
                return
            }
            //防止快速重复点击
            if (DoubleClickUtils.isFastDoubleClick()) {
                return
            }
            //判断当前是否存在视频业务，如果存在，提示当前状态
            val isInviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING)
            val isChatting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)
            val isInvited = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITED)
            val isPulling = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)
            val isUploading = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)
            if (isInviting || isChatting || isInvited || isPulling || isUploading) {
                if (isPulling) {
                    ToastUtils.showShort(R.string.DISPATCHER_IS_PULLING_THE_VIDEO)
                }
                if (isUploading) {
                    ToastUtils.showShort(R.string.video_uploading)
                }
                return
            }
            // Delay rules match clickMedia: 600 ms plus wake lock from the background, plus 800 ms
            // when a video or voice-invite screen is on top.
            var hasDelay = 0L
            if (AppUtils.isAppBackground()) {
                ScreenWakeLockUtils.acquireScreenWakeLock()
                hasDelay = 600L
            }
            val cActivity = ActivityUtils.getTopActivity()
            hasDelay += if (cActivity is VideoActivity || cActivity is VoiceCallReceivedInviteActivity) {
                800
            } else {
                0
            }
            ThreadUtils.runOnUiThreadDelayed({
                // The event name is passed as the "type" extra unchanged, with its original case,
                // so MsgSendCameraActivity receives either local_capture_video or
                // local_capture_image.
                val bundle = Bundle()
                bundle.putString("type", event.event.name())
                ActivityUtils.startActivity(bundle, MsgSendCameraActivity::class.java)
            }, hasDelay)
        }
    }
}
