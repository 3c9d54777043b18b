package com.talladex.interphone.session;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.model.EchatSession;
import com.galdetia.pocapi.common.utils.DaoUtils;
import com.galdetia.pocapi.session.bean.SessionListBean;
import com.talladex.interphone.R;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.session.adapter.SessionShareListAdapter;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.ChatUtils;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ServerUtils;
import com.talladex.interphone.utils.SessionApi;
import com.talladex.interphone.utils.ToastUtils;
import com.talladex.interphone.widget.dialog.CommonConfirmBaseDialog;
import com.talladex.interphone.widget.dialog.ForwardMsgDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 转发到会话: the conversations a session message can be forwarded to (asked from the session
 * server); a tap asks for confirmation and sends the message into that conversation.
 */
public class SessionListActivity extends BaseActivity implements SessionShareListAdapter.OnItemClickListener {

    private static final String TAG = SessionListActivity.class.getName();
    private static final String KEY_MSG_ID = "msgId";
    private static final String KEY_SESSION_ID = "SessionId";

    private SessionShareListAdapter adapter;
    private EchatSession forwardMsg;
    private EditText etSearch;
    private ImageView ivClear;

    /**
     * @param msgId     the id of the session message to forward
     * @param sessionId the conversation it comes from
     */
    public static void start(Activity activity, Long msgId, int sessionId) {
        Intent intent = new Intent(activity, SessionListActivity.class);
        intent.putExtra(KEY_MSG_ID, msgId);
        intent.putExtra(KEY_SESSION_ID, sessionId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        long msgId = getIntent().getLongExtra(KEY_MSG_ID, -1);
        forwardMsg = DaoUtils.getEchatSessionHelper().queryMessageById(msgId, AppStore.getUid());

        TextView title = findViewById(R.id.title_about_us);
        StringLoader.get().setTextViewString(title, R.string.pop_forward, "pop_forward");
        etSearch = findViewById(R.id.et_search);
        StringLoader.get().setEditTextHintString(etSearch, R.string.member_list_search, "member_list_search");
        ivClear = findViewById(R.id.iv_clear);
        ivClear.setVisibility(View.INVISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActivityManager.getAppActivityManager().finishActivity(SessionListActivity.this);
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });

        RecyclerView rvSession = findViewById(R.id.rv_group);
        rvSession.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SessionShareListAdapter(this, new ArrayList<SessionListBean.DataBean>());
        adapter.setOnItemClickListener(this);
        rvSession.setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivClear.setVisibility(s.toString().trim().isEmpty() ? View.INVISIBLE : View.VISIBLE);
            }
        });
        SessionApi.getSessionApi().sessionList();
    }

    /**
     * 1050: the session list came back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void sessionList(EventMessage message) {
        if (message.getCode() != EventCode.EVENT_session_list || !(message.getData() instanceof SessionListBean)) {
            return;
        }
        List<SessionListBean.DataBean> data = ((SessionListBean) message.getData()).getData();
        adapter.clearOriginalData();
        adapter.getData().clear();
        if (data != null) {
            adapter.getData().addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(final SessionListBean.DataBean dataBean, int position) {
        if (forwardMsg == null) {
            ToastUtils.showShort(StringLoader.get().getString(R.string.forward_err_dec, "forward_err_dec"));
            return;
        }
        ForwardMsgDialog dialog = ForwardMsgDialog.build(this).toGroup(dataBean.getName()).ivMsg(ChatUtils.get().getBitmap(forwardMsg));
        dialog.action(new CommonConfirmBaseDialog.ConfrimAction() {
            @Override
            public void confirm(CommonConfirmBaseDialog dialog) {
                RLog.d(TAG, "转发会话消息", forwardMsg.getId(), "到会话", dataBean.getSessionId());
                PocApi.getSessionManager().sendForwardMsg(forwardMsg, dataBean.getSessionId(), AppStore.getUid(), AppStore.getUserName(), ServerUtils.getSessionIpAndPort(), dataBean.getName());
                ToastUtils.showShort(StringLoader.get().getString(R.string.send_msg_success_forward, "send_msg_success_forward"));
                AppActivityManager.getAppActivityManager().finishActivity(SessionListActivity.this);
            }

            @Override
            public void cancel(CommonConfirmBaseDialog dialog) {
            }
        });
    }

    @Override
    public boolean useBusEvent() {
        return true;
    }
}
