/*
 * Turns hardware PTT broadcasts into talk start and stop through KeyFunctionUtils. The key-event
 * action decodes "keycode" and "action" int extras. The PTT event action uses a "ptt_down" flag
 * plus a permission check. The end-all-call action stops talk, mutes EChat and reports status.
 * Keycode 132 drives sosDown and sosUp, which time the press against sostTime using a delayed
 * message on handler.
 */
package com.talladex.interphone.home.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixlanex.echat.EChat;
import com.talladex.interphone.utils.EvdenorInterfaceManager;
import com.talladex.interphone.utils.KeyFunctionUtils;
import com.talladex.interphone.utils.RLog;

/**
 * other ptt recevier
 */
public class PttOther extends BroadcastReceiver {

	private static final String TAG = PttOther.class.getSimpleName();
	private long sosDownTime;
	private long sosUpTime;
	/**
	 * Threshold in milliseconds, 3000, for how long the keycode 132 press must be held before its
	 * delayed message is left in place.
	 */
	private long sostTime = 3000;

	public static final String PTT_EVDENOR = "com.evdenor.action.EVDENOR_PTT_EVENT";
	public static final String PTT_HYTERAPTT_EVDENOR = "com.meigsmart.meigkeyaccessibility.onkeyevent";
	public static final String PTT_EVDENOR_END_ALL_CALL = "com.evdenor.action.END_ALL_POC_CALL";
	public static final int sos = 3;


	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;

		}

	};

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		RLog.i(TAG, "Receive_action : " + action);
		if (action == null) {
			return;
		}


		switch (action) {

			case PTT_HYTERAPTT_EVDENOR:

				handler(intent);
				break;
			case PTT_EVDENOR:

				// Talk starts only when "ptt_down" is true and setting up a call is allowed. A
				// release, a missing extra or a refused permission all stop talk.
				if (intent.getBooleanExtra("ptt_down", false) && EvdenorInterfaceManager.getInstance().isAllowedPocSetupCall()) {
					startTalk();
				} else {


					stopTalk();
				}
				break;
			case PTT_EVDENOR_END_ALL_CALL:
				RLog.d(TAG, "海能达中断讲话");
				stopTalk();
				EChat.getInstance().setMute(true);
				EvdenorInterfaceManager.getInstance().sendEvdenorStatus(true);
				break;
		}
	}

	private void handler(Intent intent) {

		// Both extras default to -1, so missing values match no branch. Action 0 starts and 1
		// stops, and keycodes 142 and 141 behave identically.
		int action = intent.getIntExtra("action", -1);
		int keycode = intent.getIntExtra("keycode", -1);
		if (keycode == 142) {
			if (action == 0) {
				startTalk();
			} else if (action == 1) {
				stopTalk();
			}
		} else if (keycode == 141) {
			if (action == 0) {
				startTalk();
			} else if (action == 1) {
				stopTalk();
			}
		} else if (keycode == 132) {
			if (action == 0) {
				sosDown();
			}
			if (action == 1) {
				sosUp();
			}
		}
	}


	public void sosDown() {

		Log.d(TAG, "ptt sos ACTION_Down");

		// Removing first leaves at most one pending message, so a repeated down restarts the 3000
		// ms window.
		handler.removeMessages(sos);
		sosDownTime = System.currentTimeMillis();
		handler.sendEmptyMessageDelayed(sos, sostTime);

	}

	public void sosUp() {
		Log.d(TAG, "ptt sos ACTION_up");


		sosUpTime = System.currentTimeMillis();
		// Example: down at 1000 and up at 2500 gives 1500 < 3000, so the pending message is
		// removed. An up at 4200 gives 3200, so nothing is removed and the message stays
		// delivered.
		if (sosUpTime - sosDownTime < sostTime) {
			handler.removeMessages(sos);
		}


	}


	private void startTalk() {
		KeyFunctionUtils.startTalk();
	}

	private void stopTalk() {
		KeyFunctionUtils.stopTalk();
	}
}
