/*
 * Tests the login screen's ICCID way, run against the app and local servers that the StartedApp
 * rule sets up before each test and stops after it. The first test gives the device a SIM whose
 * ICCID names an account, switches the login way to ICCID and checks that the home screen it
 * reaches shows that account's user, group and uid. The second test checks that choosing the ID
 * way leaves the ICCID option unselected.
 */
package com.talladex.interphone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.talladex.interphone.MainActivity;
import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.utils.AppStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSubscriptionManager;

/**
 * The login screen's ICCID way logs in the account that the SIM's ICCID names. A class of its own:
 * the home screen's receivers register once per process, on the first start's Application.
 */
@RunWith(RobolectricTestRunner.class)
public class IccidLoginTest {
    @Rule
    public final StartedApp started = new StartedApp();

    @Test
    public void iccidLoginLogsInTheAccountTheSimNames() throws Exception {
        String iccid = "89860012345678901234";
        // The same ICCID goes both to the SIM serial number and to the active subscription, so the
        // program finds it whichever of the two it reads.
        shadowOf(started.app.getSystemService(TelephonyManager.class)).setSimSerialNumber(iccid);
        shadowOf(started.app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).setIccId(iccid).buildSubscriptionInfo());
        LoginActivity login = started.loginScreen();
        // No account or password is typed: the ICCID option alone must log in.
        login.findViewById(R.id.change_login_way).performClick();
        login.findViewById(R.id.tv_iccid_login).performClick();

        // home() waits for the login screen to start the home screen, then for a current group.
        MainActivity home = started.home(login).get();
        assertEquals("Dave", ((TextView) home.findViewById(R.id.tv_userName)).getText().toString());
        assertEquals("Team-D", ((TextView) home.findViewById(R.id.tv_group_name)).getText().toString());
        assertEquals(1004, AppStore.getUid());
        // Puts the stored login mode back to the ID way, so that later login screens do not start
        // on the ICCID way.
        ConfigLoader.get().setLoginMode(LoginActivity.login_id);
    }

    @Test
    public void choosingTheIdWayLeavesTheIccidWayUnchosen() throws Exception {
        LoginActivity login = started.loginScreen();
        login.findViewById(R.id.change_login_way).performClick();
        login.findViewById(R.id.tv_id_login).performClick();
        // The two ways are exclusive choices, so the ICCID option must be deselected.
        assertFalse(login.findViewById(R.id.tv_iccid_login).isSelected());
    }
}
