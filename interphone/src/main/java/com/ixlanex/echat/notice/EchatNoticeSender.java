/*
 * Turns events reported by the chat engine into in-app notifications or into calls on handler
 * singletons. Most notify methods pack their arguments into a Bundle under fixed string keys and
 * pass it with an action string to sendNotice. sendNotice builds an Intent limited to this app's
 * package, broadcasts it through the Hal context and hands the same Intent to
 * UIThreadEventHandler. The acknowledgement, recording, watch-group, invite and status methods
 * skip broadcasting and forward their arguments straight to one of the Dispatch, Account, Group,
 * Talk or Device handler singletons. The speak and playing-sound methods also update shared static
 * session state (EChatSessionManager.lastMic, the connection heartbeat and a temp-group
 * timestamp), each gated by an EChatOption flag. Every method is static, and Hal.getContext() must
 * already return a usable context before any method that sends a notice runs.
 */
package com.ixlanex.echat.notice;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixlanex.echat.api.EChatOption;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.api.handler.EChatAccountHandler;
import com.ixlanex.echat.api.handler.EChatDeviceHandler;
import com.ixlanex.echat.api.handler.EChatDispatchHandler;
import com.ixlanex.echat.api.handler.EChatGroupHandler;
import com.ixlanex.echat.api.handler.EChatTalkHandler;
import com.ixlanex.echat.hal.Hal;
import com.ixlanex.echat.model.ContactshipRequest;
import com.ixlanex.echat.model.NewWorksheet;
import com.ixlanex.echat.model.User;
import com.ixlanex.echat.utils.MyLog;
import com.ixlanex.echat.utils.SLSDKUtils;
import com.ixlanex.echat.utils.ZipUtil;

import java.io.IOException;
import java.util.Arrays;

/**
 * 发送通知
 */
public class EchatNoticeSender {

    /**
     * Log tag for most log lines here; a few calls log under "SL" instead, so filter on both when
     * tracing notices.
     */
    private final static String TAG = "NoticeSender";
    
    /**
     * 发送通知
     * @param action
     */
    public static void sendNotice(String action) {
    	// Both log lines run before the null check, so a null action is still printed even though
    	// nothing is sent.
    	System.out.println("---pz---sendNotice()---" + action);
    	Log.e("SL", "notify:"+action);
		// A null action is dropped quietly: no broadcast, no UI event and no exception.
		if (action != null) {
			MyLog.d(TAG, action);
			// setPackage limits delivery to receivers inside this app's own package, so other
			// installed apps never get these notices.
			Intent intent = new Intent(action).setPackage(Hal.getContext().getPackageName());
			Hal.getContext().sendBroadcast(intent);
			// In-process listeners get the very same Intent object that was broadcast, extras
			// included, so both paths see identical data.
			UIThreadEventHandler.get().handleEvent(intent);
		}
	}
    
    /**
     * 发送通知
     * @param action
     * @param bundle
     */
    public static void sendNotice(String action, Bundle bundle) {
    	System.out.println("---pz---sendNotice()---" + action);
    	Log.e("SL", "notify[bundle]:"+action);
		// Both arguments must be non-null; a null bundle drops the notice entirely. Every caller
		// in this class builds a fresh Bundle, so only outside callers can hit that case.
		if (action != null && bundle != null) {
			Log.i(TAG, action);
			Intent intent = new Intent(action).setPackage(Hal.getContext().getPackageName());
			// The bundle's entries become the intent's extras; receivers read them with the same
			// keys the notify methods used.
			intent.putExtras(bundle);
			Hal.getContext().sendBroadcast(intent);
			UIThreadEventHandler.get().handleEvent(intent);
		}
	}
    
    // ////////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////
    // ///////////////////////外部通知接口////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////
    /**
	 * 通知位置改变
	 * 
	 * @param enable
	 *            (boolean 是否开关定位)
	 * @param period
	 *            (int 定位频率)
	 */
    public static void notifyLocate(boolean enable, int period) {
    	System.out.println("---pz---notifyLocate()---" + enable + " , " + period);
    	MyLog.i("SL", "开启定位="+enable+" - 频率="+period);
		// Receivers read LOCATE_ENABLE and LOCATE_PERIOD; the period is passed on exactly as
		// given, with no range check here.
		Bundle bundle = new Bundle();
		bundle.putBoolean("LOCATE_ENABLE", enable);
		bundle.putInt("LOCATE_PERIOD", period);
		sendNotice("com.ixlanex.echat.notice.LOCATED", bundle);
	}
	
	/**
	 * 通知放音通道开关。user:该用户接收音频
	 * 
	 * @param enable
	 *            (boolean 是否开关放音通道)
	  */
	public static void notifyAudioEnable(boolean enable) {
		System.out.println("---pz---notifyAudioEnable()--- : " + enable);
		// The flag is sent under AUDIO_ENABLE with the AUDIO_ENABLED action; nothing else is
		// attached.
		Bundle bundle = new Bundle();
		bundle.putBoolean("AUDIO_ENABLE", enable);
		sendNotice("com.ixlanex.echat.notice.AUDIO_ENABLED", bundle);
	}
	
