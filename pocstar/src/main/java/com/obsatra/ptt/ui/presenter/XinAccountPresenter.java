/*
 * Builds the rows of an account screen as MineCenterItem objects, each with a title looked up by
 * resource name and a subtitle read from account, group, device, network and config sources.
 * getWholeItem assembles the full list by calling the single-row getters and getMineItem, so rows
 * come out in the order they are added. The expiry row is added only when the expiry lies in the
 * future, and building it may raise a toast as a side effect. Nothing is cached, so every call
 * reads the sources again.
 */
package com.obsatra.ptt.ui.presenter;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.obsatra.ptt.R;
import com.obsatra.ptt.bean.MineCenterItem;
import com.obsatra.ptt.ui.contract.XinAccountContract;
import com.obsatra.xin.network.XinHttpUtils;
import com.obsatra.xin.utils.ImeiUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.utils.XinRwWrapper;
import com.obsatra.xin.utils.XinSpUtils;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.SmallCommUtils;
import com.galdetia.pocstar.common.utils.SmallToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class XinAccountPresenter extends XinAccountContract.Presenter {

    public XinAccountPresenter(XinAccountContract.View view) {
        super(view);
    }

    @Override
    protected boolean useXinEventBus() {
        return false;
    }

    public MineCenterItem getAccountName() {
        return getMineItem(false, "comm_name", AccountWrapper.instance().getMyselfName());
    }

    public MineCenterItem getAccount() {
        return getMineItem(false, "login_name", AccountWrapper.instance().getAccount());
    }

    public MineCenterItem getCurrentGroup() {
        return getMineItem(false, "main_group", GroupWrapper.instance().getCurrentGroupName(false));
    }

    public MineCenterItem getCurrentModel() {
        // The empty subtitle is a placeholder that the switch below always replaces, since the
        // switch has a default branch.
        MineCenterItem modelItem = getMineItem(false, "set_mode", "");
        // action: open model settings
        modelItem.setAction(MineCenterItem.ACTION_MODEL);
        // Power model values 2, 3 and 0 each pick their own string; any other value, such as 1,
        // falls back to the normal-mode string.
        switch (XinSpUtils.getPowerModel()) {
            case 2:
                modelItem.setSubTitle(XinCommonUtils.getStringByName("xin_account_model_special"));
                break;
            case 3:
                modelItem.setSubTitle(XinCommonUtils.getStringByName("xin_account_model_stand"));
                break;
            case 0:
                modelItem.setSubTitle(XinCommonUtils.getStringByName("xin_account_model_save"));
                break;
            default:
                modelItem.setSubTitle(XinCommonUtils.getStringByName("xin_account_model_normal"));
                break;
        }
        return modelItem;
    }

    public List<MineCenterItem> getWholeItem() {
        List<MineCenterItem> mineCenterList = new ArrayList<>();
        mineCenterList.add(getAccount());
        mineCenterList.add(getAccountName());
        mineCenterList.add(getCurrentGroup());
        mineCenterList.add(getMineItem(true, "account_item_iccid", ImeiUtils.getICCID()));
        mineCenterList.add(getMineItem(true, "IMEI", ImeiUtils.getIMEI()));

        // expiry time may come in seconds; convert to milliseconds
        long accountExpiredTime = AccountWrapper.instance().getAccountExpiredTime();
        // Values below 9999999999 are read as seconds, so a stored 1800000000 becomes
        // 1800000000000. Millisecond values for present-day times already exceed that bound and
        // pass through unchanged, while zero or negative values also stay unchanged and then fail
        // the next check.
        if (accountExpiredTime > 0 && accountExpiredTime < 9999999999L) {
            accountExpiredTime *= 1000;
        }
        // An expiry at or before the current time adds no expiry row at all.
        if (accountExpiredTime > System.currentTimeMillis()) {
            Date date = new Date(accountExpiredTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);

            MineCenterItem accountItem = getMineItem(true, "account_item_account_time", "");
            // Any expiry in 2035 or later is shown as the forever string and never triggers the
            // warning toast.
            if (year >= 2035) {
                accountItem.setSubTitle(XinCommonUtils.getStringByName("xin_account_forever"));
            } else {
                // Only the date is formatted; the time shown is always the literal 00:00, whatever
                // the real hour.
                accountItem.setSubTitle(TimeUtils.date2String(date, "yyyy-MM-dd") + " 00:00");
                // warn when less than 15 days remain
                if (accountExpiredTime - System.currentTimeMillis() < 1296000000) {
                    SmallToastUtil.showToast(R.string.tip_account_time);
                }
            }
            mineCenterList.add(accountItem);
        }

        mineCenterList.add(getMineItem(false, "account_item_network", SmallCommUtils.getNetworkType()));
        mineCenterList.add(getMineItem(false, "account_item_language", Locale.getDefault().toString()));
        mineCenterList.add(getMineItem(false, "xin_account_role", BizUtil.getRole()));

        // The platform row carries no subtitle and no point marker; its action tells the view to
        // open the platform.
        if (ConfigWrapper.isPlatformEnable()) {
            // action: open platform
            mineCenterList.add(getMineItem(false, "xin_account_plat", "")
                    .setNeedPoint(false).setAction(MineCenterItem.ACTION_PLAT));
        }
        mineCenterList.add(getCurrentModel());
        mineCenterList.add(getMineItem(true, "xin_account_contact", XinHttpUtils.getInstance().getAccountPhoneNum()));
        mineCenterList.add(getMineItem(true, "account_item_version", getVersionName()));

        return mineCenterList;
    }

    /**
     * Picks a tip from XinRwWrapper, else the cloud welcome_tts config, else a platform string
     * resource. It then joins the parts as version_tip_200_device, so version 2.1, tip X and
     * device D give 2.1_X_200_D.
     */
    private String getVersionName(){
        String versionTip = XinRwWrapper.getVersionTip();
        if(ObjectUtils.isEmpty(versionTip)){
            versionTip = RWWrapper.getConfigString("cloud", "welcome_tts", true);
            if(ObjectUtils.isEmpty(versionTip)){
                versionTip = StringUtils.getString(com.galdetia.pocstar.common.R.string.platform_small_xin);
            }
        }
        return AppUtils.getVersionName() + "_" + versionTip + "_200_" + RWWrapper.getDeviceName();
    }

    /**
     * Creates a fresh item on each call. isDouble and subTitle are stored as given, while titleKey
     * is a resource name that is resolved to text, not the text itself.
     */
    public MineCenterItem getMineItem(boolean isDouble, String titleKey, String subTitle) {
        MineCenterItem accountNameItem = new MineCenterItem();
        accountNameItem.setDouble(isDouble);
        accountNameItem.setTitle(XinCommonUtils.getStringByName(titleKey));
        accountNameItem.setSubTitle(subTitle);

        return accountNameItem;
    }


}
