/*
 * Checks that the app's ConfigSDk, once given the application after ContextHelper, loads the
 * shipped configuration package so that StringLoader serves its values. initConfig's work has
 * finished after the main looper is drained; LOGIN_MODE then reads "0", and app_name resolves to
 * "Interphone".
 */
package com.talladex.interphone.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.help.ContextHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigSDkTest {

    @Test
    public void theLoadersReadTheShippedConfigurationPackage() {
        Application app = RuntimeEnvironment.getApplication();
        // ContextHelper is initialized before ConfigSDk, which is set up in the same order in the
        // loader test.
        ContextHelper.get().init(app);
        ConfigSDk.get().init(app);

        ConfigSDk.get().initConfig();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("0", StringLoader.get().getConfigProperties("LOGIN_MODE"));
        // getString takes both the resource id and the key; the expected text is the package's
        // value for app_name.
        assertEquals("Interphone", StringLoader.get().getString(R.string.app_name, "app_name"));
    }
}
