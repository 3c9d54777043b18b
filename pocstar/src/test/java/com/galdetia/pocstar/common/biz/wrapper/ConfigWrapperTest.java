/*
 * Reads the configuration through ConfigWrapper. Two tests use the packaged slclient.json asset.
 * The routing test replaces AssetUtils.loadFromAssets with a shadow whose JSON holds only
 * ui.launcherModule, and maps each module name to its login route.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galdetia.pocstar.common.bean.entity.ServerPlatform;
import com.galdetia.pocstar.common.utils.AssetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * The packaged slclient.json as ConfigWrapper reads it: the screen variant and its login route,
 * the platform list and the defaults of missing values.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigWrapperTest {

    /** slclient.json with the ui.launcherModule the test sets. */
    @Implements(AssetUtils.class)
    public static class LauncherModuleAssets {
        /**
         * A static value that the test sets before each lookup; it starts as "large".
         */
        static String module = "large";

        @Implementation
        public static String loadFromAssets(Context context, String path) {
            // Only slclient.json gets content, with module placed unescaped as the value of
            // ui.launcherModule.
            return "slclient.json".equals(path) ? "{\"ui\":{\"launcherModule\":\"" + module + "\"}}" : "";
        }
    }

    @Test
    @Config(shadows = LauncherModuleAssets.class, instrumentedPackages = "com.galdetia.pocstar.common.utils")
    public void eachLauncherModuleRoutesToItsVariantsLogin() {
        String[][] cases = {
                {"small", "/small/module/Main"},
                {"small_xin", "/small_xin/module/Main"},
                {"none", "/none/module/Main"},
                {"xin_none", "/xin_none/module/Main"},
                // the old name of the xin display
                {"xin_dis_mini", "/xin_dis/module/Main"},
                // middle screens use the large screens
                {"middle", "/large/module/Main"},
                // empty and unknown fall back to the large variant
                {"", "/large/module/Main"},
                {"watch", "/large/module/Main"},
        };
        // module changes on every pass and the expected route changes with it, so loginARouterUrl
        // must follow the asset's current content. c[0] labels the case that fails.
        for (String[] c : cases) {
            LauncherModuleAssets.module = c[0];
            assertEquals(c[0], c[1], ConfigWrapper.instance().loginARouterUrl());
        }
    }

    @Test
    public void packagedConfigStartsTheLargeVariant() {
        ConfigWrapper config = ConfigWrapper.instance();
        // The packaged asset names large as the launcher module.
        assertEquals("large", config.launcherModule());
        assertTrue(config.isScreenLarge());
        assertFalse(config.isScreenSmall());
        assertFalse(config.isScreenSmallXin());
        assertEquals("/large/module/Main", config.loginARouterUrl());
        assertEquals("account", ConfigWrapper.getDefaultLoginMode());
    }

    @Test
    public void platformListAndDefaultsComeFromTheAsset() {
        List<ServerPlatform> platforms = ConfigWrapper.getPlatformServerList();
        assertEquals(2, platforms.size());
        assertEquals("pocstars_china", platforms.get(0).type);
        assertEquals("127.0.0.1:19080", platforms.get(0).dns.get(0));
        assertFalse(ConfigWrapper.isPlatformEnable());
        // nettest.timeout is 1000 in the asset
        assertEquals(1000L, ConfigWrapper.getNettestTimeout());
        assertFalse(ConfigWrapper.instance().enableBugly());
    }
}
