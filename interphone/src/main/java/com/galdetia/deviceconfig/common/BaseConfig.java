/*
 * Supplies the default device configuration that each profile class built by DeviceFactory
 * inherits, spanning upgrade server, audio settings, LED control and feature switches across four
 * interfaces. Subclasses must provide the five identity values (manufacturer, module, product
 * info, brand, solution). Package name and version are read at call time from the application
 * context held by ContextHelper. The remaining methods return fixed constants or do nothing, so a
 * subclass overrides only what differs on its hardware. A static helper sends bare-action
 * broadcasts through the same shared context.
 */
package com.galdetia.deviceconfig.common;

import android.content.Intent;

import com.galdetia.deviceconfig.interfaces.Audio;
import com.galdetia.deviceconfig.interfaces.Function;
import com.galdetia.deviceconfig.interfaces.LED;
import com.galdetia.deviceconfig.interfaces.Upgrade;
import com.galdetia.deviceconfig.utils.AppUtils;
import com.galdetia.deviceconfig.utils.ContextHelper;

public abstract class BaseConfig implements Upgrade, Audio, LED, Function {

    /**
     * Upgrade server host constants. getIPandPort returns only galdetia by default, and a subclass
     * can override it to return another of these. Some entries carry a port and path while others
     * are a bare host name, so callers receive whatever form is stored.
     */
    public static final String pocstart_test = "203.0.113.12:7878/AppWeb";
    public static final String pocstartlite_test = "203.0.113.12:7676/AppWeb";

    public static final String pocstart = "upgrade.vendor-a.example";
    public static final String pocstartlite = "upgrade.vendor-b.example";

    public static final String sgpolice = "203.0.113.13:6873";
    public static final String malaysia = "203.0.113.11:7373";
    public static final String galdetia = "upgrade.vendor-d.example";
    public static final String poctalktest = "upgrade.vendor-c.example";
    public static final String zycomm = "upgrade.vendor-e.example";
    public static final String PTT360_upgrade = "203.0.113.10:7373/AppWeb";

    @Override
    public String getIPandPort() {
        return galdetia;
    }

    @Override
    public abstract String getManufacturer();

    @Override
    public abstract String getModule();

    @Override
    public abstract String getProductInfo();

    @Override
    public abstract String getBrand();

    @Override
    public abstract String getSolution();

    /**
     * Nothing is cached here: both values are looked up from the ContextHelper context on every
     * call, not at construction.
     */
    @Override
    public String getPackageName() {
        return AppUtils.getPackageName(ContextHelper.get().context());
    }

    @Override
    public String getVersionName() {
        return AppUtils.getVersionName(ContextHelper.get().context());
    }

    @Override
    public String getRecordAudioEngine() {
        return "0";
    }

    @Override
    public String getPlayAudioEngine() {
        return "1";
    }

    @Override
    public String getRecordCodec() {
        return "101";
    }

    @Override
    public String getStremType() {
        return "3";
    }

    @Override
    public String getPlayMode() {
        return "0";
    }

    @Override
    public String getProbation() {
        return "";
    }

    @Override
    public String getRecordNSPolicy() {
        return "";
    }

    @Override
    public String getPlayNSPolicy() {
        return "";
    }


    @Override
    public String getRecordFop() {
        return "10";
    }

    @Override
    public String getPlayAgcLevel() {
        return "60000";
    }

    @Override
    public String getPlayAgcenable() {
        return "0";
    }

    @Override
    public float getToneVaule() {
        return 0.1f;
    }

    @Override
    public String getPlayAmpRate() {
        return "1";
    }

    @Override
    public String getFakeGetMic() {
        return "1";
    }

    /**
     * Builds an Intent that carries only the given action, with no extras and no target component,
     * and broadcasts it through the shared application context. Being static, it can be called
     * without any profile instance.
     */
    public static void sendBroad(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        ContextHelper.get().context().sendBroadcast(intent);
    }

    @Override
    public boolean isOpenSOS() {
        return true;
    }

    /**
     * The three LED calls do nothing by default. On a profile that does not override them,
     * requests to show red, show green or close the LED have no effect.
     */
    @Override
    public void showRedLed() {

    }

    @Override
    public void showGreenLed() {

    }

    @Override
    public void closeLed() {

    }

    @Override
    public boolean isShowCamera(){
        return true;
    }

    @Override
    public boolean isShowCustomPttButton() {
        return true;
    }

    /**
     * Pairs with the two size methods below, which return 0 while this flag stays false.
     */
    @Override
    public boolean isNeedSetVedioSize() {
        return false;
    }

    @Override
    public int setVedioHeight() {
        return 0;
    }

    @Override
    public int setVedioWith() {
        return 0;
    }

    @Override
    public boolean isEnableVideo() {
        return false;
    }

    @Override
    public boolean isBootLauncher() {
        return true;
    }

    @Override
    public boolean isSetprofile() {
        return true;
    }

    @Override
    public boolean changeStatusBarColor() {
        return true;
    }

    @Override
    public boolean isImeiLogin() {
        return false;
    }

    @Override
    public boolean isChangeFlash(){
        return true;
    }
}
