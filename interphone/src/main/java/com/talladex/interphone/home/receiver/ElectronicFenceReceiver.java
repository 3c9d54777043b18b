/*
 * Receives broadcasts carrying a "json" extra and routes each payload by raw substring checks for
 * keys such as serviceType, msgName, rtcFrom/rtcType and type, then reads them with JSONObject or
 * Gson. Region payloads update the AreaGroupManager sets and schedule delayed group switches and
 * group-list refreshes on the UI thread. SOS payloads either open an alert screen or post an
 * end-of-SOS event, video notices go to VideoLogicUtils, and type "3" payloads apply voice-quality
 * settings. Each of these branches returns early. Anything not consumed, including a payload whose
 * parse threw JSONException, falls through to the talk-message handler and the session-member
 * handler.
 */
package com.talladex.interphone.home.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.utils.GsonUtil;
import com.ixlanex.echat.EChat;
import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.model.Group;
import com.talladex.interphone.R;
import com.talladex.interphone.base.AppKeys;
import com.talladex.interphone.bean.AreaGroupBean;
import com.talladex.interphone.bean.ElectronicFenceReceive;
import com.talladex.interphone.bean.RequstAreaBean;
import com.talladex.interphone.bean.RequstAreaStatusBean;
import com.talladex.interphone.bean.VoiceQualitySettings;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.help.AreaGroupManager;
import com.talladex.interphone.home.help.ContextHelper;
import com.talladex.interphone.home.help.LEDHelper;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.sos.BaiduLocationActivity;
import com.talladex.interphone.sos.bean.SOSNotifyBean;
import com.talladex.interphone.sos.bean.SosProcessedBean;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.AppUtils;
import com.talladex.interphone.utils.HandlerUtils;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.SPUtils;
import com.talladex.interphone.utils.ServerUtils;
import com.talladex.interphone.utils.ToastUtils;
import com.talladex.interphone.videoSupport.support.Config;
import com.talladex.interphone.videoSupport.support.utils.Utils;
import com.talladex.interphone.videoSupport.support.utils.VideoLogicUtils;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ElectronicFenceReceiver extends BroadcastReceiver {
	private static final String TAG = ElectronicFenceReceiver.class.getName();
	/**
	 * Intent action this receiver accepts; onReceive ignores every other action.
	 */
	public static final String action = "com.ixlanex.poc.externalservmsg";
	public static final String category = "android.intent.category.DEFAULT";

	@Override
	public void onReceive(final Context context, Intent intent) {

		// This local shadows the static field and is compared against the class constant below.
		String action = intent.getAction();

		LogUtil.d("ElectronicFenceReceiver intent  : " + intent);

		if (action != null && action.equals(ElectronicFenceReceiver.action)) {
			String json = intent.getStringExtra("json");
			LogUtil.d("ElectronicFenceReceiver json  : " + json);
			Log.d(TAG, json);
			RLog.e(TAG, "json= " + json);

			JSONObject jsonObject;
			try {
				// Invalid JSON throws JSONException. It is caught at the bottom, so the payload
				// still reaches the fallback handlers.
				jsonObject = new JSONObject(json);

				// These are text matches on the whole payload, so a key name inside a value also
				// passes. getString then throws if the top-level key is missing, which skips to
				// the catch and the fallback.
				if (json.contains("serviceType")) {
					String serviceType = jsonObject.getString("serviceType");

					// 区域群组
					if ("region".equals(serviceType)) {
						// If "type" is missing here, handleAreaGroup throws and this return is
						// skipped, so the payload also reaches the fallback.
						handleAreaGroup(json, jsonObject);

						return;


					}

					if (json.contains("msgName")) {
						String msgName = jsonObject.getString("msgName");
						RLog.d(TAG, "msgName", msgName);
						LogUtil.d("LOCATION_TAG",msgName+ " ElectronicFenceReceiver json  : " + json);

                        // SOS is handled only when enabled in config, and msgName and serviceType
                        // must both match. Any other combination continues to the video and type
                        // checks.
                        if (ConfigLoader.get().getSosEnable()) {
                            if (!TextUtils.isEmpty(msgName)) {
                                // SOS
                                if (msgName.equals("sosTransparentMsg") && serviceType.equals("sosTranssparentType")) {
                                    handleSOS(context, json);

                                    return;
                                } else if (msgName.equals("sosTransparentMsgEx") && serviceType.equals("sosTranssparentTypeEx")) {
									SosProcessed(json);
                                    return;
								}
                            }
                        }
					}


					// A video notice is dispatched only when Gson yields no bean or a bean without
					// info. With info present, the payload continues to the type check and the
					// fallback.
					if (json.contains("rtcFrom") || json.contains("rtcType")) {

						ElectronicFenceReceive electronicFenceReceive = GsonUtil.getInstance().fromJson(json, ElectronicFenceReceive.class);

						if (electronicFenceReceive == null || electronicFenceReceive.getInfo() == null) {
							handleVideo(context, json);

							RLog.d(TAG,"videoNotice");
							return;
						}
					}



					if (json.contains("type")) {

						// Outside the region branch, type "3" means voice-quality settings. The
						// branch returns even when the parsed data is null, so such payloads never
						// reach the fallback.
						if (jsonObject.getString("type").equals("3")) {


							VoiceQualitySettings qualitySettings = GsonUtil.getInstance().fromJson(json, VoiceQualitySettings.class);

							if (qualitySettings != null) {
								VoiceQualitySettings.VoiceQualityData data = qualitySettings.getData();
								if (data != null) {
									LogUtil.d("ENV_CONFIG_TAG","运营平台修改了 语音质量设置 " + json);


									// The heartbeat goes to the session manager, while the
									// encoding rate, packed frames and cache size are stored as
									// strings in EChat's "record" and "play" profile sections.
									PocHelper.get().manager().setHeartBeatTime(data.getHeartbeat());



									EChat.getInstance().writePrivateProfileString("record", "quality", data.getEncodingRate() + "");
									EChat.getInstance().writePrivateProfileString("record", "fop", data.getPackedFrames() + "");
									EChat.getInstance().writePrivateProfileString("play", "watermark", data.getCacheSize() + "");

								}
							}




							return;
						}



					}

				}


			} catch (JSONException e) {
				// The error is only logged, and control falls through to the fallback handlers
				// below.
				RLog.e(TAG,e.getMessage());
			}

			RLog.d(TAG,"语音通知广播");
			Group currentGroup = PocHelper.get().getCurrentGroup();
			// 0 is passed when no group is current.
			long groupId = 0;
			if (currentGroup != null) {
				groupId = currentGroup.getGid();
			}



			// The stored flag defaults to true, so a device with no saved preference handles talk
			// messages.
			if ((boolean) SPUtils.get(AppKeys.isAudioEnable, true)) {
				PocApi.getMessageManager().handleMissMsg(json, AppStore.getUid(),groupId, ServerUtils.getMediaIpAndPort());
			}else {
				LogUtil.e("被摇闭了,不处理对讲消息");
			}


			// Runs independently of the audio flag above.
			if (ConfigLoader.get().getMediaServerEnable()) {
				PocApi.getSessionManager().handleSessionMember(json, AppStore.getUid());
			}

		}

	}


	/**
	 * Parses with Gson and posts EVENT_SOS_HANDLE_END carrying the bean, but only when both the
	 * bean and its sosContent are non-null.
	 */
	private void SosProcessed(String json) {

		RLog.dTag("LOCATION_TAG","其他人发送的sos消息被处理 "+json);
		Gson gson = new Gson();
		SosProcessedBean sosProcessedBean = gson.fromJson(json, SosProcessedBean.class);

		if (sosProcessedBean != null) {
			if (sosProcessedBean.getSosContent() != null) {
				EventBus.getDefault().post(new EventMessage<SosProcessedBean>(EventCode.EVENT_SOS_HANDLE_END, sosProcessedBean));
			}
		}
	}

	private void handleVideo(final Context context, final String json) {
		// Each link of the PocApi chain is null-checked before isVedioEnable is read. When any
		// link fails, the notice is only logged and dropped.
		if (PocApi.getPocManager() != null && PocApi.getPocManager().getAvailableService() != null && PocApi.getPocManager().getAvailableService().isVedioEnable()) {
			VideoLogicUtils.get().videoNotice(context, json);

		} else {
			LogUtil.d("VIDEO_CHAT_TAG","视频服务不可用, 不处理");

		}
	}





	/**
	 * "SOS_HANDLE_END" resets the location timer and returns the LED to normal. Any other message
	 * type raises the alert: an optional event when Config.IS_COMESBACK is set, the SOS LED,
	 * screen wake and unlock, a toast, vibration, and the map screen with the parsed bean.
	 */
	private void handleSOS(Context context,String json) {
		Gson gson = new Gson();
		SOSNotifyBean notifyBean = gson.fromJson(json, SOSNotifyBean.class);
		if ("SOS_HANDLE_END".equals(notifyBean.getSosContent().getMsgType())) {

			RLog.d(TAG,"sos被处理");

			PocApi.getLocationManager().resetTime();
			LEDHelper.get().showLED(LEDHelper.LEDStatus.NORMAL);

		} else {

			if (Config.IS_COMESBACK) {

				EventBus.getDefault().post(new EventMessage<>(EventCode.EVENT_RECEIVED_SOS_IN_RTC_TML_RETURN_TYPE));
			}

			LEDHelper.get().showLED(LEDHelper.LEDStatus.receiverSOS);


			Utils.wakeUpAndUnlock(ContextHelper.get().context());
			ToastUtils.showShort(StringLoader.get().getString(R.string.sos_message_received,"sos_message_received"));

			AppUtils.vibrator("接收sos");


			LogUtil.d("LOCATION_TAG","使用的地图=" + "百度地图");
			BaiduLocationActivity.start(context, notifyBean);
		}

	}

	/**
	 * Handles four region message types: "3" is the full area list, "1" and "2" are enter and
	 * leave, and "4" is a status change. Other types do nothing. Missing "type" throws
	 * JSONException to the caller.
	 */
	private void handleAreaGroup(String json, JSONObject jsonObject) throws JSONException {
		RLog.d(TAG,"区域调度通知:" + json);
		LogUtil.d("ENV_CONFIG_TAG","请求区域群组列表 " + json);
		String type = jsonObject.getString("type");

		if (type.equals("3")) {

			RequstAreaBean bean = new Gson().fromJson(json, RequstAreaBean.class);
			RLog.d(TAG,"请求区域群组列表", bean);

			if (bean != null) {
				List<RequstAreaBean.DataBean> data = bean.getData();
				if (data != null) {
					Iterator<RequstAreaBean.DataBean> iterator = data.listIterator();
					while (iterator.hasNext()) {
						RequstAreaBean.DataBean dataBean = iterator.next();
						// Every listed id is recorded as an area group. Status 0 marks it disabled
						// and moves this device off it if it is the current group; any other
						// status clears the disabled mark.
						AreaGroupManager.get().put(dataBean.getGroupId());

						if (dataBean.getStatus() == 0) {

							joinOtherGroup(dataBean.getGroupId());
							AreaGroupManager.get().putUnEnableArea(dataBean.getGroupId());
						} else {
							AreaGroupManager.get().removeUnEnableArea(dataBean.getGroupId());

						}


					}

					// Posted sticky so that subscribers registering later still receive the
					// refresh.
					EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_refresh_groupList));
				}
			}

			// The delay is 10 * 1500 = 15000 ms before the server is asked for the group list
			// again.
			HandlerUtils.UI(new Runnable() {
				@Override
				public void run() {

					EChatSessionManager chatSessionManager = PocHelper.get().manager();
					if (chatSessionManager != null && chatSessionManager.getGroupManager() != null) {

						RLog.d(TAG,"强制刷新群组列表");

						chatSessionManager.getGroupManager().requestGroupList();

					}
				}
			}, 10 * 1500);



		} else if (type.equals("1") || type.equals("2")) {

			AreaGroupBean areaGroupBean = new Gson().fromJson(json, AreaGroupBean.class);
			RLog.d(TAG,"进入或离开区域群组",areaGroupBean);
			if (areaGroupBean != null) {
				// For a leave message ("2") that names this user, the device joins another group
				// after 12 s. At 14 s it stops watching the left group and refreshes the list, so
				// the join is attempted before the watch ends.
				HandlerUtils.UI(new Runnable() {
					@Override
					public void run() {
						if ("2".equals(type) && AppStore.getUid() == areaGroupBean.getData().getUid()) {
							joinOtherGroup(areaGroupBean.getData().getGroupId());
						}

					}
				}, 12 * 1000);


				HandlerUtils.UI(new Runnable() {
					@Override
					public void run() {
						EChatSessionManager chatSessionManager = PocHelper.get().manager();

						if ("2".equals(type) && AppStore.getUid() == areaGroupBean.getData().getUid()) {
							PocHelper.get().stopWatchGroup(areaGroupBean.getData().getGroupId());
						}


						if (chatSessionManager != null && chatSessionManager.getGroupManager() != null) {

							RLog.d(TAG,"强制刷新群组列表");

							chatSessionManager.getGroupManager().requestGroupList();
						}
					}
				}, 14 * 1000);

				// Runs immediately, before both delayed tasks. Type "1" adds the id and any other
				// type (here "2") removes it.
				if (areaGroupBean.getType().equals("1")) {
					AreaGroupManager.get().put(areaGroupBean.getData().getGroupId());
				} else {
					AreaGroupManager.get().remove(areaGroupBean.getData().getGroupId());
				}
			}


		} else if (type.equals("4")) {

			RequstAreaStatusBean requstAreaStatusBean = new Gson().fromJson(json, RequstAreaStatusBean.class);

			RLog.d(TAG,"区域群组状态：" + requstAreaStatusBean);

			// For status 0 the device first tries to leave the group at 13 s. At 15 s it stops
			// watching it and marks it disabled; otherwise the disabled mark is cleared. The group
			// list is refreshed at 15 s in both cases.
			HandlerUtils.UI(new Runnable() {
				@Override
				public void run() {

					if (requstAreaStatusBean.getData().getStatus() == 0) {
						joinOtherGroup(requstAreaStatusBean.getData().getGroupId());
					}

				}
			}, 13 * 1000);


			HandlerUtils.UI(new Runnable() {
				@Override
				public void run() {

					if (requstAreaStatusBean.getData().getStatus() == 0) {
						PocHelper.get().stopWatchGroup(requstAreaStatusBean.getData().getGroupId());

						AreaGroupManager.get().putUnEnableArea(requstAreaStatusBean.getData().getGroupId());
					} else {

						AreaGroupManager.get().removeUnEnableArea(requstAreaStatusBean.getData().getGroupId());
					}

					EChatSessionManager chatSessionManager = PocHelper.get().manager();
					if (chatSessionManager != null && chatSessionManager.getGroupManager() != null) {

						RLog.d(TAG,"强制刷新群组列表");

						chatSessionManager.getGroupManager().requestGroupList();
					}


				}
			}, 15 * 1000);
		}
	}


	/**
	 * If the current group is the given one, joins the first other group (not of type 4) that accepts the join.
	 */
	private void joinOtherGroup(long groupId) {
		Group group = PocHelper.get().getCurrentGroup();
		if (group == null) {
			return;
		}
		// Does nothing unless the device currently sits in the named group.
		if (group.gid != groupId) {
			return;

		} else {

			List<Group> groups = PocHelper.get().getGroupList();
			for (int i = 0; i < groups.size(); i++) {
				// Skips groups of type 4 and the group being left. The loop stops at the first
				// join that returns SUCCESS; if none succeeds, the device stays where it is.
				if (groups.get(i).type == 4 || groups.get(i).gid == groupId) {
					continue;
				}
				if (PocHelper.get().manager().getGroupManager().joinGroup(groups.get(i).gid) == EChatStatusCode.SUCCESS) {

					break;
				}
			}

		}
	}

}
