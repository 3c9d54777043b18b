/*
 * Stand-in for the acceleration sensor of the slclient SDK's location library (shipped as a
 * binary, served by no registry): reports the accelerometer at most once per period.
 */
package com.ixlanex.lbs.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

public class AccelerationSensor {

    public interface OnAccelerometerListener {
        void onAccelerometer(float x, float y, float z);
    }

    private final Context context;
    private SensorEventListener sensorListener;

    public AccelerationSensor(Context context) {
        this.context = context;
    }

    public void start(OnAccelerometerListener listener, int periodSeconds) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null || sensorListener != null) {
            return;
        }
        long periodMillis = Math.max(1, periodSeconds) * 1000L;
        sensorListener = new SensorEventListener() {
            private long last;

            @Override
            public void onSensorChanged(SensorEvent event) {
                long now = SystemClock.elapsedRealtime();
                if (now - last >= periodMillis) {
                    last = now;
                    listener.onAccelerometer(event.values[0], event.values[1], event.values[2]);
                }
            }

            // This stub drops accuracy changes, so only the three axis values reach the listener,
            // at most once per period.
            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        manager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (manager != null && sensorListener != null) {
            manager.unregisterListener(sensorListener);
        }
        sensorListener = null;
    }
}
