/*
 * Listens for connectivity changes and only logs and posts a sticky EVENT_net_status event,
 * leaving subscribers to re-check the network themselves. isNetworkOnline separately runs a single
 * ping and reports online when the process exits with 0.
 */
package com.talladex.interphone.home.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.talladex.interphone.bean.event.EventCode;

import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.utils.RLog;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class NetWorkStateReceiver extends BroadcastReceiver {
	public static final String action = "android.net.conn.CONNECTIVITY_CHANGE";

	public static final String category = "android.intent.category.DEFAULT";
	private final String TAG = NetWorkStateReceiver.class.getCanonicalName();

	@Override
	public void onReceive(Context context, Intent intent) {
		RLog.e(TAG,"监控到网络状态发生变化");


			// Sticky, so a subscriber registering after the change still receives the latest
			// event.
			EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_net_status));

	}

	/**
	 * 是否有网络
	 */
	public boolean isNetworkOnline() {
		Runtime runtime = Runtime.getRuntime();
		try {
			Process process = runtime.exec("ping -c 1 114.114.114.114");
			// waitFor blocks the calling thread until ping exits. An IOException or interruption
			// returns false.
			boolean isConnect = process.waitFor() == 0;
			return isConnect;
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
		}
		return false;
	}

}
