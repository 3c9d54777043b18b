/*
 * Entry screen that jumps straight to XinMainActivity when the SDK service is already running with
 * a logged-in user. Otherwise it stays to show a greeting or a kick-out reason, alongside a QR
 * code of the device IMEI. initSuccess does the one-time setup, guarded by a tag on the tip view,
 * and reads kick-out details from intent extras. The greeting is spoken only on a fresh start and
 * is restored from saved state after recreation. The QR code is drawn after layout and retried
 * every 500 ms until an IMEI is available.
 */
package com.obsatra.ptt.ui.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.obsatra.ptt.databinding.SmallXinActivityLoginBinding;
import com.obsatra.ptt.qrcode.QRCodeUtil;
import com.obsatra.ptt.ui.contract.XinLoginContract;
import com.obsatra.ptt.ui.presenter.XinLoginPresenter;
import com.obsatra.xin.base.XinAdapterBaseActivity;
import com.obsatra.xin.utils.ImeiUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.utils.XinRwWrapper;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CommandSetWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.ixlanex.slclient.SLPocService;

public class XinLoginActivity extends XinAdapterBaseActivity<XinLoginPresenter, SmallXinActivityLoginBinding> implements XinLoginContract.View {

    @Override
    public SmallXinActivityLoginBinding initViewBinding(LayoutInflater layoutInflater) {
        return SmallXinActivityLoginBinding.inflate(layoutInflater);
    }

    @Override
    public XinLoginPresenter createPresenter() {
        return new XinLoginPresenter(this);
    }

    @Override
    public void initView() {
        setViewBackColorByName(viewBinding.welcomeMain, "xin_small_login_bg");
        setTextColorByName(viewBinding.welcomeImei, "xin_small_login_account");
        // The QR size comes from the view's measured size, so the code is built only once layout
        // has run.
        addOnGlobalLayoutListener(viewBinding.welcomeQR, null, this::setQrCode);
        if (ServiceUtils.isServiceRunning(SLPocService.class)
                && AccountWrapper.instance().getMyself() != null
                && AccountWrapper.instance().isLogined(false)) {
            LogManger.info("LOG_TAG_LOGIN", "进入登录UI时，发现底层sdk已经处于登录状态，直接进入 主UI");
            ActivityUtils.startActivity(XinMainActivity.class);
            ActivityUtils.finishActivity(this);
        } else {
            ActivityUtils.finishOtherActivities(XinLoginActivity.class);
            // A true result from goToMain skips initSuccess here.
            if (mPresenter.goToMain()) {
                return;
            }
            initSuccess();
        }
    }

    @Override
    public void initSuccess() {
        if (viewBinding == null || mPresenter == null) {
            return;
        }
        // The tag marks setup as done, so repeated calls return early and the greeting is not
        // replayed.
        if (ObjectUtils.isNotEmpty(viewBinding.welcomeTip.getTag())) {
            return;
        }
        viewBinding.welcomeTip.setTag(true);
        setRecyclerInfo(true, false, false);
        if (isKickOut()) {
            // A reason of exactly "true" shows nothing and falls through to the final goToMain
            // check.
            if (!ObjectUtils.equals(getKickOutReason(), "true")) {
                String kickOutReason = getKickOutReason();
                long code = getKickOutCode();
                // Code 605 replaces the text with a named string. For any other code, every
                // occurrence of its digits is stripped: code 12 with reason "failed 12" shows
                // "failed ".
                if (code == 605L) {
                    kickOutReason = XinCommonUtils.getStringByName("xin_account_disabled");
                } else {
                    kickOutReason = kickOutReason.replaceAll(code + "", "");
                }
                ActivityUtils.finishOtherActivities(XinLoginActivity.class);
                viewBinding.welcomeTip.setStatesText(kickOutReason);
                return;
            }
        } else {
            // 以当前媒体音量设置TTS音量
            CommandSetWrapper.setTtsVolume(((AudioManager) getSystemService(Context.AUDIO_SERVICE))
                    .getStreamVolume(AudioManager.STREAM_MUSIC));
            String tipString = XinRwWrapper.getWelcomeTip();
            // 界面重建时恢复保存的问候语，否则播报问候语
            if (saveBundle != null) {
                // After recreation, the tip saved in onSaveInstanceState replaces the stored
                // greeting and is not spoken again.
                tipString = saveBundle.getString("login_re", tipString);
            } else {
                TtsManager.playNormalTts(tipString, true);
            }
            viewBinding.welcomeTip.setStatesText(tipString);
            viewBinding.welcomeTip.postDelayed(() -> viewBinding.welcomeTip.bindToHelper(), 1000);
        }
        if (mPresenter != null) {
            if (mPresenter.goToMain()) {
                LogManger.print(3, "LOG_TAG_LOGIN", "启动-登录完成");
            } else {
                LogManger.print(3, "LOG_TAG_LOGIN", "启动-还没有登录完成");
            }
        }
    }

    private void setQrCode() {
        // Removing any pending retry first keeps at most one retry queued.
        getDefaultHan().removeCallbacks(reQrCode);
        String imei = "";
        if (viewBinding != null) {
            imei = ImeiUtils.getIMEI();
            viewBinding.welcomeImei.setAutoFocused(true);
            viewBinding.welcomeImei.setText(imei);
            // The larger side is used so the square code fills the view.
            int px = Math.max(viewBinding.welcomeQR.getWidth(), viewBinding.welcomeQR.getHeight());
            // With an empty IMEI the helper returns null, which clears the image until a retry
            // succeeds.
            viewBinding.welcomeQR.setImageBitmap(QRCodeUtil.createQRCodeBitmap(imei, px));
        }
        // IMEI还未取到时稍后重试
        if (ObjectUtils.isEmpty(imei)) {
            // Also reached when viewBinding is null, because imei then stays empty.
            getDefaultHan().postDelayed(reQrCode, 500);
        }
    }

    /**
     * Posted to the default handler; runOnUiThread makes setQrCode touch views on the UI thread.
     */
    final Runnable reQrCode = () -> runOnUiThread(this::setQrCode);

    private boolean isKickOut() {
        return getIntent().getBooleanExtra("states", false);
    }

    private String getKickOutReason() {
        return getIntent().getStringExtra("reason");
    }

    private long getKickOutCode() {
        // Defaults to -1 when the extra is absent.
        return getIntent().getLongExtra("code", -1);
    }

    @Override
    public void onReturnFinishActivity() {
        CommUtils.smallMainBackSendBroadcast(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under the key that initSuccess reads back after recreation.
        outState.putString("login_re", viewBinding.welcomeTip.getStateText());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected boolean needPlatform() {
        return true;
    }
}
