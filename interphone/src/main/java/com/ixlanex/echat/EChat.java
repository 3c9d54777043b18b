/*
 * Exposes a push-to-talk client through a single shared EChat object, forwarding almost every call
 * to the service object returned by EChatConnection.getPttService(). Each forwarding method
 * catches RemoteException, prints or logs it, and returns a fixed fallback instead:
 * EChatStatusCode.ERROR for status codes, null for objects and arrays, false for flags, and 0, -1
 * or an empty string elsewhere. The expected order is init() to keep a Context, connect() to start
 * and bind the service, then the feature calls, and finally stop(), which unbinds, stops the
 * service and clears both the connection and the singleton. Notification settings and the
 * online-status text provider live in this object, while config values are read and written
 * through the service's profile-string calls.
 */
package com.ixlanex.echat;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.ixlanex.echat.api.EChatApi;
import com.ixlanex.echat.core.EChatConnection;
import com.ixlanex.echat.hal.EChatAudioRecord;
import com.ixlanex.echat.hal.EChatAudioTone;
import com.ixlanex.echat.hal.EChatAudioTrack;
import com.ixlanex.echat.hal.EChatHal;
import com.ixlanex.echat.model.ContactshipRequest;
import com.ixlanex.echat.model.Group;
import com.ixlanex.echat.model.Member;
import com.ixlanex.echat.model.NewWorksheet;
import com.ixlanex.echat.model.OnlineStatusStringRes;
import com.ixlanex.echat.model.User;
import com.ixlanex.echat.utils.PocSDKStore;

/**
 * Process-wide facade. mInstance and mContext are static, but only mInstance is cleared by stop(),
 * so the Context stored by init() survives into any instance created afterwards.
 */
public class EChat {

	  /**
	   * Holds the lazily built instance; stop() sets it back to null so the next getInstance()
	   * builds a new EChat with its own connection.
	   */
	  private static EChat mInstance;
	  /**
	   * Created in the constructor and set to null only by stop(). Methods that test it for null
	   * return their fallback value once stop() has run; the rest dereference it directly.
	   */
	  private EChatConnection mConnection;
	  /**
	   * Static and assigned only while still null, so the first Context handed to init() is the
	   * one kept for the whole process.
	   */
	  private static Context mContext;
	  private final static String TAG = EChat.class.getName();
	  /**
	   * Stays null until the host calls setOnlineStatusStringRes; this class only stores and hands
	   * it back.
	   */
	  private OnlineStatusStringRes mOnlineStatusStringRes;

	  /**
	   * Reached only through getInstance(). Java runs the instance initializer block below before
	   * this body, so the notification defaults are already set when the connection is created.
	   */
	  private EChat() {
		System.out.println("---pz---EChat---");
	    mConnection = new EChatConnection();
	  }

	  /**
	   * synchronized so that two threads calling at the same time cannot each construct an EChat
	   * with a separate connection; after stop() clears mInstance the next call creates a fresh
	   * one.
	   */
	  public static synchronized EChat getInstance() {
		System.out.println("---pz---EChat---getInstance()---");
	    if (mInstance == null) {
	      mInstance = new EChat();
	    }
	    return mInstance;
	  }

	  /**
	   * 获得在线状态文字描述
	   *
	   * @return
	   */
	  public OnlineStatusStringRes getOnlineStatusStringRes() {
		System.out.println("---pz---EChat---getOnlineStatusStringRes()---");
	    return mOnlineStatusStringRes;
	  }

	  /**
	   * 设置在线状态文字描述的提供者
	   *
	   * @param onlineStatusStringRes
	   */
	  public void setOnlineStatusStringRes(OnlineStatusStringRes onlineStatusStringRes) {
		  System.out.println("---pz---EChat---setOnlineStatusStringRes()---");
	    this.mOnlineStatusStringRes = onlineStatusStringRes;
	  };

	  /**
	   * Notification defaults value passed in by the four-argument setNotification; it starts at
	   * -1 from the initializer block.
	   */
	  private int noticDefault;

	  /**
	   * 获得自定义对讲通知配置属性
	   *
	   * @return
	   */
	  public int getNoticDefault() {
		System.out.println("---pz---EChat---getNoticDefault()---");
	    return noticDefault;
	  }

	  /**
	   * Drawable resource id for the notification icon; starts as the platform speak-now icon.
	   */
	  private int noticIcon;

	  /**
	   * 获得自定义对讲通知图标
	   *
	   * @return
	   */
	  public int getNoticIcon() {
		System.out.println("---pz---EChat---getNoticIcon()---");
	    return noticIcon;
	  }

	  /**
	   * String resource id for the notification title; starts as the platform unknown-name string.
	   */
	  private int noticTitle;

	  /**
	   * 获得自定义对讲通知标题
	   *
	   * @return
	   */
	  public int getNoticTitle() {
		System.out.println("---pz---EChat---getNoticTitle()---");
	    return noticTitle;
	  }

	  /**
	   * Target intent for a tap on the notification; starts as an empty Intent, so the getter does
	   * not return null before setNotification is called.
	   */
	  private Intent noticIntent;

	  /**
	   * 获得自定义对讲通知跳转意图
	   *
	   * @return
	   */
	  public Intent getNoticIntent() {
		System.out.println("---pz---EChat---getNoticIntent()---");
	    return noticIntent;
	  }

	  {
	    // Instance initializer, run on every construction ahead of the constructor body; it fills
	    // all four notification fields so each getter has a value even if setNotification is never
	    // called.
	    noticIntent = new Intent();
	    noticIcon = android.R.drawable.ic_btn_speak_now;
	    noticTitle = android.R.string.unknownName;
	    noticDefault = -1;
	  }

	  /**
	   * 设置通知栏对讲通知的显示内容，点击通知栏后的跳转目标意图
	   *
	   * @param iconRes 通知显示的图标资源ID
	   * @param titleRes 通知显示的标题内容资源ID
	   * @param intent 点击通知后的跳转目标意图，为null时不做任何修改
	   */
	  public void setNotification(int iconRes, int titleRes, Intent intent) {
		System.out.println("---pz---EChat---setNotification()--1-");
	    // A null intent discards the whole call, so icon and title keep their previous values too;
	    // for example setNotification(a, b, null) changes nothing.
	    if (intent == null) {
	      return;
	    }
	    this.noticIcon = iconRes;
	    this.noticTitle = titleRes;
	    this.noticIntent = intent;
	  }

