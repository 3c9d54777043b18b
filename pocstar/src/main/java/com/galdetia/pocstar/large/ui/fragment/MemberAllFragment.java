package com.galdetia.pocstar.large.ui.fragment;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * The member page of every user of the account's unit (MemberWrapper.getAllMemberList): the same rows, checks and search as the current group's page, without
 * the group header. It reloads whenever the presenter reports a change of the members.
 */
public class MemberAllFragment extends MemberFragment {

    public static MemberAllFragment newInstance(int fgType, int uiChooseType, List<Types.Member> defCheckedMember) {
        MemberAllFragment fragment = new MemberAllFragment();
        fragment.setArguments(arguments(fgType, uiChooseType, defCheckedMember));
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        hideGroupHeader();
    }

    @Override
    protected void loadMembers(boolean showProgress) {
        if (showProgress) {
            showProgressDialog();
        }
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<List<Types.Member>>() {
            @Override
            public List<Types.Member> doInBackground() {
                return MemberWrapper.instance().getAllMemberList();
            }

            @Override
            public void onSuccess(List<Types.Member> result) {
                dismissProgressDialog();
                if (viewBinding != null) {
                    showMembers(result);
                }
            }
        });
    }

    /**
     * The presenter loads the current group; this page loads its own list instead.
     */
    @Override
    public void refreshRecyclerData(List<Types.Member> data) {
        loadMembers(false);
    }

    @Override
    public void refreshGroupData(String groupName, String memberCount) {
    }
}
