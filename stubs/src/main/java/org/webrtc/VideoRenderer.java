/*
 * Stand-in for WebRTC's org.webrtc.VideoRenderer (not served here): wraps a renderer's callbacks
 * under a handle (the "render pointer") that the anyRTC kits draw into. Handles are kept so that a
 * kit can find the renderer of a pointer again.
 */
package org.webrtc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class VideoRenderer {

    /** Whatever frames are drawn into. */
    public interface Callbacks {
    }

    private static final AtomicLong NEXT_POINTER = new AtomicLong(1);
    private static final Map<Long, Callbacks> RENDERERS = new ConcurrentHashMap<>();

    private final long renderPointer;

    public VideoRenderer(Callbacks callbacks) {
        renderPointer = NEXT_POINTER.getAndIncrement();
        RENDERERS.put(renderPointer, callbacks);
    }

    public long GetRenderPointer() {
        return renderPointer;
    }

    /** The renderer behind a pointer, or null. */
    public static Callbacks rendererOf(long renderPointer) {
        return RENDERERS.get(renderPointer);
    }

    public void dispose() {
        RENDERERS.remove(renderPointer);
    }
}
