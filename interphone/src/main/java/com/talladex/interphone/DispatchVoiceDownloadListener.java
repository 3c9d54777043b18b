/*
 * Handles the download of a dispatch console voice message from MessageManager and, on success,
 * plays the downloaded file through PocHelper while the activity that created the listener is
 * still alive. It keeps the activity and message given at construction; start and onError only
 * log.
 */
package com.talladex.interphone;

import com.galdetia.pocapi.common.model.AudioAttachment;
import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.media.MessageManager;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.home.help.TTSHelper;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.RLog;

class DispatchVoiceDownloadListener implements MessageManager.DownFlieListener {
	final MainActivity mainActivity;
	final EchatMessage echatMessage;

	DispatchVoiceDownloadListener(final MainActivity enclosing, final EchatMessage paramMessage) {
		this.mainActivity = enclosing;
		this.echatMessage = paramMessage;
	}

	@Override
	public void start() {
		RLog.dTag("MULTI_MEDIA_MSG_TAG", "start开始下载");
	}

	@Override
	public void onSuccess(final String path) {
		RLog.dTag("MULTI_MEDIA_MSG_TAG", "调度台语音消息 下载成功 开始播放" + path);
		final AudioAttachment attachment = this.echatMessage.getAudioAttachment();
		// Playback is skipped when the message has no audio attachment or the activity is
		// finishing; the else log reports only whether the attachment was null.
		if (attachment != null && !this.mainActivity.isFinishing()) {
			// The flag is set before and cleared after startPlayAudioFile returns, so it marks
			// only the span of that call for code that reads it.
			TTSHelper.get().isBroadcasting = true;
			LogUtil.d("MULTI_MEDIA_MSG_TAG", "是否正在播放调度台广播 " + TTSHelper.get().isBroadcasting);
			RLog.dTag("MULTI_MEDIA_MSG_TAG", "播报调度台语音消息结果=" + PocHelper.get().startPlayAudioFile(path));
			TTSHelper.get().isBroadcasting = false;
			LogUtil.d("MULTI_MEDIA_MSG_TAG", "是否正在播放调度台广播 " + TTSHelper.get().isBroadcasting);
		} else {
			RLog.dTag("MULTI_MEDIA_MSG_TAG", "播报调度台语音消息失败 attachment是否为空=" + (attachment == null));
		}
	}

	@Override
	public void onError(final String path) {
		RLog.eTag("MULTI_MEDIA_MSG_TAG", "调度台语音消息 下载失败onError " + path);
	}
}
