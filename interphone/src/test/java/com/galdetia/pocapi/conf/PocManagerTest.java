/*
 * Tests PocManager's request for the services the platform allows. The request goes out through a
 * SendmmsListener whose calls are recorded in sent, and the answer arrives as a broadcast whose
 * json extra sets the service switches. Robolectric's main looper clock drives both the broadcast
 * delivery and the resend timing. This lets the tests check that an answer stops further sends and
 * that, without one, the request goes out three times in all.
 */
package com.galdetia.pocapi.conf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.PocApiTests;
import com.galdetia.pocapi.conf.listener.SendmmsListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PocManagerTest {
    /**
     * Holds the strphone of each sendmms call, so its size counts how often the request was sent.
     */
    private final List<String> sent = new ArrayList<>();
    private final SendmmsListener engine = new SendmmsListener() {
        @Override
        public void sendmms(byte[] msgid, int ack, String strphone) {
            sent.add(strphone);
        }
    };

    @Before
    public void setUp() {
        PocApiTests.initPocApi();
    }

    @Test
    public void thePlatformsAnswerSetsTheServiceSwitches() {
        PocApi.getPocManager().requestAvailableService(42, engine);
        assertEquals(1, sent.size());
        assertEquals(PocManager.REQUEST_NAME, sent.get(0));

        // setPackage makes the broadcast explicit to this application, so it is delivered to
        // receivers inside the app.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PocManager.ACTION_EXTERNAL_SERV_MSG)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("json", "{\"serviceType\":\"serviceList\",\"data\":{\"mediaEnable\":false,\"videoEnable\":true,\"areaGroupEnable\":false}}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PocApi.getPocManager().getAvailableService().isMedieaEnable());
        assertTrue(PocApi.getPocManager().getAvailableService().isVedioEnable());
        assertFalse(PocApi.getPocManager().getAvailableService().isAreaGroupEnable());

        // Thirty more seconds of fake time pass; the count staying at 1 shows that the answer
        // ended the resending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(1, sent.size());
    }

    @Test
    public void withoutAnAnswerTheRequestIsSentThreeTimesInAll() {
        PocApi.getPocManager().requestAvailableService(43, engine);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(3, sent.size());
        // With no answer the media switch keeps its true value.
        assertTrue(PocApi.getPocManager().getAvailableService().isMedieaEnable());
    }
}