	/**
	 * 通知接收到新的调度(broadcast:AB)
	 * 
	 * @param newWorksheet
	 *            (NewWorksheet 调度工作单)
	 */
    public static void notifyHaveBroadcast(NewWorksheet newWorksheet) {
    	System.out.println("---pz---notifyHaveBroadcast()---" + newWorksheet);
    	Log.e("SL", "notifyHaveBroadcast>"+newWorksheet);
		// A null worksheet sends nothing at all, so receivers of BROADCAST_COMING can rely on the
		// parcelable being present.
		if(newWorksheet!=null){
			 
            // Logs both the getter result and the raw uid field of the same worksheet.
            Log.i("SL","broadcast uid: " + newWorksheet.getUid() + " test: "+newWorksheet.uid);
		Bundle bundle = new Bundle();
		// The id is stored as a plain long as well as inside the parcelable, so a receiver can
		// read BROADCAST_ID without unparcelling the worksheet.
		bundle.putLong("BROADCAST_ID", newWorksheet.id);
			 bundle.putParcelable("BROADCAST_NEW_WORKSHEET", newWorksheet);
		sendNotice("com.ixlanex.echat.notice.BROADCAST_COMING", bundle);
		}
	}
	
	/**
	 * 通知开始调度
	 * 
	 * @param broadcastId
	 *            (long 呼叫id)
	 */
    public static void notifyStartBroadcast(long broadcastId) {
		System.out.println("---pz---notifyStartBroadcast()---" + broadcastId);
		Bundle bundle = new Bundle();
		// Start and stop both use the BROADCAST_ID key; only the action tells them apart.
		bundle.putLong("BROADCAST_ID", broadcastId);
		sendNotice("com.ixlanex.echat.notice.START_BROADCAST", bundle);
	}
	
	/**
	 * 通知结束调度
	 * 
	 * @param broadcastId
	 *            (long 呼叫id)
	 */
	public static void notifyStopBroadcast(long broadcastId) {
		System.out.println("---pz---notifyStopBroadcast()---" + broadcastId);
		Bundle bundle = new Bundle();
		bundle.putLong("BROADCAST_ID", broadcastId);
		sendNotice("com.ixlanex.echat.notice.STOP_BROADCAST", bundle);
	}
	
	/**
	 * 通知用户修改姓名
	 * 
	 * @param changeName
	 *            (boolean 是否修改成功)
	 */
    public static void notifyChangeName(boolean changeName) {
		System.out.println("---pz---notifyChangeName()---" + changeName);
		Bundle bundle = new Bundle();
		// The boolean carries the outcome of the rename, not the new name.
		bundle.putBoolean("CHANGE_NAME", changeName);
		sendNotice("com.ixlanex.echat.notice.CHANGE_NAME", bundle);
	}
	
	/**
	 * 通知用户修改密码
	 * 
	 * @param changePassword
	 *            (boolean 是否修改成功)
	 */
	public static void notifyChangePassword(boolean changePassword) {
		System.out.println("---pz---notifyChangePassword()---" + changePassword);
		Bundle bundle = new Bundle();
		// The extra key is spelled CHANGE_PASSOWRD while the action ends in CHANGE_PASSWORD;
		// receivers must read the key with exactly this spelling or they get the default false.
		bundle.putBoolean("CHANGE_PASSOWRD", changePassword);
		sendNotice("com.ixlanex.echat.notice.CHANGE_PASSWORD", bundle);
	}
	
	/**
	 * 询问用户可见成员列表
	 * 
	 * @param gid
	 *            (long 组id)
	 */
    public static void notifyMemberlist(long gid) {
		System.out.println("---pz---notifyMemberlist()---" + gid);
		Bundle bundle = new Bundle();
		// Only the group id is sent; receivers fetch the member list themselves.
		bundle.putLong("GID", gid);
		sendNotice("com.ixlanex.echat.notice.MEMBER_LIST", bundle);
	}
    
    /**
   	 * 取得好友申请列表
   	 * 
   	 */
	public static void notifyRequestContactlist() {
		System.out.println("---pz---notifyRequestContactlist()---");
		// No extras are needed, so the one-argument sendNotice is used; the bundle overload would
		// refuse a null bundle.
		sendNotice("com.ixlanex.echat.notice.CACHEREQUESTCONTACT_LIST");
	}
    
    /**
	 * grouplist
	 */
	public static void notifyGrouplist() {
		System.out.println("---pz---notifyGrouplist()---");
		MyLog.i("SL", "通知群组列表更新了");
		// GROUP_LIST, WATCHGROUP_LIST and CONTACT_LIST carry no data; they only signal that a
		// cached list changed.
		sendNotice("com.ixlanex.echat.notice.GROUP_LIST");
	}
    
