package com.galdetia.pocstar.large.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.galdetia.pocstar.common.base.PocBaseApplication;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.presenter.LoggedInClient;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.network.LocalServer;

import com.ixlanex.slclient.Types;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The member screen of a logged-in account of the SDK client stand-in: a member picked from the
 * current group's list and called is in a single call with the user.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

    @After
    public void stopClient() {
        LoggedInClient.stop();
    }

    @Test
    public void callingAPickedMemberStartsASingleCall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        PocBaseApplication.APP_STATUS = PocBaseApplication.APP_STATUS_NORMAL;
        LoggedInClient.start();
        MemberActivity members = Robolectric.buildActivity(MemberActivity.class).setup().get();
        RecyclerView list = members.findViewById(R.id.recycler);
        LocalServer.await(() -> list.getAdapter().getItemCount() == 4);

        ((EditText) members.findViewById(R.id.etContent)).setText("1002");
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.getChildAt(0).findViewById(R.id.cbMember).performClick();
        members.findViewById(R.id.llCall).performClick();

        LocalServer.await(() -> GroupWrapper.instance().isCurrentSingleGroup(true));
        assertTrue(GroupWrapper.instance().isCurrentSingleGroup(true));
        Set<Long> inCall = new HashSet<>();
        for (Types.Member member : MemberWrapper.instance().getCurrentGroupMemberList(true)) {
            inCall.add(member.user.uid);
        }
        assertEquals(new HashSet<>(Arrays.asList(1001L, 1002L)), inCall);
    }
}
