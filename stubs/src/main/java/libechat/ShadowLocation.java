/*
 * Stand-in for the two location natives of libechat (com.ixlanex.echat.hal.Location): hands the
 * reported position to EchatEngine under Robolectric.
 */
package libechat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.ixlanex.echat.hal.Location", isInAndroidSdk = false)
public class ShadowLocation {

    @Implementation
    public static void notityLocationsInfo(double longitude, double latitude, double accuracy, int locType) {
        EchatEngine.get().notifyLocation(longitude, latitude, accuracy, locType);
    }

    @Implementation
    public static void notifyLocationsInfoExtend(double longitude, double latitude, double altitude, int locType,
                                                 double accuracy, int satellites, long timestamp) {
        EchatEngine.get().notifyLocation(longitude, latitude, accuracy, locType);
    }
}
