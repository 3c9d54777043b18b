/*
 * Collects device, telephony and network facts through static methods that read Android system
 * services via Hal.getContext(). Network type and signal strength are kept in static fields:
 * getNetworkType and getNetworkSignal return the stored value at once and queue a refresh on
 * ThreadPoolUtil, so callers see the result of the previous refresh. When Wi-Fi is connected, the
 * network-type refresh also reads the Wi-Fi scan results and fills the Wi-Fi fields, replacing
 * strength. The context-checking getters return null when no context is available, and
 * getPPPStatus returns 2.
 */
package com.ixlanex.echat.hal;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.ixlanex.echat.api.EChatApi;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.core.EChatService;
import com.ixlanex.echat.utils.ThreadPoolUtil;

import java.io.File;
import java.util.List;

public class Device {
    private final static String TAG = Device.class.getSimpleName();
    /**
     * Both branches of the static block below assign 5, so this value does not depend on ISPUXING.
     */
    public static    int        DEVICE_TERMINAL_TYPE = 5;
    private static   AlarmManager am;
    private static   PendingIntent pi;
    /**
     * Stored network type: 2, 3 or 4 for mobile generations and 10 for Wi-Fi. It is 0 before the
     * first refresh, and after leaving Wi-Fi while on an unlisted mobile type. Written only by
     * requestUpdateNetworkType on a pool thread.
     */
    public static int    networkType;
    /**
     * Nothing in this class assigns it after its initializer, and getSettingNetworkType returns
     * whatever value it holds.
     */
    public static int settingNetworkType = 0;
    public static String networkOperatorName = "";
    /**
     * Last signal level, 0 to 31, or 99 when unreachable. Written by requestUpdateNetworkSignal on
     * mobile and by updateWifiInfo on Wi-Fi.
     */
    public static int    strength = 99;
    /**
     * Exact, case-sensitive match on the manufacturer string, evaluated once when the class loads.
     */
    public static        Boolean ISPUXING        = Build.MANUFACTURER.equals("UNIPRO");
    /**
     * These Wi-Fi fields hold the results of the last updateWifiInfo. They keep their old values
     * whenever it cannot run or gets no scan results.
     */
    private static String wifiName  = null;
    private static int    wifiChannel = 0;
    private static int allCount = 0;
    private static int channelCount = 0;

    static {
        if(ISPUXING){
            DEVICE_TERMINAL_TYPE = 5;
        }else{
            DEVICE_TERMINAL_TYPE = 5;
        }
    }

    /**
     * 配置文件存放路径
     * @param configType 配置文件类型（1.pinyin 非1.echat.ini）
     * @return 文件绝对路径
     */
    public static String getConfigPathName(int configType) {
        if (Hal.getContext() == null) {
            return null;
        }
        String pathFile = null;
        // configType 1 gives <files dir>/pinyin. Any other value, 0 included, gives <files
        // dir>/echat.ini.
        if (configType == 1) {
            pathFile = "pinyin";
        } else {
            pathFile = "echat.ini";
        }

        String pathName = Hal.getContext().getFilesDir().toString() + File.separator
                + pathFile;
        log("配置文件地址:" + configType + "/" + pathName);
        return pathName;
    }

