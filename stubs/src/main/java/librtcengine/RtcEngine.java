/*
 * Stand-in for librtcengine, the maker's native media engine behind com.ixlanex.core.Rtc (shipped
 * as a binary, not rebuilt). This plain stand-in lets push and pull run: a stream takes its size
 * and the engine settings file (the "key", rtcConfig.json) from setPushSurface/setPullSurface,
 * and starting it opens a TCP connection to the host and port of its URL (rtmp 1935, rtsp 554,
 * http/ws 80, https/wss/webrtc 443 when the URL names none) on a thread of its own. A stream that
 * cannot reach its server, or whose server closes the connection, stops and is reported through
 * Rtc.notifyForceStop(1), as the engine reports a network failure. No media is encoded, sent,
 * received or drawn, so no NACK statistics are reported.
 */
package librtcengine;

import android.util.Log;
import android.view.Surface;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class RtcEngine {
    private static final String TAG = "RtcEngine";
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final String RTC_CLASS = "com.ixlanex.core.Rtc";

    /** Reason of Rtc.notifyForceStop for a stream whose server cannot be reached. */
    public static final int FORCE_STOP_NETWORK = 1;

    public enum State { IDLE, CONNECTING, STARTED }

    /** One direction: the push (camera to server) or the player (server to screen). */
    public static class Stream {
        private final String name;
        private volatile State state = State.IDLE;
        private boolean surfaceSet;
        private Surface surface;
        private int width;
        private int height;
        private int surfaceWidth;
        private int surfaceHeight;
        private JSONObject config = new JSONObject();
        private String url;
        private Socket socket;
        private Thread worker;
        private int starts;

        Stream(String name) {
            this.name = name;
        }

        public State state() {
            return state;
        }

        public String url() {
            return url;
        }

        public int width() {
            return width;
        }

        public int height() {
            return height;
        }

        public int surfaceWidth() {
            return surfaceWidth;
        }

        public int surfaceHeight() {
            return surfaceHeight;
        }

        /** The engine settings read from the key given with the surface. */
        public JSONObject config() {
            return config;
        }

        /** How many times this stream was started. */
        public int starts() {
            return starts;
        }

        synchronized void setSurface(Surface surface, int width, int height, String key) {
            this.surfaceSet = true;
            this.surface = surface;
            this.width = width;
            this.height = height;
            this.config = readConfig(key);
        }

        synchronized void setSurfaceSize(int width, int height) {
            this.surfaceWidth = width;
            this.surfaceHeight = height;
        }

        synchronized int start(String url) {
            if (!surfaceSet) {
                Log.e(TAG, name + ": start without a surface");
                return -1;
            }
            InetSocketAddress address = addressOf(url);
            if (address == null) {
                Log.e(TAG, name + ": bad url " + url);
                return -1;
            }
            stop();
            this.url = url;
            this.state = State.CONNECTING;
            this.starts++;
            Socket socket = new Socket();
            this.socket = socket;
            worker = new Thread(() -> run(socket, address), "rtc-" + name);
            worker.start();
            return 0;
        }

        synchronized void stop() {
            Socket current = socket;
            socket = null;
            state = State.IDLE;
            if (current != null) {
                try {
                    current.close();
                } catch (IOException ignored) {
                }
            }
        }

        synchronized void release() {
            stop();
            surfaceSet = false;
            surface = null;
            width = 0;
            height = 0;
            surfaceWidth = 0;
            surfaceHeight = 0;
            config = new JSONObject();
        }

        private void run(Socket socket, InetSocketAddress address) {
            try {
                InetSocketAddress resolved = new InetSocketAddress(address.getHostString(), address.getPort());
                if (resolved.isUnresolved()) {
                    throw new IOException("unknown host " + address.getHostString());
                }
                socket.connect(resolved, CONNECT_TIMEOUT_MS);
                synchronized (this) {
                    if (this.socket != socket) {
                        return;
                    }
                    state = State.STARTED;
                }
                Log.i(TAG, name + ": started " + url);
                InputStream in = socket.getInputStream();
                byte[] buffer = new byte[4096];
                while (in.read(buffer) >= 0) {
                    // the server's answers carry no media here
                }
            } catch (IOException e) {
                Log.w(TAG, name + ": " + e.getMessage());
            }
            synchronized (this) {
                if (this.socket != socket) {
                    return; // stopped by the app
                }
                this.socket = null;
                state = State.IDLE;
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            Log.e(TAG, name + ": lost the server of " + url);
            notifyForceStop(FORCE_STOP_NETWORK);
        }
    }

    private static RtcEngine engine = new RtcEngine();

    public static RtcEngine get() {
        return engine;
    }

    /** Stops every stream and forgets the engine's state. */
    public static synchronized void reset() {
        engine.push.release();
        engine.player.release();
        engine = new RtcEngine();
    }

    private final Stream push = new Stream("push");
    private final Stream player = new Stream("player");
    private boolean loaded;
    private boolean playMute;
    private boolean recordMute;
    private boolean closeCamera;
    private int cameraId;
    private long imageFrames;

    public Stream push() {
        return push;
    }

    public Stream player() {
        return player;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isPlayMute() {
        return playMute;
    }

    public boolean isRecordMute() {
        return recordMute;
    }

    /** True when the app feeds the camera itself and the engine leaves it closed. */
    public boolean isCameraClosed() {
        return closeCamera;
    }

    public int cameraId() {
        return cameraId;
    }

    /** Camera frames handed in through AndroidImageCallback while the push runs. */
    public long imageFrames() {
        return imageFrames;
    }

    void load() {
        loaded = true;
    }

    void setPlayMute(boolean mute) {
        playMute = mute;
    }

    void setRecordMute(boolean mute) {
        recordMute = mute;
    }

    void setCloseCamera(boolean close) {
        closeCamera = close;
    }

    void switchCamera(int id) {
        cameraId = id;
    }

    void imageFrame(byte[] data, int length, int width, int height) {
        if (push.state == State.STARTED && data != null && length > 0) {
            imageFrames++;
        }
    }

    static InetSocketAddress addressOf(String url) {
        if (url == null) {
            return null;
        }
        try {
            URI uri = new URI(url.trim());
            String host = uri.getHost();
            String scheme = uri.getScheme();
            if (host == null || scheme == null) {
                return null;
            }
            int port = uri.getPort();
            if (port < 0) {
                port = defaultPort(scheme.toLowerCase());
            }
            return port < 0 ? null : InetSocketAddress.createUnresolved(host, port);
        } catch (Exception e) {
            return null;
        }
    }

    private static int defaultPort(String scheme) {
        switch (scheme) {
            case "rtmp":
                return 1935;
            case "rtsp":
                return 554;
            case "http":
            case "ws":
                return 80;
            case "https":
            case "wss":
            case "webrtc":
                return 443;
            default:
                return -1;
        }
    }

    private static JSONObject readConfig(String key) {
        if (key == null) {
            return new JSONObject();
        }
        File file = new File(key);
        if (!file.isFile()) {
            Log.w(TAG, "no engine settings at " + key);
            return new JSONObject();
        }
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.e(TAG, "bad engine settings at " + key, e);
            return new JSONObject();
        }
    }

    /** Calls the static Rtc.notifyForceStop(int) back, as the native engine does through JNI. */
    private static void notifyForceStop(int reason) {
        try {
            Class<?> rtc = Class.forName(RTC_CLASS, true, RtcEngine.class.getClassLoader());
            rtc.getMethod("notifyForceStop", int.class).invoke(null, reason);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "notifyForceStop", e);
        }
    }
}
