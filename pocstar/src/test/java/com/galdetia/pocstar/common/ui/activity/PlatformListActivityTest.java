package com.galdetia.pocstar.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.common.base.PocBaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The server-platform list (a key-driven screen on the base framework): it lists slclient.json's
 * platforms, a D-pad press moves the focus along the rows, and picking the platform in use closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformListActivityTest {

    @Before
    public void setUp() {
        // the splash marks the process as started; without it every screen restarts the app
        PocBaseApplication.APP_STATUS = PocBaseApplication.APP_STATUS_NORMAL;
        SPStaticUtils.put("PLATFORM_TYPE", "pocstars_china");
    }

    @Test
    public void listsPlatformsAndClosesOnTheOneInUse() {
        ActivityController<PlatformListActivity> controller = Robolectric.buildActivity(PlatformListActivity.class).setup();
        PlatformListActivity activity = controller.get();
        RecyclerView recycler = activity.findViewById(com.galdetia.pocstar.common.R.id.recycler);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, recycler.getAdapter().getItemCount());
        TextView first = recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(com.galdetia.pocstar.common.R.id.tvLeft);
        assertEquals("PocStars", first.getText().toString());

        // down moves the focus from the first row to the second
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recycler.findViewHolderForAdapterPosition(1).itemView.hasFocus());

        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(activity.isFinishing());
    }
}
