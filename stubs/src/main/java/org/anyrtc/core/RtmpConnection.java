/*
 * Part of the stand-in for anyRTC's RTMP SDK (org.anyrtc.core, not served here): a stream's link
 * to its server. With no media engine here a push or play only opens a TCP connection to the host
 * and port of its URL (1935 when an rtmp URL names none) on a thread of its own and holds it; no
 * media is coded, sent or received. The connection's outcome is reported to the kit: opened, could
 * not be opened, or closed by the server.
 */
package org.anyrtc.core;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

class RtmpConnection {

    interface Events {
        void onOpened();

        void onFailed();

        void onClosedByServer();
    }

    private static final int CONNECT_TIMEOUT_MS = 5000;

    private final String url;
    private final Events events;
    private volatile Socket socket;
    private volatile boolean stopped;

    RtmpConnection(String url, Events events) {
        this.url = url;
        this.events = events;
    }

    void start() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                hold();
            }
        }, "anyrtc-rtmp");
        thread.setDaemon(true);
        thread.start();
    }

    private void hold() {
        Socket s = new Socket();
        try {
            URI uri = URI.create(url.trim());
            int port = uri.getPort() > 0 ? uri.getPort() : defaultPort(uri.getScheme());
            s.connect(new InetSocketAddress(uri.getHost(), port), CONNECT_TIMEOUT_MS);
        } catch (IOException | IllegalArgumentException | NullPointerException e) {
            closeQuietly(s);
            if (!stopped) events.onFailed();
            return;
        }
        socket = s;
        if (stopped) {
            closeQuietly(s);
            return;
        }
        events.onOpened();
        try {
            InputStream in = s.getInputStream();
            byte[] buffer = new byte[1024];
            while (in.read(buffer) >= 0) {
                // the server's bytes are not media here
            }
        } catch (IOException ignored) {
            // closed
        }
        closeQuietly(s);
        if (!stopped) events.onClosedByServer();
    }

    void stop() {
        stopped = true;
        Socket s = socket;
        if (s != null) closeQuietly(s);
    }

    private static int defaultPort(String scheme) {
        if (scheme == null) return 1935;
        switch (scheme) {
            case "http":
                return 80;
            case "https":
                return 443;
            default:
                return 1935;
        }
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
