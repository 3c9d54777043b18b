package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.event.MemberCheckChangeEvent;
import com.galdetia.pocstar.common.contract.VideoChooseMemberContract;
import com.ixlanex.slclient.Types;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the checked members of each tab (0 contacts, 1 current group, 2 all members) as the member
 * lists report them; the tab shown decides which ones are invited.
 */
public class VideoChooseMemberPresenter extends VideoChooseMemberContract.Presenter {
    private final List<Types.Member> checkedContacts = new ArrayList<>();
    private final List<Types.Member> checkedMembersCurrent = new ArrayList<>();
    private final List<Types.Member> checkedMembersAll = new ArrayList<>();

    private int uiFragmentType = ExtraConstants.Type.MEMBER_CURRENT;

    public VideoChooseMemberPresenter(VideoChooseMemberContract.View view) {
        super(view);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void refreshFragmentType(int uiFragmentType) {
        this.uiFragmentType = uiFragmentType;
    }

    @Override
    public void refreshPageChange() {
        // the checks of every tab are kept; nothing is shown per tab on this screen
    }

    @Override
    public List<Types.Member> getCheckMembers() {
        // a new ArrayList each time: the screen hands it on as a parcelable list
        ArrayList<Types.Member> checked = new ArrayList<>(currentChecked());
        if (checked.isEmpty()) {
            if (mRootView != null) {
                mRootView.showToastById(R.string.member_list_warning);
            }
            return null;
        }
        return checked;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberChooseEvent(MemberCheckChangeEvent event) {
        if (event.code == ExtraConstants.EventCode.MEMBER_SELECTED) {
            List<Types.Member> checked = currentChecked();
            checked.clear();
            if (event.checkedMembers != null) {
                checked.addAll(event.checkedMembers);
            }
        }
    }

    private List<Types.Member> currentChecked() {
        if (uiFragmentType == ExtraConstants.Type.MEMBER_CONTACT) {
            return checkedContacts;
        } else if (uiFragmentType == ExtraConstants.Type.MEMBER_CURRENT) {
            return checkedMembersCurrent;
        }
        return checkedMembersAll;
    }
}
