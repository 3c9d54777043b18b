/*
 * Base presenter that registers itself with the app's EventBusUtil in place of the base class's
 * event bus, and shows bottom toasts. Registration happens in onInitView, which the activity calls
 * after its own creation, and unregistration in onActivityDestroy; both check useXinEventBus, so
 * an override must return the same value at both times.
 */
package com.obsatra.xin.base;

import android.view.Gravity;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.base.utils.EventBusUtil;

public abstract class BaseXinPresenter<T extends IView> extends BasePresenter<T> {

    public BaseXinPresenter(T tView) {
        super(tView);
    }

    public void onInitView() {
        if (useXinEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (useXinEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    /**
     * 显示tip
     *
     * @param strId 文本id
     */
    public void show(@StringRes int strId) {
        show(StringUtils.getString(strId));
    }

    /**
     * 显示Toast
     *
     * @param tip 提示
     */
    public void show(String tip) {
        // Null or empty tips show nothing.
        if (ObjectUtils.isEmpty(tip)) return;
        // The shared default maker is reconfigured on every call: bottom gravity raised by a sixth
        // of the screen height, e.g. 300 px on a 1800 px screen.
        ToastUtils.getDefaultMaker().setGravity(Gravity.BOTTOM, 0, ScreenUtils.getAppScreenHeight() / 6).setNotUseSystemToast();
        ToastUtils.getDefaultMaker().show(tip);
    }

    @Override
    protected boolean useEventBus() {
        //统一用自己的eventBus
        return false;
    }

    /**
     * Subclasses return false to skip both registration and unregistration.
     */
    protected boolean useXinEventBus() {
        return true;
    }
}
