/*
 * Shows the messages of one conversation and manages its membership and name through a popup menu.
 * The set* overrides read the launch extras for BaseSessionActivity, and getData pages stored
 * messages for the current user and session. The popup's add, rename and delete buttons start
 * SessionMembersActivity or SessionModifyActivity, or send a delete request through SessionApi.
 * Server answers come back as EventMessage objects on the main thread in sessionChanged. After a
 * rename (1053) or an added member (1054) it asks for the session list again. The list answer
 * (1050) refreshes sessionUsers, sessionSingle and the title, and 1052 closes the screen only
 * after this screen's own delete.
 */
package com.talladex.interphone.session;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.galdetia.pocapi.common.model.EchatSession;
import com.galdetia.pocapi.common.utils.DaoUtils;
import com.galdetia.pocapi.session.bean.SessionListBean;
import com.google.gson.Gson;
import com.ixlanex.echat.model.Group;
import com.talladex.interphone.R;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.media.BaseSessionActivity;
import com.talladex.interphone.media.help.UnReadMsgManager;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.SessionApi;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话消息: the messages of one conversation (session) with chosen members; the list icon opens
 * the session menu (add members; for a conversation of several members also rename and delete).
 */
public class SessionMediaActivity extends BaseSessionActivity {

    /**
     * Log tag, used when the members JSON fails to parse.
     */
    private static final String TAG = SessionMediaActivity.class.getName();

    /**
     * Extra keys; NotificationUtils builds its intent with the same ones.
     */
    private static final String KEY_SESSION_ID = "SessionId";
    /**
     * The members extra holds a JSON array of SessionListBean.Members, the same format membersOf
     * parses and sessionChanged writes back.
     */
    private static final String KEY_SESSION_USERS = "SessionUsers";
    private static final String KEY_SESSION_TITLE = "SessionTitle";
    private static final String KEY_SESSION_SINGLE = "SessionSingle";

    /**
     * True once this screen asked to delete its session, so the 1052 that follows closes it.
     */
    private boolean deleting;

