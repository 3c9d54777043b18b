/*
 * Reads SIM card serial numbers (ICCIDs) and device IMEIs through the telephony services, and
 * offers static checks that match the running device's build model, brand, board or manufacturer
 * against fixed values. One lazily created instance holds a TelephonyManager and two two-entry
 * arrays. getIccid and getSerialNumber refresh these arrays through the private readers and then
 * return the arrays themselves, so every caller shares the latest contents. Reads need the
 * phone-state permission, plus a privileged one from API 29, and fall back from public APIs to
 * reflection on older releases. getIccidPassword builds a login password from the stored account
 * when the login mode is ICCID.
 */
package com.galdetia.pocstar.common.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings({"MissingPermission", "deprecation"})
public class DeviceUtils {
    private static final String TAG = "DeviceUtils";

    // Fetched once when the single instance is built; every telephony read below goes through it.
    private final TelephonyManager mTelephony;

    // Holder idiom: the instance is built on the first instance() call, and JVM class
    // initialisation runs the constructor only once, even across threads.
    private static class SingletonHolder {
        private static final DeviceUtils instance = new DeviceUtils();
    }

    // BaseApplication.context() must already be available when instance() is first called.
    private DeviceUtils() {
        mTelephony = (TelephonyManager) BaseApplication.context().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static DeviceUtils instance() {
        return SingletonHolder.instance;
    }

    private boolean mSimIdFetch = false;
    // Entries 0 and 1 hold the upper-cased ICCID for SIM slot 0 and slot 1, or null; getIccid
    // hands out this same array.
    private final String[] mSimId = new String[2];

    // 跟卡获取iccid，而不是手机的iccid
    private void readIccid() {
        Log.d(TAG, "read iccid start");
        mSimIdFetch = true;
        // Without READ_PHONE_STATE the method returns before touching mSimId, so any earlier
        // values stay in place.
        if (ContextCompat.checkSelfPermission(BaseApplication.context(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "no permission to read device id");
            return;
        }
        // From API 29 the privileged permission is required as well; lacking it also leaves mSimId
        // unchanged.
        if (Build.VERSION.SDK_INT >= 29 && ContextCompat.checkSelfPermission(BaseApplication.context(), "android.permission.READ_PRIVILEGED_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "no permission to read device id");
            return;
        }
        // From API 22 each slot is read through its own subscription; older releases read a single
        // SIM through TelephonyManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager sm = (SubscriptionManager) BaseApplication.context().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            for (int i = 0; i < mSimId.length; i++) {
                // Clearing first means a slot with no subscription or no usable ID ends up null
                // instead of keeping a stale value.
                mSimId[i] = null;
                SubscriptionInfo si = sm.getActiveSubscriptionInfoForSimSlotIndex(i);
                if (si == null) {
                    Log.d(TAG, "can not get subscription " + i);
                    continue;
                }
                int mcc = si.getMcc();
                int mnc = si.getMnc();
                String id = si.getIccId();
                if (id == null || id.isEmpty()) continue;

                // For the listed MCC/MNC pairs a 20-character ICCID keeps only its first 19
                // characters; for other pairs all 20 are kept.
                if (mcc == 460 && (mnc == 1 || mnc == 3 || mnc == 5 || mnc == 6 || mnc == 11) && id.length() == 20) {
                    // 长度为20的iccid 只取前19位
                    id = id.substring(0, 19);
                }

                // IDs shorter than 19 characters are replaced by TelephonyManager's serial number,
                // which takes no slot argument, so both slots can fall back to the same value;
                // getIccid then clears the duplicate.
                if (id.length() < 19) {
                    id = mTelephony.getSimSerialNumber();
                }

                // If the fallback is null or empty, this slot is left empty.
                if (!TextUtils.isEmpty(id)) {
                    // Stored upper-cased, so the equality check in getIccid compares normalised
                    // IDs.
                    mSimId[i] = id.toUpperCase();
                    Log.d(TAG, "read iccid " + i + " " + mSimId[i] + ", mcc=" + mcc + ", mnc=" + mnc);
                }
            }
        } else {
            // Before API 22 only entry 0 is written; entry 1 keeps whatever it held.
            String id = mTelephony.getSimSerialNumber();
            if (id == null || id.isEmpty()) {
                Log.e(TAG, "iccid null or empty");
            } else {
                // 长度为20的iccid 取前19位，去掉第20位
                String opName = mTelephony.getNetworkOperator();
                // Applies the same 20-to-19 truncation as above, matched here against the combined
                // operator code string instead of separate MCC and MNC values.
                if (opName != null &&
                        (opName.equals("46001") || opName.equals("46003") || opName.equals("46005") ||
                                opName.equals("46006") || opName.equals("46011")) && id.length() == 20) {
                    id = id.substring(0, 19);
                }
                if (!TextUtils.isEmpty(id)) {
                    mSimId[0] = id.toUpperCase();
                    Log.d(TAG, "iccid=" + mSimId[0]);
                }
            }
        }
    }

    // IMEIs or device IDs; readSerialNumber fills them in the order found rather than by slot
    // number, and getSerialNumber returns this same array.
    private final String[] mSerialNumber = new String[2];

    // Picks an IMEI source by API level: getImei per slot from API 26, getDeviceId per slot from
    // API 23, and getIMEIEx below that. Entries are not cleared first, so one that gets no new
    // value keeps its previous one.
    private void readSerialNumber() {
        if (ContextCompat.checkSelfPermission(BaseApplication.context(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "no permission to read device id");
            return;
        }
        if (Build.VERSION.SDK_INT >= 29 && ContextCompat.checkSelfPermission(BaseApplication.context(), "android.permission.READ_PRIVILEGED_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "no permission to read device id");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int count;
            // API 30 and later report the active modem count; earlier releases report the phone
            // count.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                count = mTelephony.getActiveModemCount();
            } else {
                count = mTelephony.getPhoneCount();
            }
            // slot walks every modem while i counts stored IMEIs. If slot 0 has none and slot 1
            // has one, that IMEI lands in entry 0. The loop stops once two are stored.
            for (int slot = 0, i = 0; slot < count; slot++) {
                String imei = mTelephony.getImei(slot);
                if (imei != null && !imei.isEmpty()) {
                    Log.d(TAG, "read imei " + slot + " =" + imei);
                    mSerialNumber[i] = imei.toUpperCase();
                    ++i;
                    if (i >= mSerialNumber.length) {
                        break;
                    }
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int count = mTelephony.getPhoneCount();
            for (int slot = 0, i = 0; slot < count; slot++) {
                String imei = mTelephony.getDeviceId(slot);
                // A null ID at any slot ends the scan, so later slots are not tried.
                if (imei == null) break;

                Log.d(TAG, "getDeviceId slot" + slot + "=" + imei);
                // A 15-character ID starting with lowercase a to c is skipped. Other IDs are kept
                // only when 15 to 17 characters long, so a 14-character value is ignored and the
                // next slot is read.
                if (imei.length() == 15 && imei.charAt(0) >= 'a' && imei.charAt(0) <= 'c') {
                    continue; // 跳过以a-c开头的15位ID
                }
                if (imei.length() >= 15 && imei.length() <= 17) {
                    mSerialNumber[i] = imei.toUpperCase();
                    ++i;
                    if (i >= mSerialNumber.length) {
                        break;
                    }
                }
            }

            // When neither entry got a value, a reflective no-argument getImei is tried. Its
            // result goes into entry 0 without upper-casing, and any exception is ignored.
            if ((TextUtils.isEmpty(mSerialNumber[0]) && TextUtils.isEmpty(mSerialNumber[1]))) {
                try {
                    Method method = mTelephony.getClass().getDeclaredMethod("getImei");
                    method.setAccessible(true);
                    String ret = (String) method.invoke(mTelephony);
                    if (ret != null && ret.length() >= 15) {
                        Log.d(TAG, "21-- getImei :" + ret);
                        mSerialNumber[0] = ret;
                    }
                } catch (Exception e) {
                }
            }
            Log.d(TAG, "read deviceid0=" + mSerialNumber[0] + " deviceid1=" + mSerialNumber[1] + ",getDeviceId=" + mTelephony.getDeviceId());
        } else {
            getIMEIEx();
        }
    }

    // Calls the hidden SystemProperties.get(key, "") by reflection, passing the class object as
    // receiver because the method is static. Any failure yields an empty string, so callers only
    // need to test for emptiness.
    private static String getSystemPropertyByReflect(String key) {
        try {
            @SuppressLint("PrivateApi") Class<?> clz = Class.forName("android.os.SystemProperties");
            Method getMethod = clz.getMethod("get", new Class<?>[]{String.class, String.class});
            return (String) getMethod.invoke(clz, new Object[]{key, ""});
        } catch (Exception e) {
            // ignore
        }
        return "";
    }

    // readSerialNumber uses this fallback below API 23. It tries sources in turn and returns as
    // soon as one yields an ID.
    private void getIMEIEx() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }
        String imei1, imei2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            imei1 = mTelephony.getImei(0);
            if (imei1 != null && imei1.length() >= 15) {
                mSerialNumber[0] = imei1.toUpperCase();
                Log.d(TAG, "read imei0 =" + imei1);
            }
            imei2 = mTelephony.getImei(1);
            if (imei2 != null && imei2.length() >= 15) {
                mSerialNumber[1] = imei2.toUpperCase();
                Log.d(TAG, "read imei1 =" + imei2);
            }
        } else {
            // A comma-separated property value fills both entries when it has exactly two parts;
            // otherwise only the first part is used, e.g. "X,Y,Z" stores X alone. In both cases
            // the method returns without trying other sources.
            String imeis = getSystemPropertyByReflect("ril.gsm.imei");
            if (!TextUtils.isEmpty(imeis)) {
                String[] imeiArray = imeis.split(",");
                if (imeiArray.length == 2) {
                    imei1 = imeiArray[0];
                    mSerialNumber[0] = imei1.toUpperCase();
                    imei2 = imeiArray[1];
                    mSerialNumber[1] = imei2.toUpperCase();
                } else {
                    imei1 = imeiArray[0];
                    mSerialNumber[0] = imei1.toUpperCase();
                }
                return;
            }
            imei1 = mTelephony.getDeviceId();
            imei2 = "";
            try {
                // Slot 1 is read through the hidden getDeviceId(int) by reflection; if that fails,
                // imei2 stays empty.
                imei2 = (String) mTelephony.getClass().getMethod("getDeviceId", int.class).invoke(mTelephony, 1);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
            // Values shorter than 15 characters are treated as absent.
            if (imei1 != null && imei1.length() < 15) {
                imei1 = "";
            }
            if (imei2 != null && imei2.length() < 15) {
                imei2 = "";
            }
            if (imei1 != null && imei1.length() >= 15) {
                mSerialNumber[0] = imei1.toUpperCase();
            }
            if (imei2 != null && imei2.length() >= 15) {
                mSerialNumber[1] = imei2.toUpperCase();
            }
            // If either entry now holds a value, the remaining sources are skipped.
            if ((mSerialNumber[0] != null && mSerialNumber[0].length() > 0) || (mSerialNumber[1] != null && mSerialNumber[1].length() > 0)) {
                return;
            }
            try {
                // Last resorts: a reflective getImei with no argument, then the plain getDeviceId
                // again, both for entry 0 only.
                Method method = mTelephony.getClass().getDeclaredMethod("getImei");
                method.setAccessible(true);
                String ret = (String) method.invoke(mTelephony);
                if (ret != null && ret.length() >= 15) {
                    mSerialNumber[0] = ret.toUpperCase();
                    return;
                }
            } catch (Exception e) {
            }
            imei1 = mTelephony.getDeviceId();
            if (imei1 != null && imei1.length() >= 15) {
                mSerialNumber[0] = imei1.toUpperCase();
            }
        }
    }

    // Runs readIccid on every call, then clears entry 1 when both entries hold the same ID, e.g.
    // when both slots fell back to the single TelephonyManager serial. The returned array is the
    // shared field, so a later call changes what earlier callers hold.
    public String[] getIccid() {
        readIccid();
        if (!mSimIdFetch) {
            return null;
        } else {
            if (!TextUtils.isEmpty(mSimId[0]) && !TextUtils.isEmpty(mSimId[1])) {
                if (mSimId[0].equals(mSimId[1])) {
                    mSimId[1] = null;
                }
            }
            return mSimId;
        }
    }

    // Reflective per-slot getImei(int). Returns null on any failure or when the result is shorter
    // than 15 characters.
    private String getIMEI(int slot) {
        try {
            Method method = mTelephony.getClass().getDeclaredMethod("getImei", int.class);
            method.setAccessible(true);
            String ret = (String) method.invoke(mTelephony, slot);
            if (ret != null && ret.length() >= 15) {
                Log.d(TAG, "21-- getImei :" + ret);
                return ret;
            }
        } catch (Exception e) {
        }
        return null;
    }

    public String[] getSerialNumber() {
        // One device model, matched ignoring case, reads both slots by reflection; every other
        // model goes through readSerialNumber.
        if (Build.MODEL.equalsIgnoreCase("VP760")) {
            mSerialNumber[0] = getIMEI(0);
            mSerialNumber[1] = getIMEI(1);
        } else {
            readSerialNumber();
        }
        // Identical non-empty entries are collapsed so the same IMEI is not reported twice; the
        // shared array is then returned.
        if (!TextUtils.isEmpty(mSerialNumber[0]) && !TextUtils.isEmpty(mSerialNumber[1])) {
            if (mSerialNumber[0].equals(mSerialNumber[1])) {
                mSerialNumber[1] = null;
            }
        }
        return mSerialNumber;
    }

    /**
     * 获取 Iccid 登录密码： Iccid（卡号）19位+后缀
     */
    public String getIccidPassword() {
        // Only ICCID login mode produces a password; every other mode gets an empty string.
        boolean isIccidLogin = LoginWrapper.instance().currentLoginModeIsIccid();
        if (!isIccidLogin) {
            LogManger.print("LOG_TAG_VIDEO_CHAT","不是iccid登录");
            return "";
        }
        // The stored account is taken as the ICCID.
        String accountStr = AccountWrapper.instance().getAccount();
        String iccid = accountStr;
        String psw = "";
        if ((iccid != null) && (iccid.length() > 0)) {
            // A 19-character account gets the suffix appended directly.
            if (iccid.length() == 19) {
                psw = iccid + "examplesuffix";
            } else if (iccid.length() == 20) {
                // For 20 characters, a final digit keeps the whole account. Any other final
                // character, e.g. a trailing letter, sends the account and its length minus one to
                // StringUtil.subString before the suffix is added. Other lengths, and null or
                // empty accounts, return an empty string.
                String lastIccid = iccid.substring((iccid.length() - 1));
                Pattern p = Pattern.compile("[0-9]");
                Matcher m = p.matcher(lastIccid);
                if (m.matches()){
                    psw = iccid + "examplesuffix";
                } else {
                    psw = StringUtil.subString(iccid, (iccid.length() - 1)) + "examplesuffix";
                }

            }
        }
        return psw;
    }


    public String getPhoneIMEI(Context context) {
        // Asks a content provider for the IMEI through ContentResolver.call with method getImei,
        // then reads the imei key from the returned Bundle.
        Uri url = Uri.parse("content://com.yk.factorytest.provider/iteminfos");
        final String GET_IMEI_METHOD = "getImei";
        String imei = null;
        ContentResolver resolver = context.getContentResolver();
        try {
            Bundle bundle = resolver.call(url, GET_IMEI_METHOD, null, new Bundle());
            if (bundle != null) {
                imei = bundle.getString("imei");
            }
        }catch (Exception e){
            // Any exception, such as the provider being absent, is logged and null is returned; a
            // null Bundle or a missing key also gives null.
            Log.w("TAG", "Err: get imei throws error "+e.getMessage());
        }
        return imei;
    }
    /**
     * 是否有登录deviceCode
     */
    public boolean hasDeviceCode(String[] serialNumber) {
        // A null array means no code. A non-null array must have at least two entries, or the
        // indexing below throws.
        if(serialNumber == null){
            return false;
        }
        // True when either of the first two entries is non-empty, as with the array from
        // getSerialNumber.
        boolean mIsFirstLogin = ((!TextUtils.isEmpty(serialNumber[0]))
                || (!TextUtils.isEmpty(serialNumber[1]))) ;
        return mIsFirstLogin;
    }

    // 特定设备
    public static boolean isVTRecorder() {
        // The device checks from here on compare Build fields with fixed strings using
        // case-sensitive equality unless noted. Where two or three fields are tested, all must
        // match.
        return StringUtils.equals(Build.MODEL, "VT980Q") || StringUtils.equals(Build.MODEL, "VT680Q");
    }

    public static boolean isEvvinRecorder() {
        // Delegates to isEv688, so both checks always answer alike.
        return isEv688();
    }

    public static boolean isTlsjRecorder() {
        // True for any one of four model values.
        return StringUtils.equals(Build.MODEL, "L240") || StringUtils.equals(Build.MODEL, "L310") || StringUtils.equals(Build.MODEL, "N316") ||
                StringUtils.equals(Build.MODEL, "C2408");
    }

    public static boolean isN316() {
        return StringUtils.equals(Build.MODEL, "N316");
    }

    public static boolean isC2408() {
        return StringUtils.equals(Build.MODEL, "C2408");
    }

    public static boolean isNineTechF1L() {
        // Board and model must both match.
        return StringUtils.equals(Build.BOARD, "sp9820a_5G10") && StringUtils.equals(Build.MODEL, "PoC-C34");
    }

    // BOARD: tb8791p1_64  MODEL : A500
    public static boolean isJTS01() {
        return StringUtils.equals(Build.BOARD, "tb8791p1_64") && StringUtils.equals(Build.MODEL, "A500");
    }
    // BOARD: tb8768p1_64_bsp  MODEL : joyar_mid
    public static boolean isJTD1() {
        return StringUtils.equals(Build.BOARD, "tb8768p1_64_bsp") && StringUtils.equals(Build.MODEL, "joyar_mid");
    }

    // BOARD: msm8909  MODEL : RC-26
    public static boolean isBQRC26_555() {
        return StringUtils.equals(Build.BOARD, "msm8909") && StringUtils.equals(Build.MODEL, "RC-26");
    }

    // MODEL : NT-F3
    public static boolean isJiuFenF3() {
        return StringUtils.equals(Build.MODEL, "NT-F3");
    }

    // MODEL : IRC380
    public static boolean isIRC380() {
        return StringUtils.equals(Build.MODEL, "IRC380");
    }

    // 展讯F1主控的设备
    public static boolean isSPRD_F1(){
        return StringUtils.equals(Build.BRAND, "SPRD") && StringUtils.equals(Build.MODEL, "sp9820e_1h10ll_native");
    }

    // MODEL : IP310
    public static boolean isIP310() {
        return StringUtils.equals(Build.MODEL, "IP310");
    }

    // MODEL : PNC380
    public static boolean isPNC380() {
        return StringUtils.equals(Build.MODEL, "PNC380");
    }

    // MODEL : IRC590
    public static boolean isIRC590() {
        return StringUtils.equals(Build.MODEL, "IRC590");
    }

    // MODEL : PNC360S
    public static boolean isPNC360S() {
        return StringUtils.equals(Build.MODEL, "PNC360S");
    }

    // MODEL : T710A
    public static boolean isT710A() {
        return StringUtils.equals(Build.MODEL, "T710A");
    }

    // MODEL : H-A320
    public static boolean isH_A320() {
        return StringUtils.equals(Build.MODEL, "H-A320");
    }

    // MODEL : PoC-D600
    public static boolean isD600() {
        return StringUtils.equals(Build.MODEL, "PoC-D600");
    }

    // BRAND : PD03  MODEL : IRC380
    public static boolean isInricoIRC380() {
        // Needs both brand and model, so it is stricter than the model-only check for the same
        // model string above.
        return StringUtils.equals(Build.BRAND, "PD03") && StringUtils.equals(Build.MODEL, "IRC380");
    }

    public static boolean isC08() {
        return StringUtils.equals(Build.BRAND, "UNISOC") && StringUtils.equals(Build.MODEL, "ums9230_1h10_Natv");
    }

    public static boolean isF2_4() {
        // Brand, model and manufacturer must all match.
        return StringUtils.equals(Build.BRAND, "F2-4") && StringUtils.equals(Build.MODEL, "F2-4") && StringUtils.equals(Build.MANUFACTURER, "TYD");
    }

    public static boolean isTekonetV8Plus(){
        // Brand, model and manufacturer must all match.
        return StringUtils.equals(Build.BRAND, "SPRD") && StringUtils.equals(Build.MODEL, "V8+") && StringUtils.equals(Build.MANUFACTURER, "sprd");
    }

    public static boolean isBQ889(){
        // Model and manufacturer must both match.
        return StringUtils.equals(Build.MODEL, "BQ889") && StringUtils.equals(Build.MANUFACTURER, "Youdotech");
    }

    public static boolean isS380(){
        return StringUtils.equals(Build.MODEL, "S380");
    }

    public static boolean isTekonetV69(){
        return StringUtils.equals(Build.MODEL, "V69");
    }

    public static boolean isEvdenorPNC380(){
        // Adds a manufacturer match to the same model string tested by isPNC380.
        return StringUtils.equals(Build.MODEL, "PNC380") && StringUtils.equals(Build.MANUFACTURER, "Evdenor");
    }

    public static boolean isEv688(){
        return StringUtils.equals(Build.MODEL, "EV688") ;
    }

    public static boolean HYT50Pro(){
        return StringUtils.equals(Build.MODEL, "HYT-P50 Pro");
    }

    public static boolean isET318(){
        return StringUtils.equals(Build.MODEL, "ET318");
    }

    public static boolean isET398(){
        return StringUtils.equals(Build.MODEL, "ET398");
    }

    public static boolean isEvdenorPNC460(){
        return StringUtils.equals(Build.MODEL, "PNC460") && StringUtils.equals(Build.MANUFACTURER, "Evdenor");
    }

    public static boolean isE120(){
        return StringUtils.equals(Build.MODEL, "E120");
    }

    public static boolean isEC800(){
        return StringUtils.equals(Build.MODEL, "EC800");
    }

    public static boolean isE350G(){
        return StringUtils.equals(Build.MODEL, "e350G");
    }

    public static boolean isE700(){
        return StringUtils.equals(Build.MODEL, "e700");
    }

    public static boolean isE360(){
        return StringUtils.equals(Build.MODEL, "e360");
    }

    public static boolean isH1(){
        return StringUtils.equals(Build.MODEL, "H1");
    }

    // 型号：TELOX_CP680
    public static boolean isCP680() {
        return StringUtils.equals(Build.MODEL, "TELOX_CP680");
    }

    // 型号：TE620G
    public static boolean isTE620G() {
        return StringUtils.equals(Build.MODEL, "TE620G");
    }

    // 型号：Q85 / Q83
    public static boolean isQ85() {
        // Either of two model strings matches.
        return StringUtils.equals(Build.MODEL, "Q85") || StringUtils.equals(Build.MODEL, "Q83");
    }

    // 型号：TELOX_TE320
    public static boolean isTE320() {
        return StringUtils.equals(Build.MODEL, "TELOX_TE320");
    }

    // 型号：NT-C03
    public static boolean isNTC03() {
        return StringUtils.equals(Build.MODEL, "NT-C03");
    }

    // 型号：T09
    public static boolean isT09() {
        return StringUtils.equals(Build.MODEL, "T09");
    }

    // 型号：iData xxxx
    public static boolean isIData(){
        // Prefix match, so any model beginning with that text counts. Unlike the checks around it,
        // this calls a method on Build.MODEL directly.
        return Build.MODEL.startsWith("iData");
    }

    public static boolean isSprdK3() {
        // Uses String.equals on the Build fields directly rather than StringUtils.
        return Build.BRAND.equals("SPRD") &&  Build.MODEL.equals("K3");
    }

    public static boolean isDS49() {
        return StringUtils.equals(Build.MODEL, "DS49");
    }

    public static boolean isDSJHECC7A1() {
        return StringUtils.equals(Build.MODEL, "DSJ-HECC7A1");
    }
    //// 虚拟按键方向键
    public static boolean isSystemKeyDirection() {
        // Case-insensitive match on either of two model strings.
        return StringUtils.equalsIgnoreCase(Build.MODEL, "H-A320")
                || StringUtils.equalsIgnoreCase(Build.MODEL, "GR36");
    }

    public static boolean isL283() {
        // Matched ignoring case.
        return StringUtils.equalsIgnoreCase(Build.MODEL, "L283");
    }
}