    /**
	 * watchgrouplist
	 */
	public static void notifyWatchGrouplist() {
		System.out.println("---pz---notifyWatchGrouplist()---");
		sendNotice("com.ixlanex.echat.notice.WATCHGROUP_LIST");
	}
    
    /**
   	 * 取得联系人列表
   	 * 
   	 */
	public static void notifyContactlist() {
		System.out.println("---pz---notifyContactlist()---");
		sendNotice("com.ixlanex.echat.notice.CONTACT_LIST");
	}
    
    /**
   	 * notifyContactShipAsk
   	 * 
   	 */
	public static void notifyContactShipAsk(ContactshipRequest[] requests) {
		System.out.println("---pz---notifyContactShipAsk()---");
	    Bundle bundle = new Bundle();
		// With a null array only the count 0 is stored and CONTACT_REQUEST is absent, so receivers
		// must check the count before reading the array. For three requests the count is 3 and the
		// array holds all three.
		if( requests == null ) {
		    bundle.putInt("CONTACT_SHIP_ASK_COUNT", 0);
		}else{
		    bundle.putParcelableArray("CONTACT_REQUEST", requests);
		    bundle.putInt("CONTACT_SHIP_ASK_COUNT", requests.length);
		}
		sendNotice("com.ixlanex.echat.notice.CONTACT_SHIP_ASK", bundle);
	}
	
	/**
   	 * notifyUserStartSpeak
   	 * 
   	 */
	public static void notifyUserStartSpeak(long uid, String userName,
			long gid, String gName) {
		System.out.println("---pz---notifyUserStartSpeak()---" + uid + " , "
						+ userName + " , " + gid + " , " + gName);
		Bundle bundle = new Bundle();
		// The start/stop speak and start/stop playing-sound notices all use the same four keys:
		// UID, USER_NAME, GID and GROUP_NAME.
		bundle.putLong("UID", uid);
		bundle.putString("USER_NAME", userName);
		bundle.putLong("GID", gid);
		bundle.putString("GROUP_NAME", gName);

		sendNotice("com.ixlanex.echat.notice.USER_START_SPEAK", bundle);
		
		//更新状态
		if( EChatOption.isIsStartDynamicSleep() ) {
			EChatSessionManager.lastMic = System.currentTimeMillis();
			EChatSessionManager.getConnection().setHeartBeatTime(40);
		}
		
		if( EChatOption.isIsStartSingleCallDissolve() ) {
			// The temp-group timer resets only for speech in the current group. For example, with
			// current group 5, speech in group 5 resets it and speech in group 7 leaves it
			// unchanged.
			if( gid == EChatSessionManager.getConnection().getCurrentGroupGid() ) {
				SLSDKUtils.GetHandle().timeTempGroupStartTimeMillis = System.currentTimeMillis();
			}
		}
	}

	/**
   	 * notifyUserStopSpeak
   	 * 
   	 */
	public static void notifyUserStopSpeak(long uid, String userName,
			long gid, String gName) {
		System.out.println("---pz---notifyUserStopSpeak()---" + uid + " , "
						+ userName + " , " + gid + " , " + gName);
		Bundle bundle = new Bundle();
		bundle.putLong("UID", uid);
		bundle.putString("USER_NAME", userName);
		bundle.putLong("GID", gid);
		bundle.putString("GROUP_NAME", gName);

		sendNotice("com.ixlanex.echat.notice.USER_STOP_SPEAK", bundle);
		
		//更新状态
		if( EChatOption.isIsStartDynamicSleep() ) {
			EChatSessionManager.lastMic = System.currentTimeMillis();
			EChatSessionManager.getConnection().setHeartBeatTime(40);
		}
		
		if( EChatOption.isIsStartSingleCallDissolve() ) {
			if( gid == EChatSessionManager.getConnection().getCurrentGroupGid() ) {
				SLSDKUtils.GetHandle().timeTempGroupStartTimeMillis = System.currentTimeMillis();
			}
		}
	}

	/**
   	 * notifyStartSpeak
   	 * 
   	 */
	public static void notifyStartSpeak(long gid, String groupName) {
		System.out.println("---pz---notifyStartSpeak()---" + gid + " , "
						+ groupName);
		Bundle bundle = new Bundle();
		bundle.putLong("GID", gid);
		bundle.putString("GROUP_NAME", groupName);

		sendNotice("com.ixlanex.echat.notice.START_SPEAK", bundle);
		
		//更新状态
		if( EChatOption.isIsStartDynamicSleep() ) {
			EChatSessionManager.lastMic = System.currentTimeMillis();
			EChatSessionManager.getConnection().setHeartBeatTime(40);
		}
		
		// Unlike the per-user variants there is no group check here: the local user's own start of
		// speaking always resets the temp-group timer.
		if( EChatOption.isIsStartSingleCallDissolve() ) {
			SLSDKUtils.GetHandle().timeTempGroupStartTimeMillis = System.currentTimeMillis();
		}
	}