    /**
     * @param users  the members as JSON (a list of SessionListBean.Members)
     * @param single true for a conversation of two
     */
    public static void start(Activity activity, int sessionId, String users, String title, boolean single) {
        // The caller is an Activity, so the intent can start without FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(activity, SessionMediaActivity.class);
        intent.putExtra(KEY_SESSION_ID, sessionId);
        intent.putExtra(KEY_SESSION_USERS, users);
        intent.putExtra(KEY_SESSION_TITLE, title);
        intent.putExtra(KEY_SESSION_SINGLE, single);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list icon is also the popup's anchor; the popup's content is filled in getChildView
        // once the layout is inflated.
        top_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSessionPop(top_list);
            }
        });
        topRedDot.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the front, including coming back from the members or rename
        // screens, so messages that arrived meanwhile don't stay counted as unread.
        UnReadMsgManager.get().removeSessionUnRead(sessionId);
    }

    @Override
    public List<EchatSession> getData(int startNum) {
        // startNum is the offset of the page to load, and a null result becomes an empty list so
        // the base class never gets null.
        List<EchatSession> twentyRec = DaoUtils.getEchatSessionHelper().getTwentyRec(userUid, sessionId, startNum);
        return twentyRec == null ? new ArrayList<EchatSession>() : twentyRec;
    }

    @Override
    protected long currentGroup() {
        Group group = PocHelper.get().getCurrentGroup();
        // Without a current group the id is 0.
        return group == null ? 0 : group.getGid();
    }

    @Override
    protected int setSessionId() {
        // A missing extra gives session id 0.
        return getIntent().getIntExtra(KEY_SESSION_ID, 0);
    }

    /**
     * Without the extra (a notification's intent) a conversation of at most two members counts as
     * single, as the conversation list decides.
     */
    @Override
    protected boolean setSessionSingle() {
        // Checked first because getBooleanExtra on a missing key returns its default true, which
        // would hide rename and delete for every group conversation opened from a notification.
        if (getIntent().hasExtra(KEY_SESSION_SINGLE)) {
            return getIntent().getBooleanExtra(KEY_SESSION_SINGLE, true);
        }
        // Example: a members array of three entries gives size 3, so the conversation is not
        // single. A missing or unparsable users string gives an empty list, and 0 <= 2 makes it
        // single.
        return membersOf(getIntent().getStringExtra(KEY_SESSION_USERS)).size() <= 2;
    }

    @Override
    protected String setSessionUsers() {
        return getIntent().getStringExtra(KEY_SESSION_USERS);
    }

    @Override
    protected String setSessionTitle() {
        String title = getIntent().getStringExtra(KEY_SESSION_TITLE);
        // A missing title becomes the empty string, so the base class always gets a non-null
        // value.
        return title == null ? "" : title;
    }

    /**
     * Returns an empty list rather than null for a null string, a JSON null (Gson returns null,
     * handled below) or malformed JSON, which is caught and logged.
     */
    private static List<SessionListBean.Members> membersOf(String users) {
        List<SessionListBean.Members> list = new ArrayList<>();
        if (users == null) {
            return list;
        }
        try {
            SessionListBean.Members[] members = new Gson().fromJson(users, SessionListBean.Members[].class);
            if (members != null) {
                for (SessionListBean.Members member : members) {
                    list.add(member);
                }
            }
        } catch (Exception e) {
            RLog.e(TAG, "会话成员解析失败", e.getMessage());
        }
        return list;
    }

    /**
     * The session menu (pop_session): add members always; rename and delete only for a
     * conversation of several members.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        // The base class can inflate other popup layouts through this hook, and only pop_session
        // is handled here.
        if (layoutResId != R.layout.pop_session) {
            return;
        }
        TextView addMember = view.findViewById(R.id.tv_add_member);
        TextView updateName = view.findViewById(R.id.tv_update_name);
        TextView deleteSession = view.findViewById(R.id.tv_delete_session);
        StringLoader.get().setTextViewString(addMember, R.string.add_session_member, "add_session_member");
        StringLoader.get().setTextViewString(updateName, R.string.update_name, "update_name");
        StringLoader.get().setTextViewString(deleteSession, R.string.delete, "delete");
        // Visibility follows sessionSingle when the popup opens, so a 1050 that changes the member
        // count takes effect the next time the menu is shown.
        updateName.setVisibility(sessionSingle ? View.GONE : View.VISIBLE);
        deleteSession.setVisibility(sessionSingle ? View.GONE : View.VISIBLE);
        addMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
                // Passes the current sessionUsers, which sessionChanged may have refreshed since
                // launch.
                SessionMembersActivity.start(SessionMediaActivity.this, sessionId, sessionUsers);
            }
        });
        updateName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
                SessionModifyActivity.start(SessionMediaActivity.this, sessionId, sessionTitle);
            }
        });
        deleteSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
                // Set before the request so the 1052 that answers it is recognised as this
                // screen's own delete.
                deleting = true;
                SessionApi.getSessionApi().deleteSession(sessionId);
            }
        });
    }

    /**
     * 1054 (members added) and 1053 (renamed) ask for the session list again; its answer (1050)
     * brings this session's members and name. 1052 closes the screen after its own delete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void sessionChanged(EventMessage message) {
        // sticky = true means a sticky EventMessage posted earlier can be delivered on
        // registration, so each case checks that the data really concerns this screen.
        switch (message.getCode()) {
            case EventCode.EVENT_session_update:
            case EventCode.EVENT_session_add_member:
                SessionApi.getSessionApi().sessionList();
                break;
            case EventCode.EVENT_session_list:
                // Events of this code carrying another payload type are ignored.
                if (!(message.getData() instanceof SessionListBean)) {
                    return;
                }
                List<SessionListBean.DataBean> data = ((SessionListBean) message.getData()).getData();
                if (data == null) {
                    return;
                }
                for (SessionListBean.DataBean bean : data) {
                    // Only the entry with this session id and a member list is taken. The members
                    // are serialised back to the same JSON format membersOf reads, and the same
                    // at-most-two rule decides sessionSingle.
                    if (bean.getSessionId() == sessionId && bean.getMembers() != null) {
                        sessionUsers = new Gson().toJson(bean.getMembers());
                        sessionSingle = bean.getMembers().size() <= 2;
                        // A two-member conversation keeps its launch title. Only a group
                        // conversation with a server name updates the field and the header.
                        if (!sessionSingle && bean.getName() != null) {
                            sessionTitle = bean.getName();
                            tvGroupName.setText(sessionTitle);
                        }
                    }
                }
                break;
            case EventCode.EVENT_session_delete:
                // A 1052 from another screen's delete, or a sticky one from before, leaves this
                // screen open.
                if (deleting) {
                    AppActivityManager.getAppActivityManager().finishActivity(this);
                }
                break;
            default:
                break;
        }
    }
}
