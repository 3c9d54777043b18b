/*
 * Reads the device accelerometer, turns each reading into one combined magnitude (svm) and passes
 * it to the MandownManager singleton for fall detection, optionally appending raw readings to
 * daily log files. initSensor must run first, because registerSensor checks the accelerometer it
 * fetched and unregisterSensor uses the SensorManager it stores. registerSensor picks the sampling
 * rate from RWWrapper's fast-mode flag and copies the log switch that saveMandown2File checks, so
 * file logging follows the setting read at the last registration.
 */
package com.galdetia.pocstar.common.biz.wrapper.falldown;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.blankj.utilcode.util.TimeUtils;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.CachePathWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FallSensorManager {
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private final Context context;
    /**
     * Stays false until registerSensor copies the setting; while false, saveMandown2File returns
     * before touching any file.
     */
    private boolean logEnable = false;

    public FallSensorManager(Context context) {
        this.context = context;
    }

    public void initSensor() {
        // 获取传感器管理实例
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // 获取加速度传感器
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        LogManger.print("加速度传感器：FallSensorManager.initSensor()");
        LogManger.print("加速度传感器：加速度传感器是否可用：" + (accelerometer != null));
    }

    public boolean registerSensor() {
        // Null when initSensor has not run or the device reports no accelerometer; returning false
        // leaves no listener registered.
        if (accelerometer == null) {
            LogManger.print("加速度传感器：加速度传感器不可用");
            return false;
        }
        // 快速模式使用最快采样频率，否则使用普通采样频率
        int sensorDelay = SensorManager.SENSOR_DELAY_FASTEST;
        if (!RWWrapper.isFastMode()) {
            sensorDelay = SensorManager.SENSOR_DELAY_NORMAL;
        }
        sensorManager.registerListener(sensorEventListener, accelerometer, sensorDelay);
        LogManger.print("加速度传感器：FallSensorManager.registerSensor()");
        logEnable = RWWrapper.getManDownLog();
        return true;
    }

    public void unregisterSensor() {
        // This overload detaches the listener from every sensor it was registered for.
        sensorManager.unregisterListener(sensorEventListener);
        LogManger.print("加速度传感器：FallSensorManager.unregisterSensor");
    }

    public SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0]; // 在x轴的加速度
                float y = event.values[1]; // 在y轴的加速度
                float z = event.values[2]; // 在z轴的加速度
                // 合加速度：Math.sqrt(x*x + y*y + z*z)，静止时约为 G : 9.80665
                double sqrt = Math.sqrt(x * x + y * y + z * z);
                // Example: a device lying flat reads about (0, 0, 9.8), giving an svm near 9.8.
                float svm = (float) sqrt;

                // A reading above 100 on any axis counts as an outlier: it goes to the
                // mandown_exception log and is never fed to the detector.
                if (Math.abs(x) > 100f || Math.abs(y) > 100f || Math.abs(z) > 100f) {
                    saveMandown2File("mandown_exception",
                            "onSensorChanged:" + svm + " " + "(" + x + "  " + y + "  " + z + ")");
                } else {
                    // Only the x axis is tested. For example, x = 9.8 is not logged but x = 2 is.
                    // The detector receives the value either way.
                    if (Math.abs(x) > 15 || Math.abs(x) < 8) {
                        saveMandown2File("mandown_point",
                                "onSensorChanged:" + svm + " " + "(" + x + "  " + y + "  " + z + ")");
                    }

                    MandownManager.getInstance().svmCollector(svm);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };


    private void saveMandown2File(String folderName, String msg) {
        if (!logEnable) return;
        FileOutputStream fileOutputStream = null;
        try {
            // One file per folder prefix per day: the prefix, then today's date as yyyyMMdd, then
            // ".log.txt". Each line inside starts with the HH-mm-ss time.
            String fileName = folderName + TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMdd")) + ".log.txt";
            File file = new File(CachePathWrapper.getLogCacheDirectory());
            if (!file.exists()) {
                file.mkdirs();
            }
            String curTime = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("HH-mm-ss"));
            file = new File(file, fileName);
            // Opened in append mode, so every call adds one line to the day's file instead of
            // overwriting it.
            fileOutputStream = new FileOutputStream(file, true);
            fileOutputStream.write((curTime + ":" + msg + "\n").getBytes());
            fileOutputStream.close();
        } catch (Exception e) {
            // Any failure, including a failed directory creation or write, is logged and
            // swallowed, so the sensor callback keeps running.
            LogManger.print(Log.ERROR, "LOG_TAG_COMM", "saveMandown2File cache exception: an none occured while writing file..." + e);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
