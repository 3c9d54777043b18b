package com.talladex.interphone.home.help;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LEDHelperTest {

    @Test
    public void theNativeLedNoticeGoesOnAChannelThatShowsLights() {
        // the shipped configuration has no LED_JSON, so the native notification LED is used
        LEDHelper.get().showLED(LEDHelper.LEDStatus.NORMAL);

        NotificationChannel channel = RuntimeEnvironment.getApplication()
                .getSystemService(NotificationManager.class).getNotificationChannel("101");
        assertTrue(channel.shouldShowLights());
        // lights show only at DEFAULT importance or above, and the notice stays silent
        assertTrue(channel.getImportance() >= NotificationManager.IMPORTANCE_DEFAULT);
        assertNull(channel.getSound());
    }
}
