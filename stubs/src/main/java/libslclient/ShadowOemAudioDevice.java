/*
 * Stand-in for the JNI entry points that the slclient PTT engine's native library registers for
 * com.galdetia.pocstar.base.OemAudioDevice (the OEM audio bridge): under Robolectric (registered
 * in pocstar's robolectric.properties) the recorded frames go to the engine stand-in and the frames
 * to play come from it.
 */
package libslclient;

import com.ixlanex.slclient.Engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.galdetia.pocstar.base.OemAudioDevice", isInAndroidSdk = false)
public class ShadowOemAudioDevice {

    @Implementation
    protected static void oemWriteRecordData(byte[] byteArray) {
        Engine.writeRecordData(byteArray);
    }

    @Implementation
    protected static byte[] oemReadPlayData(int playFrameBufferSizeInBytes) {
        return Engine.readPlayData(playFrameBufferSizeInBytes);
    }
}
