/*
 * Runs the activities with BaseApplication, and LoggedInClient supplies the account and groups
 * that the screens display. Each test calls Utils.init on the current Application first. Every
 * screen is built through open(), which records its controller so that stopClient can take it down
 * before it stops the client. Conditions that settle later are passed to LocalServer.await.
 * Main-looper work is run by idling the shadow looper.
 */
package com.obsatra.ptt.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.presenter.LoggedInClient;
import com.galdetia.pocstar.network.LocalServer;
import com.obsatra.ptt.R;
import com.obsatra.ptt.receiver.XinStatusReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The xin screens against the SDK client stand-in: once the SDK has logged in, the welcome screen
 * goes on to the status home, which shows the account and its group; the group list switches the
 * group; the account screen opens the power models; the welcome line's SIM warning goes with the SIM.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class XinScreensTest {

    /** The screens the test opened, closed after it so that none of them hears a later test's events. */
    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @After
    public void stopClient() {
        for (ActivityController<?> screen : opened) {
            // setup() leaves each activity resumed, so pause, stop and destroy walk it down the
            // lifecycle in order.
            screen.pause().stop().destroy();
        }
        LoggedInClient.stop();
    }

    private <T extends android.app.Activity> ActivityController<T> open(ActivityController<T> controller) {
        // The controller is recorded before setup(), so the teardown still reaches it if setup
        // throws.
        opened.add(controller);
        return controller.setup();
    }

    private static String statusText(XinMainActivity main, int id) {
        View status = main.findViewById(id);
        // Each status row contains a child with the id statusText, so the lookup goes to the row
        // first and then to its text.
        return ((TextView) status.findViewById(R.id.statusText)).getText().toString();
    }

    @Test
    public void loginGoesHomeShowingAccountAndGroupAndGroupListSwitches() throws Exception {
        // utilcode follows the activities of the Application it was set up with: this test's one
        Utils.init(RuntimeEnvironment.getApplication());
        LoggedInClient.start();

        XinLoginActivity login = open(Robolectric.buildActivity(XinLoginActivity.class)).get();
        Intent next;
        // Started activities form a queue. The loop skips those before XinMainActivity, and
        // assertNotNull fails the test if the queue runs out first.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(next);
        } while (next.getComponent() == null || !next.getComponent().getClassName().equals(XinMainActivity.class.getName()));
        assertTrue(login.isFinishing());

        // The intent that started the home screen is passed on, so the activity gets the extras
        // that intent carries.
        XinMainActivity main = open(Robolectric.buildActivity(XinMainActivity.class, next)).get();
        // "Unit 1001" and "Patrol" are the account and group that LoggedInClient is expected to
        // supply.
        assertEquals("Unit 1001", statusText(main, R.id.mainAccount));
        assertEquals("Patrol", statusText(main, R.id.mainGroup));

        ActivityController<XinGroupActivity> groups = open(Robolectric.buildActivity(XinGroupActivity.class)).visible();
        RecyclerView list = groups.get().findViewById(R.id.groupList);
        // Measure and layout run inside the condition, so every check sees freshly bound items. 2
        // is the expected number of groups.
        LocalServer.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 320, 480);
            return list.getAdapter().getItemCount() == 2;
        });
        // findViewHolderForAdapterPosition only finds holders that are laid out, so an exact
        // 320x480 pass comes first.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertNotNull(second);
        second.itemView.performClick();
        // 202 is expected to be the id of the second group. After it is selected, the name is
        // checked in GroupWrapper and on a new home screen.
        LocalServer.await(() -> GroupWrapper.instance().getCurrentGroupGid(true) == 202);
        LocalServer.idleFor(200);
        assertEquals("Logistics", GroupWrapper.instance().getCurrentGroupName(true));
        // This home screen is opened without the login intent and is expected to show the switched
        // group.
        XinMainActivity home = open(Robolectric.buildActivity(XinMainActivity.class)).get();
        assertEquals("Logistics", statusText(home, R.id.mainGroup));
    }

    @Test
    public void accountScreenShowsTheAccountAndOpensThePowerModels() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        LoggedInClient.start();

        XinAccountActivity account = open(Robolectric.buildActivity(XinAccountActivity.class)).visible().get();
        // Runs the posted work that fills the list before it is measured.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = account.findViewById(R.id.accountList);
        // The 4000-pixel height lets every row lay out at once, so the loop below sees all of
        // them.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 4000);
        View accountRow = list.getChildAt(0);
        assertEquals("Account: ", ((TextView) accountRow.findViewById(R.id.accountTittle)).getText().toString());
        assertEquals("1001", ((TextView) accountRow.findViewById(R.id.accountValueFirst)).getText().toString());
        View modelRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // The loop keeps the last row titled "Power mode: ". contentEquals compares against
            // the CharSequence without converting it.
            if ("Power mode: ".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.accountTittle)).getText())) {
                modelRow = list.getChildAt(i);
            }
        }
        assertNotNull(modelRow);
        modelRow.performClick();

        // Clicking that row should start XinModelActivity. The started intent then builds that
        // screen, which is expected to list 4 models.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(XinModelActivity.class.getName(), next.getComponent().getClassName());
        XinModelActivity models = open(Robolectric.buildActivity(XinModelActivity.class, next)).visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ((RecyclerView) models.findViewById(R.id.modelList)).getAdapter().getItemCount());
    }

    @Test
    public void aSimBackClearsTheWelcomeLinesWarning() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // LoggedInClient is not started in this test, so the welcome line depends only on the SIM
        // state.
        XinLoginActivity welcome = open(Robolectric.buildActivity(XinLoginActivity.class)).visible().get();
        // Two seconds of looper time let the line settle on "Welcome".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView line = welcome.findViewById(R.id.welcomeTip).findViewById(R.id.statusText);
        assertEquals("Welcome", line.getText().toString());

        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        // the SIM is taken out, then put back; the receiver registers once per process (an earlier
        // test's Application), so the test hands it Android's broadcast
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        new XinStatusReceiver().onReceive(app, new Intent("android.intent.action.SIM_STATE_CHANGED"));
        // The main looper is idled before the line is read, so the broadcast's update has been
        // applied.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No SIM card", line.getText().toString());
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        new XinStatusReceiver().onReceive(app, new Intent("android.intent.action.SIM_STATE_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Welcome", line.getText().toString());
        // The return to "Welcome" also expects black text, so the warning's colour has to be
        // undone as well.
        assertEquals(Color.BLACK, line.getCurrentTextColor());
    }
}
