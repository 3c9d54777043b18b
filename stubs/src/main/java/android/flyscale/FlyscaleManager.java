package android.flyscale;

/**
 * Stand-in for the vendor system service class android.flyscale.FlyscaleManager (system service
 * "flyscale" on the vendor's handsets; not in the public SDK). No such service exists here, so
 * getSystemService("flyscale") gives null; the members only hold a screen state and volume level.
 */
public class FlyscaleManager {

    private boolean screenOn = true;
    private int volumeLevel;

    public void goToSleep() {
        screenOn = false;
    }

    public void wakeUp() {
        screenOn = true;
    }

    public boolean isScreenOn() {
        return screenOn;
    }

    public void shutdown() {
    }

    public void reboot(String reason) {
    }

    public int getVolumeLevel() {
        return volumeLevel;
    }
}
