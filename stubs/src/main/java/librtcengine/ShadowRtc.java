/*
 * Stand-in for the JNI entry points of librtcengine, the native media engine of
 * com.ixlanex.core.Rtc: binds Rtc's native methods to RtcEngine under Robolectric (registered for
 * every run in pocstar's robolectric.properties). Loading the library (Rtc.initSO) loads a fresh
 * stand-in engine; a test that uses Rtc without the app's start calls RtcEngine.reset() itself.
 */
package librtcengine;

import android.content.Context;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.ixlanex.core.Rtc", isInAndroidSdk = false)
public class ShadowRtc {

    private static RtcEngine engine() {
        return RtcEngine.get();
    }

    /** Each load (one per app start) begins with a fresh engine. */
    @Implementation
    public void initSO(Context context) {
        RtcEngine.reset();
        engine().load();
    }

    @Implementation
    public void setPullSurface(Surface surface, int w, int h, String key) {
        engine().player().setSurface(surface, w, h, key);
    }

    @Implementation
    public void setPushSurface(Surface surface, int w, int h, String key) {
        engine().push().setSurface(surface, w, h, key);
    }

    @Implementation
    public void setPushSurfaceSize(int w, int h) {
        engine().push().setSurfaceSize(w, h);
    }

    @Implementation
    public void setPullSurfaceSize(int w, int h) {
        engine().player().setSurfaceSize(w, h);
    }

    @Implementation
    public int startPush(String url) {
        return engine().push().start(url);
    }

    @Implementation
    public int startPlayer(String url) {
        return engine().player().start(url);
    }

    @Implementation
    public void stopPush() {
        engine().push().stop();
    }

    @Implementation
    public void stopPlayer() {
        engine().player().stop();
    }

    @Implementation
    public void switchCamera(int cameraId) {
        engine().switchCamera(cameraId);
    }

    @Implementation
    public void releasePullResources() {
        engine().player().release();
    }

    @Implementation
    public void releasePushResources() {
        engine().push().release();
    }

    @Implementation
    public void setPlayMute(boolean mute) {
        engine().setPlayMute(mute);
    }

    @Implementation
    public void setRecordMute(boolean mute) {
        engine().setRecordMute(mute);
    }

    @Implementation
    public void setRtcCloseCamera(boolean close) {
        engine().setCloseCamera(close);
    }

    @Implementation
    public void AndroidImageCallback(byte[] in, int len, int w, int h) {
        engine().imageFrame(in, len, w, h);
    }
}
