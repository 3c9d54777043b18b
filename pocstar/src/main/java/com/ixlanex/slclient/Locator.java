/*
 * Drives location reporting for the engine: a position provider chosen by name, a Bluetooth signal
 * scanner and an accelerometer sensor, each delivering results through Engine callbacks. start
 * builds and starts the provider unless blerss_switch is 1, and unless it is 2 it also starts the
 * BLE scan, the accelerometer, a Bluetooth state receiver and an EventBus subscription, guarded by
 * isStartBleScan. stop undoes both parts, and restart runs stop then start so that new settings
 * also reach the BLE side. The receiver and selfEvent restart the scan when Bluetooth comes back
 * on or when the scanner reports no recorded signal.
 */
package com.ixlanex.slclient;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.ixlanex.lbs.sensor.AccelerationSensor;
import com.ixlanex.lbs.sensor.AndroidLocator;
import com.ixlanex.lbs.sensor.BaiDuLocator;
import com.ixlanex.lbs.sensor.BaseLocator;
import com.ixlanex.lbs.sensor.BluetoothScanner;
import com.ixlanex.lbs.sensor.GoogleLocator;
import com.ixlanex.lbs.util.CompactBroadcastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: Locator class to get location GPS/BLERSS/ Accelerometer/........
 */
public class Locator {
    private static final String TAG = "locator";
    private final Context mContext;
    private BaseLocator mLocator;
    private BluetoothScanner mBleScanner;
    private final AccelerationSensor mAcceleration;
    /**
     * Guards the BLE, accelerometer, receiver and EventBus setup so it runs once per start/stop
     * cycle.
     */
    private boolean isStartBleScan = false;
    /**
     * As used in start: 1 means BLE only, 2 means position only, and any other value starts both.
     */
    private int mBlerssSwitch = 0;

    /**
     * Report period in seconds, shared by the provider, scanner and accelerometer; 0 keeps
     * startBleRSS from starting the scanner.
     */
    private int reportSeconds = 0;

    private BroadcastReceiver blerssReceiver;

    public Locator(Context context) {
        mContext = context;
        // The scanner is created once and reused across every stop/start cycle.
        mBleScanner = new BluetoothScanner(context, Engine::onBlerss);
        mAcceleration = new AccelerationSensor(context);
    }

