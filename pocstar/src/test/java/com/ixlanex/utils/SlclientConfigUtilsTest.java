/*
 * Tests lookups of a key under a chain of nested JSON object names: a path that exists returns its
 * value, and a missing level returns the given default.
 */
package com.ixlanex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlclientConfigUtilsTest {

    @Test
    public void readsValuesAlongTheChainAndFallsBackOnMissingLevels() {
        String config = "{\"video\":{\"resolution\":720,\"enable\":true}}";
        assertEquals(720L, (long) SlclientConfigUtils.getLongValue(0, config, "resolution", "video"));
        // There is no "audio" object, so the default 5 comes back instead of the 720 found under
        // "video".
        assertEquals(5L, (long) SlclientConfigUtils.getLongValue(5, config, "resolution", "audio"));
        assertTrue(SlclientConfigUtils.getBooleanValue(config, "enable", false, "video"));
    }
}
