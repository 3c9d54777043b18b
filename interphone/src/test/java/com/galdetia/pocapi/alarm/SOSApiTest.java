/*
 * Calls PocApi's SOS and electronic-fence APIs against a local PocApiServer, started before each
 * test and stopped after it. call turns the asynchronous StringHttpListener into a synchronous
 * result. It stores the body in an AtomicReference and polls with waitFor, which idles the main
 * looper for up to 10 s. A failure becomes {"failed":true}, so later field reads fail instead of
 * waiting out the timeout.
 */
package com.galdetia.pocapi.alarm;

import static com.galdetia.pocapi.PocApiTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.PocApiTests;
import com.galdetia.pocapi.alarm.bean.RequestSOSRecordBean;
import com.galdetia.pocapi.common.listener.StringHttpListener;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import server.pocapi.PocApiServer;

@RunWith(RobolectricTestRunner.class)
public class SOSApiTest {
    private PocApiServer server;

    @Before
    public void setUp() throws Exception {
        // PocApi must be initialised before any API call; each test then gets a fresh server with
        // empty records.
        PocApiTests.initPocApi();
        server = new PocApiServer().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anSosRaisedIsInTheReceiversRecordsAndUnhandled() throws Exception {
        // Receivers are one comma-separated string. Sender 9001 should then appear in 9003's
        // records, and 9002 should count one received SOS.
        JSONObject sent = call(l -> PocApi.getSOSApi().SendSOS(9001, 77, "9002,9003", server.getAddress(), l));
        assertEquals(200, sent.getInt("code"));
        assertEquals(1, server.getSosRecords().size());

        JSONObject records = call(l -> PocApi.getSOSApi().getRecords(new RequestSOSRecordBean().setTargetUid(9003).setPageNum(1).setPageSize(10),
                server.getAddress(), l));
        assertEquals(1, records.getJSONObject("data").getInt("total"));
        assertEquals(9001, records.getJSONObject("data").getJSONArray("rows").getJSONObject(0).getLong("sender"));

        // A uid that is not among the receivers sees no records, so the total is 0.
        JSONObject none = call(l -> PocApi.getSOSApi().getRecords(new RequestSOSRecordBean().setTargetUid(9999).setPageNum(1).setPageSize(10),
                server.getAddress(), l));
        assertEquals(0, none.getJSONObject("data").getInt("total"));

        assertEquals(1, call(l -> PocApi.getSOSApi().getUnHandled(9002, server.getAddress(), l)).getJSONObject("data").getInt("received"));
    }

    @Test
    public void theFenceStatusTellsWhetherTheUserIsOutside() throws Exception {
        // The server is preloaded so that user 9101 is outside fence-1. User 9102 was never set
        // and gets an empty data array.
        server.setFenceOverStep("9101", "fence-1", true);
        JSONObject outside = call(l -> PocApi.getEleFenceApi().getElectronicFenceStatus("9101", server.getAddress(), l));
        assertEquals("fence-1", outside.getJSONArray("data").getString(0));
        JSONObject inside = call(l -> PocApi.getEleFenceApi().getElectronicFenceStatus("9102", server.getAddress(), l));
        assertEquals(0, inside.getJSONArray("data").length());

        // Takes no server address: the flag set here is simply read back by isOverStep.
        PocApi.getEleFenceApi().setOverStep(true);
        assertTrue(PocApi.getEleFenceApi().isOverStep());
        PocApi.getEleFenceApi().setOverStep(false);
        assertFalse(PocApi.getEleFenceApi().isOverStep());
    }

    private interface Call {
        void run(StringHttpListener listener);
    }

    /** The body of the answer the listener gets. */
    private static JSONObject call(Call call) throws Exception {
        // The listener may be invoked on a thread other than the polling one, so the body is
        // passed through an atomic reference.
        final AtomicReference<String> body = new AtomicReference<>();
        call.run(new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
                body.set(response.body());
            }

            @Override
            public void onFailure(Response<String> response) {
                // Non-null on purpose, so waitFor returns at once instead of timing out.
                body.set("{\"failed\":true}");
            }
        });
        // waitFor returns the first non-null body, or fails with "condition not met in time" after
        // 10 s.
        return new JSONObject(waitFor(body::get));
    }
}
