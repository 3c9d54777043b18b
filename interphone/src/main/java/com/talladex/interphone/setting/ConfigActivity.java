/*
 * Shows a diagnostics and settings screen with the device's effective configuration, server
 * addresses, audio parameters, signal status and current location, and lets the user switch log
 * upload and change the heartbeat. Each onResume rebuilds the large text block from ConfigLoader,
 * AppStore, EChat and PocApi, and also writes an environment summary to the log. Sticky MosBean
 * and PocApiMessage events update the signal and location views on the main thread. The location
 * is kept in configLocation and drawn by setLocation from both onResume and the event handler, so
 * whichever comes last shows the data. The heartbeat button stores a parsed integer and offers an
 * app restart.
 */
package com.talladex.interphone.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.galdetia.deviceconfig.DevcieConfig;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.bean.PocApiMessage;
import com.galdetia.pocapi.common.config.PocApiCode;
import com.galdetia.pocapi.location.event.ConfigLocation;
import com.galdetia.pocapi.location.util.LocationUtil;
import com.ixlanex.echat.EChat;
import com.talladex.interphone.R;
import com.talladex.interphone.base.AppKeys;
import com.talladex.interphone.base.PathConfig;
import com.talladex.interphone.bean.MosBean;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.home.help.DeviceManager;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.SPUtils;
import com.talladex.interphone.utils.TimeUtils;
import com.talladex.interphone.utils.UploadLogService;
import com.talladex.interphone.widget.dialog.CommonConfirmBaseDialog;
import com.talladex.interphone.widget.dialog.CommonConfirmTitleDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfigActivity extends BaseActivity {
	/**
	 * tv receives the full configuration dump from initView; tv_location receives the text built
	 * by setLocation.
	 */
	private TextView tv, tv_location;
	/**
	 * Last location taken from a location-event message; until one arrives it is null and
	 * setLocation leaves tv_location unchanged.
	 */
	private ConfigLocation configLocation;
	/**
	 * Network-signal line, written by setMos from onCreate and from the MosBean subscriber.
	 */
	private TextView tv_mos;
	/**
	 * Heartbeat value entered by the user, read only when the set-heartbeat button is pressed.
	 */
	@BindView(R.id.ed_hear)
	EditText edHear;
	@BindView(R.id.bt_set_hear)
	Button btSetHear;
	public static final String TAG = "ConfigActivity";

	/**
	 * ButterKnife.bind must follow setContentView so the bound views already exist. The sticky
	 * MosBean is read here so a signal status posted before this screen opened is shown at once
	 * instead of waiting for a new event.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_config);
		ButterKnife.bind(this);
		tv = findViewById(R.id.tv);
		tv_location = findViewById(R.id.tv_location);
		tv_mos = findViewById(R.id.tv_mos);
		ImageView mBack = findViewById(R.id.iv_jourdetail_back);
		
		findViewById(R.id.bt_adjust).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(ConfigActivity.this, AdjustActivity.class));
			}
		});
		
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
		MosBean stickyEvent = EventBus.getDefault().getStickyEvent(MosBean.class);
		if (stickyEvent != null) {
			setMos(stickyEvent);
		}
		
	}
	
	/**
	 * The time shown is the current time when the text is drawn, not when the signal status was
	 * measured.
	 */
	private void setMos(MosBean stickyEvent) {
		tv_mos.setText("网络信号:" + stickyEvent.getStatus() + " 时间:" + TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DEFAULT_DATE_FORMAT));
	}
	
	/**
	 * Called on every onResume, so values changed in screens opened from here, such as
	 * ConfigServerActivity, appear on return. Most audio lines pair the ConfigLoader value with
	 * the value read from EChat's private profile after "-so:", so both sides can be compared on
	 * screen.
	 */
	private void initView() {
		StringBuffer sb = new StringBuffer(256)
				.append("本地文件配置是否生效 : " + DevcieConfig.getLoctionInitSuccess())
				.append("配置文件需求版本 : " + "1.0.0")
				.append("\nconfigType : " + DeviceManager.get().getConfigType())
				.append("\n是否开启公版库日志 : ")
				.append("so:" + EChat.getInstance().getPrivateProfileString("log", "write"))
				
				.append("\n\n-----------------升级环境配置--------------------")
				.append("\n渠道:").append("pocstar")
				.append("\n终端厂商 : ")
				.append(ConfigLoader.get().getUpgradeManufacturer())
				.append("\n方案商 : ").append(ConfigLoader.get().getUpgradeSchemeProvider())
				.append("\n模块 : ").append(ConfigLoader.get().getUpgradeModel())
				.append("\n型号 : ").append(ConfigLoader.get().getUpgradeProductInfo())
				.append("\n品牌 : ").append(ConfigLoader.get().getUpgradeBrand())
				.append("\n升级平台 : ")
				.append("\n   手动配置:" + AppStore.getUpgradeServer())
				.append("\n   app使用:" + ConfigLoader.get().getUpgradeIp())
				
				.append("\n\n-----------------公版库音频配置--------------------")
				.append("\n编码方式 : ").append(ConfigLoader.get().getParamsRecordCodec() + "-so:" + EChat.getInstance().getPrivateProfileString("record", "codec"))
				.append("\n打包帧 : ").append(ConfigLoader.get().getParamsRecordFop() + "-so:" + EChat.getInstance().getPrivateProfileString("record", "fop"))
				.append("\nagc : ").append(ConfigLoader.get().getParamsPlayAgcEnable() + "-so:" + EChat.getInstance().getPrivateProfileString("play", "agc_enable"))
				.append("\nagc等级 : ").append(ConfigLoader.get().getParamsPlayAgcLevel() + "-so:" + EChat.getInstance().getPrivateProfileString("play", "agc_level"))
				.append("\namp : ").append(ConfigLoader.get().getParamsPlayAmprate() + "-so:" + EChat.getInstance().getPrivateProfileString("play", "amp_rate"))
				.append("\n音频通道 : ").append(ConfigLoader.get().getParamsRecordVolume() + "-so:" + EChat.getInstance().getPrivateProfileString("play", "stream_type"))
				.append("\n录制方式 : ").append(ConfigLoader.get().getParamsRecordAudioEngine() + "-so:" + EChat.getInstance().getPrivateProfileString("record", "audio_engine"))
				.append("\n播放方式 : ").append(ConfigLoader.get().getParamsPlayAudioEngine() + "-so:" + EChat.getInstance().getPrivateProfileString("play", "audio_engine"))
				.append("\n丢帧数: ").append(ConfigLoader.get().getParamsRecordProbation() + "-so:" + EChat.getInstance().getPrivateProfileString("record", "probation"))
				.append("\nutc:").append("-so:" + EChat.getInstance().getPrivateProfileString("gps", "use_utc"))
				
				.append("\n\n-----------------应用层音频配置--------------------")
				.append("\nTone音: ")
				.append(ConfigLoader.get().getParamsToneLevel())
				.append("\n播放模式: ")
				.append("-生效:" + ConfigLoader.get().getAudiomanagerPlayMode())
				
				.append("\n\n-----------------服务器环境配置--------------------")
				.append("\ncontext:")

				.append("\n   手动配置:" + AppStore.getServerContext())
				.append("\n   app配置:" + "show")
				.append("\n   生效:" + ConfigLoader.get().getLoginContext())


				.append("\n语音audio_dns:")
				.append("\n   手动配置:" + AppStore.getServerDNS())
				.append("\n   app配置:" + "203.0.113.10:10200")
				.append("\n   生效:" + ConfigLoader.get().getLoginDns())
				.append("\nmedia_dns:")
				.append("\n   调度:" + EChat.getInstance().getMMSIpPort())
				.append("\n   app配置:" + "203.0.113.10:7171")
				.append("\n   手动配置:" + AppStore.getMediaIpport())
				.append("\nsos_ip:")
				.append("\n   调度:" + AppStore.getDispatchSOSServer())
				.append("\n   app配置:" + "203.0.113.10:9171")
				.append("\n   手动配置:" + AppStore.getSOSServer())
				.append("\nvedio_ip:")
				.append("\n   调度:" + AppStore.getDispatchVedioServer())
				.append("\n   app配置:" + "203.0.113.20:7778")
				.append("\n   手动配置:" + AppStore.getVedioServer())
				.append("\nsession_ip:")
				.append("\n   调度:" + AppStore.getDispatchSessionServer())
				.append("\n   app配置:" + "203.0.113.10:7274")
				.append("\n   手动配置:" + AppStore.getSessionServer())
				.append("\ngps_ip:")
				.append("\n   调度:" + AppStore.getDispatchGpsServer())
				.append("\n   app配置:" + "203.0.113.10:8082")
				.append("\n   手动配置:" + AppStore.getGpsServer())
				.append("\n节点:").append("调度节点:" + EChat.getInstance().getServerName())
				
				.append("\n\n-------------------------------------")
				.append("\nso版本:").append(EChat.getInstance().getNativeVersion())
				.append("\n系统版本:").append("Product Model: " + Build.MODEL + ","
						+ "系统版本" + Build.VERSION.SDK + ","
						+ "系统版本号" + Build.VERSION.RELEASE)
				.append("\n日志路径:").append(PathConfig.getFilePath() + File.separator + "log" + File.separator)
				.append("\n屏幕分辨率:").append(ScreenUtils.getScreenWidth() + "x" + ScreenUtils.getScreenHeight() + "-屏幕密度dpi:" + ScreenUtils.getScreenDensityDpi())
				
				.append("\n\n-------------------------------------")
				.append("\n用户uid:" + AppStore.getUid())
				.append("\n正在定位使用时间:" + PocApi.getLocationManager().getTime() + "/调度台控制时间:" + AppStore.getGpsTime());
		
		// This block is kept in its own builder so it can be written to the log under
		// ENV_CONFIG_TAG and then appended to the on-screen text.
		StringBuilder builder = new StringBuilder(1024);
		builder.append("\n\n---------环境参数----------------------");
		builder.append("\npocSdk版本=[");
		builder.append(EChat.getInstance().getNativeVersion());
		builder.append("]");
		builder.append("\npocApi版本=[");
		builder.append(PocApi.getCommonApi().apiVersion());
		builder.append("]");
		builder.append("\nConfigSDK版本=[");
		builder.append("");
		builder.append("]");
		builder.append("\ncontext=[");
		builder.append("show");
		builder.append("]");
		builder.append("\naudio_dns =[");
		builder.append("203.0.113.10:10200");
		builder.append("]");
		builder.append("\n终端厂商=");
		builder.append(ConfigLoader.get().getUpgradeManufacturer());
		builder.append("\n方案商=");
		builder.append(ConfigLoader.get().getUpgradeSchemeProvider());
		builder.append("\n模块=");
		builder.append(ConfigLoader.get().getUpgradeModel());
		builder.append("\n型号=");
		builder.append(ConfigLoader.get().getUpgradeProductInfo());
		builder.append("\n品牌=");
		builder.append(ConfigLoader.get().getUpgradeBrand());
		builder.append("\n升级地址 =[");
		builder.append(ConfigLoader.get().getUpgradeIp());
		builder.append("]");
		builder.append("\n地图类型=[");
		builder.append("百度");
		builder.append("]");
		builder.append("\n定位类型=[");
		builder.append(LocationUtil.currentLocationTypeString());
		builder.append("]");
		builder.append("\n定位坐标系=[");
		builder.append(LocationUtil.currentLocationCoordinateSystemString());
		builder.append("]");
		builder.append("\n定位频率=[");
		builder.append(PocApi.getLocationManager().getTime());
		builder.append("]");
		builder.append("\n登录账号=[");
		builder.append(EChat.getInstance().getCurrentUser());
		builder.append("]");
		LogUtil.d("ENV_CONFIG_TAG",builder.toString());
		
		// Appending the logged block puts the environment summary at the end of the displayed
		// dump.
		sb.append(builder);
		tv.setText(sb.toString());

		// The checkbox state is set from the static flag before this call's listener is attached,
		// so the initial setChecked does not run the upload start or stop logic.
		CheckBox cbLog = this.findViewById(R.id.cbLog);
		TextView tvLog = this.findViewById(R.id.tvLog);
		cbLog.setChecked(AppKeys.releaseVersionLogAllowed);
		tvLog.setText("enable log upload : " + (AppKeys.releaseVersionLogAllowed ? "yes" : "no"));
		cbLog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Each toggle updates the static flag, stores it with SPUtils under
				// "releaseVersionLogAllowed", switches RLog file and console logging, resets
				// PocApi logging and starts or stops UploadLogService to match.
				tvLog.setText("enable log upload : " + (isChecked ? "yes" : "no"));
				AppKeys.releaseVersionLogAllowed = isChecked;
				SPUtils.put("releaseVersionLogAllowed", AppKeys.releaseVersionLogAllowed);
				RLog.getConfig().setLog2FileSwitch(isChecked).setLogSwitch(isChecked);
				PocApi.initRLog(isChecked);
				if (isChecked)
					UploadLogService.start();
				else
					UploadLogService.stop();
			}
		});
		
	}
	
	/**
	 * initView runs before setLocation so both views are refreshed together each time the screen
	 * returns to the foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		initView();
		setLocation();
	}
	
	
	/**
	 * tv_mos is checked because it is only assigned in onCreate, and a sticky event can arrive
	 * while it is still null.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void MosStatus(MosBean mosBean) {
		if (tv_mos != null) {
			setMos(mosBean);
		}
	}
	
	/**
	 * Does nothing until both the view and a location exist. An enabled location shows its
	 * coordinates, type, speed and the location manager's time; a disabled one shows only a "no
	 * coordinates" message with the current time.
	 */
	private void setLocation() {
		if (tv_location != null && configLocation != null) {
			if (configLocation.isEnable()) {
				tv_location.setText(
						"经度:" + configLocation.getLongitude() +
								"\n纬度:" + configLocation.getLatitude() +
								"\n海拔:" + configLocation.getAltitude() +
								"\nType:" + configLocation.getType() +
								"\nLocationType:" + configLocation.getLocationType() +
								"\nSpeed:" + configLocation.getSpeed() +
								"\n定位时间:" + PocApi.getLocationManager().getTime() +
								"\n时间戳:" + TimeUtils.getTime(System.currentTimeMillis(),
								TimeUtils.DEFAULT_DATE_FORMAT));
			} else {
				tv_location.setText("未定位到坐标" + "\n时间戳:" + TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DEFAULT_DATE_FORMAT));
			}
		}
	}
	
	//获取定位信息
	
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void Message(PocApiMessage message) {
		// 1076: location status message
		if (message.getCode() == PocApiCode.EVENT_location) {
			// The message data is cast to ConfigLocation. A null value is logged as a warning and
			// still stored, so the next setLocation call leaves the old text in place.
			configLocation = (ConfigLocation) message.getData();
			if (configLocation == null) {
				RLog.wTag(TAG, "configLocation is null");
			} else {
				RLog.dTag(TAG, "configLocation.isEnable() = " + configLocation.isEnable());
			}
			setLocation();
		}
	}
	
	@Override
	public boolean useBusEvent() {
		return true;
	}
	
	/**
	 * Both buttons share this handler and are told apart by view id.
	 */
	@OnClick({R.id.bt_set_hear, R.id.bt_serverConfig})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.bt_serverConfig:
				startActivity(new Intent(ConfigActivity.this, ConfigServerActivity.class));
				break;
			case R.id.bt_set_hear:
				Editable text = edHear.getText();
				// Empty or whitespace-only input is ignored. Non-numeric input such as "12a", or a
				// value outside int range, is caught and exits with no message. For example, " 30
				// " trims to "30" and stores a heartbeat of 30.
				if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.toString().trim())) {
					int heart;
					try {
						heart = Integer.parseInt(text.toString().trim());
					} catch (NumberFormatException e) {
						break;
					}
					RLog.d(TAG, "心跳", heart);
					// The value is stored before the dialog opens, so it is kept whether or not
					// the user restarts.
					ConfigLoader.get().setParamsHeartbeat(heart);
					// With close and cancel hidden, the relogin button is the only choice, and it
					// restarts the app through AppActivityManager; the empty cancel callback does
					// nothing.
					CommonConfirmTitleDialog.build(ConfigActivity.this)
							.msg("心跳已修改")
							.hideClose().hideCance()
							.confirmText(getString(R.string.relogin))
							.action(new CommonConfirmBaseDialog.ConfrimAction() {
								@Override
								public void confirm(CommonConfirmBaseDialog dialog) {
									AppActivityManager.getAppActivityManager().restartApp();
								}
								
								@Override
								public void cancel(CommonConfirmBaseDialog dialog) {
									
								}
							});
				}
				break;
			default:
				break;
		}
	}
}
