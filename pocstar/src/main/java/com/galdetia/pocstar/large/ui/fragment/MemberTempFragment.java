package com.galdetia.pocstar.large.ui.fragment;

import java.util.ArrayList;

/**
 * The member page of a call group (temporary group): its members, without checks.
 */
public class MemberTempFragment extends MemberFragment {

    public static MemberTempFragment newInstance() {
        MemberTempFragment fragment = new MemberTempFragment();
        fragment.setArguments(arguments(1, 1, new ArrayList<>()));
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        adapter.setUiGroupType(2);
    }
}