	/**
   	 * notifyStopSpeak
   	 * 
   	 */
	public static void notifyStopSpeak(long gid, String groupName) {
		System.out.println("---pz---notifyStopSpeak()---" + gid + " , "
						+ groupName);
		Bundle bundle = new Bundle();
		bundle.putLong("GID", gid);
		bundle.putString("GROUP_NAME", groupName);

		sendNotice("com.ixlanex.echat.notice.STOP_SPEAK", bundle);
		//更新状态
		if( EChatOption.isIsStartDynamicSleep() ) {
			EChatSessionManager.lastMic = System.currentTimeMillis();
			EChatSessionManager.getConnection().setHeartBeatTime(40);
		}
		
		// As in notifyStartSpeak, the timer is reset without comparing gid to the current group.
		if( EChatOption.isIsStartSingleCallDissolve() ) {
			SLSDKUtils.GetHandle().timeTempGroupStartTimeMillis = System.currentTimeMillis();
		}
	}
	
	/**
   	 * notifyCurrentGroupChanged
   	 * 
   	 */
	public static void notifyCurrentGroupChanged(long gid, String groupName) {
		System.out.println("---pz---notifyCurrentGroupChanged()---" + gid + " , "
						+ groupName);
		Bundle bundle = new Bundle();
		bundle.putLong("GID", gid);
		bundle.putString("GROUP_NAME", groupName);

		// The notice is sent before checkSingleCall runs, so listeners learn of the new group
		// first.
		sendNotice("com.ixlanex.echat.notice.CURRENT_GROUP", bundle);
		if( EChatOption.isIsStartSingleCallDissolve() ) {
			// With single-call dissolve on, every change of current group is passed to the
			// connection for a single-call check.
			EChatSessionManager.getConnection().checkSingleCall(gid);
		}
	}
	
	/**
   	 * notifyOnlineStatus
   	 * 
   	 */
	public static void notifyOnlineStatus(long onlineStatus) {
		System.out.println("---pz---notifyOnlineStatus()---" + onlineStatus);
		Bundle bundle = new Bundle();
		// The status is passed as a long, exactly as received.
		bundle.putLong("ONLINE_STATUS", onlineStatus);
		sendNotice("com.ixlanex.echat.notice.ONLINE_STATUS", bundle);
	}
	
	/**
   	 * notifyMessage
   	 * 
   	 */
	public static void notifyMessage(String msg) {
		System.out.println("---pz---notifyMessage()---" + msg);
		// A null or empty message is dropped without any notice.
		if(msg != null && msg.length() > 0){
			Bundle bundle = new Bundle();
			bundle.putString("MSG", msg);
			sendNotice("com.ixlanex.echat.notice.MSG", bundle);
		}
	}
	
	/**
   	 * notifyError
   	 * 
   	 */
	public static void notifyError(String msg, int errType) {
		System.out.println("---pz---notifyError()---" + msg + " , " + errType);
		Bundle bundle = new Bundle();
		// Unlike notifyMessage there is no guard here; a null msg is stored as a null MSG extra
		// and still sent.
		bundle.putString("MSG", msg);
		bundle.putInt("ERROR", errType);
		sendNotice("com.ixlanex.echat.notice.ERROR", bundle);
	}
	
	/**
	 * UsersChanged
	 * 
	 */
	public static void notifyUsersChanged(User[] users) {
		System.out.println("---pz---notifyUsersChanged()---" + users);
		// The loop reads each element, so a null array or a null element throws
		// NullPointerException before any notice is sent.
		for (User u : users) {
			Log.e("SL-USER", u.name+"/"+u.uid);
		}
		Bundle bundle = new Bundle();
		// The whole array goes out under USERS_ARRAY; receivers get User parcelables, not ids.
		bundle.putParcelableArray("USERS_ARRAY", users);
		sendNotice("com.ixlanex.echat.notice.USERS_CHANGED", bundle);
	}
	
	/**
	 * notifyStartPlayingSound
	 * 
	 */
	public static void notifyStartPlayingSound(long uid, String userName, long gid, String gName) {
		System.out.println("---pz---notifyStartPlayingSound()---" + uid + " , " + userName + " , " + gid + " , " + gName);
		// Only the start of playback is logged through MyLog; the stop variant just prints.
		MyLog.e(TAG, ":"+uid+"|"+userName+"|"+gid+"|"+gName);
		Bundle bundle = new Bundle();
		bundle.putLong("UID", uid);
		bundle.putString("USER_NAME", userName);
		bundle.putLong("GID", gid);
		bundle.putString("GROUP_NAME", gName);
		sendNotice("com.ixlanex.echat.notice.START_PLAYING_SOUND", bundle);
		
		//更新状态
		if( EChatOption.isIsStartDynamicSleep() ) {
			EChatSessionManager.lastMic = System.currentTimeMillis();
			EChatSessionManager.getConnection().setHeartBeatTime(40);
		}
		
		// Same gating as for user speech: the timer resets only when playback comes from the
		// current group.
		if( EChatOption.isIsStartSingleCallDissolve() ) {
			if( gid == EChatSessionManager.getConnection().getCurrentGroupGid() ) {
				SLSDKUtils.GetHandle().timeTempGroupStartTimeMillis = System.currentTimeMillis();
			}
		}
	}
	
