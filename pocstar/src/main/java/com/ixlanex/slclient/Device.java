/*
 * Wraps device services for the client: a partial wake lock, the vibrator, SIM ICCIDs, IMEIs,
 * brand/model/OS strings and battery state. The constructor obtains the system services and
 * initialises NetworkSensor, and close() releases the wake lock and drops the context and
 * vibrator. getIccid and getSerialNumber re-read on every call and return the shared two-slot
 * arrays mSimId and mSerialNumber, one entry per SIM slot. initFromConfig must run before
 * getSerialNumber, because the isInrico flag it reads from the engine config decides whether IMEIs
 * come from system properties instead of the telephony service.
 */
package com.ixlanex.slclient;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.ixlanex.lbs.sensor.NetworkSensor;
import com.ixlanex.lbs.util.CompactBroadcastHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Describe: Device api implementation.
 */
public class Device {
    private final String TAG = this.getClass().getSimpleName();

    private Context mContext;
    private PowerManager.WakeLock mWakeLock;
    private Vibrator mVibrator;

    /**
     * Set at the start of each read attempt, even when a permission check then aborts it, so the
     * getters hand back the array whenever a read was tried.
     */
    private boolean mSimIdFetch = false;
    private boolean mSerialNumberFetch = false;

    /**
     * Indexes 0 and 1 are SIM slots; entries are only overwritten, never cleared here, so a slot
     * keeps its last value when a later read finds nothing for it.
     */
    private final String[] mSimId = new String[2];
    private final String[] mSerialNumber = new String[2];
    private TelephonyManager mTelephony;

    /**
     * Cached answer of the engine config lookup; it stays false until initFromConfig runs.
     */
    private boolean isInrico = false;

    public Device(Context context) {
        mContext = context;
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off; this one lock object
        // serves every wakelock_* method.
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Pocstar::wakelock");
        mTelephony = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);

