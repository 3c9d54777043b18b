package com.galdetia.pocstar.common.suspension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.common.presenter.LoggedInClient;
import com.galdetia.pocstar.network.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/** Holding the floating PTT button talks in the current group; letting go stops. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FloatWindowParamManagerTest {

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void holdingTheFloatingButtonTalks() throws Exception {
        LoggedInClient.start();
        try {
            FloatWindowParamManager.getInstance().showFloatPTT();
            FloatWindowParamManager.getInstance().showFloatPTT();
            WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
            List<View> buttons = new ArrayList<>();
            for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
                if (view instanceof TextView && "PTT".contentEquals(((TextView) view).getText())) {
                    buttons.add(view);
                }
            }
            assertEquals(1, buttons.size());
            View button = buttons.get(0);

            touch(button, MotionEvent.ACTION_DOWN);
            LocalServer.await(() -> SpeakingStatusWrapper.instance().meSpeaking());
            assertTrue(SpeakingStatusWrapper.instance().meSpeaking());

            touch(button, MotionEvent.ACTION_UP);
            LocalServer.await(() -> !SpeakingStatusWrapper.instance().meSpeaking());
            assertFalse(SpeakingStatusWrapper.instance().meSpeaking());
        } finally {
            LoggedInClient.stop();
        }
    }
}