	/**
	 * notifyStopPlayingSound
	 * 
	 */
	public static void notifyStopPlayingSound(long uid, String userName, long gid, String gName) {
		System.out.println("---pz---notifyStopPlayingSound()---" + uid + " , " + userName + " , " + gid + " , " + gName);
		Bundle bundle = new Bundle();
		bundle.putLong("UID", uid);
		bundle.putString("USER_NAME", userName);
		bundle.putLong("GID", gid);
		bundle.putString("GROUP_NAME", gName);
		sendNotice("com.ixlanex.echat.notice.STOP_PLAYING_SOUND", bundle);
		
		//更新状态
		if( EChatOption.isIsStartDynamicSleep() ) {
			EChatSessionManager.lastMic = System.currentTimeMillis();
			EChatSessionManager.getConnection().setHeartBeatTime(40);
		}
		
		if( EChatOption.isIsStartSingleCallDissolve() ) {
			if( gid == EChatSessionManager.getConnection().getCurrentGroupGid() ) {
				SLSDKUtils.GetHandle().timeTempGroupStartTimeMillis = System.currentTimeMillis();
			}
		}
	}
	
	/**
	 * notifyMembersChanged
	 * 
	 */
	public static void notifyMembersChanged(long gid, long[] addUids, long[] removeUids, long[] joinUids, long[] leftUids) {
		System.out.println("---pz---notifyMembersChanged()---" + gid );
		Bundle bundle = new Bundle();
		bundle.putLong("GID", gid);
		// Each of the four arrays may be null; putLongArray stores null and receivers must check
		// each key.
		bundle.putLongArray("MEMBER_ADD_UIDARRAY", addUids);
		bundle.putLongArray("MEMBER_REMOVE_UIDARRAY", removeUids);
		bundle.putLongArray("MEMBER_JOIN_UIDARRAY", joinUids);
		bundle.putLongArray("MEMBER_LEFT_UIDARRAY", leftUids);
		sendNotice("com.ixlanex.echat.notice.MEMBERS_CHANGED", bundle);
	}
	
	/**
	 * notifyPingTimer
	 * 
	 */
	public static void notifyPingTimer(int pingTime) {
		// Only prints the value; no notice is sent and no state changes.
		System.out.println("---pz---notifyPingTimer()---" + pingTime );
	}
	
	/**
    * notifyMultimediaMessage
    * 
    */
   public static void notifyMultimediaMessage(String msg) {
       System.out.println("---pz---notifyMultimediaMessage()---" + msg );
       try {
            // The payload arrives compressed and is expanded here. On IOException the stack trace
            // is printed and the original compressed string is broadcast unchanged.
            msg = ZipUtil.uncompress(msg);
        } catch (IOException e) {
            e.printStackTrace();
        }
	   // This goes out under a separate action with a single "json" extra, and only as a
	   // broadcast: UIThreadEventHandler never sees it.
	   Hal.getContext().sendBroadcast(new Intent("com.ixlanex.poc.multimediamessage")
					   						.setPackage(Hal.getContext().getPackageName())
					   						.putExtra("json", msg));
   }
   
   /**
    * notifyExternalservmsg
    * 
    */
   public static void notifyExternalServMsg(String msg) {
       System.out.println("---pz---notifyExternalServMsg()---" + msg );
       Log.i("externalservmsg", msg);
	   // The message is broadcast exactly as received, with no decompression, and it also bypasses
	   // UIThreadEventHandler.
	   Hal.getContext().sendBroadcast(new Intent("com.ixlanex.poc.externalservmsg")
					   						.setPackage(Hal.getContext().getPackageName())
					   						.putExtra("json", msg));
   }
	
    /**
   	 * notifyConfigureUserAck
   	 * 
   	 */
    public static void notifyConfigureUserAck(boolean enable, boolean result, long[] uids) {
		System.out.println("---pz---notifyConfigureUserAck()---" + enable+ " , "+ result);
		Log.e(TAG, "notifyConfigureUserAck: "+enable+"/"+result);
		// The outcome of enabling audio for the listed users goes to the dispatch handler's
		// audio-enable acknowledgement, not to a broadcast.
		EChatDispatchHandler.get().handleAudioEnableAck(enable, result, uids);
	}
    