	  /**
	   * 设置通知栏对讲通知的显示内容，点击通知栏后的跳转目标意图
	   * @param iconRes 通知显示的图标资源ID
	   * @param titleRes 通知显示的标题内容资源ID
	   * @param intent 点击通知后的跳转目标意图，为null时不做任何修改
	   * @param defaults 通知的声音震动灯光
	   */
	  public void setNotification(int iconRes, int titleRes, Intent intent, int defaults) {
		System.out.println("---pz---EChat---setNotification()--2-");
	    // Checked again here because the early return inside the three-argument overload would not
	    // stop the defaults assignment below; with this check a null intent leaves all four fields
	    // unchanged.
	    if (intent == null) {
	      return;
	    }
	    // Icon, title and intent are stored first through the shorter overload, then the defaults
	    // value is added.
	    setNotification(iconRes, titleRes, intent);
	    this.noticDefault = defaults;
	  }

	  /**
	   * 初始化EChat，只保存第一次传入的Context
	   * @param c
	   */
	  public void init(Context c) {
		System.out.println("---pz---EChat---init---");
	    // Later calls are ignored once a Context is stored, even across stop() and a new instance,
	    // because the field is static and only written while null.
	    if (mContext == null) {
	      mContext = c;
	    }
	  }

	  /**
	   * 使用默认参数启动服务，见 {@link #start(String, String, int)}
	   */
	  public void start() {
		System.out.println("---pz---EChat---start---");
	    // Passes null ip, null port and access id 0; whatever those values select is left to
	    // EChatConnection.doStartService.
	    start(null, null, 0);
	  }

	  /**
	   * 启动EChatService
	   * @param ip 待接入的服务端IP
	   * @param port 待接入的服务端端口
	   * @param accessId 接入ID
	   */
	  public void start(String ip, String port, int accessId) {
		System.out.println("---pz---EChat---start---"+ ip +" , "+ port +" , "+ accessId);
	    // Only starts the service; binding is a separate step that connect() performs after this.
	    mConnection.doStartService(ip, port, accessId);
	  }

	  public void connect(Context c) {
		System.out.println("---pz---EChat---connect---");
	    // Order matters here: the service is started with start()'s default arguments first and
	    // bound second.
	    start();
	    mConnection.bindService();
	  }

	  public void disconnect() {
		System.out.println("---pz---EChat---disconnect---");
	    // Repeats the unbind until isBind() reports false, so a connection bound more than once is
	    // fully released before returning.
	    while (mConnection.isBind()) {
	      mConnection.unbindService();
	    }
	  }

	  /**
	   * 释放相关服务和资源
	   */
	  @Deprecated
	  public void close() {
		System.out.println("---pz---EChat---close()---");
		// Delegates entirely to stop(), so the two methods release exactly the same things.
		stop();
	  }
	  /**
	   * 释放相关服务和资源
	   */
	  public void stop() {
		System.out.println("---pz---EChat---stop()---");
	    // A second call returns here, because the first call already set mConnection to null.
	    if (mConnection == null) {
	      return;
	    }
	    // Unbinding comes before stopping the service, and mConnection is cleared only after both
	    // steps because disconnect() still reads it.
	    disconnect();
	    mConnection.doStopService();
	    mConnection = null;
	    // Clearing the singleton makes the next getInstance() build a new connection; code that
	    // still holds this object sees a null connection afterwards.
	    mInstance = null;
	  }

	  /**
	   * 向EChatService发送心跳
	   */
	  public void check() {
		System.out.println("---pz---EChat---check()---");
	    // Skips the heartbeat silently once stop() has cleared the connection. It is also skipped
	    // while the service is not available.
	    if (mConnection != null && mConnection.getPttService() != null) {
	      try {
	    	Log.i(TAG, "PingTimer");
	        mConnection.getPttService().pingTimer();
	      } catch (RemoteException e) {
	        e.printStackTrace();
	      }
	    }
	  }