    /**
     * start Locator & BleScan & acceleration
     */
    public void start(String provider, String coorType, int reportSeconds, int blerss_switch,
                      int report_max_seconds_use_low_power, int gps_loc_timeout, boolean gps_loc_only) {
        Log.i(TAG, "start require provider=" + provider + " coorType=" + coorType + " report period=" + reportSeconds + " blerss_switch=" + blerss_switch);
        Log.i(TAG, "start report_max_seconds_use_low_power=" + report_max_seconds_use_low_power + " gps_loc_timeout=" + gps_loc_timeout + " gps_loc_only=" + gps_loc_only);

        mBlerssSwitch = blerss_switch;
        this.reportSeconds = reportSeconds;


        // Any previous provider is stopped first, so a repeated start never leaves two providers
        // running.
        if (null != mLocator) {
            mLocator.stop();
            mLocator = null;
        }
        if(mBlerssSwitch != 1) {
            switch (provider) {
                case "google":
                    mLocator = new GoogleLocator(mContext);
                    break;
                case "android":
                case "default":
                    mLocator = new AndroidLocator(mContext);
                    break;
                case "baidu":
                    mLocator = new BaiDuLocator(mContext);
                    break;
                default:
                    // An unknown name throws, but only when blerss_switch is not 1; "android" and
                    // "default" both map to AndroidLocator.
                    throw new IllegalArgumentException("unsupport locator provider " + provider);
            }

            mLocator.setCoorType(coorType);
            mLocator.setPeriod(this.reportSeconds);
            mLocator.setMinDistance(10f);
            // Low power applies when the threshold is positive and the period reaches it, e.g.
            // period 300 with threshold 120 gives true, while a threshold of 0 always gives false.
            mLocator.setLowPower(((report_max_seconds_use_low_power > 0) && (this.reportSeconds >= report_max_seconds_use_low_power)) ? true : false);
            // The timeout arrives in seconds and is passed on in milliseconds, e.g. 30 becomes
            // 30000.
            mLocator.setGPSLocTimeOut(gps_loc_timeout * 1000);
            mLocator.setOnlyUseGPS(gps_loc_only);
            mLocator.setListener(Engine::onLocation);
            mLocator.start();
        }

        if(mBlerssSwitch == 2){
            return;
        }
        // On a repeated start without stop this block is skipped, so a new reportSeconds does not
        // reach the scanner or the accelerometer; restart avoids that by stopping first.
        if (!isStartBleScan) {
            isStartBleScan = true;
            blerssReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                        switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                            case BluetoothAdapter.STATE_OFF:
                                Log.e(TAG, "onReceive Ble close success");
                                stopBleRSS();
                                break;
                            case BluetoothAdapter.STATE_ON:
                                Log.e(TAG, "onReceive Ble open success");
                                // Stopping before starting keeps a second scan from being started
                                // when Bluetooth comes back on.
                                stopBleRSS();
                                startBleRSS();
                                break;
                            case BluetoothAdapter.STATE_TURNING_ON:
                                Log.e(TAG, "onReceive Ble opening");
                                break;
                            case BluetoothAdapter.STATE_TURNING_OFF:
                                Log.e(TAG, "onReceive Ble closeing");
                                break;
                        }
                    }
                }
            };

            CompactBroadcastHelper.registerReceiver(mContext, blerssReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            startBleRSS();
            mAcceleration.start(Engine::onAccelerometer, reportSeconds);

            // Pairs with the unregister in stop; selfEvent only receives events after this point.
            EventBus.getDefault().register(this);
        }
    }

    /**
     * restart current
     */
    public void restart(String provider, String coorType, int reportSeconds, int blerss_switch,
                        int report_max_seconds_use_low_power, int gps_loc_timeout, boolean gps_loc_only) {
        Log.i(TAG, "restart provider=" + provider + " coorType=" + coorType + " report period=" + reportSeconds + " blerss_switch=" + blerss_switch);
        // stop clears isStartBleScan, which lets start rebuild the BLE side with the new
        // arguments.
        stop();
        start(provider, coorType, reportSeconds, blerss_switch,
                report_max_seconds_use_low_power, gps_loc_timeout, gps_loc_only);
    }

    /**
     * stop current
     */
    public void stop() {
        Log.i(TAG, "locator stop isStartBleScan:" + isStartBleScan);
        if (null != mLocator) {
            mLocator.stop();
            mLocator = null;
        }
        // Only tears down what start set up, so stop is also safe to call when only the position
        // provider ran.
        if (isStartBleScan) {
            isStartBleScan = false;
            stopBleRSS();
            mAcceleration.stop();
            EventBus.getDefault().unregister(this);
            if (blerssReceiver != null) {
                mContext.unregisterReceiver(blerssReceiver);
            }
        }
        EventBus.getDefault().unregister(this);
    }

    public void startBleRSS() {
        Log.i(TAG, "locator startBleRSS seconds=" + reportSeconds);
        if (null != mBleScanner) {
            // A period of 0 leaves the scanner stopped.
            if (0 != reportSeconds) {
                mBleScanner.start(reportSeconds);
            }
        }
    }

    public void stopBleRSS() {
        Log.i(TAG, "locator stopBleRSS");
        if (mBleScanner != null) {
            mBleScanner.stop();
        }
    }

    public void onAlarm() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selfEvent(SlEvent event) {
        // Runs on the main thread and handles only events with id 20: if the scanner has recorded
        // no signal, it is restarted with the current period.
        if (event.id() == 20) {
            Log.d(TAG, "recv EventBus name=" + event.getIdName());
            if (!mBleScanner.hasRecordSignal()) {
                Log.d(TAG, "hasRecordSignal is stop: restart blerss");
                stopBleRSS();
                startBleRSS();
            }
        }
    }
}