    /**
   	 * notifyConfigureUserLocationAck
   	 * 
   	 */
    public static void notifyConfigureUserLocationAck(boolean enable, boolean result, long[] uids) {
		System.out.println("---pz---notifyConfigureUserLocationAck()---" + enable+ " , "+ result);
		// Arrays.toString logs the uid values themselves, and prints "null" for a null array.
		Log.e(TAG, "notifyConfigureUserLocationAck: "+enable+"/"+result+"/uids:" + Arrays.toString(uids));
		EChatDispatchHandler.get().handleLocateEnableAck(enable, result, uids);
	}
	
    /**
   	 * notifyTakeMicAck
   	 * 
   	 */
	public static void notifyTakeMicAck(int result, long[] uids) {
		System.out.println("---pz---notifyTakeMicAck()---" + result+ " , "+ uids);
		// The log line reports the uid count, or "null" for a missing array, so logging cannot
		// throw here.
		Log.e(TAG, "notifyTakeMicAck: "+result +"/"+ (uids!=null?uids.length+"":"null") );
		EChatDispatchHandler.get().handleTakeMicAck(result, uids);
	}
	
    /**
   	 * notifyTempJoinGroupAck
   	 * 
   	 */
	public static void notifyTempJoinGroupAck(int result, long gid, long[] uids) {
		System.out.println("---pz---notifyTempJoinGroupAck()---" + result + " , "+ gid);
		Log.e(TAG, "notifyTempJoinGroupAck: "+result+"/"+gid);
		// The result code, the group joined and the affected uids are passed on unchanged.
		EChatDispatchHandler.get().handleTempJoinGroupAck(result, gid, uids);
	}
	
	/**
	 * notifyBroadcastRecord
	 * 
	 */
	public static void notifyBroadcastRecord(int status) {
		System.out.println("---pz---notifyBroadcastRecord()---" + status);
		Log.e(TAG, "notifyBroadcastRecord: "+status);
		// Status codes are passed through as received; their meaning is decided in the dispatch
		// handler.
		EChatDispatchHandler.get().handleRecordStatus(status);
	}
	
	/**
	 * notifyBroadcastRePlayRecord
	 * 
	 */
	public static void notifyBroadcastRePlayRecord(int status) {
		System.out.println("---pz---notifyBroadcastRePlayRecord()---" + status);
		Log.e(TAG, "notifyBroadcastRePlayRecord: "+status);
		EChatDispatchHandler.get().handleRecordPlayStatus(status);
	}
	
	/**
	 * notifyBroadcastResult
	 * 
	 */
	public static void notifyBroadcastResult(int deliver, int code) {
		System.out.println("---pz---notifyBroadcastResult()---" + deliver + " , "+ code);
		Log.e(TAG, "notifyBroadcastResult: "+deliver+"/"+code);
		// Both the delivery value and the result code go to the broadcast send acknowledgement.
		EChatDispatchHandler.get().handleBroadcastSendAck(deliver, code);
	}
	
	/**
	 * notifyAudioFileStatus
	 * 
	 */
	public static void notifyAudioFileStatus(int status, String fileName) {
		System.out.println("---pz---notifyAudioFileStatus()---" + status + " , "+ fileName);
		Log.e(TAG, "notifyAudioFileStatus: "+status+"/"+fileName);
		EChatDispatchHandler.get().handleFilePlayStatus(status, fileName);
	}
	
	/**
	 * notifyRecordStatus
	 * 
	 */
	public static void notifyRecordStatus(long recordId, int status, long gid, long uid, String filename) {
		System.out.println("---pz---notifyRecordStatus()---" + recordId + " , "+ status+ " , "+ gid + " , "+ uid + " , "+ filename);		
        Log.i(TAG, "notifyRecordStatus " + "status= " + status + " gid= " + gid + " uid= " + uid + " file_name= "+ filename);
		// Both this and notifyRecordStatusEx take the same arguments but reach different handler
		// methods, so the file and the Ex file statuses stay separate.
		EChatDispatchHandler.get().handleRecordStatusFile(recordId, status, gid, uid, filename);
	}
	
	/**
	 * notifyMMSResult
	 * 
	 */
	public static void notifyMMSResult(int ip, int port) {
		System.out.println("---pz---notifyMMSResult()---" + ip + " , "+ port);		
        Log.i(TAG, "notifyMMSResult " + "ip= " + ip + " port= " + port);
		// The address arrives as an int, not a dotted string; it is forwarded without conversion.
		EChatAccountHandler.get().handleMMSResult(ip, port);
	}
	
	/**
	 * notifyServerName
	 * 
	 */
	public static void notifyServerName(String name) {
		System.out.println("---pz---notifyServerName()---" + name);		
		// The handler runs before the log line, so an exception in it means the name is never
		// logged.
		EChatAccountHandler.get().handleServerName(name);
        Log.i(TAG, "notifyServerName " + "name= " + name);
	}
	
