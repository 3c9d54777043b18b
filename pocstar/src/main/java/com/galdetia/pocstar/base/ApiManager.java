package com.galdetia.pocstar.base;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.RemoteException;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * The body-camera handsets' system control (recorder build): the system UI's pull-down panel, the
 * menu key, the power key's sleep, the infrared fill light and the camera's day/night mode, and the
 * light seen by the proximity/light sensor that the night mode reads. Handsets without that system
 * service keep the settings here; the sensor value is the platform light sensor's last reading.
 */
public class ApiManager {

    private static volatile ApiManager instance;
    private final DeviceManager deviceManager = new DeviceManager();

    private ApiManager() {
    }

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    public DeviceManager getDeviceManager() {
        return deviceManager;
    }

    public static class DeviceManager implements SensorEventListener {
        private boolean systemUIPanelDragDownEnable = true;
        private boolean hideMenuKey;
        private boolean disablePowerKeySleep;
        private int infraredBrightness;
        private int cameraMode;
        private boolean sensorStarted;
        /** no reading yet counts as bright: the night mode leaves the light off */
        private volatile int lightValue = Integer.MAX_VALUE;

        public void setSystemUIPanelDragDownEnable(boolean enable) {
            systemUIPanelDragDownEnable = enable;
            LogManger.print("LOG_TAG_RECORDER", "systemUIPanelDragDownEnable=" + enable);
        }

        public void setHideMenuKey(boolean hide) {
            hideMenuKey = hide;
        }

        public void setDisablePowerKeySleep(boolean disable) {
            disablePowerKeySleep = disable;
        }

        /** 0 (off) to 100. */
        public void setInfraredBrightness(int brightness) {
            infraredBrightness = brightness;
        }

        /** 0 day, 1 night (infrared). */
        public void setCameraMode(int mode) {
            cameraMode = mode;
        }

        public synchronized int getProximitySensorValue() throws RemoteException {
            if (!sensorStarted) {
                sensorStarted = true;
                SensorManager sensorManager = (SensorManager) BaseApplication.context().getSystemService(Context.SENSOR_SERVICE);
                Sensor light = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
                if (light != null) {
                    sensorManager.registerListener(this, light, SensorManager.SENSOR_DELAY_NORMAL);
                }
            }
            return lightValue;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.values != null && event.values.length > 0) {
                lightValue = (int) event.values[0];
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
