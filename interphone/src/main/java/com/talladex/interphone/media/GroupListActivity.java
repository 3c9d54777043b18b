/*
 * Lets the user forward one stored message to a group. onCreate loads the message by id and lists
 * every group from GroupControl. The search box filters the adapter as text changes and shows the
 * clear icon only for non-blank text. Tapping a group opens ForwardMsgDialog with the group's name
 * and a bitmap of the message. Confirming sends the forward through PocApi's message manager,
 * shows a toast and closes the screen, while cancelling leaves the list open.
 */
package com.talladex.interphone.media;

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
import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.common.utils.DaoUtils;
import com.talladex.interphone.R;
import com.talladex.interphone.bean.GroupBean;
import com.talladex.interphone.bean.GroupManagerBean;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.media.adapter.GroupShareListAdapter;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.ChatUtils;
import com.talladex.interphone.utils.GroupControl;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ServerUtils;
import com.talladex.interphone.utils.ToastUtils;
import com.talladex.interphone.widget.dialog.CommonConfirmBaseDialog;
import com.talladex.interphone.widget.dialog.ForwardMsgDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 转发到群组: the groups a group message can be forwarded to; a tap asks for confirmation and sends
 * the message to that group.
 */
public class GroupListActivity extends BaseActivity implements GroupShareListAdapter.OnItemClickListener {

    private static final String TAG = GroupListActivity.class.getName();
    private static final String KEY_MSG_ID = "msgId";

    private GroupShareListAdapter adapter;
    private EchatMessage forwardMsg;
    private EditText etSearch;
    private ImageView ivClear;

    /**
     * A Long argument is stored as an object, and a null msgId makes onCreate read the default -1.
     */
    public static void start(Activity activity, Long msgId) {
        Intent intent = new Intent(activity, GroupListActivity.class);
        intent.putExtra(KEY_MSG_ID, msgId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        // The lookup is scoped to the current user's uid. A null result is not rejected here but
        // in onItemClick, so the list still opens when the message is not found.
        long msgId = getIntent().getLongExtra(KEY_MSG_ID, -1);
        forwardMsg = DaoUtils.getEchatMessageInstance().queryMessageById(msgId, AppStore.getUid());

        TextView title = findViewById(R.id.title_about_us);
        StringLoader.get().setTextViewString(title, R.string.pop_forward, "pop_forward");
        etSearch = findViewById(R.id.et_search);
        StringLoader.get().setEditTextHintString(etSearch, R.string.member_list_search, "member_list_search");
        ivClear = findViewById(R.id.iv_clear);
        // The icon starts hidden because the box starts empty, and afterTextChanged takes over its
        // visibility from then on.
        ivClear.setVisibility(View.INVISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActivityManager.getAppActivityManager().finishActivity(GroupListActivity.this);
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher, which re-filters with "" and hides this
                // icon again.
                etSearch.setText("");
            }
        });

        // Only gid, name and type of each group are copied into the adapter's bean type. The list
        // is built once, so later changes to GroupControl's groups do not show until the screen is
        // reopened.
        List<GroupManagerBean> groups = new ArrayList<>();
        for (GroupBean group : GroupControl.get().getGroupList()) {
            GroupManagerBean bean = new GroupManagerBean();
            bean.setGid(group.getGid());
            bean.setGroupName(group.getGroupName());
            bean.setGroupType(group.getGroupType());
            groups.add(bean);
        }
        RecyclerView rvGroup = findViewById(R.id.rv_group);
        rvGroup.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupShareListAdapter(this, groups);
        adapter.setOnItemClickListener(this);
        rvGroup.setAdapter(adapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter uses trimmed text, so " ab " filters exactly like "ab".
                adapter.getFilter().filter(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility also follows the trimmed text, so a box holding only spaces keeps the
                // icon hidden.
                ivClear.setVisibility(s.toString().trim().isEmpty() ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onItemClick(final GroupManagerBean model, int position) {
        // With no message found, every tap only shows the error toast and no dialog opens.
        if (forwardMsg == null) {
            ToastUtils.showShort(StringLoader.get().getString(R.string.forward_err_dec, "forward_err_dec"));
            return;
        }
        ForwardMsgDialog dialog = ForwardMsgDialog.build(this).toGroup(model.getGroupName()).ivMsg(ChatUtils.get().getBitmap(forwardMsg));
        dialog.action(new CommonConfirmBaseDialog.ConfrimAction() {
            @Override
            public void confirm(CommonConfirmBaseDialog dialog) {
                RLog.d(TAG, "转发消息", forwardMsg.getId(), "到群组", model.getGid());
                // The forward carries the current user's uid and name, the chosen group's gid and
                // name, and the media server's address and port.
                PocApi.getMessageManager().sendForwardMsg(forwardMsg, AppStore.getUid(), AppStore.getUserName(), model.getGid(), model.getGroupName(), ServerUtils.getMediaIpAndPort());
                ToastUtils.showShort(StringLoader.get().getString(R.string.send_msg_success_forward, "send_msg_success_forward"));
                // The screen closes only on confirm, and cancel does nothing, so another group can
                // still be picked.
                AppActivityManager.getAppActivityManager().finishActivity(GroupListActivity.this);
            }

            @Override
            public void cancel(CommonConfirmBaseDialog dialog) {
            }
        });
    }
}
