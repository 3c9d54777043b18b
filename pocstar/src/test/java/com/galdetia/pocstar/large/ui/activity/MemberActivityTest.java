/*
 * Prepares a login in which 1001's company has service 71000 switched on, by editing the engine's
 * bundled server JSON into the app's files directory before LoggedInClient.start(). It then drives
 * the member screen: filter for 1002, tick the row, press call and pick the second call type in
 * the dialog. It waits for a single call with exactly 1001 and 1002. It catches the
 * VoiceCallActivity intent and checks that only hang-up finishes that screen and leaves the single
 * group. After the test full duplex is switched off and the client is stopped.
 */
package com.galdetia.pocstar.large.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.galdetia.pocstar.common.base.PocBaseApplication;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.presenter.LoggedInClient;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.network.LocalServer;

import com.ixlanex.slclient.Engine;
import com.ixlanex.slclient.Types;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The member screen of a logged-in account of the SDK client stand-in: a member picked from the
 * current group's list and called is in a single call with the user; with the company's full-duplex
 * calls, a voice call chosen for it is shown on the in-call screen until its hang-up.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

    @After
    public void stopClient() {
        RWWrapper.setFullDuplex(false);
        LoggedInClient.stop();
    }

    @Test
    public void callingAPickedMemberStartsASingleCall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        PocBaseApplication.APP_STATUS = PocBaseApplication.APP_STATUS_NORMAL;
        LoggedInClient.routeOnThisApp();
        // 1001's company has full-duplex single calls (service 71000 in the engine's data)
        JSONObject data;
        // Reads the resource bundled next to Engine as UTF-8 JSON.
        try (InputStream in = Engine.class.getResourceAsStream("slpoc-server.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // Appends the switched-on service to the first company's services array.
        data.getJSONArray("companies").getJSONObject(0).getJSONArray("services")
                .put(new JSONObject().put("id", 71000).put("switchStatus", true));
        // The edited copy is written before start(), replacing any file of that name in the files
        // directory.
        Files.write(new File(app.getFilesDir(), "slpoc-server.json").toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        LoggedInClient.start();
        MemberActivity members = Robolectric.buildActivity(MemberActivity.class).setup().get();
        RecyclerView list = members.findViewById(R.id.recycler);
        // Waits until the current group's list holds four rows.
        LocalServer.await(() -> list.getAdapter().getItemCount() == 4);

        ((EditText) members.findViewById(R.id.etContent)).setText("1002");
        // RecyclerView creates child views only when measured and laid out, so an exact 480×1600
        // size is given before getChildAt(0). After the filter, row 0 is the one ticked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.getChildAt(0).findViewById(R.id.cbMember).performClick();
        members.findViewById(R.id.llCall).performClick();
        // a voice call (full duplex) chosen for the one member
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        // The call-type dialog's list is laid out the same way, with its height at most 800; child
        // 1 is its second entry.
        types.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        types.layout(0, 0, 480, 800);
        types.getChildAt(1).performClick();

        LocalServer.await(() -> GroupWrapper.instance().isCurrentSingleGroup(true));
        assertTrue(GroupWrapper.instance().isCurrentSingleGroup(true));
        // Collects the uids of the current group's members; the set must be exactly {1001, 1002}.
        Set<Long> inCall = new HashSet<>();
        for (Types.Member member : MemberWrapper.instance().getCurrentGroupMemberList(true)) {
            inCall.add(member.user.uid);
        }
        assertEquals(new HashSet<>(Arrays.asList(1001L, 1002L)), inCall);

        // the in-call screen stays until its hang-up ends the call
        Intent[] opened = new Intent[1];
        // Each poll takes one started intent and keeps it only if it is for VoiceCallActivity;
        // others are dropped. The one-slot array lets the lambda hand the match out.
        LocalServer.await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && VoiceCallActivity.class.getName().equals(next.getComponent().getClassName())) {
                opened[0] = next;
            }
            return opened[0] != null;
        });
        assertNotNull(opened[0]);
        VoiceCallActivity call = Robolectric.buildActivity(VoiceCallActivity.class, opened[0]).setup().get();
        // The in-call screen must show the called member's name.
        assertEquals("Unit 1002", ((TextView) call.findViewById(R.id.textCallUsername)).getText().toString());
        // After 200 ms of idling the call screen must still be open, so it does not close by
        // itself before hang-up.
        LocalServer.idleFor(200);
        assertFalse(call.isFinishing());
        call.findViewById(R.id.btnVoiceHungUp).performClick();
        // Hang-up must finish the screen and leave the current group no longer a single call.
        LocalServer.await(call::isFinishing);
        assertTrue(call.isFinishing());
        assertFalse(GroupWrapper.instance().isCurrentSingleGroup(true));
    }
}
