package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPStaticUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Start on boot: the boot broadcast reaches AutoBootReceiver through the manifest and starts the
 * splash in a new task, unless the user turned start on boot off (large screens).
 */
@RunWith(RobolectricTestRunner.class)
public class AutoBootReceiverTest {

    private static Intent bootedInto() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void bootStartsTheSplash() {
        // never set by the user: slclient.json cloud.is_default_autoboot (true) decides
        SPStaticUtils.remove("AUTO_BOOT_TOGGLE");
        Intent started = bootedInto();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertFalse(started.getBooleanExtra("silence", true));
    }

    @Test
    public void largeScreenWithStartOnBootOffStaysClosed() {
        SPStaticUtils.put("AUTO_BOOT_TOGGLE", false);
        assertNull(bootedInto());
    }
}
