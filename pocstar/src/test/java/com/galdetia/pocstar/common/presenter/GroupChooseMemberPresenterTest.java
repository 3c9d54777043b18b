/*
 * Exercises the member picker's presenter through a screen that records every checked-count
 * refresh and every toast. Check changes arrive as MemberCheckChangeEvent posts on the EventBus.
 * refreshFragmentType and refreshPageChange move between tabs 0, 1 and 2, and the expected counts
 * show that each tab keeps its own checked list. The last part switches to group-add mode, where
 * members passed to refreshDefCheckMembers start checked and are left out of the count.
 */
package com.galdetia.pocstar.common.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.bean.event.MemberCheckChangeEvent;
import com.galdetia.pocstar.common.contract.GroupChooseMemberContract;
import com.google.gson.Gson;
import com.ixlanex.slclient.Types;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Choosing members across the contact, current-group and all-member tabs of the member picker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class GroupChooseMemberPresenterTest {

    /**
     * Appends each callback's argument in call order, so the test can compare whole sequences
     * rather than only the last value.
     */
    static class ChooseScreen implements GroupChooseMemberContract.View {
        final List<Integer> counts = new ArrayList<>();
        final List<Integer> toasts = new ArrayList<>();

        @Override
        public void refreshCheckedMemberNum(int size) {
            counts.add(size);
        }

        @Override
        public void showToastById(int tipId) {
            toasts.add(tipId);
        }
    }

    @Test
    public void eachTabKeepsItsOwnCheckedMembers() {
        Gson gson = new Gson();
        // Members are built from JSON through Gson, which fills only the nested user's uid and
        // name.
        Types.Member ana = gson.fromJson("{\"user\":{\"uid\":101,\"name\":\"Ana\"}}", Types.Member.class);
        Types.Member bo = gson.fromJson("{\"user\":{\"uid\":102,\"name\":\"Bo\"}}", Types.Member.class);
        Types.Member cy = gson.fromJson("{\"user\":{\"uid\":103,\"name\":\"Cy\"}}", Types.Member.class);
        ChooseScreen screen = new ChooseScreen();
        GroupChooseMemberPresenter presenter = new GroupChooseMemberPresenter(screen);
        try {
            presenter.setUiChooseType(1);
            presenter.refreshFragmentType(0);
            EventBusUtil.post(new MemberCheckChangeEvent(1, Arrays.asList(ana)));
            presenter.refreshFragmentType(1);
            presenter.refreshPageChange();
            EventBusUtil.post(new MemberCheckChangeEvent(1, Arrays.asList(bo, cy)));
            presenter.refreshFragmentType(2);
            presenter.refreshPageChange();
            // Trace: 1 after Ana is checked on tab 0, 0 when the page changes to tab 1, 2 after Bo
            // and Cy, and 0 on the change to tab 2. That is four entries for two events and two
            // page changes, so refreshFragmentType and setUiChooseType alone add none.
            assertEquals(Arrays.asList(1, 0, 2, 0), screen.counts);

            // nothing checked on the all-members tab: refused with the view's warning
            assertNull(presenter.getCheckMembers());
            assertEquals(1, screen.toasts.size());

            presenter.refreshFragmentType(1);
            presenter.refreshPageChange();
            // Back on tab 1, Bo and Cy come back in the order they were checked. Tab 0 still holds
            // Ana even without a page change.
            assertEquals(Arrays.asList(bo, cy), presenter.getCheckMembers());
            presenter.refreshFragmentType(0);
            assertEquals(Arrays.asList(ana), presenter.getCheckMembers());

            // adding members: the members already in the group start checked and count for nothing
            presenter.setUiChooseType(ExtraConstants.MemberType.GROUP_ADD_MEMBER);
            presenter.refreshDefCheckMembers(Arrays.asList(ana));
            EventBusUtil.post(new MemberCheckChangeEvent(1, Arrays.asList(ana, cy)));
            // Ana is a default member, so checking Ana and Cy counts only Cy, giving 1. Clearing
            // the list then gives 0.
            assertEquals(1, (int) screen.counts.get(screen.counts.size() - 1));
            EventBusUtil.post(new MemberCheckChangeEvent(1, new ArrayList<>()));
            assertEquals(0, (int) screen.counts.get(screen.counts.size() - 1));
        } finally {
            presenter.onActivityDestroy();
        }
    }
}
