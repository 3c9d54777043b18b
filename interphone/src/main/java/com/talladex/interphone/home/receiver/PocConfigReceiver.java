/*
 * Clears the stored login or the server address when a broadcast carries the matching extras. A
 * clear_Account of "account" empties the saved account and password. A clear_IP of "0" calls
 * ServerUtils.clearIP. A clear_All of "0" does both.
 */
package com.talladex.interphone.home.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ServerUtils;

public class PocConfigReceiver extends BroadcastReceiver {
	public static final String TAG = PocConfigReceiver.class.getName();
	public static final String ACTION_ACCOUNT = "com.echat.config";

	@Override
	public void onReceive(Context context, Intent intent) {
		RLog.d(TAG,"PocConfigReceiver",intent);
		LogUtil.d("ENV_CONFIG_TAG","写号工具等修改dns参数 " + intent );

		String account = intent.getStringExtra("clear_Account");
		String clearAll = intent.getStringExtra("clear_All");
		String clearIP = intent.getStringExtra("clear_IP");


		// Each extra is checked on its own, so one intent can carry several of them, and any other
		// value of an extra does nothing. The receiver never reads the intent's action.
		if (!TextUtils.isEmpty(account)){
			if ("account".equals(account)){
				RLog.d(TAG,"清除账号",intent);
				AppStore.setUserAccount("");
				AppStore.setPassword("");
			}
		}
		if (!TextUtils.isEmpty(clearIP)){
			if ("0".equals(clearIP)){
				RLog.d(TAG,"清除IP",intent);
				ServerUtils.clearIP();
			}
		}

		if (!TextUtils.isEmpty(clearAll)){
			if ("0".equals(clearAll)){

				RLog.d(TAG,"一键还原",intent);
				AppStore.setUserAccount("");
				AppStore.setPassword("");
				ServerUtils.clearIP();
			}
		}
	}
}