	/**
	 * notifyCallResult
	 * 
	 */
	public static void notifyCallResult(boolean result) {
		System.out.println("---pz---notifyCallResult()---" + result);
        Log.i(TAG, "notifyCallResult: " + result);
        Bundle bundle = new Bundle();
		// CALL_RESULT and SINGLECALL_RESULT are separate actions, so a receiver must register for
		// each one it needs.
		bundle.putBoolean("CALL_RESULT", result);
		sendNotice("com.ixlanex.echat.notice.CALL_RESULT", bundle);
	}
	
	/**
	 * notifySinglecallResult
	 * 
	 */
	public static void notifySinglecallResult(boolean result) {
		System.out.println("---pz---notifySinglecallResult()---" + result);
        Log.i(TAG, "notifySinglecallResult: " + result);
        Bundle bundle = new Bundle();
		bundle.putBoolean("SINGLECALL_RESULT", result);
		sendNotice("com.ixlanex.echat.notice.SINGLECALL_RESULT", bundle);
	}
	
	/**
	 * notifyStartWatchGroup
	 * 
	 */
	public static void notifyStartWatchGroup(long gid) {
		System.out.println("---pz---notifyStartWatchGroup()---" + gid);		
		// The "name=" label in the following log line actually prints the group id.
		EChatGroupHandler.get().handleWatchGroupResult(gid);
        Log.i(TAG, "notifyStartWatchGroup " + "name= " + gid);
	}
	
	/**
	 * notifyGetWatchGroup
	 * 
	 */
	public static void notifyGetWatchGroup(long gCount, long[] gids) {
		System.out.println("---pz---notifyGetWatchGroup()---" + gCount + " , "+ gids);		
		// The count and the id array are forwarded separately; nothing here checks that gCount
		// equals the array length.
		EChatGroupHandler.get().handleGetWatchGroupResult(gCount, gids);
        Log.i(TAG, "notifyGetWatchGroup " + "name= " + gCount);
	}
	
	/**
	 * notifyAddWatchGroup
	 * 
	 */
	public static void notifyAddWatchGroup(long[] fixedgids, long gCount, long[] AddGids, long RemoveCount) {
		System.out.println("---pz---notifyAddWatchGroup()---" );		
		// Concatenating the array in the log line below prints its type-and-hash text, not the
		// group ids.
		EChatGroupHandler.get().handleAddWatchGroupResult(fixedgids, gCount, AddGids, RemoveCount);
        Log.i(TAG, "notifyAddWatchGroup " + "name= " + AddGids);
	}
	
	/**
	 * notifyRemoveWatchGroup
	 * 
	 */
	public static void notifyRemoveWatchGroup(long[] fixedgids, long gCount, long[] RemoveGids, long RemoveCount) {
		System.out.println("---pz---notifyRemoveWatchGroup()---" );		
		// Fixed ids, the count and the removed ids go on unchanged to the group handler.
		EChatGroupHandler.get().handleRemoveWatchGroupResult(fixedgids, gCount, RemoveGids, RemoveCount);
        Log.i(TAG, "notifyRemoveWatchGroup " + "name= " + RemoveGids);
	}
	
	/**
	 * notifyRecordStatusEx
	 * 
	 */
	public static void notifyRecordStatusEx(long recordId, int status, long gid, long uid, String filename) {
		System.out.println("---pz---notifyRecordStatusEx()---" + "" );		
        Log.i(TAG, "notifyRecordStatusEx " + "status= " + status + " gid= " + gid + " uid= " + uid + " file_name= "+ filename);
		EChatDispatchHandler.get().handleRecordStatusExFile(recordId, status, gid, uid, filename);
	}
	
	/**
	 * notifyMosType
	 * 
	 */
	public static void notifyMosType(int mos_type) {
		System.out.println("---pz---notifyMosType()---" + mos_type);		
        Log.i(TAG, "notifyMosType " + "mos_type= " + mos_type);
		// The value is forwarded to the dispatch handler unchanged.
		EChatDispatchHandler.get().handleMosType(mos_type);
	}
	
	/**
	 * notifyPcmdB
	 * 
	 */
	public static void notifyPcmdB(long frame_per_packet, long[] uids) {
		System.out.println("---pz---notifyPcmdB()---" + frame_per_packet);		
        Log.i(TAG, "notifyPcmdB " + "frame_per_packet= " + frame_per_packet);
		// Frames per packet and the uid array are forwarded unchanged; the array itself is not
		// logged.
		EChatDispatchHandler.get().handlePcmdB(frame_per_packet, uids);
	}
	
	/**
	 * notifyWatchGroupEx
	 * 
	 */
	public static void notifyWatchGroupEx(long gId_count, long[] gids) {
		System.out.println("---pz---notifyWatchGroupEx()---" + gId_count);		
		// The count and ids are forwarded unchanged; the log label below names a different method.
		EChatGroupHandler.get().handleWatchGroupExResult(gId_count, gids);
        Log.i(TAG, "notifyGetWatchGroup " + "gid_count= " + gId_count);
	}
	
