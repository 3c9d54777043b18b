package com.talladex.interphone.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.talladex.interphone.R;
import com.talladex.interphone.group.LoggedInTestEnv;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.HttpUtils;
import com.talladex.interphone.utils.ServerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.pocapi.PocApiServer;

/**
 * The server settings screen stores the addresses typed in where the program reads them; an empty
 * field keeps the address stored before. The platform's server list sets the addresses it names.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigServerActivityTest {
    private LoggedInTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = new LoggedInTestEnv("1001");
    }

    @After
    public void tearDown() {
        env.stop();
    }

    private static void type(ConfigServerActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void addressesTypedInAreStoredWhereTheProgramReadsThem() {
        AppStore.setSOSServer("127.0.0.1:9171");
        ConfigServerActivity activity = Robolectric.buildActivity(ConfigServerActivity.class).setup().get();
        activity.findViewById(R.id.tv_show_more).performClick();
        LoggedInTestEnv.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_setting_more).getVisibility());

        type(activity, R.id.et_media, "127.0.0.1:7171");
        type(activity, R.id.et_gps, "127.0.0.1:8082");
        type(activity, R.id.et_session, "127.0.0.1:7274");
        type(activity, R.id.et_vedio, "127.0.0.1:7778");
        type(activity, R.id.et_upgrade, "127.0.0.1:8090");
        activity.findViewById(R.id.btn_dns_commit).performClick();
        LoggedInTestEnv.idle();

        assertEquals("127.0.0.1:7171", ServerUtils.getMediaIpAndPort());
        assertEquals("127.0.0.1:8082", ServerUtils.getGpsServerIP());
        assertEquals("127.0.0.1:7274", ServerUtils.getSessionIpAndPort());
        assertEquals("127.0.0.1:7778", ServerUtils.getVedioServerIP());
        assertEquals("127.0.0.1:8090", AppStore.getUpgradeServer());
        // the fields left empty keep what was stored (the PoC server too: the engine is not reconfigured)
        assertEquals("", AppStore.getServerDNS());
        assertEquals("127.0.0.1:9171", ServerUtils.getSOSServerIP());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverListOfThePlatformSetsTheServersItNames() throws Exception {
        PocApiServer platform = new PocApiServer().start();
        try {
            // asked at the upgrade address for the engine's server name; an entry without a type
            // or without a port sets nothing
            AppStore.setUpgradeServer(platform.getAddress());
            platform.putService("show", "{\"success\":\"true\",\"data\":["
                    + "{\"server_ip\":\"127.0.0.1\",\"server_port\":\"7001\"},"
                    + "{\"server_ip\":\"127.0.0.1\",\"server_type\":\"video\"},"
                    + "{\"server_ip\":\"127.0.0.1\",\"server_port\":\"7002\",\"server_type\":\"sos\"}]}");
            HttpUtils.get().getServer("show");
            LoggedInTestEnv.waitFor(() -> AppStore.getDispatchSOSServer().equals("127.0.0.1:7002") ? true : null);
            assertEquals("203.0.113.20:7778", AppStore.getDispatchVedioServer());
        } finally {
            platform.stop();
        }
    }
}
