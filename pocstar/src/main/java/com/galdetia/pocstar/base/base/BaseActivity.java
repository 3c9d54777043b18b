package com.galdetia.pocstar.base.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.base.utils.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Screen skeleton: preInit() runs before the window exists, then the view binding becomes the
 * content, the presenter is built, the screen joins EventBus when useEvenBus() says so, and
 * initView() and initData() fill it. Back goes through onReturnFinishActivity().
 */
public abstract class BaseActivity<P extends IPresenter, V extends ViewBinding> extends AppCompatActivity implements IView {
    /** The screen's name, as its log tag. */
    protected final String TAG = getClass().getSimpleName();
    protected Activity mActivity;
    protected V viewBinding;
    protected P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        preInit();
        super.onCreate(savedInstanceState);
        mActivity = this;
        viewBinding = initViewBinding(getLayoutInflater());
        if (viewBinding != null) {
            setContentView(viewBinding.getRoot());
        }
        mPresenter = createPresenter();
        if (useEvenBus()) {
            EventBusUtil.register(this);
        }
        initView();
        initData();
    }

    public abstract V initViewBinding(LayoutInflater inflater);

    public abstract P createPresenter();

    public abstract void initView();

    public abstract void initData();

    /**
     * Runs before super.onCreate, e.g. to set the density or the theme.
     */
    public void preInit() {
    }

    /**
     * True when the screen's class or one of its bases has @Subscribe methods; a screen may say
     * otherwise.
     */
    public boolean useEvenBus() {
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The home screen of a variant returns true.
     */
    public boolean isMain() {
        return false;
    }

    /**
     * What Back does; closes the screen unless a subclass says otherwise.
     */
    public void onReturnFinishActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        onReturnFinishActivity();
    }

    // The IView toasts: implementing IView here gives a Kotlin screen one implementation to inherit.
    public void showToastById(@StringRes int tipId) {
        ToastUtils.showShort(tipId);
    }

    public void showToastStr(String tip) {
        ToastUtils.showShort(tip);
    }

    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    public int getDimen(@DimenRes int dimenId) {
        return getResources().getDimensionPixelSize(dimenId);
    }

    @Override
    protected void onDestroy() {
        if (useEvenBus()) {
            EventBusUtil.unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onActivityDestroy();
        }
        super.onDestroy();
    }
}
