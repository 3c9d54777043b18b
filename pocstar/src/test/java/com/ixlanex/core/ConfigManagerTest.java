/*
 * Tests ConfigManager, a shared singleton, through its init arguments, its frame-rate rule and its
 * resolution lookups. The engine reads the written settings through the config path. Each test may
 * change the singleton, so the @After hook calls init again with one fixed set of arguments before
 * the next test runs.
 */
package com.ixlanex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.ixlanex.config.VideoConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import librtcengine.RtcEngine;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    /**
     * getInstance returns the same object in every test, which is why restoreDefaults has to put
     * its settings back.
     */
    private final ConfigManager manager = ConfigManager.getInstance();

    @After
    public void restoreDefaults() {
        // This is the baseline every test returns to. It differs from the tests' own calls only in
        // a few positions; for example, the third argument is 0 here and 1 in the first test.
        manager.init(7, 3, 0, 1, -1, 1, false, 0);
    }

    @Test
    public void theEngineReadsTheSettingsThatInitWrites() throws Exception {
        // The engine is loaded with the Robolectric application before any push surface is set,
        // and the isLoaded assertion confirms that it loaded.
        Rtc.getInstance().initSO(RuntimeEnvironment.getApplication());

        manager.init(7, 3, 1, 1, -1, 2, false, 0);
        // The manager's config path is what connects init's values to the push().config() read
        // below.
        Rtc.getInstance().setPushSurface(null, 1280, 720, manager.getConfigPath());

        assertTrue(RtcEngine.get().isLoaded());
        JSONObject config = RtcEngine.get().push().config();
        // The expected values match these inputs: rate 720 matches the surface height, audioSource
        // 7 matches init's first argument, and the default width 1280 matches the surface width.
        assertEquals(25, config.getJSONObject("video").getInt("frame"));
        assertEquals(720, config.getJSONObject("video").getInt("rate"));
        assertEquals(7, config.getJSONObject("audio").getInt("audioSource"));
        assertEquals(1280, ConfigManager.getDefaultResolutionSize().width);
    }

    @Test
    public void encoderAndDecoderTypesFollowTheStartSettings() {
        VideoConfig video = manager.getVideoConfig();

        // The VideoConfig is fetched before init and read after each call, so these assertions
        // expect init to update that same object.
        manager.init(7, 3, 1, 1, -1, 1, false, 0);
        assertEquals(3, (int) video.getVideoEncHwType());
        assertEquals(3, (int) video.getVideoDecHwType());
        assertEquals(1, (int) video.getVideoEncoderFormat());

        // With the fourth argument at -1, the encoder type is expected to be 0 while the decoder
        // type stays 3. The last argument, 1, comes back from getCutCameraSwapWidthHeight.
        manager.init(7, 3, 0, -1, 1, 1, false, 1);
        assertEquals(0, (int) video.getVideoEncHwType());
        assertEquals(3, (int) video.getVideoDecHwType());
        assertEquals(3, (int) video.getVideoDecoderFormat());
        assertEquals(1, (int) video.getCutCameraSwapWidthHeight());

        manager.init(7, 3, 0, 2, 5, 1, false, 0);
        assertEquals(2, (int) video.getVideoEncHwType());
        assertEquals(5, (int) video.getVideoDecHwType());
    }

    @Test
    public void frameRateFollowsTheHeightClampedTo360Through1080() {
        // Expected: a height of 100 is below 360 and gives 15, 4000 is above 1080 and gives 30,
        // and 480 lies in between and gives 20.
        manager.changeFrameRate(100);
        assertEquals(15, manager.getFrame());
        manager.changeFrameRate(4000);
        assertEquals(30, manager.getFrame());
        manager.changeFrameRate(480);
        assertEquals(20, manager.getFrame());
    }

    @Test
    public void aHeightWithoutAResolutionGivesTheDefaultOne() {
        // 720 has no resolution of its own and falls back to the default width of 1280, while 500
        // is expected to give 640.
        assertEquals(1280, ConfigManager.getResolutionSizeByWidth(720).width);
        assertEquals(640, ConfigManager.getResolutionSizeByWidth(500).width);
    }
}
