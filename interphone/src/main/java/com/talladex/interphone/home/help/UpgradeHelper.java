/*
 * Checks an upgrade server for a newer app version and keeps the result in the shared instance for
 * screens to read later. requestVersionUpdate resets the reminder and the new-version flag,
 * returns early with a toast when there is no network, and otherwise sends the device identity
 * values from ConfigLoader together with the account. Only a reply with code 1 stores the version
 * number, the forced-update flag and the reminder text. Any successful reply, whatever its code,
 * then reports isHaveNewVersion to the caller's listener. requestConfigUpgrade sends a separate
 * configuration request whose reply is only logged.
 */
package com.talladex.interphone.home.help;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.galdetia.deviceconfig.utils.AppUtils;
import com.ixlanex.upgrade.model.ConfigVersionInfo;
import com.ixlanex.upgrade.model.VersionUpgradeInfo;
import com.ixlanex.upgrade.okhttp.RequestManager;
import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ToastUtils;

public class UpgradeHelper {
    public static final String TAG = "ENV_CONFIG_TAG";
    /**
     * An eager singleton: every caller of get() shares these fields.
     */
    private static UpgradeHelper upgradeHelper = new UpgradeHelper();
    /**
     * Read once when the class loads, so it holds whatever ContextHelper returns at that moment.
     */
    private static Context context = ContextHelper.get().context();
    /**
     * True only after a reply with code 1. It is reset at the start of each requestVersionUpdate
     * call.
     */
    public boolean isHaveNewVersion;
    /**
     * Not reset at the start of a request, so it keeps the last code-1 result until another code-1
     * reply arrives.
     */
    private boolean isForceUpdata;
    /**
     * Like isForceUpdata, this is not cleared at the start of a request and can still hold an
     * earlier version after a later check finds nothing.
     */
    private String newVersion = "";
    private String reminder = "";

    public static UpgradeHelper get() {
        return upgradeHelper;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getReminder() {
        return reminder;
    }

    /**
     * Both callbacks only log, so no field of this class changes as a result of this request.
     */
    public void requestConfigUpgrade() {
        RLog.dTag(TAG, "app升级请求 " + ":" + "/" + "actionUrl=" + ConfigLoader.get().getUpgradeIp() + "/" + "packName=" + ConfigLoader.get().getUpgradePackageName() + "/" + "curVersion=" + AppUtils.getVersionName(ContextHelper.get().context()) + "/" + "account=" + AppStore.getUserAccount());
        RequestManager.getInstance().requestConfigUpgrade(
                ConfigLoader.get().getUpgradeIp(),
                ConfigLoader.get().getUpgradePackageName(),
                AppUtils.getVersionName(ContextHelper.get().context()),
                AppStore.getUserAccount(),
                new RequestManager.onConfigVersionListener() {
                    @Override
                    public void onConfigVersionSuccess(ConfigVersionInfo response) {
                        RLog.dTag(TAG, "app升级请求 " + "请求配置成功" + response);
                    }

                    @Override
                    public void onConfigVersionFail(String errorMessage) {
                        RLog.dTag(TAG, "app升级请求 " + "请求配置失败" + errorMessage);
                    }

                });
    }

    public void requestVersionUpdate(final ChangeVersionlistener changeVersionlistener) {
        // These are cleared before the network check, so an offline or failed attempt leaves
        // isHaveNewVersion false and the reminder empty.
        reminder = "";
        isHaveNewVersion = false;
        RLog.dTag(TAG, "requestConfigUpgrade " + " /" + "NetworkUtils.isConnected()=" + NetworkUtils.isConnected() + "/" + "actionUrl=" + ConfigLoader.get().getUpgradeIp() + "/" + "account=" + AppStore.getUserAccount() + "/" + "productInfo=" + ConfigLoader.get().getUpgradeProductInfo() + "/" + "module=" + ConfigLoader.get().getUpgradeModel() + "/" + "solution=" + ConfigLoader.get().getUpgradeSchemeProvider() + "/" + "manufacturer=" + ConfigLoader.get().getUpgradeManufacturer() + "/" + "brand=" + ConfigLoader.get().getUpgradeBrand());
        // When offline, only a toast is shown and the listener is never called.
        if (NetworkUtils.isConnected()) {
            RequestManager.getInstance().requestVersionUpdate(
                    ConfigLoader.get().getUpgradeIp(),
                    AppStore.getUserAccount(),
                    ConfigLoader.get().getUpgradeProductInfo(),
                    ConfigLoader.get().getUpgradeModel(),
                    ConfigLoader.get().getUpgradeSchemeProvider(),
                    ConfigLoader.get().getUpgradeManufacturer(),
                    ConfigLoader.get().getUpgradeBrand(),
                    new RequestManager.OnVersionUpgradeListener() {

                        @Override
                        public void onVersionRequestSuccess(VersionUpgradeInfo versionUpgradeInfo) {
                            VersionUpgradeInfo.Data data;
                            RLog.dTag(TAG, "app升级请求 " + "升级请求成功" + versionUpgradeInfo);
                            // Codes 2 to 4, and any unknown code, only log, so isHaveNewVersion
                            // stays false from the reset at the start.
                            switch (versionUpgradeInfo.getCode()) {
                                case 1:
                                    data = versionUpgradeInfo.getData();
                                    newVersion = data.getVersionNum();
                                    RLog.e(TAG, "/data=" + data.toString());
                                    String updateWay = data.getUpdateWay();
                                    isHaveNewVersion = true;
                                    // An update is forced only when updateWay is exactly "0". For
                                    // example, "0" gives true, while "1", an empty string or null
                                    // give false.
                                    isForceUpdata = !TextUtils.isEmpty(updateWay) && updateWay.equals("0");
                                    reminder = data.getReminder();
                                    RLog.d(TAG, "reminder", reminder);
                                    break;
                                case 2:
                                    RLog.e(TAG, "errCode=" + versionUpgradeInfo.getMsg());
                                    break;
                                case 3:
                                    RLog.e(TAG, "系统异常（代码报错）！");
                                    break;
                                case 4:
                                    RLog.d(TAG, "尚未发布新版本！");
                                    break;
                            }

                            // The listener is called for every successful reply, with false for
                            // codes other than 1. A failed request never reaches this call.
                            if (changeVersionlistener != null) {
                                RLog.dTag(TAG, "app升级请求 " + "isHaveNewVersion=" + isHaveNewVersion);
                                changeVersionlistener.haveNewVersion(isHaveNewVersion);
                            }
                        }

                        @Override
                        public void onVersionRequestFail(String errorMessage) {
                            // The listener is not notified here, so callers waiting on it get no
                            // answer when the request fails.
                            RLog.dTag(TAG, "app升级请求 " + "升级请求失败" + errorMessage);
                        }
                    });
        } else {
            ToastUtils.showShort(
                    StringLoader.get().getString(R.string.network_err, "network_err"));
        }
    }

    public boolean isForceUpdata() {
        return isForceUpdata;
    }

    public interface ChangeVersionlistener {
        void haveNewVersion(boolean isHaveNewVersion);
    }

}
