/*
 * Lets the user choose members for a session chat and either returns them or starts a new session
 * with them. The "type" extra sets the title, the adapter's choose mode and where the list comes
 * from. The adapter reports selections through MemberCheckChangeEvent on the event bus, which this
 * screen receives because useEvenBus returns true. The save button in the title bar then acts on
 * the last reported selection.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.MemberCheckChangeEvent;
import com.galdetia.pocstar.common.bean.response.SessionResponse;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.common.databinding.LayoutCommonTitleBinding;
import com.galdetia.pocstar.db.model.SessionEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivitySessionMemberBinding;
import com.galdetia.pocstar.large.ui.adapter.MemberAdapter;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.ixlanex.slclient.Types;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks members for a session chat. "type" 4 adds members (the session's members, given as "data",
 * stay checked), 5 removes members (only the session's members are listed), TYPE_NEW_SESSION makes
 * a new session of the chosen members and opens its chat. For 4 and 5 the chosen members go back
 * as the result's "data".
 */
public class SessionChooseMemberActivity extends PocBaseActivity<IPresenter, LargeActivitySessionMemberBinding> {
    /**
     * Also the default when the "type" extra is missing.
     */
    public static final int TYPE_NEW_SESSION = 3;
    private int type;
    private MemberAdapter adapter;
    /**
     * Mirrors the adapter's most recent selection event. confirm reads a copy of this list, not
     * the adapter.
     */
    private final List<Types.Member> checked = new ArrayList<>();

    @Override
    public LargeActivitySessionMemberBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivitySessionMemberBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public boolean useEvenBus() {
        return true;
    }

    @Override
    public void initView() {
        // Read in initView because the title, the adapter and initData all depend on it.
        type = getIntent().getIntExtra("type", TYPE_NEW_SESSION);
        LayoutCommonTitleBinding title = CommUtils.initCommTitle(this, viewBinding.rlTitle,
                type == ExtraConstants.MemberType.SESSION_DELETE ? R.string.session_menu_remove_member : type == ExtraConstants.MemberType.SESSION_AAD ? R.string.session_menu_add_member : R.string.session_new);
        title.tvRight.setText(R.string.login_config_save);
        title.tvRight.setOnClickListener(v -> confirm());
        // Null when the caller passed no "data" list.
        List<Types.Member> sessionMembers = getIntent().getParcelableArrayListExtra("data");
        // Only in add mode are the session's members handed to the adapter; the remove and
        // new-session modes pass null.
        adapter = new MemberAdapter(this, new ArrayList<>(), type == ExtraConstants.MemberType.SESSION_AAD ? sessionMembers : null);
        // Remove mode gets the delete choose type. Add mode and new-session mode both get the add
        // choose type.
        adapter.setUiChooseType(type == ExtraConstants.MemberType.SESSION_DELETE ? ExtraConstants.MemberType.SESSION_DELETE : ExtraConstants.MemberType.SESSION_AAD);
        viewBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recycler.addItemDecoration(RecyclerUtil.getDefaultLine());
        viewBinding.recycler.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Remove mode lists only the members passed in, with no lookup.
        if (type == ExtraConstants.MemberType.SESSION_DELETE) {
            List<Types.Member> sessionMembers = getIntent().getParcelableArrayListExtra("data");
            adapter.addAllData(sessionMembers);
            return;
        }
        // The full member list is fetched on a single background thread. ThreadUtils delivers
        // onSuccess on the main thread, where the adapter is filled.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<List<Types.Member>>() {
            @Override
            public List<Types.Member> doInBackground() {
                return MemberWrapper.instance().getAllMemberList();
            }

            @Override
            public void onSuccess(List<Types.Member> result) {
                adapter.addAllData(result);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberCheckChangeEvent(MemberCheckChangeEvent event) {
        // Each MEMBER_SELECTED event replaces the whole list, so only the latest selection counts.
        // Events with other codes are ignored.
        if (event.code == ExtraConstants.EventCode.MEMBER_SELECTED) {
            checked.clear();
            checked.addAll(event.checkedMembers);
        }
    }

    private void confirm() {
        List<Types.Member> chosen = new ArrayList<>(checked);
        // With nothing chosen a warning toast is shown and the screen stays open.
        if (chosen.isEmpty()) {
            showToastById(R.string.member_list_warning);
            return;
        }
        if (type == TYPE_NEW_SESSION) {
            MediaWrapper.instance().sessionAdd(chosen, new JsonCallback<SessionResponse>() {
                @Override
                public void onSuccess(SessionResponse data) {
                    // The new session is looked up in the local database by the returned id. If it
                    // is not found, no chat opens but the screen still closes.
                    SessionEntity session = MediaWrapper.instance().sessionDbEntity(String.valueOf(data.sessionId));
                    if (session != null) {
                        ChatActivity.start(session);
                    }
                    finish();
                }
            });
            return;
        }
        // Add and remove modes return the chosen members to the caller under "data" with
        // RESULT_OK.
        Intent result = new Intent();
        result.putParcelableArrayListExtra("data", new ArrayList<>(chosen));
        setResult(RESULT_OK, result);
        finish();
    }
}
