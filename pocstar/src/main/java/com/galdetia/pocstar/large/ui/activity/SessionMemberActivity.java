/*
 * Lists the members of one session from the local database and narrows them with a search box.
 * initData loads every member of the session id passed to start into members. filter builds the
 * visible subset from that full list each time the search text changes.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.db.model.SessionMemberEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivitySessionMemberBinding;
import com.galdetia.pocstar.large.databinding.LargeItemCommonListDialogBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a session chat, with a name search.
 */
public class SessionMemberActivity extends PocBaseActivity<IPresenter, LargeActivitySessionMemberBinding> {
    /**
     * The full unfiltered member list; the adapter only ever gets subsets built from it.
     */
    private final List<SessionMemberEntity> members = new ArrayList<>();
    private CommAdapter<SessionMemberEntity, LargeItemCommonListDialogBinding> adapter;

    public static void start(long sessionId) {
        Intent intent = new Intent(BaseApplication.context(), SessionMemberActivity.class);
        intent.putExtra("sessionId", sessionId);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public LargeActivitySessionMemberBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivitySessionMemberBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.session_menu_members);
        adapter = new CommAdapter<SessionMemberEntity, LargeItemCommonListDialogBinding>(this, new ArrayList<>()) {
            @Override
            public void convert(LargeItemCommonListDialogBinding binding, SessionMemberEntity member, int position) {
                binding.tvcontent.setText(member.name);
            }

            @Override
            public LargeItemCommonListDialogBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
                return LargeItemCommonListDialogBinding.inflate(inflater, parent, attachToParent);
            }
        };
        viewBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recycler.addItemDecoration(RecyclerUtil.getDefaultLine());
        viewBinding.recycler.setAdapter(adapter);
        // Every text change filters again with the whole current text.
        viewBinding.vgSearch.setTextChangedListener((currText, s, start, before, count) -> filter(currText));
    }

    @Override
    public void initData() {
        members.clear();
        // A missing "sessionId" extra reads as 0.
        members.addAll(MediaWrapper.instance().sessionMemberDbList(getIntent().getLongExtra("sessionId", 0)));
        // The current search text is applied right after loading, so text already in the box
        // filters the fresh list.
        filter(viewBinding.vgSearch.getText());
    }

    /**
     * Case-insensitive substring match on the trimmed key: " li " matches "Alice". A null or blank
     * key shows every member. A member with a null name is hidden whenever the key is not blank.
     */
    private void filter(String key) {
        List<SessionMemberEntity> shown = new ArrayList<>();
        for (SessionMemberEntity member : members) {
            if (key == null || key.trim().isEmpty() || (member.name != null && member.name.toLowerCase().contains(key.trim().toLowerCase()))) {
                shown.add(member);
            }
        }
        adapter.addAllData(shown);
    }
}