    /**
     * 获取PPP状态
     * @return 0 未联网 1 联网 2 异常
     */
    public static int getPPPStatus() {
        try {
            int netWorkState = 0;
            if (Hal.getContext() == null) {
                Log.e(TAG, "context null");
                return 2;
            }
            // Before API 21 the Wi-Fi and mobile NetworkInfo objects are checked directly. If
            // either lookup returns null, the resulting exception is caught below and 2 is
            // returned.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) Hal.getContext().getApplicationContext()
                                                .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(
                        ConnectivityManager.TYPE_WIFI);

                NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(
                        ConnectivityManager.TYPE_MOBILE);

                if (!(wifiNetworkInfo.isConnected() || mobileNetworkInfo.isConnected())) {
                    Log.e(TAG, "getPPPStatus 网络断开");
                    return 0;
                } else {
                    Log.e(TAG, "getPPPStatus WIFI已连接,移动网络已连接");
                    return 1;
                }
            } else {
                Log.w(TAG, "API level 大于21");
                int netWorkStatus = 0;
                ConnectivityManager cm = (ConnectivityManager) Hal.getContext().getApplicationContext()
                                                                  .getSystemService(Context.CONNECTIVITY_SERVICE);
                Network[] networks = cm.getAllNetworks();
                // A single connected network among all those reported makes the result 1. Networks
                // without info are skipped.
                for (int i = 0; i < networks.length; i++) {
                    NetworkInfo networkInfo = cm.getNetworkInfo(networks[i]);
                    if (networkInfo == null) {
                        continue;
                    }
                    Log.i(TAG, "Device netType: " + networkInfo.getTypeName() + " " +
                            "networkInfo= " + networkInfo.isConnected());
                    if(networkInfo.isConnected()){
                        netWorkStatus = 1;
                    }
                }
                netWorkState =  netWorkStatus;
            }
            // Reduces the state to 1 or 0. The value 2 comes only from the null-context and
            // exception paths.
            return netWorkState == 1 ? 1 : 0;
        }catch (Exception e){
            Log.e(TAG,"获取网络 e: "+e.toString());

            return 2;
        }
    }

    /**
     * 配置文件存放路径
     */
    public static String getConfigPathName() {
        if (Hal.getContext() == null) {
            return null;
        }

        // Returns the files directory itself with a trailing separator, for example <files dir>/,
        // so callers can append a file name.
        String pathName = Hal.getContext().getFilesDir().toString() + File.separator ;
        log("配置文件地址:" + pathName);
        return pathName;
    }

    /**
     * 获取设备ID
     */
    public static String getDeviceId() {
        if (Hal.getContext() == null) {
            return null;
        }
        // The telephony getters return null on any exception, such as a SecurityException when the
        // phone permission they need is not granted.
        try {
            return geTelephonyManager().getDeviceId();
        }catch (Exception e){
            return null;
        }
    }

    /**
     * 获取imei值
     */
    public static String getIMEI() {

        // Delegates to EChatApi with no context check.
        return EChatApi.getImei();

    }

    /**
     * 获取imsi值
     * @return String
     */
    public static String getIMSI() {
        if (Hal.getContext() == null) {
            return null;
        }
        try {
            String imsi = geTelephonyManager().getSubscriberId();
            log("IMSI:" + imsi);
            return imsi;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * 获取电话号码（电话号码可能为空）
     */
    public static String getPhonenum() {
        if (Hal.getContext() == null) {
            return null;
        }
        try {
            String phonenumber = geTelephonyManager().getLine1Number();
            log("电话号码：" + phonenumber);
            return phonenumber;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * 获取运营商名称
     */
    public static String getOperatorName() {
        if (Hal.getContext() == null) {
            return null;
        }
        try {
            return geTelephonyManager().getNetworkOperatorName();
        }catch (Exception e){
            return null;
        }
    }

    /**
     * 获取当前手机的iccid
     */
    public static String getICCID() {

        return EChatApi.getIccid();

    }

    /**
     * 获取手机的操作系统版本等
     */
    public static String getSystemVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * 获取当前手机的型号
     */
    public static String getDeviceModel() {
        // Spaces become underscores, e.g. "A B 1" becomes "A_B_1". An empty model falls back to
        // "GALDETIA".
        String model = Build.MODEL.replace(" ", "_");
        Log.d(TAG, "getDeviceModel() called model = [ " + model + " ]");
        if (TextUtils.isEmpty(model)) {
            return "GALDETIA";
        }
        return model;
    }

    /**
     * 获取易洽版本号
     */
    public static String getEchatVersion() {
        if (Hal.getContext() == null) {
            return null;
        }
        // Returns versionCode as a decimal string. getEchatVersionName below returns versionName
        // from the same PackageInfo.
        try {
            PackageInfo packageInfo = Hal.getContext().getPackageManager()
                    .getPackageInfo(Hal.getContext().getPackageName(), 0);
            String versionName = packageInfo.versionName;
            String versionCode = String.valueOf(packageInfo.versionCode);
            log("易洽版本信息：" + versionCode + "/" + versionName);
            return versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取易洽版本名称
     */
    public static String getEchatVersionName() {
        if (Hal.getContext() == null) {
            return null;
        }
        try {
            PackageInfo packageInfo = Hal.getContext().getPackageManager()
                    .getPackageInfo(Hal.getContext().getPackageName(), 0);
            String versionName = packageInfo.versionName;
            String versionCode = String.valueOf(packageInfo.versionCode);
            log("易洽版本信息：" + versionCode + "/" + versionName);
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 申请定时释放的唤醒锁
     *
     * @param timeout 持有时长 单位：秒
     */
    public static synchronized void requestWakeLockOnTimeout(long timeout) {

        // timeout is in seconds, and values below 1 are ignored. A value of 5 holds a partial wake
        // lock for 5000 ms. Each call makes a new lock that frees itself on timeout, since no
        // reference to it is kept.
        if (timeout >= 1) {
            try {
                PowerManager pManager = (PowerManager) Hal.getContext()
                        .getSystemService(Context.POWER_SERVICE);
                PowerManager.WakeLock wl = pManager
                        .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "eChat");
                wl.acquire(timeout * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 异步更新网络类型，返回上次的结果
     * @return 2:2G 3:3G 4:4G 10:WiFi
     */

    public static int getNetworkType() {
        // The refresh runs asynchronously, so this returns the value from the previous refresh;
        // the very first call returns 0.
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                requestUpdateNetworkType();
            }
        });
        return networkType;
    }

    private static void requestUpdateNetworkType() {
        if(Hal.getContext() == null  ){
            return ;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) Hal.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Wi-Fi takes precedence over mobile. When Wi-Fi is connected the type becomes 10, and
        // updateWifiInfo also replaces strength with the Wi-Fi level.
        if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
            updateWifiInfo();
           networkType = 10;
        } else {
            TelephonyManager tel = (TelephonyManager) Hal.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            int phoneType = tel.getNetworkType();
            // Any type not listed here, such as NETWORK_TYPE_UNKNOWN, leaves networkType at its
            // previous mobile value, or 0 when the previous value was Wi-Fi.
            if (networkType == 10) {
                networkType = 0;
            }
            switch (phoneType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    networkType = 2;
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    networkType = 3;
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    networkType = 4;
                    break;
            }

        }
        Log.i(TAG, "getNetworkType: " + networkType);
    }

    /**
     * 获取网络设置类型，判断网络类型
     */
    public static int getSettingNetworkType(){
        if(Hal.getContext() != null) {
            // Only sends the query broadcast and returns the stored value at once, so no reply can
            // change this call's result.
            Intent netTypeIntent = new Intent("unipro.netmode.get");
            Hal.getContext().sendBroadcast(netTypeIntent);
        }
        Log.d(TAG, "getSettingNetworkType: "+settingNetworkType);
        return settingNetworkType;
    }

    /**
     * 更新网络信号量
     * 当信号量不可达时 返回99
     * @return 0-31和99
     */
    public static int getNetworkSignal() {
        // As with getNetworkType, the caller gets the level from the previous refresh, and the
        // first call returns the initial 99.
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                requestUpdateNetworkSignal();
            }
        });
        return strength;
    }

    private static void requestUpdateNetworkSignal(){
        if (Hal.getContext() == null) {
            return;
        }
        Log.d(TAG, "getNetworkSignal: start netWorkType:" + networkType);
        // On Wi-Fi the level comes from updateWifiInfo instead. On API 17 or lower, or without a
        // TelephonyManager, strength is left unchanged.
        if (networkType != 10) {//非wifi
            if (Build.VERSION.SDK_INT > 17) {
                TelephonyManager tm = (TelephonyManager) Hal.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                if(tm != null) {
                    List<CellInfo> cellInfos = tm.getAllCellInfo();

                    /**
                     * InvalidSignal         99
                     * MaxLevelGsmSignal     31
                     * MinLevelGsmSignal     0
                     *
                     * MaxDbmGsmSignal       -50
                     * MinDbmGsmSignal       -125
                     */
                    int SignalLevel = 99;
                    // asu stays -1 when no registered LTE, WCDMA, CDMA or GSM cell is found. The
                    // clamp below then leaves the initial 99 in place instead of turning it into
                    // 31.
                    int asu = -1;
                    if (cellInfos != null) {
                        for (CellInfo cellinfo : cellInfos) {
                            // Each registered cell overwrites the previous reading, so the last
                            // one in the list decides the result.
                            if (cellinfo.isRegistered()) {
                                if (cellinfo instanceof CellInfoLte) {
                                    Log.d(TAG, "LTE");
                                    CellSignalStrengthLte cellSignalStrengthLte = ((CellInfoLte) cellinfo).getCellSignalStrength();
                                    asu = cellSignalStrengthLte.getAsuLevel();
                                    int dbm = cellSignalStrengthLte.getDbm();
                                    if (dbm < 0) {
                                        dbm = -dbm;
                                    }
                                    // LTE dBm is mapped straight to a level. For example, -100 dBm
                                    // gives 31 × 82.26 / 100 + 0.5 = 26.0006, truncated to 26, and
                                    // -120 dBm gives 19.
                                    SignalLevel = (int) ((31) * (-dbm + 182.26) / 100 + 0.5);
                                } else if (cellinfo instanceof CellInfoWcdma) {
                                    Log.d(TAG, "WCDMA");
                                    CellSignalStrengthWcdma cellSignalStrengthWcdma = ((CellInfoWcdma) cellinfo).getCellSignalStrength();
                                    asu = cellSignalStrengthWcdma.getAsuLevel();
                                    // The non-LTE branches keep the raw dBm, and the conversion
                                    // below turns it into a level.
                                    SignalLevel = cellSignalStrengthWcdma.getDbm();
                                } else if (cellinfo instanceof CellInfoCdma) {
                                    Log.d(TAG, "CDMA");
                                    CellSignalStrengthCdma cellSignalStrengthCdma = ((CellInfoCdma) cellinfo).getCellSignalStrength();
                                    asu = cellSignalStrengthCdma.getAsuLevel();
                                    SignalLevel = cellSignalStrengthCdma.getCdmaDbm();
                                } else if (cellinfo instanceof CellInfoGsm) {
                                    Log.d(TAG, "GSM");
                                    CellSignalStrengthGsm cellSignalStrengthGsm = ((CellInfoGsm) cellinfo).getCellSignalStrength();
                                    asu = cellSignalStrengthGsm.getAsuLevel();
                                    SignalLevel = cellSignalStrengthGsm.getDbm();
                                }
                                Log.d(TAG, "asu:" + asu + " rssi:" + SignalLevel);
                            }
                        }
                    }

                    // A negative dBm becomes (125 - |dBm|) × 31 / 50 with integer division. For
                    // example, -85 gives 40 × 31 / 50 = 24, -50 gives 46 and is clamped to 31, and
                    // -125 gives 0, which becomes 99. When networkType is 4 this step is skipped,
                    // so a negative reading falls to 99 in the clamp.
                    if (networkType != 4) {
                        if (SignalLevel < 0) {
                            if (SignalLevel < 0) {
                                SignalLevel = -SignalLevel;
                            }
                            SignalLevel = (125 - SignalLevel) * 31 / 50;
                        }
                    }
                    // Clamps the result. A reading above 31 becomes 31, and zero or below becomes
                    // 99, the unreachable value.
                    if (SignalLevel > 31 && asu != -1) {
                        SignalLevel = 31;
                    } else if(SignalLevel<=0){
                        SignalLevel = 99;
                    }
                    // Written only when a TelephonyManager was available; getNetworkSignal returns
                    // this value.
                    strength = SignalLevel;
                }
            }
        }
        Log.d(TAG, "getNetworkSignal: "+strength);
    }
    public static String getWIFIName() {
        Log.d(TAG, "getWIFIName: "+wifiName);
        return wifiName;
    }

    /**
     * Holds the ScanResult frequency in MHz of the connected network, not a channel number.
     */
    public static int getWIFICurChannel() {
        Log.d(TAG, "getWIFICurChannel: "+wifiChannel);
        return wifiChannel;
    }

    public static int getWIFICount() {
        Log.d(TAG, "getWIFICount: "+allCount);
        return allCount;
    }

    /**
     * Counts scan results on the connected network's frequency, the connected access point
     * included.
     */
    public static int getWIFISameChCount() {
        Log.d(TAG, "getWIFISameChCount: "+channelCount);
        return channelCount;
    }

    /**
     * Same field as getWIFICurChannel.
     */
    public static int getWIFIFreq() {
        Log.d(TAG, "getWIFIFreq: "+wifiChannel);
        return wifiChannel;
    }

    private static final void updateWifiInfo() {
        if(Hal.getContext() == null){
            return ;
        }

        WifiManager wifiManager = (WifiManager) Hal.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The SSID is stripped of double quotes so it can match ScanResult.SSID in the loop below.
        wifiName = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
        // calculateSignalLevel with 31 levels yields 0 to 30, so the Wi-Fi strength never reaches
        // 31.
        strength = WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 31);
        List<ScanResult> resultList = wifiManager.getScanResults();
        if (resultList != null) {
            allCount = resultList.size();
            wifiChannel = 0;
            Log.d(TAG, "updateWifiInfo: name>" + wifiName);
            // The last scan result whose SSID matches sets the frequency. With no match,
            // wifiChannel stays 0 and channelCount counts results that report frequency 0.
            for (ScanResult result : resultList) {
                Log.d(TAG, "updateWifiInfo: >" + result);
                if (result.SSID.equals(wifiName)) {
                    wifiChannel = result.frequency;
                }
            }
            channelCount = 0;
            for (ScanResult result : resultList) {
                if (wifiChannel == result.frequency) {
                    channelCount++;
                }
            }
        }
    }

    /**
     * 设置闹钟服务
     *
     * @param ping
     *            ping的周期
     */
    public static void scheduleAlarm(long ping) {
        log("scheduleAlarm: ping:"+ping);
        // The AlarmManager and PendingIntent are made once, on the first call, which therefore
        // needs a context. Later calls reuse the same PendingIntent, so setRepeating replaces the
        // earlier alarm and cancel stops it.
        if (null == am) {
            am = (AlarmManager) Hal.getContext().getSystemService(
                    Context.ALARM_SERVICE);
            Intent i = new Intent(EChatService.class.getName());
            pi = PendingIntent.getService(Hal.getContext(), 0, i,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        if (ping <= 0) {
            am.cancel(pi);
        } else {
            // ping is in milliseconds, matching elapsedRealtime. For example, 60000 fires first
            // after 60 s and then every 60 s, waking the device.
            am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + ping, ping, pi);
        }
    }

    // =========================== internal ====================
    private static TelephonyManager geTelephonyManager() {
        // Each caller in this class checks Hal.getContext() for null before calling this.
        return (TelephonyManager) Hal.getContext().getSystemService(
                Context.TELEPHONY_SERVICE);
    }

    public static int resetNetwork() {
        Log.d(TAG, "resetNetwork() called runner = " + (EChatSessionManager.getEChatNetworkResetRunner() != null));
        // Returns 0 when the registered runner reports a reset. Returns -1 both when no runner is
        // set and when the runner declines.
        if (EChatSessionManager.getEChatNetworkResetRunner() != null) {
            boolean reset = EChatSessionManager.getEChatNetworkResetRunner().onNeedResetNetwork();
            return reset ? 0 : -1;
        }
        return -1;
    }

    private static void log(String const_char) {
        Log.i(TAG, const_char);
    }
}
