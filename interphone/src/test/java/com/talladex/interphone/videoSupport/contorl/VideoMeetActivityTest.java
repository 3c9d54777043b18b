package com.talladex.interphone.videoSupport.contorl;

import static com.talladex.interphone.home.StartedApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.talladex.interphone.R;
import com.talladex.interphone.home.StartedApp;
import com.talladex.interphone.home.receiver.ElectronicFenceReceiver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * A meeting invitation of the dispatcher, pushed to the device while the home screen is open:
 * accepted, the meeting screen pushes the own camera and plays the dispatcher's stream that the
 * video server stand-in answers the join with.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoMeetActivityTest {
    @Rule
    public final StartedApp started = new StartedApp();

    @Test
    public void anAcceptedMeetingOpensItsStreams() throws Exception {
        started.logIn("1001");
        started.app.sendBroadcast(new Intent(ElectronicFenceReceiver.action).addCategory(Intent.CATEGORY_DEFAULT)
                .putExtra("json", "{\"serviceType\":\"rtc\",\"rtcFrom\":\"9000\",\"rtcFromName\":\"Dispatcher\","
                        + "\"rtcType\":\"101\",\"rtcRecordId\":\"77\"}"));
        Intent meet = waitFor(() -> shadowOf(started.app).getNextStartedActivity());
        assertEquals(VideoMeetActivity.class.getName(), meet.getComponent().getClassName());
        ActivityController<VideoMeetActivity> controller = Robolectric.buildActivity(VideoMeetActivity.class, meet).setup();

        ShadowDialog.getLatestDialog().findViewById(R.id.sure_button).performClick();
        waitFor(() -> started.servers.getOpenMediaStreams() == 2 ? true : null);
        // the join (streams) and the acceptance of the dispatcher's meeting 77
        String sent = "";
        for (Map<String, String> request : started.servers.getRtcRequests()) {
            sent += request.get("type") + ":" + request.get("toUids") + ":" + request.get("recordId") + " ";
        }
        assertTrue(sent, sent.contains("101:9000:77 ") && sent.contains("300:9000:77 "));
        assertEquals(1, ((GridView) controller.get().findViewById(R.id.grid_video_view_container)).getAdapter().getCount());

        controller.pause().stop().destroy();
        waitFor(() -> started.servers.getOpenMediaStreams() == 0 ? true : null);
    }

    /** Two quick taps on the view, as the user double-taps it. */
    private static void doubleTap(View view) {
        for (long at : new long[]{0, 100}) {
            view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, 10, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(at, at + 10, MotionEvent.ACTION_UP, 10, 10, 0));
        }
    }

    /** The video container of the grid's first tile, the grid laid out as the screen shows it. */
    private static FrameLayout tile(GridView grid) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return grid.getChildAt(0).findViewById(R.id.video_view_container);
    }

    @Test
    public void aDoubleTapOnAParticipantEnlargesItsVideo() throws Exception {
        started.logIn("1001");
        // the dispatcher's meeting 78, joined at once (as a call)
        Intent meet = new Intent(started.app, VideoMeetActivity.class).putExtra("toUid", "9000")
                .putExtra("recordId", "78").putExtra("isCall", true);
        ActivityController<VideoMeetActivity> controller = Robolectric.buildActivity(VideoMeetActivity.class, meet).setup();
        GridView grid = controller.get().findViewById(R.id.grid_video_view_container);
        waitFor(() -> grid.getAdapter().getCount() == 1 ? true : null);
        FrameLayout tile = tile(grid);
        View video = tile.getChildAt(0);

        doubleTap(tile);
        FrameLayout big = controller.get().findViewById(R.id.big_video_view_container);
        assertEquals(1, big.getChildCount());
        assertSame(video, big.getChildAt(0));
        // a double tap on the big view gives the video back to its tile
        doubleTap(big);
        assertEquals(0, big.getChildCount());
        assertSame(video, tile(grid).getChildAt(0));

        controller.pause().stop().destroy();
        waitFor(() -> started.servers.getOpenMediaStreams() == 0 ? true : null);
    }
}
