/*
 * Shows a tabbed member picker for a video invite and returns the chosen members to the caller.
 * refreshFragments builds parallel title and fragment lists from module and permission checks, and
 * the pager adapter and linked TabLayout display them. Each page change reports the selected tab's
 * member type to the presenter. The right-hand image button takes the presenter's checked members
 * and returns them under "data" with RESULT_OK. fragmentAdapter must exist before refreshFragments
 * runs, because refreshFragments calls notifyDataSetChanged on it.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.android.material.tabs.TabLayout;
import com.galdetia.pocstar.base.base.BaseFgPageAdapter;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.listener.ViewPagerOnPageChangeListenerImpl;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.contract.VideoChooseMemberContract;
import com.galdetia.pocstar.common.presenter.VideoChooseMemberPresenter;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityMemberBinding;
import com.galdetia.pocstar.large.databinding.LargeLayoutTabCommonBinding;
import com.galdetia.pocstar.large.ui.fragment.MemberAllFragment;
import com.galdetia.pocstar.large.ui.fragment.MemberContactsFragment;
import com.galdetia.pocstar.large.ui.fragment.MemberFragment;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 视频邀请成员列表
 */
public class VideoChooseMemberActivity extends PocBaseActivity<VideoChooseMemberPresenter, LargeActivityMemberBinding> implements VideoChooseMemberContract.View {

    /**
     * Built in initPageView over titles and fragments; refreshFragments edits those lists and then
     * notifies this adapter.
     */
    BaseFgPageAdapter fragmentAdapter;

    // 0: 通讯录, 1: 当前组成员, 2: 全部成员
    private int uiFragmentType = ExtraConstants.Type.MEMBER_CURRENT;

    /**
     * Parallel lists: titles.get(i) labels fragments.get(i). initTabViews reads titles by tab
     * index and onPageSelected reads fragments by page position.
     */
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    public LargeActivityMemberBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityMemberBinding.inflate(inflater);
    }


    @Override
    public VideoChooseMemberPresenter createPresenter() {
        return new VideoChooseMemberPresenter(this);
    }


    @Override
    public void initView() {
        // Resets to the current-group type on every initView, the same value the field starts
        // with.
        uiFragmentType = ExtraConstants.Type.MEMBER_CURRENT;
        viewBinding.imgBack.setOnClickListener(v -> finish());
        viewBinding.tvTitle.setText(R.string.member_list);
        viewBinding.imgRight.setVisibility(View.VISIBLE);
        viewBinding.llCallOperation.setVisibility(View.GONE);
        viewBinding.imgRight.setImageResource(R.mipmap.member__btn__video_invite);
        viewBinding.imgRight.setOnClickListener(v -> {
            // Without a network the chosen members are not returned and the screen stays open.
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                return;
            }
            List<Types.Member> checkMembers = mPresenter.getCheckMembers();
            // With no member checked the click does nothing, so the picker stays open.
            if (checkMembers != null && checkMembers.size() > 0) {
                finishForResult(checkMembers);
            }
        });
        initPageView();
    }

    private void initPageView() {
        fragmentAdapter = new BaseFgPageAdapter(getSupportFragmentManager(), titles, fragments);
        viewBinding.vpMember.setAdapter(fragmentAdapter);
        viewBinding.tabLayout.setupWithViewPager(viewBinding.vpMember);
        viewBinding.vpMember.addOnPageChangeListener(new ViewPagerOnPageChangeListenerImpl() {
            @Override
            public void onPageSelected(int position) {
                // The page position indexes fragments directly, which only works because the pages
                // and the list share one order.
                Fragment fragment = fragments.get(position);
                if (fragment instanceof MemberContactsFragment) {
                    uiFragmentType = ExtraConstants.Type.MEMBER_CONTACT;
                } else if (fragment instanceof MemberFragment) {
                    uiFragmentType = ExtraConstants.Type.MEMBER_CURRENT;
                } else if (fragment instanceof MemberAllFragment) {
                    uiFragmentType = ExtraConstants.Type.MEMBER_ALL;
                }
                // The presenter is given the new type first, then told the page changed, so it
                // refreshes with the tab just selected.
                mPresenter.refreshFragmentType(uiFragmentType);
                mPresenter.refreshPageChange();
            }
        });
    }


    @Override
    public void initData() {
        refreshFragments();
    }


    public void refreshFragments() {
        // Both lists are cleared first so that a repeated call rebuilds the tabs instead of
        // appending duplicates.
        titles.clear();
        fragments.clear();
        // Tabs come in this order: contacts, current group, all members. Each is added only if its
        // check passes, so when all three fail there are no pages and no tabs.
        if (ServiceAvailableWrapper.instance().isContactModuleEnable()) {
            titles.add(getString(R.string.contact_list));
            fragments.add(MemberContactsFragment.newInstance(ExtraConstants.Type.MEMBER_CONTACT, ExtraConstants.MemberType.VIDEO, new ArrayList<>()));
        }
        if (AccountPermissionWrapper.instance().isMemberCurrentEnable()) {
            titles.add(getString(R.string.member_current_user));
            fragments.add(MemberFragment.newInstance(ExtraConstants.Type.MEMBER_CURRENT, ExtraConstants.MemberType.VIDEO, new ArrayList<>()));
        }
        if (AccountPermissionWrapper.instance().isMemberAllEnable()) {
            titles.add(getString(R.string.member_list_all));
            fragments.add(MemberAllFragment.newInstance(ExtraConstants.Type.MEMBER_ALL, ExtraConstants.MemberType.VIDEO, new ArrayList<>()));
        }
        // Because TabLayout was linked with setupWithViewPager, this notification makes it rebuild
        // its tabs from the adapter before the custom views are set below.
        fragmentAdapter.notifyDataSetChanged();
        initTabViews(titles);
    }


    // 为每个 Tab 设置自定义视图
    private void initTabViews(ArrayList<String> list) {
        // The loop assumes the tab count equals list.size(). For example, three tabs read titles
        // 0, 1 and 2.
        for (int i = 0; i < viewBinding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = viewBinding.tabLayout.getTabAt(i);
            // A fresh, unattached tab view is inflated for each tab, because one view cannot be
            // the custom view of two tabs.
            LargeLayoutTabCommonBinding binding = LargeLayoutTabCommonBinding.inflate(getLayoutInflater(), null, false);
            binding.tv.setText((list.get(i)));
            if (tabAt != null) {
                tabAt.setCustomView(binding.getRoot());
            }
        }
    }


    // 返回所选成员
    private void finishForResult(List<Types.Member> list) {
        Bundle bundle = new Bundle();
        // The raw cast requires the presenter's list to actually be an ArrayList, otherwise it
        // throws ClassCastException here.
        bundle.putParcelableArrayList("data", (ArrayList) list);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // The result must be set before the activity finishes, or the caller never receives it.
        setResult(RESULT_OK, intent);
        ActivityUtils.finishActivity(this);
    }


    /**
     * True only while the tab most recently selected is the current-group tab.
     */
    private boolean isFragmentCurrentGroupMember() {
        return uiFragmentType == ExtraConstants.Type.MEMBER_CURRENT;
    }

    @Override
    public boolean useEvenBus() {
        return true;
    }


}
