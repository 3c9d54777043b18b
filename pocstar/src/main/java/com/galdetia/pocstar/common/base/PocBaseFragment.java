package com.galdetia.pocstar.common.base;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseFragment;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.common.biz.dialog.LoadingDialog;

/**
 * Base page of the app's fragments: the base skeleton plus one lazily created loading dialog.
 */
public abstract class PocBaseFragment<P extends IPresenter, V extends ViewBinding> extends BaseFragment<P, V> {
    private LoadingDialog loadingDialog;

    /**
     * Can be called from any thread; does nothing once the page has left its activity.
     */
    protected void showProgressDialog() {
        ThreadUtils.runOnUiThread(() -> {
            if (getActivity() == null) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getActivity());
            }
            loadingDialog.showDialog();
        });
    }

    protected void dismissProgressDialog() {
        ThreadUtils.runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
}
