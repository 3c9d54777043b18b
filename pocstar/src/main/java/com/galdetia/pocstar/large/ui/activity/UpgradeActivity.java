/*
 * Offers an app upgrade that arrives as a VersionUpgradeBean.Data extra, then downloads and
 * installs it. initData fills in the version, size and notes from that data, or closes when the
 * extra is missing. download starts UpgradeWrapper.download once, mirrors its progress in a label
 * on the UI thread and opens the installer on success. A forced upgrade hides the later button and
 * ignores the return action.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.response.VersionUpgradeBean;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.UpgradeWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityUpgradeBinding;

/**
 * Offers the newer version the upgrade server named: version, size and what is new. Upgrade
 * downloads it with progress and hands the file to the installer; a forced upgrade cannot be
 * put off.
 */
public class UpgradeActivity extends PocBaseActivity<IPresenter, LargeActivityUpgradeBinding> {
    /** The key PocStatusHelper's route to this screen puts the version under. */
    private static final String EXTRA_DATA = "data";
    /**
     * Null until initData reads the extra, and it stays null when the extra is missing.
     */
    private VersionUpgradeBean.Data data;
    /**
     * Set while a download runs, so a second tap on upgrade does nothing.
     */
    private boolean downloading;

    public static Intent getUpgradeIntent(VersionUpgradeBean.Data data) {
        Intent intent = new Intent(BaseApplication.context(), UpgradeActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        // NEW_TASK lets this Intent be started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public LargeActivityUpgradeBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityUpgradeBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.upgrade_title);
        viewBinding.btnUpgrade.setText(R.string.upgrade_now);
        viewBinding.btnCancel.setText(R.string.upgrade_later);
        viewBinding.btnUpgrade.setOnClickListener(v -> download());
        viewBinding.btnCancel.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        data = getIntent().getParcelableExtra(EXTRA_DATA);
        if (data == null) {
            finish();
            return;
        }
        viewBinding.tvVersion.setText(getString(R.string.upgrade_version, data.versionName));
        // Shown in a readable unit with one decimal place, e.g. 15728640 bytes as about 15 MB.
        viewBinding.tvSize.setText(ConvertUtils.byte2FitMemorySize(data.size, 1));
        viewBinding.tvDesc.setText(data.description);
        viewBinding.tvProgress.setVisibility(View.GONE);
        // A forced upgrade has no later button.
        viewBinding.btnCancel.setVisibility(data.isForceUpdate() ? View.GONE : View.VISIBLE);
    }

    private void download() {
        if (downloading) {
            return;
        }
        downloading = true;
        viewBinding.btnUpgrade.setEnabled(false);
        viewBinding.tvProgress.setVisibility(View.VISIBLE);
        viewBinding.tvProgress.setText("0%");
        // Every callback posts to the UI thread, because each one touches views.
        UpgradeWrapper.download(data, new UpgradeWrapper.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String filepathName) {
                runOnUiThread(() -> {
                    // On success the upgrade button stays disabled and only the flag is cleared.
                    downloading = false;
                    viewBinding.tvProgress.setText("100%");
                    LogManger.print(4, "LOG_TAG_UPGRADE", "下载完成 " + filepathName);
                    // The downloaded file goes to the system installer through AppUtils.
                    AppUtils.installApp(filepathName);
                });
            }

            @Override
            public void onDownloading(int progress) {
                runOnUiThread(() -> viewBinding.tvProgress.setText(progress + "%"));
            }

            @Override
            public void onDownloadFailed(String msg) {
                runOnUiThread(() -> {
                    // On failure the button is enabled again so the download can be retried.
                    downloading = false;
                    viewBinding.btnUpgrade.setEnabled(true);
                    viewBinding.tvProgress.setText(R.string.upgrade_download_failed);
                    showToastStr(msg);
                });
            }
        });
    }

    /**
     * A forced upgrade keeps the screen until it is installed.
     */
    @Override
    public void onReturnFinishActivity() {
        // Without data the normal return behaviour applies.
        if (data != null && data.isForceUpdate()) {
            return;
        }
        super.onReturnFinishActivity();
    }
}
