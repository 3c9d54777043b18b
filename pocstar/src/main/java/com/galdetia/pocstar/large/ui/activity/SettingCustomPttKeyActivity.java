/*
 * Records the next key the user presses as the custom PTT key and stores its code in SPStaticUtils
 * under "CUSTOM_PTT_KEYCODE". The remove action stores 0 instead. The screen runs full-screen
 * without a title bar and sets the SingleConstantUtils custom-PTT flag while it exists.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.contract.SettingCustomPttKeyContract;
import com.galdetia.pocstar.common.presenter.SettingCustomPttKeyPresenter;
import com.galdetia.pocstar.common.utils.SingleConstantUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityCustomPttKeyBinding;

public class SettingCustomPttKeyActivity extends PocBaseActivity<SettingCustomPttKeyPresenter, LargeActivityCustomPttKeyBinding> implements SettingCustomPttKeyContract.View {
    @Override
    public LargeActivityCustomPttKeyBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityCustomPttKeyBinding.inflate(inflater);
    }

    @Override
    public void initData() {

    }

    @Override
    public SettingCustomPttKeyPresenter createPresenter() {
        return new SettingCustomPttKeyPresenter(this);
    }
    /**
     * Set on every resume but cleared only in onDestroy, so the flag stays true while this screen
     * is paused behind another.
     */
    @Override
    protected void onResume() {
        SingleConstantUtils.getInstance().setShowCusPtt(true);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        SingleConstantUtils.getInstance().setShowCusPtt(false);
        super.onDestroy();
    }

    /**
     * requestWindowFeature has effect only before the content view is set, so this depends on
     * preInit running before the binding's view is attached.
     */
    @Override
    public void preInit() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initView() {
        viewBinding.ivClose.setOnClickListener(view -> {
            finish();
        });
        viewBinding.tvRemove.setOnClickListener(view -> {
            LogManger.print(Log.INFO, "LOG_TAG_COMM", "删除ptt快捷键");
            // Storing 0 (KeyEvent.KEYCODE_UNKNOWN) marks that no custom PTT key is set.
            SPStaticUtils.put("CUSTOM_PTT_KEYCODE", 0);
            finish();
        });
    }

    /**
     * Every key press is saved, Back included (KEYCODE_BACK, 4), and then the screen closes.
     * Returning true consumes the event, so the default Back handling never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogManger.print(Log.INFO, "LOG_TAG_COMM", "设置ptt快捷键为 "+keyCode);
        SPStaticUtils.put("CUSTOM_PTT_KEYCODE", keyCode);
        finish();
        return true;
    }

    /**
     * Every exit path, whether close, remove or key capture, passes through here, so each one gets
     * the fade transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

}
