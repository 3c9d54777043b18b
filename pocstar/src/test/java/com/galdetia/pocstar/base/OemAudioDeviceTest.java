/*
 * Checks the OEM record engines end to end under Robolectric. Setup copies the SDK config, binds a
 * locally created SLPocService and starts the client from a plain activity. Each test picks an
 * engine and starts a TalkWrapper recording before OemAudioDevice reads the microphone. It stops
 * the OEM read before stopping that recording, then compares the message file with the saved PCM
 * file. Teardown restores the normal engine, turns PCM saving off and destroys the client, so
 * these settings do not carry into the next test.
 */
package com.galdetia.pocstar.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.wrapper.CachePathWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.ixlanex.slclient.SLPocService;
import com.ixlanex.slclient.Types;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The OEM audio bridge: the microphone frames that the OEM record engine reads reach the PTT
 * engine (here a voice message recording) in 320-byte frames, and the same bytes are kept as PCM
 * when saving is on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OemAudioDeviceTest {

    @Before
    public void startClient() {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        SLPocWrapper.copyConfig(app, false);
        SLPocService service = Robolectric.buildService(SLPocService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SLPocService.class), service.onBind(null));
        SLPocWrapper.initClientSdk(splash);
        // Idling lets the bind and the client start finish, after which the client must exist.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(SLPocWrapper.instance().client());
    }

    @After
    public void stop() {
        OemAudioDevice.setOEMRecordEngine(OemAudioDevice.RECORD_ENGINE_NORMAL);
        OemAudioDevice.setOEMRecordSavePcm(false);
        SLPocWrapper.destroyClientSdk();
    }

    @Test
    public void delayEngineHandsEveryFrameToThePttEngineAndToThePcmFile() throws Exception {
        OemAudioDevice.setOEMRecordEngine(OemAudioDevice.RECORD_ENGINE_DELAY);
        OemAudioDevice.setOEMRecordDelayTime(5);
        OemAudioDevice.setOEMRecordSavePcm(true);

        // The message recording starts first, so the frames the OEM engine hands over have a
        // recording to go to.
        TalkWrapper.instance().startRecord();
        OemAudioDevice.oemRecordStart("mic");
        // About 200 ms of real recording time.
        Thread.sleep(200);
        OemAudioDevice.oemRecordStop();
        // the stop joins the record thread on the main thread
        shadowOf(Looper.getMainLooper()).idle();
        Types.MediaFile message = TalkWrapper.instance().stopRecord();

        long sent = new File(message.path).length();
        assertTrue(sent > 0);
        // Only whole 320-byte frames may reach the engine: 640 bytes passes, 400 fails.
        assertEquals(0, sent % 320);
        File[] pcm = new File(CachePathWrapper.getAudioCacheDirectory(), "pcm").listFiles();
        // There must be exactly one PCM file, holding the same byte count as the message.
        assertEquals(1, pcm.length);
        assertEquals(sent, pcm[0].length());
    }

    @Test
    public void queueEngineWithADelayOfOneFrameKeepsUpWithTheMicrophone() throws Exception {
        // the microphone hands over ten buffered frames at once (after the discarded first one),
        // then one 20 ms frame every 20 ms
        AtomicInteger reads = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Reads 1 to 11 return at once: the discarded first frame plus ten buffered ones.
                // From the 12th read on, each read waits 20 ms.
                if (reads.incrementAndGet() > 11) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                // Every read reports the full requested size, so each frame is complete.
                return sizeInBytes;
            }
        });
        OemAudioDevice.setOEMRecordEngine(OemAudioDevice.RECORD_ENGINE_QUEUE_DELAY);
        OemAudioDevice.setOEMRecordDelayTime(20);
        OemAudioDevice.setOEMRecordSavePcm(true);

        TalkWrapper.instance().startRecord();
        OemAudioDevice.oemRecordStart("mic");
        // About 400 ms of real recording time.
        Thread.sleep(400);
        OemAudioDevice.oemRecordStop();
        shadowOf(Looper.getMainLooper()).idle();
        Types.MediaFile message = TalkWrapper.instance().stopRecord();

        // what the engine got trails what was recorded by at most the frames of the last 40 ms
        long recorded = new File(CachePathWrapper.getAudioCacheDirectory(), "pcm").listFiles()[0].length();
        long sent = new File(message.path).length();
        // 2 * 320 is two frames. For example, 6400 recorded and 5760 sent is 640 apart and passes,
        // while 5440 sent fails. The message shows both counts.
        assertTrue(recorded + " recorded, " + sent + " sent", recorded - sent <= 2 * 320);
    }
}