	/**
	 * notifyInvite
	 * 
	 */
	public static void notifyInvite(long gId_count, int state, long[] uids, long usercount) {
		System.out.println("---pz---notifyInvite()---" + gId_count + " , " + state);		
        Log.i(TAG, "notifyInvite " + "gid_count= " + gId_count+" result= "+state+" size="+usercount);
		// The uid array and usercount arrive separately; only usercount is logged as the size.
		EChatTalkHandler.get().handleInvite(gId_count, state, uids, usercount);
	}
	
	/**
	 * notifyResponesInvite
	 * 
	 */
	public static void notifyResponesInvite(int state) {
		System.out.println("---pz---notifyResponesInvite()---" + state);		
        Log.i(TAG, "notifyResponesInvite " + "result= " + state);
		EChatTalkHandler.get().handleResponesInvite(state);
	}
	
	/**
	 * notifyPushInvite
	 * 
	 */
	public static void notifyPushInvite(long invite_id, long inviter, int with_audio, int with_video, String text) {
		System.out.println("---pz---notifyPushInvite()---" + invite_id);		
        Log.i(TAG, "notifyPushInvite " + "invite_id= " + invite_id +" inviter= "+inviter+" with_audio= "+with_audio+" with_video="+with_video+" msg="+text);
		// The audio and video flags are ints and are forwarded unchanged, together with the
		// inviter id and the invite text.
		EChatTalkHandler.get().handlePushInvite(invite_id, inviter, with_audio, with_video, text);
	}
	
	/**
	 * notifyPushResponseInvite
	 * 
	 */
	public static void notifyPushResponseInvite(long invite_id, long invitee, int state) {
		System.out.println("---pz---notifyPushResponseInvite()---" + invite_id +" , "+ invitee+ " , "+ state);
        Log.i(TAG, "notifyPushResponseInvite " + "invite_id= " + invite_id+" inviter= "+invitee+" accept= "+state);
		// The log labels the invitee as "inviter" and the state as "accept"; the handler receives
		// the raw values.
		EChatTalkHandler.get().handlePushResponseInvite(invite_id, invitee, state);
	}
	
	/**
	 * notifyInviteTimeOut
	 * 
	 */
	public static void notifyInviteTimeOut() {
		System.out.println("---pz---notifyInviteTimeOut()---");
        Log.i(TAG, "notifyInviteTimeOut " );
		// The invite timeout and the response timeout reach different Talk handler methods, so the
		// two cases stay distinct.
		EChatTalkHandler.get().handleInviteTimeOut();
	}
	
	/**
	 * notifyResponeseInviteTimeOut
	 * 
	 */
	public static void notifyResponeseInviteTimeOut() {
		System.out.println("---pz---notifyResponeseInviteTimeOut()---");
        Log.i(TAG, "notifyResponeseInviteTimeOut " );
		EChatTalkHandler.get().handleResponeseInviteTimeOut();
	}
	
	/**
	 * notifyRecordWavName
	 * 
	 */
	public static void notifyRecordWavName(String name) {
        Log.i(TAG, "notifyRecordWavName " );
		// The recorded file name goes to the same dispatch method that notifySaveWavfileEnd uses,
		// so both paths report the WAV path identically.
		EChatDispatchHandler.get().handleRecordWavPath(name);
	}
	
	/**
	 * notifySaveWavfileStart
	 * 
	 */
	private static void notifySaveWavfileStart(int code, String name) {
        // Only logs; the code and name are ignored.
        Log.i(TAG, "notifySaveWavfileStart " );
	}
	
	/**
	 * notifySaveWavfileEnd
	 * 
	 */
	private static void notifySaveWavfileEnd(int code, String name) {
        Log.i(TAG, "notifySaveWavfileEnd " );
        // The end-of-save code is ignored; only the file name is passed on.
        EChatDispatchHandler.get().handleRecordWavPath(name);
	}
	
	/**
	 * notifyUploadLogMsg
	 * 
	 */
	private static void notifyUploadLogMsg(int enable_flag, int stat) {
        Log.i(TAG, "notifyUploadLogMsg: "+enable_flag + " " + stat);
	    // Both the enable flag and the status are passed as ints to the account handler's
	    // log-report setting.
	    EChatAccountHandler.get().handleLogReportEnable(enable_flag, stat);
	}
	
	/**
	 * notifyNetStatus
	 * 
	 */
	private static void notifyNetStatus(long status) {
        Log.i(TAG, "notifyNetStatus: "+status);
        // The long status is cast to int, so values outside the int range wrap around. For
        // example, 4294967297 becomes 1.
        EChatDeviceHandler.get().handleDeviceNetStatus((int) status);
	}
}
