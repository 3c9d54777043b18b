/*
 * Runs an incoming dispatcher video call from end to end. It logs in, delivers an rtc JSON push
 * through a broadcast, waits for the invitation dialog, accepts it, and checks that the home
 * screen then starts VideoCallActivity.
 */
package com.talladex.interphone.videoSupport.support.utils;

import static com.talladex.interphone.home.StartedApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.talladex.interphone.MainActivity;
import com.talladex.interphone.R;
import com.talladex.interphone.home.StartedApp;
import com.talladex.interphone.home.receiver.ElectronicFenceReceiver;
import com.talladex.interphone.videoSupport.contorl.VideoCallActivity;
import com.talladex.interphone.videoSupport.support.dialog.VideoMsgDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A video call of the dispatcher, pushed to the device while the home screen is open. */
@RunWith(RobolectricTestRunner.class)
public class VideoLogicUtilsTest {
    @Rule
    public final StartedApp started = new StartedApp();

    @Test
    public void aCallOnADeviceWithoutADefaultRingtoneIsAskedAndAccepted() throws Exception {
        MainActivity home = started.logIn("1001").get();
        // The push is sent as a broadcast of ElectronicFenceReceiver.action with the default
        // category. The payload is in the "json" extra, with serviceType "rtc" and the calling
        // side given as 9000 / "Dispatcher".
        started.app.sendBroadcast(new Intent(ElectronicFenceReceiver.action).addCategory(Intent.CATEGORY_DEFAULT)
                .putExtra("json", "{\"serviceType\":\"rtc\",\"rtcFrom\":\"9000\",\"rtcFromName\":\"Dispatcher\","
                        + "\"rtcType\":\"200\",\"rtcRecordId\":\"78\"}"));
        // The supplier yields null until the newest dialog is a VideoMsgDialog, so any other
        // dialog shown first is passed over.
        Dialog invite = waitFor(() -> ShadowDialog.getLatestDialog() instanceof VideoMsgDialog ? ShadowDialog.getLatestDialog() : null);

        invite.findViewById(R.id.sure_button).performClick();
        // If accepting started no activity, call is null and the test fails on getComponent.
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
    }
}
