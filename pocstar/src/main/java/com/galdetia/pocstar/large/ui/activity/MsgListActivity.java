/*
 * Builds a tab pager of message lists. The group list is always added, and the session list only
 * when the account's message permission is on. The "tab" extra from start(int) picks the opening
 * page, and it is honoured only when the session tab was actually added.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.base.BaseFgPageAdapter;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityMsgListBinding;
import com.galdetia.pocstar.large.ui.fragment.MsgGroupListFragment;
import com.galdetia.pocstar.large.ui.fragment.MsgSessionListFragment;

import java.util.ArrayList;

/**
 * The message list: the group chats and the session chats in two tabs. start(2) opens on the
 * sessions.
 */
public class MsgListActivity extends PocBaseActivity<IPresenter, LargeActivityMsgListBinding> {
    public static final int TAB_GROUP = 1;
    public static final int TAB_SESSION = 2;

    /**
     * Opens on the group tab, which is also the default when the extra is missing.
     */
    public static void start() {
        start(TAB_GROUP);
    }

    public static void start(int tab) {
        Intent intent = new Intent(BaseApplication.context(), MsgListActivity.class);
        intent.putExtra("tab", tab);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public LargeActivityMsgListBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityMsgListBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.media_list);
    }

    @Override
    public void initData() {
        ArrayList<String> titles = new ArrayList<>();
        // The titles and fragments lists grow together, so index i in each describes the same page
        // for BaseFgPageAdapter.
        ArrayList<Fragment> fragments = new ArrayList<>();
        titles.add(getString(R.string.msg_tab_group));
        fragments.add(MsgGroupListFragment.newInstance());
        if (AccountPermissionWrapper.instance().isMsgEnable()) {
            titles.add(getString(R.string.msg_tab_session));
            fragments.add(MsgSessionListFragment.newInstance());
        }
        viewBinding.vpMember.setAdapter(new BaseFgPageAdapter(getSupportFragmentManager(), titles, fragments));
        // The tab layout is linked after the adapter is set, so it can take its tab labels from
        // the adapter.
        viewBinding.tabLayout.setupWithViewPager(viewBinding.vpMember);
        // The sessions page sits at index 1 only when it was added. With message permission off
        // there is one page, so TAB_SESSION falls back to the group list instead of selecting a
        // page that does not exist.
        if (getIntent().getIntExtra("tab", TAB_GROUP) == TAB_SESSION && fragments.size() > 1) {
            viewBinding.vpMember.setCurrentItem(1);
        }
    }
}
