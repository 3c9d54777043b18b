/*
 * Sends SOS alerts and queries the SOS and GPS servers through PocApi's SOS client. Each call
 * reads the current user, group and members from PocHelper and the server address from
 * ServerUtils. Responses arrive in asynchronous listener callbacks and are parsed with Gson. The
 * queries hand their results to EventBus under EventCode values, while SendSOS reports through the
 * LED, sounds and toasts, and the two switch setters only log. Of the queries, only getSOSStatus
 * changes local state, by copying the launch switch into ConfigLoader.
 */
package com.talladex.interphone.sos;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.model.Response;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.alarm.bean.RequestSOSRecordBean;
import com.galdetia.pocapi.common.listener.StringHttpListener;
import com.ixlanex.echat.EChat;
import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.model.Group;
import com.ixlanex.echat.model.Member;
import com.ixlanex.echat.model.User;
import com.talladex.interphone.R;
import com.talladex.interphone.base.AppKeys;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.help.AudioHelper;
import com.talladex.interphone.home.help.LEDHelper;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.home.help.SoundManager;
import com.talladex.interphone.sos.bean.RequestLocationBean;
import com.talladex.interphone.sos.bean.SOSRecordsResponBean;
import com.talladex.interphone.sos.bean.SOSSwitchStatusBean;
import com.talladex.interphone.sos.bean.SOSUnhandledBean;
import com.talladex.interphone.sos.bean.SOSdetailBean;
import com.talladex.interphone.sos.bean.SendSoSBean;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.SPUtils;
import com.talladex.interphone.utils.ServerUtils;
import com.talladex.interphone.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide singleton created eagerly; every SOS server call goes through getSapi(), and all
 * results are broadcast as sticky EventBus events rather than returned to the caller.
 */
public class SOSapi {

    public static final String SOS_HANDLE_END = "SOS_HANDLE_END";

    /**
     * Log tag shared by every call here, including the SOS send; getLocation also passes the same
     * literal directly.
     */
    private static final String TAG = "location_tag";

    /**
     * Built when the class loads, so getSapi() needs no lazy check and every caller shares this
     * instance and its gson field.
     */
    private static SOSapi sapi = new SOSapi();
    /**
     * Used by SendSOS, getRecords and getDetail; the other parsers create a fresh Gson for each
     * response.
     */
    private Gson gson = new Gson();

    private SOSapi() {
    }

    public static SOSapi getSapi() {
        return sapi;
    }

