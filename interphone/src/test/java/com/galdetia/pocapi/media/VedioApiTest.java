/*
 * Checks VedioApi's two HTTP calls against a local PocApiServer. rtcSend must reach /rtc/msg/send
 * with the sender, receiver list and resolution as request fields and come back with code 200.
 * recordToken must return a non-empty token. Each response body is handed by the listener to an
 * AtomicReference polled with waitFor, and a failure is recorded as code -1, so the assertions
 * fail rather than the wait.
 */
package com.galdetia.pocapi.media;

import static com.galdetia.pocapi.PocApiTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.PocApiTests;
import com.galdetia.pocapi.common.listener.StringHttpListener;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import server.pocapi.PocApiServer;

@RunWith(RobolectricTestRunner.class)
public class VedioApiTest {
    private PocApiServer server;

    @Before
    public void setUp() throws Exception {
        PocApiTests.initPocApi();
        server = new PocApiServer().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aVideoInvitationReachesTheRtcServerAndATokenComesBack() throws Exception {
        final AtomicReference<String> invited = new AtomicReference<>();
        // The receiver list is a comma-separated string of uids.
        PocApi.getVedioApi().rtcSend(server.getAddress(), "11", "12,13", "200", "", "480", listener(invited));
        assertEquals(200, new JSONObject(waitFor(invited::get)).getInt("code"));
        // The first request the server logged, its fields looked up by name.
        Map<String, String> request = server.getRtcRequests().get(0);
        assertEquals("/rtc/msg/send", request.get("path"));
        assertEquals("11", request.get("fromUid"));
        assertEquals("12,13", request.get("toUids"));
        assertEquals("480", request.get("resolution"));

        final AtomicReference<String> token = new AtomicReference<>();
        PocApi.getVedioApi().recordToken(server.getAddress(), 11, 1000L, "key", listener(token));
        // Only the token's presence is checked; its value comes from the server.
        assertFalse(new JSONObject(waitFor(token::get)).getJSONObject("data").getString("token").isEmpty());
    }

    /**
     * Records the body of either outcome; on failure it stores {"code":-1}, which makes the later
     * checks on code or data fail instead of the wait hanging.
     */
    private static StringHttpListener listener(final AtomicReference<String> body) {
        return new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
                body.set(response.body());
            }

            @Override
            public void onFailure(Response<String> response) {
                body.set("{\"code\":-1}");
            }
        };
    }
}
