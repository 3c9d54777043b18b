/*
 * Each test builds an activity that holds a PullView and a PushView and listens for force-stop and
 * camera-switch events on the default EventBus. The views are pointed at rtmp URLs on a loopback
 * ServerSocket, and an acceptor thread collects every connection made to it. Streams progress on
 * other threads, so the tests poll with waitFor. tearDown closes the camera, resets the engine,
 * closes the server and every accepted socket, and clears the shadow cameras.
 */
package com.ixlanex.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.ixlanex.core.ConfigManager;
import com.ixlanex.org.event.CameraSwitchEvent;
import com.ixlanex.org.event.NotifyForceStopEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import librtcengine.RtcEngine;

/** Push and pull streams of the video screens through PushView, PullView and Rtc on the librtcengine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PushPullStreamTest {

    /**
     * The server is bound to a free loopback port, and url() builds every stream address from that
     * port.
     */
    private ServerSocket server;
    /**
     * The acceptor and event threads may append to these lists while the test thread reads them,
     * hence copy-on-write lists.
     */
    private final List<Socket> accepted = new CopyOnWriteArrayList<>();
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private PushView pushView;
    private PullView pullView;

    @Before
    public void setUp() throws IOException {
        // Clears any engine state an earlier test left behind before the views are made.
        RtcEngine.reset();
        // Camera 0 faces back and camera 1 faces front, both with orientation 90. switchCamera
        // moves to id 1, which must therefore exist.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        // This field is static and shared between tests, so every test starts on the back camera.
        ConfigManager.mCameraId = 0;
        // Port 0 lets the OS choose any free port. The socket listens only on loopback, with a
        // backlog of 10.
        server = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(() -> {
            try {
                // The loop runs until server.close() in tearDown makes accept throw, which ends
                // the thread.
                while (true) {
                    accepted.add(server.accept());
                }
            } catch (IOException closed) {
                // test over
            }
        });
        // The thread is a daemon so that a blocked accept cannot keep the JVM alive.
        acceptor.setDaemon(true);
        acceptor.start();
        EventBus.getDefault().register(this);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout root = new RelativeLayout(activity);
        pullView = new PullView(activity);
        pushView = new PushView(activity);
        root.addView(pullView);
        root.addView(pushView);
        activity.setContentView(root);
    }

    @After
    public void tearDown() throws IOException {
        EventBus.getDefault().unregister(this);
        pushView.closeCamera();
        RtcEngine.reset();
        server.close();
        for (Socket socket : accepted) {
            socket.close();
        }
        // Removes the cameras added in setUp so that each test sees only its own two cameras.
        ShadowCamera.clearCameraInfo();
    }

    @Subscribe
    public void onEvent(NotifyForceStopEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(CameraSwitchEvent event) {
        events.add(event);
    }

    @Test
    public void pushAndPullStartOnTheEngineAndStopAgain() {
        // Nothing draws these views here, so the surface callbacks are called by hand before any
        // stream is started.
        pushView.surfaceCreated(pushView.getHolder());
        pullView.surfaceCreated(pullView.getHolder());

        pushView.startPushStream(url("push?resolution=480"));
        pullView.startPlayPullStream(url("pull"));
        RtcEngine.Stream push = RtcEngine.get().push();
        RtcEngine.Stream player = RtcEngine.get().player();
        waitFor(() -> push.state() == RtcEngine.State.STARTED && player.state() == RtcEngine.State.STARTED);
        // Two connections are expected: one from the push and one from the pull.
        waitFor(() -> accepted.size() == 2);
        // resolution=480 in the URL is expected to give a 640x480 push.
        assertEquals(640, push.width());
        assertEquals(480, push.height());
        assertTrue(RtcEngine.get().isCameraClosed());

        pushView.stopPushStream();
        pullView.stopPlayPullStream();
        // The stop is checked without waitFor, so both streams must already be IDLE when the stop
        // calls return.
        assertEquals(RtcEngine.State.IDLE, push.state());
        assertEquals(RtcEngine.State.IDLE, player.state());
        // A normal start and stop should post no force-stop or camera-switch event.
        assertTrue(events.isEmpty());
    }

    @Test
    public void anUnreachableStreamServerStopsThePushWithANetworkReason() throws IOException {
        // A socket is bound and closed again to get a port that nothing listens on, so the push's
        // connection is refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = closed.getLocalPort();
        closed.close();
        pushView.surfaceCreated(pushView.getHolder());

        pushView.startPushStream("rtmp://127.0.0.1:" + port + "/live/push");

        // The failure arrives later, as a NotifyForceStopEvent.
        waitFor(() -> !events.isEmpty());
        assertEquals(RtcEngine.FORCE_STOP_NETWORK, ((NotifyForceStopEvent) events.get(0)).reason);
        assertEquals(RtcEngine.State.IDLE, RtcEngine.get().push().state());
    }

    @Test
    public void aResolutionChangeRestartsThePushAtTheSizeTheCameraReallyUses() {
        pushView.surfaceCreated(pushView.getHolder());
        pushView.startPushStream(url("push?resolution=720"));
        RtcEngine.Stream push = RtcEngine.get().push();
        waitFor(() -> push.state() == RtcEngine.State.STARTED);

        // 1280x720 asked for; the camera offers 320x240 and 640x480 and keeps 640x480
        pushView.changeResolution(720);

        // starts() counts push starts, so 2 means the resolution change restarted the push exactly
        // once.
        waitFor(() -> push.starts() == 2 && push.state() == RtcEngine.State.STARTED);
        // The restarted URL carries the height the camera really uses, 480, rather than the 720
        // that was asked for.
        assertEquals(url("push?resolution=480"), push.url());
        assertEquals(480, push.height());
    }

    @Test
    public void switchingToACameraOfTheSameSizeKeepsThePushRunning() {
        pushView.surfaceCreated(pushView.getHolder());
        pushView.startPushStream(url("push?resolution=480"));
        RtcEngine.Stream push = RtcEngine.get().push();
        waitFor(() -> push.state() == RtcEngine.State.STARTED);

        pushView.switchCamera();

        assertEquals(1, ConfigManager.mCameraId);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        CameraSwitchEvent event = (CameraSwitchEvent) events.get(0);
        assertNotNull(event.mResolution);
        assertEquals(480, event.mResolution.height);
        // starts() stays 1 and the state stays STARTED, so the switch kept the running push
        // instead of restarting it.
        assertEquals(1, push.starts());
        assertEquals(RtcEngine.State.STARTED, push.state());
    }

    @Test
    public void aPullRestartStartsOnceTheNewSurfaceIsCreated() {
        pullView.surfaceCreated(pullView.getHolder());
        pullView.resumePullStream(url("pull"));
        pullView.surfaceDestroyed(pullView.getHolder());
        // The surface is destroyed after the resume and comes back 1300 ms later on the main
        // looper.
        new Handler(Looper.getMainLooper()).postDelayed(() -> pullView.surfaceCreated(pullView.getHolder()), 1300);

        // Runs three seconds of main-looper time, which covers the delayed surfaceCreated. The
        // player is then expected to reach STARTED.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        RtcEngine.Stream player = RtcEngine.get().player();
        waitFor(() -> player.state() == RtcEngine.State.STARTED);
    }

    private String url(String path) {
        return "rtmp://127.0.0.1:" + server.getLocalPort() + "/live/" + path;
    }

    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(id, info);
    }

    /**
     * Polls every 20 ms for up to 5 s of wall-clock time and fails with "timed out" after that. An
     * interrupt becomes an AssertionError. The wait only sleeps the test thread and does not idle
     * the main looper.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
