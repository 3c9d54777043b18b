/*
 * Opens the video debug window twice and checks that only one window view is attached to the
 * window manager. It clicks the angle and encoder radio buttons and checks that each click writes
 * to ConfigManager at once, with no confirm step. Finally it checks that the close button removes
 * the window again.
 */
package com.galdetia.pocstar.common.ui.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.R;
import com.ixlanex.core.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** The video debug window changes the camera angle and the coding at once, and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DebugVideoWindowTest {

    @Test
    public void aPickedAngleAndCodingApplyAndCloseRemovesTheWindow() {
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract(windowManager);
        // Starts from -1 so the later value of 90 can only come from the click.
        ConfigManager.back_offset_rotate = -1;
        DebugVideoWindow.INSTANCE.create();
        // A second create while the window is open must not add another view, as the size check of
        // 1 shows.
        DebugVideoWindow.INSTANCE.create();
        List<View> views = shadow.getViews();
        assertEquals(1, views.size());
        View window = views.get(0);

        window.findViewById(R.id.rbBackAngle90).performClick();
        assertEquals(90, ConfigManager.back_offset_rotate);
        // Each encoder button writes its own hardware type value to the video config on click: 3
        // for the hard choice and 0 for the soft one.
        window.findViewById(R.id.rbEncodeHwHard).performClick();
        assertEquals(3, (int) ConfigManager.getInstance().getVideoConfig().getVideoEncHwType());
        window.findViewById(R.id.rbEncodeHwSoft).performClick();
        assertEquals(0, (int) ConfigManager.getInstance().getVideoConfig().getVideoEncHwType());

        // Closing must detach the view from the window manager, not just hide it.
        window.findViewById(R.id.tvClose).performClick();
        assertTrue(shadow.getViews().isEmpty());
    }
}
