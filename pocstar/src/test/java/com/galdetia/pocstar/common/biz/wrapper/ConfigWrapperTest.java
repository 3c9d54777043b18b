package com.galdetia.pocstar.common.biz.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdetia.pocstar.common.bean.entity.ServerPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The packaged slclient.json as ConfigWrapper reads it: the screen variant and its login route,
 * the platform list and the defaults of missing values.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigWrapperTest {

    @Test
    public void packagedConfigStartsTheLargeVariant() {
        ConfigWrapper config = ConfigWrapper.instance();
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
