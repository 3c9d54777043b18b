/*
 * Shows a list of members loaded by a MemberFgPresenter. initView reads the page type, check mode
 * and pre-checked members from the arguments, builds the MemberAdapter and passes the check mode
 * to the presenter. Loading starts in lazyLoadData, and the presenter answers through
 * refreshGroupData for the header and refreshRecyclerData for the rows. Each delivered list is
 * kept whole in members, and the search box re-filters that copy on every text change without
 * asking for a new load. Subclasses reuse the argument bundle and may hide the header.
 */
package com.galdetia.pocstar.large.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.base.PocBaseFragment;
import com.galdetia.pocstar.common.contract.MemberFgContract;
import com.galdetia.pocstar.common.presenter.MemberFgPresenter;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.databinding.LargeFragmentMemberBinding;
import com.galdetia.pocstar.large.ui.adapter.MemberAdapter;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

/**
 * A member page of the member screens: the members of the current group under its name and online
 * count, with a name search. fgType tells the page (0 contacts, 1 current group, 2 all users),
 * uiChooseType how rows are checked (see MemberAdapter); the members checked when the page opens
 * come as defCheckedMember. Checks leave the page as MemberCheckChangeEvent.
 */
public class MemberFragment extends PocBaseFragment<MemberFgPresenter, LargeFragmentMemberBinding> implements MemberFgContract.View {
    /**
     * Bundle keys written by arguments and read back in initView; the two must stay in step.
     */
    protected static final String ARG_FG_TYPE = "fg_type";
    protected static final String ARG_UI_CHOOSE_TYPE = "ui_choose_type";
    protected static final String ARG_DEF_CHECKED = "def_checked_member";

    protected MemberAdapter adapter;
    protected int fgType = ExtraConstants.Type.MEMBER_CURRENT;
    protected int uiChooseType = ExtraConstants.MemberType.COMM;
    /**
     * Unfiltered copy of the latest list the presenter delivered; showFiltered always filters from
     * it.
     */
    private final List<Types.Member> members = new ArrayList<>();

    public static MemberFragment newInstance(int fgType, int uiChooseType, List<Types.Member> defCheckedMember) {
        MemberFragment fragment = new MemberFragment();
        fragment.setArguments(arguments(fgType, uiChooseType, defCheckedMember));
        return fragment;
    }

    /**
     * Shared with subclasses so their newInstance builds the same bundle. A null pre-checked list
     * is stored as an empty one, and a non-null list is copied into a new ArrayList, so later
     * changes to the caller's list do not reach the bundle.
     */
    protected static Bundle arguments(int fgType, int uiChooseType, List<Types.Member> defCheckedMember) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_FG_TYPE, fgType);
        bundle.putInt(ARG_UI_CHOOSE_TYPE, uiChooseType);
        bundle.putParcelableArrayList(ARG_DEF_CHECKED, new ArrayList<>(defCheckedMember == null ? new ArrayList<>() : defCheckedMember));
        return bundle;
    }

    @Override
    public LargeFragmentMemberBinding initViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return LargeFragmentMemberBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public MemberFgPresenter createPresenter() {
        return new MemberFgPresenter(this);
    }

    @Override
    public void initView() {
        // Without arguments an empty Bundle yields the defaults below: the current group and COMM
        // checks.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        fgType = args.getInt(ARG_FG_TYPE, ExtraConstants.Type.MEMBER_CURRENT);
        uiChooseType = args.getInt(ARG_UI_CHOOSE_TYPE, ExtraConstants.MemberType.COMM);
        List<Types.Member> defChecked = args.getParcelableArrayList(ARG_DEF_CHECKED);
        if (defChecked == null) {
            defChecked = new ArrayList<>();
        }
        // The adapter starts empty and gets its rows through showMembers; the pre-checked members
        // go straight to it.
        adapter = new MemberAdapter(getActivity(), new ArrayList<>(), defChecked);
        adapter.setUiChooseType(uiChooseType);
        viewBinding.recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        viewBinding.recycler.addItemDecoration(RecyclerUtil.getDefaultLine());
        viewBinding.recycler.setAdapter(adapter);
        // Every text change re-filters the kept members; the presenter is not asked to load again.
        viewBinding.vgSearch.setTextChangedListener((currText, s, start, before, count) -> showFiltered());
        mPresenter.setUiChooseType(uiChooseType);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // Asks for the progress dialog on this first load.
        loadMembers(true);
    }

    /**
     * The current group's members, through the presenter.
     */
    protected void loadMembers(boolean showProgress) {
        mPresenter.loadDataBySdk(showProgress);
    }

    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    @Override
    public void refreshGroupData(String groupName, String memberCount) {
        viewBinding.tvCurrentGroupName.setText(groupName);
        viewBinding.tvGroupNum.setText(memberCount);
    }

    @Override
    public void refreshRecyclerData(List<Types.Member> data) {
        showMembers(data);
    }

    /**
     * Keeps the loaded members and shows those the search lets through.
     */
    protected void showMembers(List<Types.Member> data) {
        // Clearing before adding keeps members equal to the latest delivery; null counts as an
        // empty list.
        members.clear();
        if (data != null) {
            members.addAll(data);
        }
        showFiltered();
    }

    private void showFiltered() {
        // While the adapter or view binding is missing this returns quietly; showMembers has still
        // stored the members, so a later search or delivery shows them.
        if (adapter == null || viewBinding == null) {
            return;
        }
        String key = viewBinding.vgSearch.getText();
        List<Types.Member> shown = new ArrayList<>();
        for (Types.Member member : members) {
            // A null or blank key lets every member through. Otherwise the trimmed key must occur
            // anywhere in the name, ignoring case: key " li " shows "Alice" and "LILY". Members
            // without a user or a name are then left out.
            if (key == null || key.trim().isEmpty()
                    || (member.user != null && member.user.name != null && member.user.name.toLowerCase().contains(key.trim().toLowerCase()))) {
                shown.add(member);
            }
        }
        adapter.addAllData(shown);
    }

    @Override
    public void clearRecyclerChecked() {
        if (adapter != null) {
            adapter.clearChecked();
        }
    }

    @Override
    public void refreshCallInviteRemind() {
        if (adapter != null) {
            adapter.refreshCallInviteRemindChange();
        }
    }

    public List<Types.Member> getCheckedMembers() {
        // Before initView there is no adapter, so an empty list is returned rather than null.
        return adapter == null ? new ArrayList<>() : adapter.getCheckedMembers();
    }

    /**
     * Pages of other member lists have no group header.
     */
    protected void hideGroupHeader() {
        // Call only once the view binding exists.
        viewBinding.llGroup.setVisibility(View.GONE);
    }
}
