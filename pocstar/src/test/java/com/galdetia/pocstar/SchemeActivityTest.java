package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Log-in from another app by link: before the SDK has started, the link's account goes to the
 * splash, marked as coming from a link; a link without data only closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SchemeActivityTest {

    @Test
    public void linkBeforeTheSdkStartsGoesThroughTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pocstar://login?account=1001&pwd=123456&login_mode=account"));
        // the manifest routes the link to SchemeActivity
        assertEquals(SchemeActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        SchemeActivity scheme = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("1001", splash.getStringExtra("account"));
        assertEquals("123456", splash.getStringExtra("pwd"));
        assertEquals("account", splash.getStringExtra("login_mode"));
        assertEquals("1", splash.getStringExtra("is_scheme"));
        assertTrue(scheme.isFinishing());
    }

    @Test
    public void linkWithoutDataOnlyCloses() {
        SchemeActivity scheme = Robolectric.buildActivity(SchemeActivity.class, new Intent(Intent.ACTION_VIEW)).setup().get();
        assertTrue(scheme.isFinishing());
    }
}