        NetworkSensor.init(context);
    }

    /**
     * After this the instance must not be used again, since the other methods dereference
     * mContext, mVibrator or mWakeLock without null checks.
     */
    public void close() {
        mVibrator = null;
        if (mWakeLock != null) {
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }
            mWakeLock = null;
        }
        mContext = null;
    }

    public void vibrate(long milliseconds) {
        // Does nothing at all when the VIBRATE permission is not granted.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
            mVibrator.vibrate(milliseconds);
        }
    }

    /**
     * Acquire a wake lock
     */
    public void wakelock_for(long timeout) {
        // Because of the isHeld check, a call while the lock is held neither extends the timeout
        // nor adds a reference count.
        if(!mWakeLock.isHeld()){
            mWakeLock.acquire(timeout);
        }
    }

    public void wakelock_lock() {
        if(!mWakeLock.isHeld()){
            mWakeLock.acquire();
        }
    }

    /**
     * Release the held wake lock
     */
    public void wakelock_release() {
        // The guard makes a release of an unheld lock a no-op here.
        if(mWakeLock.isHeld()){
            mWakeLock.release();
        }
    }

    /**
     * Read the IMEIs from the Inrico system properties
     */
    private void readInricoImei() {
        // 中瑞科专用读取imei方式
        mSerialNumber[0] = getSystemPropertyByReflect("persist.sys.imei1");
        // A missing property gives an empty string from getSystemPropertyByReflect, not null.
        mSerialNumber[1] = getSystemPropertyByReflect("persist.sys.imei2");
    }

    private void readIccid() {
        Log.d(TAG, "read iccid start");

        mSimIdFetch = true;

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "no permission to read device id");
            return;
        }

        // On API 29 and above the privileged phone-state permission is also required; without it
        // the method returns and the array keeps its old contents.
        if (android.os.Build.VERSION.SDK_INT >= 29 &&
                ContextCompat.checkSelfPermission(mContext, "android.permission.READ_PRIVILEGED_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "no permission to read device id");
            return;
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager sm = (SubscriptionManager) mContext.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);

            // Each slot index is queried separately; a slot without an active subscription is
            // logged and left unchanged.
            for (int i = 0; i < mSimId.length; i++) {
                SubscriptionInfo si = sm.getActiveSubscriptionInfoForSimSlotIndex(i);
                if (si != null) {
                    int mcc = si.getMcc();
                    int mnc = si.getMnc();
                    String iccid = si.getIccId();

                    if (null != iccid && !iccid.isEmpty()) {
                        // For the listed MCC/MNC pairs a 20-character ICCID is cut to its first 19
                        // characters; any other operator or length passes through unchanged.
                        if (mcc == 460 && (mnc == 1 || mnc == 3 || mnc == 5 || mnc == 6 || mnc == 11) &&
                                iccid.length() == 20) {
                            // remove last char of ICCID
                            iccid = iccid.substring(0, 19);
                        }

                        // too short: fall back to the SIM serial number
                        if (iccid.length() < 19) {
                            // The default TelephonyManager call takes no slot index, so this
                            // fallback is not specific to slot i.
                            iccid = mTelephony.getSimSerialNumber();
                        }

                        if (!TextUtils.isEmpty(iccid)) {
                            // Upper-casing gives one spelling for any hex letters in the ICCID.
                            mSimId[i] = iccid.toUpperCase();
                            Log.d(TAG, "read iccid " + i + " " + mSimId[i] + ", mcc=" + mcc + ", mnc=" + mnc);
                        }
                    }
                } else {
                    Log.d(TAG, "can not get subscription " + i);
                }
            }
        } else {
            // Before API 22 only one ICCID can be read, so only slot 0 is filled, and the operator
            // code comes from the current network rather than from the subscription.
            String iccid = mTelephony.getSimSerialNumber();
            if (null != iccid && !iccid.isEmpty()) {
                String mccmnc = mTelephony.getNetworkOperator();
                // Same truncation rule as above, matched on the combined MCC+MNC string, e.g.
                // "46001" with a 20-character ICCID keeps 19 characters.
                if (mccmnc != null && (mccmnc.equals("46001") || mccmnc.equals("46003") ||
                        mccmnc.equals("46005") || mccmnc.equals("46006") ||
                        mccmnc.equals("46011")) && iccid.length() == 20) {
                    iccid = iccid.substring(0, 19);
                }

                if (!TextUtils.isEmpty(iccid)) {
                    mSimId[0] = iccid.toUpperCase();
                    Log.d(TAG, "iccid=" + mSimId[0]);
                }
            } else {
                Log.e(TAG, "iccid null or empty");
            }
        }
    }

    public void initFromConfig() {
        Log.d(TAG, "initFromConfig");
        // Queries the engine configuration once and caches the answer for readSerialNumber.
        isInrico = isInrico();
    }

    private boolean isInrico() {
        // Builds a config query for key "inrico" in section "cloud"; only a reply with id 19 and a
        // non-zero integer value counts as true, while a null or any other reply means false.
        SlCommand cmd = new SlCommand(18);
        cmd.setSection("cloud");
        cmd.setKey("inrico");
        cmd.setBackground(1);

        boolean isInrico = false;

        SlCommand rc = Engine.getInstance().doCommand(cmd);
        if (null != rc && rc.id() == 19) {
            if (rc.valueint() != 0) {
                isInrico = true;
            }
        }

        return isInrico;
    }

    private void readSerialNumber() {
        mSerialNumberFetch = true;

        // When the flag is set, IMEIs come only from system properties and no permission is
        // checked.
        if (this.isInrico) {
            Log.d(TAG, "中瑞科机器获取IMEI");
            readInricoImei();
            return;
        }
        Log.d(TAG, "开始获取IMEI");
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "no permission to read device id");
            return;
        }

        if (android.os.Build.VERSION.SDK_INT >= 29 &&
                ContextCompat.checkSelfPermission(mContext, "android.permission.READ_PRIVILEGED_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "no permission to read device id");
            return;
        }

        // API 26 and above offers a per-slot getImei, used directly for both slots.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mSerialNumber[0] = mTelephony.getImei(0);
            mSerialNumber[1] = mTelephony.getImei(1);
        } else {
            // On older devices the comma-separated property is tried first: "a,b" fills both
            // slots, while a single value fills slot 0 and leaves slot 1 as it was.
            String imeis = getSystemPropertyByReflect("ril.gsm.imei");
            if (!TextUtils.isEmpty(imeis)) {
                String[] imei = imeis.split(",");
                mSerialNumber[0] = imei[0];
                if (imei.length == 2) {
                    mSerialNumber[1] = imei[1];
                }
            } else {
                // Last fallback: getDeviceId for slot 0, and the int overload through reflection
                // for slot 1; a reflection failure leaves imei1 empty.
                String imei0 = mTelephony.getDeviceId();
                String imei1 = "";

                try {
                    Class<?> clazz = mTelephony.getClass();
                    Method getImei = clazz.getMethod("getDeviceId", int.class);
                    imei1 = (String) getImei.invoke(mTelephony, 1);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }

                // too short to be an IMEI: try the hidden getImei
                if (null != imei0 && imei0.length() < 15) {
                    imei0 = getIMEIByForce(0);
                }

                if (null != imei1 && imei1.length() < 15) {
                    imei1 = getIMEIByForce(1);
                }

                // Anything still too short is blanked, so each slot ends up null, empty or at
                // least 15 characters long.
                if (null != imei0 && imei0.length() < 15) {
                    imei0 = "";
                }

                if (null != imei1 && imei1.length() < 15) {
                    imei1 = "";
                }

                this.mSerialNumber[0] = imei0;
                this.mSerialNumber[1] = imei1;
            }
        }
    }

    /**
     * Calls the hidden getImei(int) through reflection with access forced; any exception is
     * swallowed, and both a failure and a result shorter than 15 characters give null.
     */
    private String getIMEIByForce(int slot) {
        String ret = null;
        try {
            //使用隐藏方法强制获取
            Method method = mTelephony.getClass().getDeclaredMethod("getImei", new Class[]{int.class});
            method.setAccessible(true);
            String imeiTmp = (String) method.invoke(mTelephony, new Object[]{slot});
            if (imeiTmp != null) {
                if (imeiTmp.length() >= 15) {
                    ret = imeiTmp;
                }
            }

        } catch (Exception e) {
        }

        if (ret != null) {
            Log.d(TAG, "getIMEIByForce :slot=" + slot + ",imei=" + ret);
        }

        return ret;
    }

    /**
     * Reads an Android system property through the hidden static SystemProperties.get(key,
     * default) with an empty default; a reflection failure also yields "", so callers can't tell a
     * missing key from an error.
     */
    @SuppressLint("PrivateApi")
    private static String getSystemPropertyByReflect(String key) {
        try {
            @SuppressLint("PrivateApi")
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method getProperty = clz.getMethod("get", String.class, String.class);
            return (String) getProperty.invoke(clz, key, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * readIccid sets the fetch flag first, so the array comes back even after a permission
     * failure; it is the live field, not a copy, so callers see later reads and any change they
     * make.
     */
    public String[] getIccid() {
        String[] ret = null;

        readIccid();

        if (mSimIdFetch) {
            Log.i(TAG, "iccid0=" + mSimId[0] + ",iccid1=" + mSimId[1] + ", version=" + Build.VERSION.SDK_INT);
            ret = mSimId;
        }

        return ret;
    }

    /**
     * Same pattern as getIccid: readSerialNumber sets its flag first, and the returned array is
     * the shared mSerialNumber field.
     */
    public String[] getSerialNumber() {
        String[] ret = null;

        readSerialNumber();

        if (mSerialNumberFetch) {
            Log.i(TAG, "imei0=" + mSerialNumber[0] + ",imei1=" + mSerialNumber[1] + ", version=" + Build.VERSION.SDK_INT);
            ret = mSerialNumber;
        }

        return ret;
    }

    /**
     * get device Info (brand/model/os version)
     */
    public String[] getDeviceInfo() {
        // Fixed order: brand, model, then the OS release string.
        String[] info = new String[3];
        info[0] = Build.BRAND;
        info[1] = Build.MODEL;
        info[2] = Build.VERSION.RELEASE;

        return info;
    }

    /**
     * get Device battery info
     */
    public int[] getBatteryInfo() {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // With a null receiver the call only fetches the sticky battery intent; a null result
        // means none was available, and the method then returns null.
        Intent batteryStatus = CompactBroadcastHelper.registerReceiver(mContext, null, ifilter);

        if (null != batteryStatus) {
            int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

            int batteryLevel = 0;

            // Level is turned into a percentage, e.g. level 45 with scale 50 gives 90; with scale
            // 0 the code falls back to level * 100.
            if (scale != 0) {
                batteryLevel = (int) (((float) (level * 100)) / ((float) scale));
            } else {
                batteryLevel = level * 100;
            }

            // The result is [percentage, EXTRA_PLUGGED value], where 0 means not plugged in.
            int[] battery = new int[2];
            battery[0] = batteryLevel;
            battery[1] = chargePlug;

            Log.d(TAG, "battery " + battery[0] + "%, charge=" + battery[1]);

            return battery;
        } else {
            Log.e(TAG, "can not get pending battery intent");
            return null;
        }
    }
}