	  /**
	   * 登录EChat Server
	   * @param account
	   * @param password
	   * @param role
	   * @return
	   */
	  public int login(String account, String password, int role) {
		System.out.println("---pz---EChat---login()---");
	    try {
	      // Returns the service's status code directly; a RemoteException falls through to
	      // EChatStatusCode.ERROR below. This method has no null check on the connection or the
	      // service, so it relies on connect() having produced a bound service.
	      return mConnection.getPttService().login(account, password, role);
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 保存登录账号和密码
	   *
	   * @param account
	   * @param password
	   */
	  @Deprecated
	  public void saveAccount(String account, String password, int role) {
		System.out.println("---pz---EChat---saveAccount()---");
	    try {
	      // Fire-and-forget: a RemoteException is printed and the caller gets no indication that
	      // nothing was saved.
	      mConnection.getPttService().saveAccount(account, password, role);
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	  }

	  /**
	   * 获取已保存的登录账号
	   *
	   * @return
	   */
	  @Deprecated
	  public String getSavedAccount() {
		System.out.println("---pz---EChat---getSavedAccount()---");
	    try {
	      // A RemoteException gives null, so callers cannot tell a failed call from a service that
	      // returned null.
	      return mConnection.getPttService().getSavedAccount();
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return null;
	  }

	  /**
	   * 获取已保存的登录密码
	   *
	   * @return
	   */
	  @Deprecated
	  public String getSavedPassword() {
		System.out.println("---pz---EChat---getSavedPassword()---");
	    try {
	      return mConnection.getPttService().getSavedPassword();
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return null;
	  }

	  /**
	   * 获取API版本
	   *
	   * @return
	   */
	  public String getVersion() {
		System.out.println("---pz---EChat---getVersion()---");
	    // Answered from the EChatApi constant without touching the service, so it works before
	    // connect() and after stop().
	    return EChatApi.VERSION_NAME;
	  }

	  /**
	   * 获取底层版本
	   *
	   * @return
	   */
	  public String getNativeVersion() {
		System.out.println("---pz---EChat---getNativeVersion()---");
	    try {
	      // On a RemoteException the placeholder "----" is returned rather than null.
	      return mConnection.getPttService().getSoVersion();
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return "----";
	  }

	  /**
	   * 获取多媒体服务器地址和端口
	   * @return
	   */
	  public String getMMSIpPort() {
		System.out.println("---pz---EChat---getMMSIpPort()---");
	    // Read from PocSDKStore rather than the service, so no binding is needed for this value.
	    return PocSDKStore.getStoreLocalMMSIpPort();
	  }

	  /**
	   * 获取语音接入服务器的配置标识
	   * @return
	   */
	  public String getServerName() {
		System.out.println("---pz---EChat---getServerName()---");
	    // Like getMMSIpPort, this comes from PocSDKStore and not from the bound service.
	    return PocSDKStore.getStoreLocalServerName();
	  }

	  /**
	   * 使用已保存的账号登录EChat Server
	   * @return EChatStatusCode
	   */
	  @Deprecated
	  public int loginWithSaved() {
		System.out.println("---pz---EChat---loginWithSaved()---");
	    try {
	      // Same pattern as login(): the service's status code on success, EChatStatusCode.ERROR
	      // after a RemoteException.
	      return mConnection.getPttService().loginWithSaved();
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 退出EChat Server，未绑定服务时直接返回成功
	   * @return EChatStatusCode
	   */
	  public int logout() {
		System.out.println("---pz---EChat---logout()---");
	    // Without a bound service there is no session to end, so SUCCESS is returned without any
	    // remote call.
	    if (!mConnection.isBind()) {
	      return EChatStatusCode.SUCCESS;
	    }
	    try {
	      return mConnection.getPttService().logout();
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 是否有已保存的登录账号
	   * @return
	   */
	  @Deprecated
	  public boolean hasAccount() {
		System.out.println("---pz---EChat---hasAccount()---");
	    try {
	      // A RemoteException reports false, the same answer as having no saved account.
	      return mConnection.getPttService().hasAccount();
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return false;
	  }

	  /**
	   * 清理已保存的登录账号
	   */
	  @Deprecated
	  public void clearAccount() {
		System.out.println("---pz---EChat---clearAccount()---");
	    try {
	      mConnection.getPttService().clearAccount();
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	  }

	  /**
	   * 获取已保存的登录角色
	   * @return
	   */
	  @Deprecated
	  public int getSavedRole(){
		System.out.println("---pz---EChat---getSavedRole()---");
	    try {
	      // A RemoteException returns 0, which callers cannot tell apart from a stored role of 0.
	      return mConnection.getPttService().getSavedRole();
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return 0;
	  }

	  /**
	   * 获得当前在线状态
	   * @return 在线状态，服务不可用时为0
	   */
	  public int getOnlineStatus() {
		System.out.println("---pz---EChat---getOnlineStatus()---");
	    // Two separate guards: a null connection after stop() and a null service both fall through
	    // to 0, as does a RemoteException.
	    if (mConnection != null) {
	      try {
	        if (mConnection.getPttService() != null) {
	          return mConnection.getPttService().getOnlineStatus();
	        }
	      } catch (RemoteException e) {
	        e.printStackTrace();
	      }
	    }
	    return 0;
	  }

	  /**
	   * 根据群组ID获取群实例
	   * @param gid 群组ID
	   * @return
	   */
	  public Group getGroup(long gid) {
		System.out.println("---pz---EChat---getGroup()---");
	    if (mConnection != null) {
	      try {
	        if (mConnection.getPttService() != null) {
	          // null is returned when the service is missing, when the call fails, or when the
	          // service itself returns null for this gid.
	          return mConnection.getPttService().getGroupByGid(gid);
	        }
	      } catch (RemoteException e) {
	        e.printStackTrace();
	      }
	    }
	    return null;
	  }

	  /**
	   * 获取已加载群组列表信息
	   * @return
	   */
	  public Group[] getGroupList() {
		System.out.println("---pz---EChat---getGroupList()---");
	    if (mConnection != null) {
	      try {
	        if (mConnection.getPttService() != null) {
	          // The false flag reads the list already loaded; requestGroupList() passes true for
	          // the same call to ask the server instead.
	          return mConnection.getPttService().getGroupList(false);
	        }
	      } catch (RemoteException e) {
	        e.printStackTrace();
	      }
	    }
	    return null;
	  }

	  /**
	   * 向Server请求当前用户相关的可用群列表
	   * 请求成功后将更新{@link #getGroupList()}返回的列表内容
	   */
	  public boolean requestGroupList() {
		System.out.println("---pz---EChat---requestGroupList()---");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // The array returned here is discarded; true only means the request reached the
	        // service, and the refreshed list is read later through getGroupList().
	        mConnection.getPttService().getGroupList(true);
	        return true;
	      }
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return false;
	  }

	  /**
	   * 获取群组内成员总数
	   * @param gid 群组ID
	   * @return
	   */
	  public int getMemberCount(long gid) {
		System.out.println("---pz---EChat---getMemberCount()---");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // Returns 0 both for an unavailable service and after a RemoteException, the same
	        // value as an empty group.
	        return mConnection.getPttService().getMemberCount(gid);
	      }
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return 0;
	  }

	  /**
	   * 根据群组ID获取群成员列表
	   * @param gid 群组ID
	   * @param start 成员列表开始Index
	   * @param count 获取数量
	   * @return
	   */
	  public Member[] getMemberList(long gid, int start, int count) {
		System.out.println("---pz---EChat---getMemberList()---");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // start and count select a slice of the members, and the false flag reads without a
	        // new server request; for example start 0 with count 20 asks for the first twenty
	        // members.
	        return mConnection.getPttService().getMemberList2(gid, start, count, false);
	      }
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return null;
	  }

	  /**
	   * 根据群ID请求群成员列表
	   * 请求成功后将更新{@link #getMemberList(long, int, int)}返回的列表内容
	   * @param gid 群组ID
	   * @return
	   */
	  public boolean requestMemberList(long gid) {
		System.out.println("---pz---EChat---requestMemberList()---");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // Start 0 with count -1 and the request flag true; the returned members are ignored
	        // here and read later through getMemberList().
	        mConnection.getPttService().getMemberList2(gid, 0, -1, true);
	      }
	      // Sits outside the null guard, so true is returned even when the connection or service
	      // is missing; false comes only from a RemoteException.
	      return true;
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return false;
	  }

	  /**
	   * 获取联系人列表
	   * @return
	   */
	  public User[] getContactList() {
		System.out.println("---pz---EChat---getContactList()---");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // null covers an unavailable service, a failed call and a service that itself returned
	        // null.
	        return mConnection.getPttService().getContactList();
	      }
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return null;
	  }

	  /**
	   * 加入群组
	   * @param gid 群组ID
	   * @return
	   */
	  public int joinGroup(long gid) {
		System.out.println("---pz---EChat---joinGroup()---");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // Returns the service's status code; EChatStatusCode.ERROR when the service is
	        // unavailable or the call fails.
	        return mConnection.getPttService().joinGroup(gid);
	      }
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 通知离开当前群
	   * @return
	   */
	  public int leaveCurrentGroup() {
		System.out.println("---pz---EChat---leaveCurrentGroup()---");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // Same guard and fallback as joinGroup(); no group id is needed because the service
	        // tracks the current group.
	        return mConnection.getPttService().leaveCurrentGroup();
	      }
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 向指定用户发起呼叫
	   * @param uids 用户ID列表
	   * @return
	   */
	  public int call(long[] uids) {
		System.out.println("---pz---EChat---call()---");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // The whole id array goes to the service in one call; no check is made here on its
	        // length or contents.
	        return mConnection.getPttService().call(uids);
	      }
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 向指定用户发起个呼
	   * @param uid
	   * @return
	   */
	  public int singlecall(long uid) {
		System.out.println("---pz---EChat---singlecall()---");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // Single-user variant of call(), with the same guard and ERROR fallback.
	        return mConnection.getPttService().singlecall(uid);
	      }
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 开始说话 可在手机PTT键Down时调用
	   * @return
	   */
	  public int startSpeak() {
		System.out.println("---pz---EChat---startSpeak()---");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // Pairs with stopSpeak(); each press should be matched by a release call so the
	        // service leaves the speaking state.
	        return mConnection.getPttService().startSpeak();
	      }
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 停止说话 可在手机PTT键UP时调用
	   * @return
	   */
	  public int stopSpeak() {
		System.out.println("---pz---EChat---stopSpeak()---");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // Returns the service's status code for the release; ERROR if the service is missing
	        // or the call fails.
	        return mConnection.getPttService().stopSpeak();
	      }
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 检查是否正在说话 该函数为当前用户状态的查询不是PTT键的查询
	   * @return
	   */
	  public boolean isSpeaking() {
		System.out.println("---pz---EChat---isSpeaking()---");
	    if (mConnection != null) {
	      try {
	        if (mConnection.getPttService() != null) {
	          // Reports the user's speaking state from the service, so it can differ from the
	          // physical key; false when the service is unavailable.
	          return mConnection.getPttService().isSpeaking();
	        }
	      } catch (RemoteException e) {
	        e.printStackTrace();
	      }
	    }
	    return false;
	  }

	  /**
	   * 检查是否正在收听(即有其它成员在说话)
	   * @return
	   */
	  public boolean isListening() {
		System.out.println("---pz---EChat---isListening()---");
	    if (mConnection != null) {
	      try {
	        if (mConnection.getPttService() != null) {
	          // false both when nobody is speaking and when the service cannot be reached.
	          return mConnection.getPttService().isListening();
	        }
	      } catch (RemoteException e) {
	        e.printStackTrace();
	      }
	    }
	    return false;
	  }

	  /**
	   * 变更显示名
	   * @param name
	   * @return
	   */
	  public int changeName(String name) {
		System.out.println("---pz---EChat---changeName()---");
	    if (mConnection != null) {
	      try {
	        if (mConnection.getPttService() != null) {
	          // The new display name is passed through unchanged; any validation happens in the
	          // service.
	          return mConnection.getPttService().changeName(name);
	        }
	      } catch (RemoteException e) {
	        e.printStackTrace();
	      }
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 变更密码
	   * @param oldPassword
	   * @param newPassword
	   * @return
	   */
	  public int changePassword(String oldPassword, String newPassword) {
		System.out.println("---pz---EChat---changePassword()---");
	    if (mConnection != null) {
	      try {
	        if (mConnection.getPttService() != null) {
	          // Old and new passwords go to the service in that order; ERROR when the service is
	          // missing or the call fails.
	          return mConnection.getPttService().changePassword(oldPassword, newPassword);
	        }
	      } catch (RemoteException e) {
	        e.printStackTrace();
	      }
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 通过用户ID请求加入通讯录
	   * @param uids 待加入通讯录的用户Id列表
	   * @param comment 附言
	   * @return
	   */
	  public int makeContactsByUid(long[] uids, String comment) {
		System.out.println("---pz---EChat---makeContactsByUid()---");
	    if (mConnection != null) {
	      try {
	        if (mConnection.getPttService() != null) {
	          // Id-based request; makeContactsByAccount() below sends the same kind of request
	          // keyed by account strings.
	          return mConnection.getPttService().makeContactsByUid(uids, comment);
	        }
	      } catch (RemoteException e) {
	        e.printStackTrace();
	      }
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 通过账号加入通讯录
	   * @return
	   */
	  public int makeContactsByAccount(String[] accounts, String comment) {
		System.out.println("---pz---EChat---makeContactsByAccount()---");
	    if (mConnection != null) {
	      try {
	        if (mConnection.getPttService() != null) {
	          // Account strings and the note are forwarded as given; ERROR on an unavailable
	          // service or a RemoteException.
	          return mConnection.getPttService().makeContactsByAccount(accounts, comment);
	        }
	      } catch (RemoteException e) {
	        e.printStackTrace();
	      }
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 响应添加通讯录的请求
	   * @param uids
	   * @param reqids
	   * @return
	   */
	  public int responseContacts(long[] uids, long[] reqids) {
		System.out.println("---pz---EChat---responseContacts()---");
	    if (mConnection != null) {
	      try {
	        if (mConnection.getPttService() != null) {
	          // uids and reqids are sent as two parallel arrays; this method does not check that
	          // their lengths match.
	          return mConnection.getPttService().responseContacts(uids, reqids);
	        }
	      } catch (RemoteException e) {
	        e.printStackTrace();
	      }
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 删除联系人
	   * @param uids
	   * @return
	   */
	  public int removeContacts(long[] uids) {
		System.out.println("---pz---EChat---removeContacts()---");
	    try {
	      // No null check on the connection or service here, unlike the neighbouring contact
	      // calls; only a RemoteException leads to the ERROR return.
	      return mConnection.getPttService().removeContacts(uids);
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return EChatStatusCode.ERROR;
	  }

	/**
	   * 通过ID获取用户信息
	   * @param uid
	   * @return
	   */
	  public User getUser(long uid) {
		System.out.println("---pz---EChat---getUser()---");
	    try {
	      // null after a RemoteException and also whenever the service returns no user for this
	      // id.
	      return mConnection.getPttService().getUser(uid);
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return null;
	  }

	  /**
	   * 通过uid数组，获取多个用户信息
	   * @param uids
	   * @return
	   */
	  public User[] getUsers(long[] uids) {
		System.out.println("---pz---EChat---getUsers()---");
	    try {
	      // Batch form of getUser(); the whole id array is sent in one call and null is returned
	      // on failure.
	      return mConnection.getPttService().getUsers(uids);
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return null;
	  }

	  /**
	   * 获取用户登录账号的uid
	   * @return
	   */
	  public long getUid() {
		System.out.println("---pz---EChat---getUid()---");
	    try {
	      // A RemoteException gives 0, so 0 means no uid could be read.
	      return mConnection.getPttService().getUid();
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return 0;
	  }

	  /**
	   * 判断Locate是否开启
	   * @return
	   */
	  public boolean isLocateOn() {
		System.out.println("---pz---EChat---isLocateOn()---");
	    try {
	      // false after a RemoteException, the same as the feature being off.
	      return mConnection.getPttService().isLocateOn();
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return false;
	  }

	  /**
	   * 是否有音频输入输出权限
	   * @return
	   */
	  public boolean isAudioEnabled() {
		System.out.println("---pz---EChat---isAudioEnabled()---");
	    try {
	      // false after a RemoteException, the same as audio being unavailable.
	      return mConnection.getPttService().isAudioEnabled();
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return false;
	  }

	  /**
	   * 获取当前用户实例
	   * @return
	   */
	  public User getCurrentUser() {
		System.out.println("---pz---EChat---getCurrentUser()---");
	    try {
	      // null after a RemoteException or when the service reports no current user.
	      return mConnection.getPttService().getCurrentUser();
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return null;
	  }

	  /**
	   * 获取当前群组实例
	   * @return
	   */
	  public Group getCurrentGroup() {
		System.out.println("---pz---EChat---getCurrentGroup()---");
	    try {
	      // null after a RemoteException or when the service reports no current group.
	      return mConnection.getPttService().getCurrentGroup();
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return null;
	  }

	  /**
	   * 获取添加通讯录的请求列表
	   * @return
	   */
	  public ContactshipRequest[] getContactshipAskList() {
		System.out.println("---pz---EChat---getContactshipAskList()---");
	    try {
	      // Pending incoming contact requests; responseContacts() answers them.
	      return mConnection.getPttService().getContactshipAskList();
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return null;
	  }

	  /**
	   * 监听群组
	   * @param gid
	   * @return
	   */
	  public int watchGroup(long gid) {
		System.out.println("---pz---EChat---watchGroup()---");
	    try {
	      // Returns the service's status code; stopWatchGroup() below undoes it for the same gid.
	      return mConnection.getPttService().watchGroup(gid);
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 停止监听群组
	   * @param gid
	   * @return
	   */
	  public int stopWatchGroup(long gid) {
		System.out.println("---pz---EChat---stopWatchGroup()---");
	    try {
	      // Returns the service's status code; ERROR when the remote call fails.
	      return mConnection.getPttService().stopWatchGroup(gid);
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 获取监听列表长度
	   * @return
	   */
	  public int getWatchGroupCount() {
		System.out.println("---pz---EChat---getWatchGroupCount()---");
	    try {
	      // Failure returns EChatStatusCode.ERROR through the same int that otherwise carries the
	      // count.
	      return mConnection.getPttService().getWatchGroupCount();
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 获取要监听的群列表
	   * @return
	   */
	  public Group[] getWatchGroups() {
		System.out.println("---pz---EChat---getWatchGroups()---");
	    try {
	      // null after a RemoteException or when the service has no list to return.
	      return mConnection.getPttService().getWatchGroups();
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return null;
	  }

	  /**
	   * 重置EChat
	   * @return
	   */
	  public int echatReset() {
		System.out.println("---pz---EChat---echatReset()---");
	    try {
	      // Returns the service's status code; ERROR when the remote call fails.
	      return mConnection.getPttService().echatReset();
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 获取当前正在播放音频的用户实例
	   * @return
	   */
	  public User getPlayingSoundUser() {
		System.out.println("---pz---EChat---getPlayingSoundUser()---");
	    try {
	      // Single user whose audio is playing; getSpeakingUsers() below returns an array instead.
	      return mConnection.getPttService().getPlayingSoundUser();
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return null;
	  }

	  /**
	   * 获取当前正在播放语音的用户实例列表
	   * @return
	   */
	  public User[] getSpeakingUsers() {
		System.out.println("---pz---EChat---getSpeakingUsers()---");
	    try {
	      // null after a RemoteException or when the service returns no array.
	      return mConnection.getPttService().getSpeakingUsers();
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return null;
	  }

	  /**
	   * APP发送定位信息
	   * @param dLatitude (介于 -90.0 到 90.0 之间的正或负双精度值。 负值表示南纬。)
	   * @param dLongitude (介于 -180.0 到 180.0 之间的正或负双精度值负值表示西经)
	   * @param dSpeed (对象以米/秒为单位移动的速度)
	   * @param iAccuracy(准确度半径(米))
	   */
	  public void notityLocationsInfo(double dLatitude, double dLongitude, double dSpeed, int iAccuracy) {
		System.out.println("---pz---EChat---notityLocationsInfo()---");
	    try {
	      // Values go to the service unchanged; the ranges in the comment above are not checked
	      // here, and the call reports nothing back.
	      mConnection.getPttService().notityLocationsInfo(dLatitude, dLongitude, dSpeed, iAccuracy);
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	  }

	  /**
	   * APP发送定位信息
	   * @param dLatitude (介于 -90.0 到 90.0 之间的正或负双精度值。 负值表示南纬。)
	   * @param dLongitude (介于 -180.0 到 180.0 之间的正或负双精度值负值表示西经)
	   * @param dSpeed (对象以米/秒为单位移动的速度)
	   * @param iAccuracy(准确度半径(米))
	   * @param num_gps_satellite (检测到的有效星卫数量)
	   * @param timeStamp (上传GPS数据时间戳)
	   */
	  public void notityLocationsInfo_extend(double dLatitude, double dLongitude, double dSpeed, int iAccuracy,
			  double bearing, int num_gps_satellite, long timeStamp) {
			System.out.println("---pz---EChat---notityLocationsInfo_extend()---");
		    try {
		      // Extends notityLocationsInfo with bearing, satellite count and timestamp, forwarded
		      // in the same order as the parameters.
		      mConnection.getPttService().notityLocationsInfo_extend(dLatitude, dLongitude, dSpeed, iAccuracy, bearing, num_gps_satellite, timeStamp);
		    } catch (RemoteException e) {
		      e.printStackTrace();
		    }
		  }

	  /**
	   * 静音
	   * @param mute (true-静音 false-默认)
	   */
	  public void setMute(boolean mute){
		System.out.println("---pz---EChat---setMute()---");
		  try {
			  Log.i(TAG, "setMute");
			  // true mutes and false restores the default; a RemoteException is printed and
			  // nothing is returned.
			  mConnection.getPttService().setMute(mute);
		  } catch (RemoteException e){
			  e.printStackTrace();
		  }
	  }

	  /**
	   * Context 实例
	   * 供接入方非Activity类的业务代码获取Context
	   * @return
	   */
	  public Context getContext() throws Exception {
		System.out.println("---pz---EChat---getContext()---");
	    // Throws a checked Exception until init() has stored a Context; after that the same
	    // Context is returned for the life of the process.
	    if (mContext == null) {
	      throw new Exception("not init");
	    }
	    return mContext;
	  }

	  /**
	   * 保存config.xml配置参数
	   * @param ipctx account段的context配置
	   * @param dns  音频服务器DNS配置
	   * @return
	   */
	  public boolean saveConfig(String ipctx, String dns) {
		System.out.println("---pz---EChat---saveConfig()---");
	    // && short-circuits: if writing account/context fails, network/dns is not written and
	    // false is returned; true needs both writes to report SUCCESS.
	    return writePrivateProfileString("account", "context", ipctx)
	        && writePrivateProfileString("network", "dns", dns);
	  }

	  /**
 * 获取config.xml中account段的context字段
 * @return
 */
public String getAudioContext() {
		System.out.println("---pz---EChat---getAudioContext--- ");
		// Reads the same account/context key that saveConfig() writes.
		return getPrivateProfileString("account", "context");
	 }

	  /**
	   * 获取config.xml中network段的dns字段
	   */
	  public String getAudioDNS() {
		System.out.println("---pz---EChat---getAudioDNS--- ");
	    // Reads the same network/dns key that saveConfig() writes.
	    return getPrivateProfileString("network", "dns");
	  }

	  /**
	   * 获取config.xml参数字段
	   * @param section 字段名称
	   * @param key  字段键
	   * @return
	   */
	  public String getPrivateProfileString(String section, String key) {
		System.out.println("---pz---EChat---getPrivateProfileString--- ");
	    // Starts as an empty string, so an unavailable service or a RemoteException yields ""
	    // rather than null; whatever the service itself returns is passed through as is.
	    String val = "";
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        val = mConnection.getPttService().getPrivateProfileString(section, key);
	      }
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return val;
	  }

	  /**
	   * 写config.xml参数字段
	   * @param section 字段名称
	   * @param key 字段键
	   * @param value 字段值
	   * @return
	   */
	  public boolean writePrivateProfileString(String section, String key, String value) {
		System.out.println("---pz---EChat---writePrivateProfileString--- ");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // Turns the service's status code into a boolean: only EChatStatusCode.SUCCESS gives
	        // true, any other code gives false.
	        return mConnection.getPttService().writePrivateProfileString(section, key, value)
	            == EChatStatusCode.SUCCESS;
	      }
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return false;
	  }

	  /**
	   * 设置音频录音、播放和提示音接口
	   * @param record
	   * @param track
	   * @param tone
	   */
	  public void setEChatAudio(EChatAudioRecord record, EChatAudioTrack track, EChatAudioTone tone) {
		System.out.println("---pz---EChat---setEChatAudio--- ");
	    // The three setters run before changeAudioHal(), which is called last; this method uses
	    // only static EChatHal calls and not mConnection.
	    EChatHal.setAudioRecord(record);
	    EChatHal.setAudioTrack(track);
	    EChatHal.setTone(tone);
	    EChatHal.changeAudioHal();
	  }

	  /**
	   * 是否加入默认群组
 * @return false不加入，true加入
 */
public boolean isJoinDefaultGroup() {
		
		System.out.println("---pz---EChat---isJoinDefaultGroup--- ");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // false is also returned when the service cannot be reached, the same as not joining.
	        return mConnection.getPttService().isJoinDefaultGroup();
	      }
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return false;
	 }

	  /**
	   * 设置是否加入默认群组
	   * @param join
	   *          false不加入，true加入组
	   */
	  public void setJoinDefaultGroup(boolean join) {
		System.out.println("---pz---EChat---setJoinDefaultGroup--- ");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        mConnection.getPttService().setJoinDefaultGroup(join);
	      }
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	  }

	  /**
	   * 已弃用 获取功耗模式
	   * @return 功耗模式，服务不可用时为-1
	   */
	  @Deprecated
	  public int getPowerMode() {
		System.out.println("---pz---EChat---getPowerMode--- ");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // -1 marks an unavailable service or a RemoteException, as the method comment states.
	        return mConnection.getPttService().getPowerMode();
	      }
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return -1;
	  }

	  /**
	   * 已弃用 设置功耗模式
	   * @param powerMode 功耗模式
	   */
	  @Deprecated
	  public void setPowerMode(int powerMode) {
		System.out.println("---pz---EChat---setPowerMode--- ");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        mConnection.getPttService().setPowerMode(powerMode);
	      }
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	  }

	  /**
	   * 设置语音提示
	   */
	  public boolean setAudioPrompt(boolean isAudioPrompt) {
		System.out.println("---pz---EChat---setAudioPrompt--- ");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // Returns the service's boolean result; false when the service is missing or the call
	        // fails.
	        return mConnection.getPttService().setAudioPrompt(isAudioPrompt);
	      }
	    } catch (RemoteException e) {
	      e.printStackTrace();
	    }
	    return false;
	  }

	  /**
	   * 获取广播列表
	   * @return
	   */
	  public NewWorksheet[] getBroadcastList() {
		System.out.println("---pz---EChat---getBroadcastList--- ");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // From here on, failures are logged under the SL-ERROR tag instead of printing the
	        // stack trace; null is returned in that case.
	        return mConnection.getPttService().getBroadcastList();
	      }
	    } catch (RemoteException e) {
	      Log.e("SL-ERROR", e.getMessage(), e);
	    }
	    return null;
	  }

	  /**
	   * 清空广播列表
	   */
	  public void clearBroadcastList() {
		System.out.println("---pz---EChat---clearBroadcastList--- ");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // No result is returned, so a failed clear is visible only in the log.
	        mConnection.getPttService().clearBroadcastList();
	      }
	    } catch (RemoteException e) {
	      Log.e("SL-ERROR", e.getMessage(), e);
	    }
	  }

	  /**
	   * 移除广播列表任务
	   */
	  public void removeBroadcastList(long[] uids) {
		System.out.println("---pz---EChat---removeBroadcastList--- ");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // The ids name broadcast tasks to remove; a failure is only logged.
	        mConnection.getPttService().removeBroadcastList(uids);
	      }
	    } catch (RemoteException e) {
	      Log.e("SL-ERROR", e.getMessage(), e);
	    }
	  }

	  /**
	   * 手动开始播放广播
	   * @param uid 广播任务id
	   * @return
	   */
	  public int startPlayBroadcast(long uid) {
		System.out.println("---pz---EChat---startPlayBroadcast--- ");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // Plays the broadcast task with this id; stopPlayBroadcast() below stops it.
	        return mConnection.getPttService().startPlayBroadcast(uid);
	      }
	    } catch (RemoteException e) {
	      Log.e("SL-ERROR", e.getMessage(), e);
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 手动停止播放广播
	   * @param uid 广播任务id
	   * @return
	   */
	  public int stopPlayBroadcast(long uid) {
		System.out.println("---pz---EChat---stopPlayBroadcast--- ");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        return mConnection.getPttService().stopPlayBroadcast(uid);
	      }
	    } catch (RemoteException e) {
	      Log.e("SL-ERROR", e.getMessage(), e);
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 设置EChat日志等级
	   * @param logLevel 日志等级
	   */
	  public void setLogLevel(int logLevel) {
		System.out.println("---pz---EChat---setLogLevel--- ");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // The level is passed through unchanged; a failure is only logged.
	        mConnection.getPttService().setLogLevel(logLevel);
	      }
	    } catch (RemoteException e) {
	      Log.e("SL-ERROR", e.getMessage(), e);
	    }
	  }

	  /**
	   * 设置用户
	   * @param uids 用户ID列表
	   * @param optMode 设置模式
	   * @param optType 操作类型
	   * @param subSrc 设置的操作源
	   * @param admin 操作人uid
	   */
	  public int configUser(long[] uids, int optMode, int optType, int subSrc, int admin) {
		System.out.println("---pz---EChat---configUser--- ");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // All five values are forwarded in the same order; ERROR when the service is missing
	        // or the call fails.
	        return mConnection.getPttService().configUser(uids, optMode, optType, subSrc, admin);
	      }
	    } catch (RemoteException e) {
	      Log.e("SL-ERROR", e.getMessage(), e);
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 设置自动加入最后一次加入的组，写入config.xml中account段的join_last_group字段
	   * @param join
	   */
	  public boolean setJoinLastGroup(boolean join) {
		System.out.println("---pz---EChat---setJoinLastGroup--- ");
	    // Stored as "1" or "0" under account/join_last_group; isJoinLastGroup() reads the same key
	    // back.
	    return writePrivateProfileString("account", "join_last_group", join ? "1" : "0");
	  }

	  /**
	   * 是否自动加入上一次所在的群组 
	   * @return true or false
	   */
	  public boolean isJoinLastGroup() {
		System.out.println("---pz---EChat---isJoinLastGroup---");
	    // Only a non-empty, all-digit value is considered, and any such value other than exactly
	    // "0" means true: "1" or "00" give true, while "", "0", "yes" or "-1" give false.
	    String s = getPrivateProfileString("account", "join_last_group");
	    if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)) {
	      return !s.equals("0");
	    }
	    return false;
	  }

	  /**
	   * 发送取得控麦权的请求
	   * @param uids 待取得控麦权的用户uid
	   * @return EChatStatusCode
	   */
	  public int takeMic(long... uids) {
		System.out.println("---pz---EChat---takeMic---");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // Varargs lets callers pass ids directly, such as takeMic(7L, 9L); calling with no ids
	        // sends a zero-length array.
	        return mConnection.getPttService().takeMic(uids);
	      }
	    } catch (RemoteException e) {
	      Log.e("SL-ERROR", e.getMessage(), e);
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 将指定用户临时加入群组
	   * @param gid 被强迫加入的群
	   * @param uids 待加入群组的用户uid
	   * @return EChatStatusCode
	   */
	  public int tempJoinGroup(long gid, long... uids) {
		System.out.println("---pz---EChat---tempJoinGroup---");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // The service takes the arguments in the opposite order from this method: uids first,
	        // then gid.
	        return mConnection.getPttService().tempJoinGroup(uids, gid);
	      }
	    } catch (RemoteException e) {
	      Log.e("SL-ERROR", e.getMessage(), e);
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 开始录音
	   * 录制的数据供{@link #broadcastSendRecord(long...)}发送
	   * 录制完成后需调用{@link #broadcastStopRecord()}
	   * 
	   * @return EChatStatusCode
	   */
	  public int broadcastStartRecord() {
		System.out.println("---pz---EChat---broadcastStartRecord---");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // First step of the broadcast recording sequence: start here, end with
	        // broadcastStopRecord(), then send with broadcastSendRecord() or replay with
	        // broadcastRecordPlayBack().
	        return mConnection.getPttService().broadcastStartRecord();
	      }
	    } catch (RemoteException e) {
	      Log.e("SL-ERROR", e.getMessage(), e);
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 停止录音
	   * @return EChatStatusCode
	   */
	  public int broadcastStopRecord() {
		System.out.println("---pz---EChat---broadcastStopRecord---");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // Ends the recording begun by broadcastStartRecord(); the finished recording is what
	        // broadcastSendRecord() sends.
	        return mConnection.getPttService().broadcastStopRecord();
	      }
	    } catch (RemoteException e) {
	      Log.e("SL-ERROR", e.getMessage(), e);
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 回放本地录音
	   * @param stop 播放控制标志，true传1，false传0
	   * @return EChatStatusCode
	   */
	  public int broadcastRecordPlayBack(boolean stop) {
		System.out.println("---pz---EChat---broadcastRecordPlayBack---");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // The flag is converted for the service: true is sent as 1 and false as 0.
	        return mConnection.getPttService().broadcastPlayRecord(stop ? 1 : 0);
	      }
	    } catch (RemoteException e) {
	      Log.e("SL-ERROR", e.getMessage(), e);
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 发送录音文件
	   * 该接口发送由{@link #broadcastStartRecord()}启动 由{@link #broadcastStopRecord()}
	   * 完成的录音文件
	   * @param uids 待发送用户ID列表
	   * @return EChatStatusCode
	   */
	  public int broadcastSendRecord(long... uids) {
		System.out.println("---pz---EChat---broadcastSendRecord---");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // Sends the recording finished by broadcastStopRecord() to the listed users; ERROR on
	        // failure.
	        return mConnection.getPttService().broadcastSendRecord(uids);
	      }
	    } catch (RemoteException e) {
	      Log.e("SL-ERROR", e.getMessage(), e);
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 发送文本消息
	   * @param data 文本消息内容
	   * @param uids
	   * @return
	   */
	  public int broadcastSendText(String data, long... uids) {
		System.out.println("---pz---EChat---broadcastSendText---");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // The text goes first and the recipient ids after it, the same order the service
	        // takes.
	        return mConnection.getPttService().broadcastSendText(data, uids);
	      }
	    } catch (RemoteException e) {
	      Log.e("SL-ERROR", e.getMessage(), e);
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 开始播放音频文件
	   * @param path 音频文件的路径
	   * @return
	   */
	  public int startPlayAudioFile(String path) {
		System.out.println("---pz---EChat---startPlayAudioFile---");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // Start and stop share the service's playAudioFile call; mode 1 with the file path
	        // starts playback.
	        return mConnection.getPttService().playAudioFile(1, path);
	      }
	    } catch (RemoteException e) {
	      Log.e("SL-ERROR", e.getMessage(), e);
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 停止播放音频文件
	   * @return
	   */
	  public int stopPlayAudioFile() {
		System.out.println("---pz---EChat---stopPlayAudioFile---");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // Mode 0 with an empty path stops whatever playAudioFile started.
	        return mConnection.getPttService().playAudioFile(0, "");
	      }
	    } catch (RemoteException e) {
	      Log.e("SL-ERROR", e.getMessage(), e);
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * 启动本端录音，并将录音文件保存为指定路径
	   * @param enable true-开启录音
	   * @param path  文件路径
	   * @return EChatStatusCode
	   */
	  public int enableRecord(boolean enable, String path) {
		System.out.println("---pz---EChat---enableRecord---");
	    try {
	      if (mConnection != null && mConnection.getPttService() != null) {
	        // enable and path are passed together; ERROR when the service is missing or the call
	        // fails.
	        return mConnection.getPttService().enableRecord(enable, path);
	      }
	    } catch (RemoteException e) {
	      Log.e("SL-ERROR", e.getMessage(), e);
	    }
	    return EChatStatusCode.ERROR;
	  }

	  /**
	   * Same guard and fallback as enableRecord(), but forwards to the service's enableRecordWav.
	   */
	  public int enableRecordWav(boolean enable, String path) {
		System.out.println("---pz---EChat---enableRecord---");
		try {
			if (mConnection != null && mConnection.getPttService() != null) {
				return mConnection.getPttService().enableRecordWav(enable, path);
			}
		} catch (RemoteException e) {
			Log.e("SL-ERROR", e.getMessage(), e);
		}
		return EChatStatusCode.ERROR;
	}

	  private void notifyNetworkStatusToCore() {
	}

	/**
	 * 发送彩信
	 * @param content 彩信内容
	 * @param type 彩信类型
	 * @param name 名称
	 * @return EChatStatusCode
	 */
	public int sendmms(byte[] content, int type, String name) {
		System.out.println("---pz---EChat---sendmms---");
		try {
			if (mConnection != null && mConnection.getPttService() != null) {
				// Content bytes, type and name are forwarded unchanged; ERROR on failure.
				return mConnection.getPttService().sendmms(content, type, name);
			}
		} catch (RemoteException e) {
			Log.e("SL-ERROR", e.getMessage(), e);
		}
		return EChatStatusCode.ERROR;
	}

	/**
	 * 获取当前会话语音质量分值
	 * @return
	 */
	public int getmos() {
		System.out.println("---pz---EChat---getmos---");
		try {
			if (mConnection != null && mConnection.getPttService() != null) {
				// A failure returns EChatStatusCode.ERROR through the same int that carries the
				// quality score.
				return mConnection.getPttService().getmos();
			}
		} catch (RemoteException e) {
			Log.e("SL-ERROR", e.getMessage(), e);
		}
		return EChatStatusCode.ERROR;
	}

	/**
	 * 扩展录音
	 * @param recordMode 录音模式
	 * @param recordPath 录音文件路径
	 */
	public int recordExRun(int recordMode, String recordPath) {
		System.out.println("---pz---EChat---recordExRun---");
		try {
			if (mConnection != null && mConnection.getPttService() != null) {
				return mConnection.getPttService().recordExRun(recordMode, recordPath);
			}
		} catch (RemoteException e) {
			Log.e("SL-ERROR", e.getMessage(), e);
		}
		return EChatStatusCode.ERROR;
	}

	/**
	 * 获得监听组
	 * @return
	 */
	public int getWatchGroup() {
		System.out.println("---pz---EChat---getWatchGroup---");
		try {
			if (mConnection != null && mConnection.getPttService() != null) {
				// Returns the service's int; ERROR when the service is missing or the call fails.
				return mConnection.getPttService().getWatchGroup();
			}
		} catch (RemoteException e) {
			Log.e("SL-ERROR", e.getMessage(), e);
		}
		return EChatStatusCode.ERROR;
	}

	/**
	 * 增加监听组
	 * @param gids
	 * @return
	 */
	public int addWatchGroup(long[] gids) {
		System.out.println("---pz---EChat---addWatchGroup---");
		try {
			if (mConnection != null && mConnection.getPttService() != null) {
				// Adds the given groups to the watch set; RemoveWatchGroup() and WatchGroupEx()
				// below change the same set.
				return mConnection.getPttService().addWatchGroup(gids);
			}
		} catch (RemoteException e) {
			Log.e("SL-ERROR", e.getMessage(), e);
		}
		return EChatStatusCode.ERROR;
	}

	/**
	 * 删除监听组
	 * @param gids
	 * @return
	 */
	public int RemoveWatchGroup(long[] gids) {
		System.out.println("---pz---EChat---RemoveWatchGroup---");
		try {
			if (mConnection != null && mConnection.getPttService() != null) {
				// Removes the given groups from the watch set; ERROR on failure.
				return mConnection.getPttService().RemoveWatchGroup(gids);
			}
		} catch (RemoteException e) {
			Log.e("SL-ERROR", e.getMessage(), e);
		}
		return EChatStatusCode.ERROR;
	}

	/**
	 * 设置新的监听组
	 * @param gids
	 * @return
	 */
	public int WatchGroupEx(long[] gids) {
		System.out.println("---pz---EChat---WatchGroupEx---");
		try {
			if (mConnection != null && mConnection.getPttService() != null) {
				// Sets a new watch set from the given ids, per the method comment, rather than
				// adding to it.
				return mConnection.getPttService().WatchGroupEx(gids);
			}
		} catch (RemoteException e) {
			Log.e("SL-ERROR", e.getMessage(), e);
		}
		return EChatStatusCode.ERROR;
	}

	/**
	 * 查询是否监听指定的群
	 * @param gid
	 * @return
	 */
	public int isWatchGroup(long gid) {
		System.out.println("---pz---EChat---isWatchGroup---");
		try {
			if (mConnection != null && mConnection.getPttService() != null) {
				// Returns the service's int answer rather than a boolean; EChatStatusCode.ERROR on
				// failure.
				return mConnection.getPttService().iswatchGroup(gid);
			}
		} catch (RemoteException e) {
			Log.e("SL-ERROR", e.getMessage(), e);
		}
		return EChatStatusCode.ERROR;
	}

	/**
	 * 发起音视频邀请
	 * @param uids
	 * @param withAudio
	 * @param withVideo
	 * @param extmsg
	 * @return
	 */
	public int SendInvite(long[] uids, boolean withAudio, boolean withVideo, String extmsg) {
		System.out.println("---pz---EChat---SendInvite---");
		try {
			if (mConnection != null && mConnection.getPttService() != null) {
				// Unlike the calls above it, a RemoteException here is printed as a stack trace
				// instead of being logged.
				return mConnection.getPttService().SendInvite(uids, withAudio, withVideo, extmsg);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return EChatStatusCode.ERROR;
	}

	/**
	 * 应答音视频邀请
	 * @param invId
	 * @param withVideo
	 * @param closeReason
	 * @return
	 */
	public int SendResponseInvite(long invId, boolean withVideo, long closeReason) {
		System.out.println("---pz---EChat---SendResponseInvite---");
		try {
			if (mConnection != null && mConnection.getPttService() != null) {
				// Answers the invite with this id; ERROR when the service is missing or the call
				// fails.
				return mConnection.getPttService().SendResponseInvite(invId, withVideo, closeReason);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return EChatStatusCode.ERROR;
	}
	
}
