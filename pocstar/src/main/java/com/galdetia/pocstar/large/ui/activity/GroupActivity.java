/*
 * Group list screen with up to two tabs, one for groups and one for call records, each shown only
 * if GroupWrapper enables it. initData builds matching title and fragment lists, feeds them to a
 * pager and links the tab bar. It then replaces each tab's view with a custom one showing its
 * title. initView binds the title bar and shows a right-hand menu button only when user group
 * creation is allowed, and the presenter can toggle that button later through
 * userCreateGroupOnOff. The button opens a popup that starts either the join-by-token screen or
 * the create-group screen.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.material.tabs.TabLayout;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.base.BaseFgPageAdapter;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.contract.GroupContract;
import com.galdetia.pocstar.common.databinding.LargeLayoutGroupListTitleBinding;
import com.galdetia.pocstar.common.presenter.GroupPresenter;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.dialog.GroupMenuPopup;
import com.galdetia.pocstar.large.databinding.LargeActivityGroupBinding;
import com.galdetia.pocstar.large.databinding.LargeLayoutTabCommonBinding;
import com.galdetia.pocstar.large.ui.fragment.GroupFragment;
import com.galdetia.pocstar.large.ui.fragment.VoiceCallRecordFragment;

import java.util.ArrayList;

public class GroupActivity extends PocBaseActivity<GroupPresenter, LargeActivityGroupBinding> implements GroupContract.View {

    /**
     * Starts from the application context through ActivityUtils, so callers need no Activity of
     * their own.
     */
    public static void start() {
        Intent intent = new Intent(BaseApplication.context(), GroupActivity.class);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public LargeActivityGroupBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivityGroupBinding.inflate(layoutInflater);
    }

    @Override
    public void initData() {
        // titles and fragments are filled in step, so index i in one matches index i in the other.
        // If neither feature is enabled, both stay empty and the pager has no pages.
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();

        if (GroupWrapper.instance().isGroupListEnable()) {
            titles.add(getString(R.string.main_group));
            fragments.add(GroupFragment.newInstance());
        }
        if (GroupWrapper.instance().isCallRecordEnable()) {
            titles.add(getString(R.string.call_list));
            fragments.add(VoiceCallRecordFragment.newInstance());
        }

        viewBinding.vpGroup.setAdapter(new BaseFgPageAdapter(getSupportFragmentManager(), titles, fragments));
        // setupWithViewPager creates one tab per pager page, and initTabViews then iterates over
        // those tabs.
        viewBinding.tabLayout.setupWithViewPager(viewBinding.vpGroup);

        initTabViews(titles);
    }

    @Override
    public GroupPresenter createPresenter() {
        return new GroupPresenter(this);
    }

    @Override
    public void userCreateGroupOnOff(boolean onOff) {
        setUserCreateGroup(onOff);
    }

    /**
     * Null until initView binds it; setUserCreateGroup checks for this.
     */
    LargeLayoutGroupListTitleBinding titleBinding;

    @Override
    public void initView() {
        titleBinding = LargeLayoutGroupListTitleBinding.bind(viewBinding.rlTitle);
        titleBinding.tvTitle.setText(R.string.title_group_list);
        titleBinding.imgBack.setOnClickListener(v -> {
            finish();
        });
        viewBinding.vpGroup.setScrollable(false);

        setUserCreateGroup(ServiceAvailableWrapper.instance().isUserCreateGroupEnable());

    }

    private void setUserCreateGroup(boolean visibility) {
        // Returns without change if called before initView has bound the title.
        if (titleBinding == null) return;

        if (visibility) {
            titleBinding.imgRight.setVisibility(View.VISIBLE);
            // Each visible call sets the listener again, replacing the previous one, so repeated
            // toggling does not stack listeners.
            titleBinding.imgRight.setOnClickListener(v -> {
                showMenu(v);
            });
        } else {
            titleBinding.imgRight.setVisibility(View.GONE);
        }
    }

    private void showMenu(View imgRight) {
        GroupMenuPopup menuPopup = new GroupMenuPopup(this);
        menuPopup.setOnItemClickListener(new GroupMenuPopup.OnItemClickListener() {
            @Override
            public void onClickJoinGroup() {
                ActivityUtils.startActivity(JoinGroupByTokenActivity.class);
            }

            @Override
            public void onClickCreateGroup() {
                ActivityUtils.startActivity(CreateGroupActivity.class);
            }
        });

        menuPopup.showPopup(imgRight);
    }

    /**
     * Relies on the tab count equalling titles.size(), since tab i takes titles.get(i). For
     * example, with only call records enabled there is one tab, and it gets the call_list string.
     */
    private void initTabViews(ArrayList<String> titles) {
        for (int i = 0; i < viewBinding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = viewBinding.tabLayout.getTabAt(i);

            LargeLayoutTabCommonBinding tabCommonBinding = LargeLayoutTabCommonBinding.inflate(getLayoutInflater(), null, false);
            tabCommonBinding.tv.setText(titles.get(i));

            // getTabAt can return null, in which case the inflated view is left unused.
            if (tabAt != null) {
                tabAt.setCustomView(tabCommonBinding.getRoot());
            }
        }
    }
}
