/*
 * Checks that an invitation nobody answers shows up among missed video calls. With 1001 logged in,
 * an invitation from 1002 is sent straight through the API, and the test waits until the server
 * has recorded it. DontRecordsActivity is then opened with the video-call flag, and the test reads
 * the caller's uid from the first row once the list holds one record.
 */
package com.talladex.interphone.videoSupport.contorl;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.listener.StringHttpListener;
import com.lzy.okgo.model.Response;
import com.talladex.interphone.InterpHone;
import com.talladex.interphone.R;
import com.talladex.interphone.videoSupport.VideoTestLogin;
import com.talladex.interphone.videoSupport.support.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The missed video calls of the user, as the video server stand-in keeps them. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = InterpHone.class)
public class DontRecordsActivityTest {

    /**
     * A new login per test, so the server holds only this test's invitation.
     */
    private VideoTestLogin login;

    @Before
    public void setUp() throws Exception {
        login = new VideoTestLogin("1001", 1001);
    }

    @After
    public void tearDown() {
        login.close();
    }

    @Test
    public void anInvitationNeverTakenIsListedWithItsCaller() throws Exception {
        // Bob (1002) invites Alice (1001), who does not answer
        PocApi.getVedioApi().rtcSend(login.server.getAddress(), "1002", "1001", "200", "", new StringHttpListener() {
            // The answer is ignored; the test waits on the server's recorded request instead.
            @Override
            public void onSuccess(Response<String> response) {
            }

            @Override
            public void onFailure(Response<String> response) {
            }
        });
        // Waits until the invitation has reached the server before the records screen asks for it.
        VideoTestLogin.waitFor(() -> login.server.getRtcRequests().size() == 1);

        // The flag picks the kind of records the screen lists, here video calls.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DontRecordsActivity.class).putExtra("flag", Config.VIDEO_CALL);
        ActivityController<DontRecordsActivity> controller = Robolectric.buildActivity(DontRecordsActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_records);
        // The list loads asynchronously, so the test waits for exactly one record.
        VideoTestLogin.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A measure and a layout of 480 by 800 create the row views, so getChildAt(0) is not null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("1002", ((TextView) list.getChildAt(0).findViewById(R.id.record_name)).getText().toString());
        controller.destroy();
    }
}
