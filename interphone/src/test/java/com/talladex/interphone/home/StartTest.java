package com.talladex.interphone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.talladex.interphone.InterpHone;
import com.talladex.interphone.MainActivity;
import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.group.GroupActivity;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.utils.AppStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSubscriptionManager;

/**
 * The program's start as Android runs it: the manifest's Application, the splash (permissions
 * granted, configuration loaded) opens the login screen; a log-in there with an account of the PTT
 * engine stand-in opens the home screen, which shows the user and the current group, and the group
 * joined from the group list that its button opens; the ICCID login logs in the SIM's account.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StartedApp started;

    @Before
    public void setUp() throws Exception {
        started = new StartedApp();
    }

    @After
    public void tearDown() {
        started.stop();
    }

    @Test
    public void splashLoginAndHomeScreen() throws Exception {
        assertTrue(started.app instanceof InterpHone);
        MainActivity home = started.logIn("1001").get();
        assertEquals("1001", AppStore.getUserAccount());
        assertEquals(1001, AppStore.getUid());
        assertEquals("Alice", ((TextView) home.findViewById(R.id.tv_userName)).getText().toString());
        TextView group = home.findViewById(R.id.tv_group_name);
        assertEquals("Team-A", group.getText().toString());

        // the group list button opens the group list; a group joined there is the home screen's group
        home.findViewById(R.id.iv_group_list).performClick();
        assertEquals(GroupActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        PocHelper.get().groupManager().joinGroup(2002);
        StartedApp.waitFor(() -> group.getText().toString().equals("Team-B") ? true : null);
    }

    @Test
    public void iccidLoginLogsInTheAccountTheSimNames() throws Exception {
        String iccid = "89860012345678901234";
        shadowOf(started.app.getSystemService(TelephonyManager.class)).setSimSerialNumber(iccid);
        shadowOf(started.app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).setIccId(iccid).buildSubscriptionInfo());
        LoginActivity login = started.loginScreen();
        login.findViewById(R.id.change_login_way).performClick();
        login.findViewById(R.id.tv_iccid_login).performClick();

        MainActivity home = started.home(login).get();
        assertEquals("Dave", ((TextView) home.findViewById(R.id.tv_userName)).getText().toString());
        assertEquals("Team-D", ((TextView) home.findViewById(R.id.tv_group_name)).getText().toString());
        assertEquals(1004, AppStore.getUid());
        ConfigLoader.get().setLoginMode(LoginActivity.login_id);
    }
}
