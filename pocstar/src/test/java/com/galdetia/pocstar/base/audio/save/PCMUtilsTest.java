/*
 * Checks that PCMUtils.preSavePCM returns no file while the OEM record-save flag is off. While the
 * flag is on, each call creates its own empty file in the pcm folder of the audio cache: record_
 * for recording, track_ for playback. tearDown turns the flag off again, so the static setting
 * does not carry into later tests.
 */
package com.galdetia.pocstar.base.audio.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galdetia.pocstar.base.OemAudioDevice;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.wrapper.CachePathWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PCMUtilsTest {

    @After
    public void tearDown() {
        OemAudioDevice.setOEMRecordSavePcm(false);
    }

    @Test
    public void pcmIsSavedToANewFilePerSessionOnlyWhileSavingIsOn() throws Exception {
        OemAudioDevice.setOEMRecordSavePcm(false);
        // With saving off, the call gives null instead of a file.
        assertNull(PCMUtils.preSavePCM(true));

        OemAudioDevice.setOEMRecordSavePcm(true);
        File record = PCMUtils.preSavePCM(true);
        // The 2 ms pause puts the two calls at different millisecond clock readings.
        Thread.sleep(2);
        File track = PCMUtils.preSavePCM(false);

        assertNotNull(record);
        assertNotNull(track);
        assertTrue(record.isFile());
        // preSavePCM only creates the file, so its length is 0.
        assertEquals(0, record.length());
        assertTrue(record.getName().startsWith("record_") && record.getName().endsWith(".pcm"));
        assertTrue(track.getName().startsWith("track_"));
        assertNotEquals(record, track);
        assertEquals(new File(CachePathWrapper.getAudioCacheDirectory(), "pcm"), record.getParentFile());
    }
}
