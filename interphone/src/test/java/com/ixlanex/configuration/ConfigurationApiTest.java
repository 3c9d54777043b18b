/*
 * Checks how ConfigurationApi loads its configuration package and serves the values from it. setUp
 * initializes the API with default options, starts a session manager, clears the account manager's
 * cache and then registers a listener that turns every init callback into a string in steps. Each
 * test calls initConfig, drains the main looper so that callbacks posted there have run, and then
 * compares the recorded sequence or the property and string values it reads back. Clearing the
 * cache first is why the first initConfig of a test is expected to report every stage.
 */
package com.ixlanex.configuration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ixlanex.configuration.api.ConfigAccountManager;
import com.ixlanex.configuration.api.ConfigSessionManager;
import com.ixlanex.configuration.api.listener.ConfigInitStatusListener;
import com.ixlanex.configuration.core.ConfigStatusCode;
import com.ixlanex.configuration.database.model.ConfigProperties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationApiTest {

    /**
     * Holds "start", each progress code in decimal and "stop", in the order the callbacks arrive,
     * so one List.of comparison checks both which stages ran and their order.
     */
    private final List<String> steps = new ArrayList<>();
    private ConfigAccountManager accountManager;

    @Before
    public void setUp() throws Exception {
        // no package provisioned on the storage: the program's own one is used
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationApi.init(app, new ConfigurationOption());
        ConfigSessionManager manager = ConfigSessionManager.start();
        accountManager = manager.getConfigAccountManager();
        accountManager.cacheDelete();
        accountManager.addConfigInitStatusListener(new ConfigInitStatusListener() {
            @Override public void onInitStart() { steps.add("start"); }
            @Override public void onInitProgress(int progress) { steps.add("" + progress); }
            @Override public void onInitStop() { steps.add("stop"); }
        });
    }

    @Test
    public void theShippedPackageLoadsItsPropertiesAndStrings() {
        ConfigSessionManager.getConnection().initConfig();
        // Without draining the main looper, callbacks that are posted to it would not have run
        // yet, and steps would not hold the full sequence.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("start",
                "" + ConfigStatusCode.CONFIG_INIT_ZIP_START, "" + ConfigStatusCode.CONFIG_INIT_ZIP_SUCCESS,
                "" + ConfigStatusCode.CONFIG_INIT_PROPERTIES_START, "" + ConfigStatusCode.CONFIG_INIT_PROPERTIES_SUCCESS,
                "" + ConfigStatusCode.CONFIG_INIT_LANGUAGE_XML_START, "" + ConfigStatusCode.CONFIG_INIT_LANGUAGE_XML_SUCCESS,
                "stop"), steps);
        // These are the packaged values: LOGIN_MODE is "0" and UPGRADE_IP is present but empty, so
        // getValue returns "" rather than the lookup returning null.
        assertEquals("0", accountManager.getConfigProperties("LOGIN_MODE").getValue());
        assertEquals("", accountManager.getConfigProperties("UPGRADE_IP").getValue());
        assertEquals("Interphone", accountManager.getLanguageMap("app_name"));

        // the same package again is not unpacked a second time
        steps.clear();
        ConfigSessionManager.getConnection().initConfig();
        shadowOf(Looper.getMainLooper()).idle();
        // Only "stop" is reported, with no "start" and no stage codes, so a package that is
        // already loaded is skipped.
        assertEquals(List.of("stop"), steps);
    }

    @Test
    public void aValueWrittenOnTheDeviceReplacesThePackagedOne() {
        ConfigSessionManager.getConnection().initConfig();
        ConfigProperties written = new ConfigProperties();
        written.setName("LOGIN_MODE");
        written.setValue("1");
        // The value is written over the packaged LOGIN_MODE right after initConfig, without
        // draining the looper first.
        accountManager.writeConfigProperties(written);

        assertEquals("1", accountManager.getConfigProperties("LOGIN_MODE").getValue());
        // An unknown name gives null, not an object with an empty value.
        assertEquals(null, accountManager.getConfigProperties("NO_SUCH_KEY"));
    }
}
