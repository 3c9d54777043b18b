/*
 * Client for the session (conversation) service. Each request method sends one call through
 * PocApi's session API, addressed to ServerUtils.getSessionIpAndPort and tagged with the current
 * user id from AppStore. Results arrive only through StringHttpListener callbacks. On failure
 * these show a toast; on success most of them post a sticky EventBus EventMessage with an
 * EventCode for subscribers. sessionMsgList instead hands the fetched messages to PocApi's session
 * manager. One shared instance is reached through getSessionApi, and its Gson parses the list and
 * message responses.
 */
package com.talladex.interphone.utils;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.listener.StringHttpListener;
import com.galdetia.pocapi.session.bean.SessionListBean;
import com.galdetia.pocapi.session.bean.SessionListMsgBean;
import com.galdetia.pocapi.session.bean.SessionMsgBean;
import com.talladex.interphone.R;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.config.loader.StringLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SessionApi {

    private static final String TAG = "SessionApi";

    /**
     * Created when the class loads; getSessionApi always returns this same instance.
     */
    private static SessionApi sessionApi = new SessionApi();
    /**
     * Used by the sessionList and sessionMsgList listeners to parse response bodies.
     */
    private Gson gson = new Gson();

    public static SessionApi getSessionApi() {
        return sessionApi;
    }

    /**
     * 新建会话
     *
     * @param memberIds ids
     */
    public void addSession(List<Long> memberIds) {
        // A null or empty list returns at once, with no request, toast or event.
        if (memberIds == null || memberIds.size() == 0) {
            return;
        }
        // Joins the ids with a trailing comma, so [3, 7] becomes "3,7,"; a null element is
        // appended as "null".
        StringBuffer stringBuffer = new StringBuffer();
        for (Long id : memberIds) {
            stringBuffer.append(id);
            stringBuffer.append(",");
        }
        String memberId = stringBuffer.toString();
        RLog.d(TAG, "memberIds::::::::" + memberId);
        long userId = AppStore.getUid();
        // This method returns without a result; the outcome is known only in the listener.
        PocApi.getSessionApi().addSession(ServerUtils.getSessionIpAndPort(), userId, memberId, new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
                RLog.dTag(TAG, "addbody", response.body());
                if (response.isSuccessful()) {
                    // The raw body, unparsed, is the event's payload; a sticky post stays on the
                    // bus for subscribers that register later.
                    EventBus.getDefault().postSticky(new EventMessage<String>(EventCode.EVENT_session_add, response.body()));
                } else {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.add_fail, "add_fail"));
                }
            }

            @Override
            public void onFailure(Response<String> response) {
                RLog.dTag(TAG, "onError失败", response.getException());
                ToastUtils.showShort(StringLoader.get().getString(R.string.add_fail, "add_fail"));
            }
        });
    }

    /**
     * 添加会话成员
     *
     * @param memberIds ids
     */
    public void addSessionMember(List<Long> memberIds, int sessionId) {
        // Same guard and id joining as addSession; sessionId is sent as given.
        if (memberIds == null || memberIds.size() == 0) {
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (Long id : memberIds) {
            stringBuffer.append(id);
            stringBuffer.append(",");
        }
        String memberId = stringBuffer.toString();
        RLog.d(TAG, "memberIds::::::::" + memberId);
        long userId = AppStore.getUid();
        PocApi.getSessionApi().addSessionMember(ServerUtils.getSessionIpAndPort(), userId, sessionId, memberId, new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
                RLog.dTag(TAG, "addmemberbody", response.body());
                if (response.isSuccessful()) {
                    // Unlike addSession, a success toast is shown before the sticky event is
                    // posted.
                    ToastUtils.showShort(StringLoader.get().getString(R.string.add_success, "add_success"));
                    EventBus.getDefault().postSticky(new EventMessage<String>(EventCode.EVENT_session_add_member, response.body()));
                } else {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.add_fail, "add_fail"));
                }
            }

            @Override
            public void onFailure(Response<String> response) {
                RLog.dTag(TAG, "onError失败", response.getException());
                ToastUtils.showShort(StringLoader.get().getString(R.string.add_fail, "add_fail"));
            }
        });
    }

    /**
     * 回话列表
     */
    public void sessionList() {
        long uid = AppStore.getUid();
        PocApi.getSessionApi().sessionList(ServerUtils.getSessionIpAndPort(), uid, new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
                // When the response is not successful nothing happens here, with no toast or
                // event, unlike the add methods.
                if (response.isSuccessful()) {
                    final String body = response.body();
                    RLog.dTag(TAG, "body", body);
                    try {
                        // Success is decided by the code inside the JSON body: only 200 posts the
                        // parsed bean.
                        SessionListBean sessionListBean = gson.fromJson(body, SessionListBean.class);
                        // A null bean, which Gson returns for an empty body, or any code other
                        // than 200 shows the select-fail toast.
                        if (sessionListBean == null || sessionListBean.getCode() != 200) {
                            ToastUtils.showShort(StringLoader.get().getString(R.string.select_fail, "select_fail"));
                        } else {
                            EventBus.getDefault().postSticky(new EventMessage<SessionListBean>(EventCode.EVENT_session_list, sessionListBean));
                        }
                    } catch (Exception e) {
                        // Malformed JSON is only logged; no toast is shown.
                        RLog.e(TAG, e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Response<String> response) {
                RLog.dTag(TAG, "onError失败", response.getException());
                ToastUtils.showShort(StringLoader.get().getString(R.string.select_fail, "select_fail"));
            }
        });
    }

    /**
     * 拉取离线消息
     */
    public void sessionMsgList(final int sessionId) {
        // The uid is read when the request is made, but the callback below reads it again when it
        // runs.
        long uid = AppStore.getUid();
        PocApi.getSessionApi().sessionMsgList(ServerUtils.getSessionIpAndPort(), uid, sessionId, 1, 20, new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.isSuccessful()) {
                    String body = response.body();
                    SessionMsgBean sessionMsgBean;
                    try {
                        sessionMsgBean = gson.fromJson(body, SessionMsgBean.class);
                    } catch (Exception e) {
                        // Parse errors end the callback silently after logging.
                        RLog.e(TAG, e.getMessage());
                        return;
                    }
                    // A missing bean, data or row list each ends the callback with no message to
                    // the user.
                    if (sessionMsgBean == null) {
                        return;
                    }
                    RLog.d(TAG, "body", sessionMsgBean.toString());
                    if (sessionMsgBean.getData() == null) {
                        return;
                    }
                    if (sessionMsgBean.getData().getRows() != null && sessionMsgBean.getData().getRows().size() > 0) {
                        List<SessionListMsgBean> rows = sessionMsgBean.getData().getRows();
                        // Only the first row sets the session's last time, using that row's own
                        // sessionId and createTime. The rows are not sorted here, so the server's
                        // order decides which time is kept.
                        SessionListMsgBean sessionListMsgBean = rows.get(0);
                        PocApi.getSessionManager().setLastTime(sessionListMsgBean.getSessionId(), sessionListMsgBean.getCreateTime());
                        // Every row, the first included, goes to the session manager in the order
                        // received.
                        for (SessionListMsgBean sessionListBean : rows) {
                            PocApi.getSessionManager().handleNewMsg(AppStore.getUid(), sessionListBean, true, "离线信息");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Response<String> response) {
                RLog.dTag(TAG, "onError失败", response.getException());
                ToastUtils.showShort(StringLoader.get().getString(R.string.select_fail, "select_fail"));
            }
        });
    }

    /**
     * 删除指定会话
     *
     * @param sessionId
     */
    public void deleteSession(long sessionId) {
        long uid = AppStore.getUid();
        RLog.d(TAG, "userId:" + uid + ",sessionId:" + sessionId);
        PocApi.getSessionApi().deleteSession(ServerUtils.getSessionIpAndPort(), uid, sessionId, new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
                RLog.d(TAG, "response:" + response.body());
                if (response.isSuccessful()) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.delete_success, "delete_success"));
                    // This event carries only its code, no payload, so subscribers must know which
                    // session was deleted by other means.
                    EventBus.getDefault().postSticky(new EventMessage<String>(EventCode.EVENT_session_delete));
                } else {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.delete_fail, "delete_fail"));
                }
            }

            @Override
            public void onFailure(Response<String> response) {
                RLog.dTag(TAG, "onError失败", response.getException());
                ToastUtils.showShort(StringLoader.get().getString(R.string.delete_fail, "delete_fail"));
            }
        });
    }

    /**
     * 删除会话成员
     *
     * @param sessionId
     */
    public void deleteSessionMember(long sessionId, List<Long> memberIds) {
        // Same guard and trailing-comma joining as addSession; an empty list sends nothing.
        if (memberIds == null || memberIds.size() == 0) {
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (Long id : memberIds) {
            stringBuffer.append(id);
            stringBuffer.append(",");
        }
        String memberId = stringBuffer.toString();
        long userId = AppStore.getUid();
        RLog.d(TAG, "userId:" + userId + ",sessionId:" + sessionId + ",memberIds:" + memberId);
        PocApi.getSessionApi().deleteSessionMember(ServerUtils.getSessionIpAndPort(), userId, sessionId, memberId, new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
                RLog.d(TAG, "response:" + response.body());
                if (response.isSuccessful()) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.delete_success, "delete_success"));
                    // Posted only after the success toast, and like deleteSession it carries no
                    // payload.
                    EventBus.getDefault().postSticky(new EventMessage<String>(EventCode.EVENT_session_delete_member));
                } else {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.delete_fail, "delete_fail"));
                }
            }

            @Override
            public void onFailure(Response<String> response) {
                RLog.dTag(TAG, "onError失败", response.getException());
                ToastUtils.showShort(StringLoader.get().getString(R.string.delete_fail, "delete_fail"));
            }
        });
    }

    /**
     * 修改回话名称
     *
     * @param sessionId
     */
    public void updateSession(int sessionId, String sessionName) {
        // sessionName is sent as given; no empty or length check is made here.
        long userId = AppStore.getUid();
        RLog.d(TAG, "userId:" + userId + ",sessionId:" + sessionId + ",name:" + sessionName);
        PocApi.getSessionApi().updateSession(ServerUtils.getSessionIpAndPort(), userId, sessionId, sessionName, new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
                RLog.d(TAG, "response:" + response.body());
                if (response.isSuccessful()) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.account_manager_password_modify_success, "account_manager_password_modify_success"));
                    // Subscribers get only the update code and must fetch the new name themselves,
                    // for example through sessionList.
                    EventBus.getDefault().postSticky(new EventMessage<String>(EventCode.EVENT_session_update));
                } else {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.update_failure, "update_failure"));
                }
            }

            @Override
            public void onFailure(Response<String> response) {
                RLog.dTag(TAG, "onError失败", response.getException());
                ToastUtils.showShort(StringLoader.get().getString(R.string.update_failure, "update_failure"));
            }
        });
    }

}