    /**
     * Sends an SOS from the current user to the current group. Failures show the sendSOSFail LED
     * and a toast. Success plays the SOS sound, counts the send and may raise the audio.
     */
    public void SendSOS() {
        // Collects qualifying receiver uids, each followed by a comma.
        StringBuilder stringBuilder = new StringBuilder();

        User user = PocHelper.get().getCurrentUser();
        Group group = PocHelper.get().getCurrentGroup();
        List<Member> currentMemeber = PocHelper.get().getCurrentMemeber();

        // All three of user, group and a non-empty member list are required before anything is
        // sent. The first matching branch below picks the toast, so a missing group wins over a
        // missing user.
        if (user == null || currentMemeber.isEmpty() || group == null) {
            LEDHelper.get().showLED(LEDHelper.LEDStatus.sendSOSFail);
            // A missing group and a missing user both end in the same group_no toast; only an
            // empty member list gets no_group_members.
            if (group == null) {
                ToastUtils.showShort(StringLoader.get().getString(R.string.group_no, "group_no"));
            } else if (user == null) {
                ToastUtils.showShort(StringLoader.get().getString(R.string.group_no, "group_no"));
            } else if (currentMemeber.isEmpty()) {
                ToastUtils.showShort(StringLoader.get().getString(R.string.no_group_members, "no_group_members"));
            } else {
                ToastUtils.showShort(StringLoader.get().getString(R.string.group_no, "group_no"));
            }
            return;
        }

        //收集接收者uid，以逗号分隔
        for (int i = 0; i < currentMemeber.size(); i++) {
            // Dispatchers are added whatever their online or in-group state; anyone else only when
            // both online and in the group. Example: dispatcher 5 offline, member 7 online and in
            // group, member 9 online but outside the group gives "5,7,". Nothing skips the sender,
            // so the current user is added too when they qualify.
            Member member = currentMemeber.get(i);
            User member_user = currentMemeber.get(i).getUser();

            if (member_user.getRole() == EChatStatusCode.ROLE_DISPATCHER) {
                stringBuilder.append(member_user.getUid());
                stringBuilder.append(",");
            } else if (member_user.getOnline() == EChatStatusCode.ONLINE_STATUS_ONLINE && member.ingroup == EChatStatusCode.INGROUP_STATUS_INGROUP) {
                stringBuilder.append(member_user.getUid());
                stringBuilder.append(",");
            }
        }

        // The sender uid comes from AppStore, not from the user object above; that object serves
        // only as the presence check.
        long sender = AppStore.getUid();
        long gid = group.getGid();

        String receivers = "";
        // The trailing comma is cut off, so "5,7," becomes "5,7". The guard keeps lastIndexOf from
        // returning -1 on an empty builder.
        if (!TextUtils.isEmpty(stringBuilder)) {
            receivers = stringBuilder.substring(0, stringBuilder.lastIndexOf(","));
        }

        // No qualifying receiver means no request is sent. Unlike the check above, this path only
        // shows a toast and leaves the LED unchanged.
        if (TextUtils.isEmpty(receivers)) {
            ToastUtils.showShort(StringLoader.get().getString(R.string.no_group_members, "no_group_members"));
            return;
        }

        RLog.dTag(TAG, sender, gid, receivers);

        // The request is asynchronous, so SendSOS returns at once; every outcome is reported
        // later, from the callbacks below.
        PocApi.getSOSApi().SendSOS(sender, gid, receivers, ServerUtils.getSOSServerIP(), new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
                // A response that is not successful falls through here with no LED change and no
                // toast.
                if (response.isSuccessful()) {
                    String body = response.body();
                    RLog.d(TAG, "sendSoSBean", body);
                    try {
                        SendSoSBean sendSoSBean = gson.fromJson(body, SendSoSBean.class);
                        if (sendSoSBean == null || sendSoSBean.getCode() != 200) {
                            LEDHelper.get().showLED(LEDHelper.LEDStatus.sendSOSFail);
                            // A body that parses to null is treated as code 0 and falls to the
                            // default "send_fail" toast.
                            int code = sendSoSBean != null ? sendSoSBean.getCode() : 0;
                            // Result codes map to toasts: 505 to send_sos_for_10, 501 to
                            // permission_fail, 504 to abnormal_state, and 500 or any other code to
                            // send_fail.
                            switch (code) {
                                case 505://当前已经发起SOS状态，10秒后可发起SOS请求或者停止该次SOS请求
                                    ToastUtils.showShort(StringLoader.get().getString(R.string.send_sos_for_10, "send_sos_for_10"));
                                    break;
                                case 501://权限不足
                                    ToastUtils.showShort(StringLoader.get().getString(R.string.permission_fail, "permission_fail"));
                                    break;
                                case 500:
                                    ToastUtils.showShort(StringLoader.get().getString(R.string.send_fail, "send_fail"));
                                    break;
                                case 504:
                                    ToastUtils.showShort(StringLoader.get().getString(R.string.abnormal_state, "abnormal_state"));
                                    break;
                                default:
                                    ToastUtils.showShort(StringLoader.get().getString(R.string.send_fail, "send_fail"));
                                    break;
                            }

                        } else {
                            RLog.d(TAG, "sendSoSBean", sendSoSBean.toString());
                            SoundManager.playSendSOSSound();
                            LEDHelper.get().showLED(LEDHelper.LEDStatus.sendSOSSuccess);
                            // Persistent counter of successful sends. The time is stored only when
                            // the counter is still 0, so key_sos_time keeps the moment of the
                            // first send until the counter is reset elsewhere.
                            int SendSOS_Number = (int) SPUtils.get(AppKeys.key_sos_num, 0);

                            if (SendSOS_Number == 0) {
                                SPUtils.put(AppKeys.key_sos_time, System.currentTimeMillis());
                            }
                            // Traced: a counter of 0 saves the time and becomes 1; a later send
                            // with 1 leaves the time and stores 2.
                            SPUtils.put(AppKeys.key_sos_num, SendSOS_Number + 1);
                            // On code 200 the data section is read without a null check, and its
                            // sosMode decides the volume step below.
                            int sosMode = sendSoSBean.getData().getSosMode();

                            // Runs on every successful send, whatever the mode.
                            PocApi.getLocationManager().changeLocationSOSTime(10);//重置SOS间隔时间10/秒

                            // In any mode other than 1, the device is unmuted and set to maximum
                            // volume.
                            if (sosMode != 1) {
                                EChat.getInstance().setMute(false);
                                AudioHelper.getInstance().setMaxVolume();
                            }
                            ToastUtils.showShort(StringLoader.get().getString(R.string.send_success, "send_success"));
                        }
                    } catch (JsonSyntaxException e) {
                        // A malformed body lights the failure LED, but unlike the other failure
                        // paths it shows no toast.
                        LEDHelper.get().showLED(LEDHelper.LEDStatus.sendSOSFail);
                        RLog.e(TAG, e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Response<String> response) {
                // Network or transport failures get the failure LED and the generic send_fail
                // toast.
                RLog.d(TAG, "onError失败", response.getException());
                LEDHelper.get().showLED(LEDHelper.LEDStatus.sendSOSFail);
                ToastUtils.showShort(StringLoader.get().getString(R.string.send_fail, "send_fail"));
            }
        });

    }

    //查询sos记录
    /**
     * Every request ends in one 1034 event; a failed one posts it without data (not sticky), so
     * SOSRecordsActivity can count its requests out.
     */
    public void getRecords(RequestSOSRecordBean requestRecordBean) {
        // The address is looked up on each call, so a changed server setting applies to the next
        // request.
        String sosServerIP = ServerUtils.getSOSServerIP();
        PocApi.getSOSApi().getRecords(requestRecordBean, sosServerIP, new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                RLog.d(TAG, "body", body);

                try {
                    // A null parse, a non-200 code and a parse error all end in the same empty,
                    // non-sticky event, so a listener must check for missing data.
                    SOSRecordsResponBean responBean = gson.fromJson(body, SOSRecordsResponBean.class);
                    if (responBean == null) {
                        EventBus.getDefault().post(new EventMessage<>(EventCode.EVENT_get_sos_record));
                        return;
                    }
                    if (responBean.getCode() != 200) {
                        EventBus.getDefault().post(new EventMessage<>(EventCode.EVENT_get_sos_record));
                        return;
                    }
                    //发送黏性事件
                    EventMessage<SOSRecordsResponBean> message = new EventMessage<>(EventCode.EVENT_get_sos_record, responBean);
                    // Posted sticky, so a subscriber that registers later still receives the last
                    // record result until it is removed from the bus.
                    EventBus.getDefault().postSticky(message);

                } catch (JsonSyntaxException e) {
                    RLog.e(TAG, e.getMessage());
                    e.printStackTrace();
                    EventBus.getDefault().post(new EventMessage<>(EventCode.EVENT_get_sos_record));
                }
            }

            @Override
            public void onFailure(Response<String> response) {
                RLog.d(TAG, "getRecords失败", response.getException());
                EventBus.getDefault().post(new EventMessage<>(EventCode.EVENT_get_sos_record));
            }
        });
    }

    //查询sos记录详情
    public void getDetail(final long sosid) {
        // Only a successful, parsed 200 response produces an event; every other outcome just
        // returns or logs, so a waiting screen gets no signal.
        String sosServerIP = ServerUtils.getSOSServerIP();
        PocApi.getSOSApi().getDetail(sosid, sosServerIP, new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {

                RLog.dTag(TAG, "getDetail成功", response.toString());
                // A response that is not successful is ignored without a log of its body.
                if (response.isSuccessful()) {
                    String body = response.body();
                    RLog.dTag(TAG, "getDetail成功", body);

                    try {
                        SOSdetailBean SDBean = gson.fromJson(body, SOSdetailBean.class);
                        if (SDBean == null) {
                            return;
                        }
                        if (SDBean.getCode() != 200) {
                            return;
                        }
                        // Only the data part is posted, not the whole response bean, so
                        // subscribers to this code receive SOSdetailBean.DataBean.
                        SOSdetailBean.DataBean data = SDBean.getData();
                        //发送黏性事件
                        EventMessage<SOSdetailBean.DataBean> message = new EventMessage<>(EventCode.EVENT_get_sos_detail, data);
                        EventBus.getDefault().postSticky(message);


                    } catch (JsonSyntaxException e) {
                        RLog.e(TAG, e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Response<String> response) {
                RLog.dTag(TAG, "getDetail失败", response.getException());
            }
        });
    }


    //发起状态开关接口处理
    public void setSwitchLaunch(long uid, boolean status) {
        // The server's reply is only logged: nothing is parsed, no event is posted and no local
        // setting changes, so callers learn nothing of the outcome.
        String sosServerIP = ServerUtils.getSOSServerIP();
        PocApi.getSOSApi().setSwitchLaunch(uid, status, sosServerIP, new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                RLog.d(TAG, "发起开关状态", body);
            }

            @Override
            public void onFailure(Response<String> response) {
                // Logs the failed response's body, which the failure path may not have.
                String body = response.body();
                RLog.d(TAG, "发起开关状态失败", body);
            }
        });
    }

    //接收开关处理
    public void setSwitchRecv(long uid, boolean status) {
        // Same pattern as setSwitchLaunch for the receive switch: the reply is only logged.
        String sosServerIP = ServerUtils.getSOSServerIP();
        PocApi.getSOSApi().setSwitchRecv(uid, status, sosServerIP, new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                RLog.d(TAG, "接收sos开关状态", body);
            }

            @Override
            public void onFailure(Response<String> response) {
                String body = response.body();
                RLog.d(TAG, "接收sos开关状态失败", body);
            }
        });
    }

    private static String GPS_URL = "http://203.0.113.10:8082/ExampleAPI/example/gps/api/locations/LastLocation;";


    //查询sos开关状态
    public void getSOSStatus(long uid) {
        // Posts only when the response is successful, parses, has code 200 and carries data; every
        // other case is silent apart from logs.
        String sosServerIP = ServerUtils.getSOSServerIP();
        PocApi.getSOSApi().getSOSStatus(uid, sosServerIP, new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {

                if (response.isSuccessful()) {

                    String body = response.body();
                    // Like the other handlers, this parse is inside a JsonSyntaxException
                    // catch.
                    SOSSwitchStatusBean switchStatusBean;
                    try {
                        switchStatusBean = new Gson().fromJson(body, SOSSwitchStatusBean.class);
                    } catch (JsonSyntaxException e) {
                        RLog.e(TAG, e.getMessage());
                        e.printStackTrace();
                        return;
                    }
                    if (switchStatusBean != null) {

                        if (switchStatusBean.getCode() == 200) {
                            if (switchStatusBean.getData() != null) {

                                boolean atLaunchSwitchStatus = switchStatusBean.getData().isAtLaunchSwitchStatus();
                                // The local SOS-enable flag follows the server's launch switch and
                                // is updated before the event is posted, so subscribers that react
                                // to the event already see the new value.
                                ConfigLoader.get().setSosEnable(atLaunchSwitchStatus);
                                //发送黏性事件
                                EventMessage<SOSSwitchStatusBean> message = new EventMessage<>(EventCode.EVENT_get_sos_status, switchStatusBean);
                                EventBus.getDefault().postSticky(message);
                            }
                        }
                    }


                }
            }

            @Override
            public void onFailure(Response<String> response) {
                RLog.d(TAG, "getSOSStatus失败", response.getException());
            }
        });
    }


    //查询未处理SOS
    public void getUnHandled(long uid) {
        // Only a successful, parsed 200 response is posted, as the whole bean; failures only log.
        String sosServerIP = ServerUtils.getSOSServerIP();
        PocApi.getSOSApi().getUnHandled(uid, sosServerIP, new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {

                if (response.isSuccessful()) {
                    String body = response.body();
                    RLog.d(TAG, "getUnHandled成功", body);

                    SOSUnhandledBean unhandledBean;
                    try {
                        unhandledBean = new Gson().fromJson(body, SOSUnhandledBean.class);
                    } catch (JsonSyntaxException e) {
                        RLog.e(TAG, e.getMessage());
                        e.printStackTrace();
                        return;
                    }
                    if (unhandledBean != null) {

                        if (unhandledBean.getCode() == 200) {
                            //发送黏性事件
                            EventMessage<SOSUnhandledBean> message = new EventMessage<>(EventCode.EVENT_get_sos_unHandle, unhandledBean);
                            // Sticky, so a screen opened later can still pick up the latest
                            // unhandled list.
                            EventBus.getDefault().postSticky(message);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Response<String> response) {
                RLog.d(TAG, "getUnHandled失败", response.getException());
            }
        });

    }

    /**
     * Asks the GPS server for the positions of every member of the current group and posts the
     * parsed body sticky with code 1036. Nothing is requested when the group has no members.
     */
    public void getLocation() {
        // Unlike SendSOS, every member is included here, whatever their role or online state.
        List<Member> currentMemeber = PocHelper.get().getCurrentMemeber();
        if (currentMemeber.isEmpty()) {


            return;
        }

        // Joins member uids with commas and no trailing comma. For members 3, 8 and 12 the loop
        // gives "3,8,12".
        StringBuffer sb = new StringBuffer();
        //将成员的id拼接成字符串的格式
        for (int i = 0; i < currentMemeber.size(); i++) {


            // The uid is read from Member directly, whereas SendSOS reads it from the member's
            // User.
            sb.append(currentMemeber.get(i).getUid());
            if (i != currentMemeber.size() - 1) {
                sb.append(",");
            }
        }

        RLog.d("location_tag", "所有成员=", currentMemeber.size(), sb.toString());

        // The coordinate system sent to the server comes from config: "Baidu" when
        // getGpsLocateType() is true, otherwise "Wgs84".
        String locateType = ConfigLoader.get().getGpsLocateType() ? "Baidu" : "Wgs84";

        LogUtil.v("LOCATION_TAG", "成员列表请求接口的坐标系 =  " + locateType);

        // Goes to the GPS server address rather than the SOS server used by the other calls.
        PocApi.getSOSApi().getLocation(sb.toString(), locateType, ServerUtils.getGpsServerIP(), new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                RLog.dTag("location_tag", "getLocation " + body);
                LogUtil.v("LOCATION_TAG", "PocApi.getSOSApi().getLocation =  " + body);
                // Empty bodies are ignored. Unlike the other queries, no result code is checked
                // before posting, so an error response that still parses is forwarded as-is.
                if (!TextUtils.isEmpty(body)) {
                    RLog.dTag("location_tag", "body=" + body);
                    try {
                        RequestLocationBean requestLocationBean = new Gson().fromJson(body, RequestLocationBean.class);
                        // A parsed body is posted sticky even when it carries an error result, so
                        // subscribers must check its contents.
                        if (requestLocationBean != null) {
                            EventMessage<RequestLocationBean> message = new EventMessage<>(EventCode.EVENT_get_group_location, requestLocationBean);
                            EventBus.getDefault().postSticky(message);

                        }
                    } catch (JsonSyntaxException e) {
                        RLog.e(TAG, e.getMessage());
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Response<String> response) {
                // Failures are only logged, so no location event follows a failed request.
                RLog.e("location_tag", response.getException().toString());
            }
        });
    }

}
