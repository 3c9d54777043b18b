package com.galdetia.pocstar.large.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.base.PocBaseApplication;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.LocalServer;
import com.galdetia.pocstar.network.ServerOption;
import com.ixlanex.slclient.SLPocService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The groups screen of the large variant: its title menu opens group creation, and a group made
 * there goes to the platform server, after which the creation screen closes; the menu's rows show
 * their labels and open their screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class GroupActivityTest {
    private LocalServer server;

    @Before
    public void startClientAndServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        SLPocWrapper.copyConfig(app, false);
        SLPocService service = Robolectric.buildService(SLPocService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SLPocService.class), service.onBind(null));
        AtomicBoolean connected = new AtomicBoolean();
        SLPocWrapper.setClientCallback(online -> {
            SLPocWrapper.removeClientCallback();
            connected.set(online);
        });
        SLPocWrapper.initClientSdk(splash);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connected.get());
        assertTrue(LoginWrapper.instance().accountLogin("1001", "123456"));
        shadowOf(Looper.getMainLooper()).idle();

        server = new LocalServer();
        ServerOption option = new ServerOption();
        option.sgw = server.address();
        HttpSdk.instance().init(option);
    }

    @After
    public void stop() {
        server.close();
        SLPocWrapper.destroyClientSdk();
    }

    @Test
    public void createsAGroupFromTheCreateGroupScreen() throws Exception {
        GroupActivity groups = Robolectric.buildActivity(GroupActivity.class).setup().get();
        assertEquals(View.VISIBLE, groups.findViewById(R.id.vpGroup).getVisibility());

        server.answer("/group/addGroup", params -> "{\"code\":200,\"msg\":\"ok\",\"data\":{\"cgId\":7,\"cgName\":\""
                + params.get("groupName") + "\",\"inviteCode\":\"INV7\"}}");
        ActivityController<CreateGroupActivity> controller = Robolectric.buildActivity(CreateGroupActivity.class).setup();
        CreateGroupActivity create = controller.get();
        ((android.widget.EditText) create.findViewById(R.id.etName)).setText("Night shift");
        create.findViewById(R.id.tvRight).performClick();
        LocalServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return create.isFinishing();
        });
        assertTrue(create.isFinishing());
        LocalServer.await(() -> !server.calls.isEmpty());
        assertTrue(server.calls.get(0).path.endsWith("/group/addGroup"));
        assertEquals("Night shift", server.calls.get(0).params.get("groupName"));
    }

    private static void tapMenuRow(GroupActivity groups, int row, String label, Class<?> opens) {
        groups.findViewById(R.id.imgRight).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ViewGroup item = menu.getContentView().findViewById(row);
        assertTrue(item.getMeasuredHeight() > 0);
        assertEquals(label, ((TextView) item.getChildAt(0)).getText().toString());
        item.performClick();
        assertFalse(menu.isShowing());
        assertEquals(opens.getName(), shadowOf(groups).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePlusMenusRowsShowAndOpenTheirScreens() {
        // the platform's service switches allow groups made by users
        ServiceAvailableWrapper.instance().receivedTransmitMsg("{\"data\":[{\"id\":73000,\"switchStatus\":true}]}");
        PocBaseApplication.APP_STATUS = PocBaseApplication.APP_STATUS_NORMAL;
        Utils.init(RuntimeEnvironment.getApplication());
        try {
            GroupActivity groups = Robolectric.buildActivity(GroupActivity.class).setup().get();
            assertEquals(View.VISIBLE, groups.findViewById(R.id.imgRight).getVisibility());
            tapMenuRow(groups, R.id.llCreateGroup, "Create group", CreateGroupActivity.class);
            tapMenuRow(groups, R.id.llJoinGroup, "Join group", JoinGroupByTokenActivity.class);
        } finally {
            ServiceAvailableWrapper.instance().receivedTransmitMsg("{\"data\":[{\"id\":73000,\"switchStatus\":false}]}");
        }
    }
}
