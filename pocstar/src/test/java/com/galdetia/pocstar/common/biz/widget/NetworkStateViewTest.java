/*
 * Posts engine events through EventBusUtil to a NetworkStateView inside an activity and checks its
 * visibility and its tip text. serverUnreachable builds the session error that is used twice.
 * LocalServer.idleFor and await provide the waiting in real time.
 */
package com.galdetia.pocstar.common.biz.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.event.forward.NotifyEvent;
import com.galdetia.pocstar.network.LocalServer;
import com.ixlanex.slclient.Engine;
import com.ixlanex.slclient.SlEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The banner shows the engine's session error, tells after 3 s that it reconnects, and goes when
 * the login succeeds again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NetworkStateViewTest {

    private static NotifyEvent serverUnreachable() {
        // The what text is "2 server unreachable", and the tip is expected to read "server
        // unreachable", without the leading "2 ".
        return new NotifyEvent(new SlEvent(SlEvent.NOTIFY_SESSION_ERROR).setStatus(2).setError(Engine.ERROR_SERVER_UNREACHABLE).setWhat("2 server unreachable"));
    }

    @Test
    public void showsTheSessionErrorThenTheReconnectTipAndHidesOnLogin() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NetworkStateView view = new NetworkStateView(activity);
        activity.setContentView(view);
        TextView tip = view.findViewById(R.id.tvTip);
        assertEquals(View.GONE, view.getVisibility());

        EventBusUtil.post(serverUnreachable());
        // The view is expected to turn visible as soon as the post returns, with no idling.
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("server unreachable", tip.getText().toString());

        // a second drop before the tip changed starts the wait again
        LocalServer.idleFor(1500);
        EventBusUtil.post(serverUnreachable());
        LocalServer.idleFor(2000);
        assertEquals("server unreachable", tip.getText().toString());
        // Waits for the reconnect tip, which comes 3 s after the second error, about 1 s further
        // on.
        LocalServer.await(() -> tip.getText().toString().equals(activity.getString(R.string.error_code_21)));
        assertEquals(activity.getString(R.string.error_code_21), tip.getText().toString());

        // LOGIN_SUCCESS is expected to hide the banner at once.
        EventBusUtil.post(new NotifyEvent(new SlEvent(SlEvent.LOGIN_SUCCESS)));
        assertEquals(View.GONE, view.getVisibility());
    }
}
