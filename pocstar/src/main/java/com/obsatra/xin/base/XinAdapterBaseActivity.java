/*
 * Base activity for these screens, built on the shared adapter activity with a BaseXinPresenter.
 * It shows the status bar before the parent's onCreate, then lets the presenter register for
 * events; it lazily owns a background HandlerThread and a CompositeDisposable, both released in
 * onDestroy. A global layout listener measures a weighted container and hands the per-row height
 * to a BaseXinAdapter. Hardware key events arrive through onInputJsonEvent and become onMenuClick
 * calls, and onPause blocks them on the small-screen configuration. Intent extra helpers return
 * the given default when there is no intent.
 */
package com.obsatra.xin.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.BarUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.utils.ScreenUtil;
import com.ixlanex.slclient.SlEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public abstract class XinAdapterBaseActivity<P extends BaseXinPresenter<?>, V extends ViewBinding> extends StdAdapterBaseActivity<P, V> {

    /**
     * Bundle passed to onCreate, kept for subclasses to restore from; null on a fresh start.
     */
    protected Bundle saveBundle;

    private CompositeDisposable compositeDisposable;
    private Handler defaultHan;

    /**
     * 保存状态，显示状态栏后初始化presenter
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        saveBundle = savedInstanceState;
        BarUtils.setStatusBarVisibility(this, true);
        // The presenter's onInitView runs right after the parent's onCreate returns, so its event
        // bus registration follows the parent's setup.
        super.onCreate(savedInstanceState);
        ((BaseXinPresenter<?>) mPresenter).onInitView();
    }

    public void addDisposable(Disposable disposable) {
        // Created on first use and disposed in onDestroy; a disposable added after that starts a
        // new container.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    protected void setViewBackColorByName(View backView, String colorName) {
        XinCommonUtils.setViewBackColorByName(backView, colorName, -1);
    }

    protected void setTextColorByName(TextView textView, String colorName) {
        XinCommonUtils.setTextColorByName(textView, colorName, -1);
    }

    public Handler getDefaultHan() {
        if (defaultHan == null) {
            // Lazily starts one background thread named after the concrete activity class; posted
            // work runs off the main thread, in order, until onDestroy quits its looper.
            HandlerThread thread = new HandlerThread(getClass().getSimpleName());
            thread.start();
            defaultHan = new Handler(thread.getLooper());
        }
        return defaultHan;
    }

    @Override
    protected <AT, AV extends ViewBinding> void setRecyclerInfo(boolean needAdd, boolean needRefresh, boolean gridLayoutManager, RecyclerView recyclerView, CommAdapter<AT, AV> commAdapter) {
        // Turned on before the parent sets up the list.
        setLoopControl(true);
        super.setRecyclerInfo(needAdd, needRefresh, gridLayoutManager, recyclerView, commAdapter);
    }

    /**
     * 增加添加总控件view的监听，并设置子adapter的item高度
     *
     * @param layView 子adapter的父布局。令adapter子项填充view
     * @param adapter 子item的adapter
     */
    protected <T extends BaseXinAdapter<?, ?>> void addOnGlobalLayoutListener(final View layView, final T adapter) {
        addOnGlobalLayoutListener(layView, adapter, null);
    }

    protected <T extends BaseXinAdapter<?, ?>> void addOnGlobalLayoutListener(final View layView, final T adapter, final ViewTreeObserver.OnGlobalLayoutListener listener) {
        viewBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once, after the first layout of the root, when heights are known.
                viewBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (adapter != null) {
                    if (layView != null && layView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layView.getLayoutParams();
                        // Per-row height is the container height divided by its layout weight,
                        // e.g. 600 px with weight 5 gives 120 px; a weight of 0 makes the float
                        // division infinite, which the int cast turns into Integer.MAX_VALUE.
                        adapter.setViewHeight((int) (layView.getHeight() / params.weight));
                    }
                }
                if (listener != null) {
                    // The caller's listener runs afterwards, so it sees the adapter's new height.
                    listener.onGlobalLayout();
                }
            }
        });
    }

    protected void addSingleDarkClick(View view) {
        // Both click helpers route to onViewClicked, which subclasses override and should pass on
        // to.
        XinCommonUtils.addSingleDarkClick(view, this::onViewClicked);
    }

    protected void addSingeAlphaClick(View view) {
        XinCommonUtils.addSingleAlphaClick(view, this::onViewClicked);
    }

    /**
     * 父类事件
     *
     * @param view view
     */
    protected void onViewClicked(View view) {
        if (viewBinding != null) {
            // Clears focus inside the root on every click handled here.
            viewBinding.getRoot().clearFocus();
        }
    }

    protected boolean getBooleanExtra(String name) {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getBooleanExtra(name, false);
        }
        return false;
    }

    protected int getIntExtra(String name, int defaultValue) {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getIntExtra(name, defaultValue);
        }
        return defaultValue;
    }

    protected long getLongExtra(String name, long defaultValue) {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getLongExtra(name, defaultValue);
        }
        return defaultValue;
    }

    protected <T extends Parcelable> T getParcelableExtra(String name) {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getParcelableExtra(name);
        }
        return null;
    }

    protected <T extends Parcelable> ArrayList<T> getParcelableListExtra(String name) {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getParcelableArrayListExtra(name);
        }
        return null;
    }

    /**
     * Static so other classes can read text without null checks; empty string for a null view or
     * null text.
     */
    public static String getText(TextView textView) {
        if (textView != null) {
            CharSequence text = textView.getText();
            if (text != null) {
                return text.toString();
            }
        }
        return "";
    }

    @Override
    public void onInputJsonEvent(InputJsonEvent json) {
        super.onInputJsonEvent(json);
        // Handled only while canDealStd allows it; the menu_click event is forwarded with its
        // status converted to a string.
        if (json.event != null && canDealStd) {
            SlEvent event = json.event;
            String action = event.name();
            if ("menu_click".equals(action)) {
                LogManger.print("LOG_TAG_STDKEY", "menuClick");
                onMenuClick(String.valueOf(event.status()));
            }
        }
    }


    /**
     * Empty hook; subclasses override it to react to the menu key.
     */
    protected void onMenuClick(String status) {
    }

    @Override
    protected void onPause() {
        // On the small-screen configuration key handling is turned off when the activity pauses.
        if (ConfigWrapper.instance().isScreenSmallXin()) {
            //屏蔽硬件按键
            canDealStd = false;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pending work is dropped and the background looper stopped before the parent's teardown.
        if (defaultHan != null) {
            defaultHan.removeCallbacksAndMessages(null);
            defaultHan.getLooper().quit();
        }
        super.onDestroy();
        // Disposables are cleared after the parent's onDestroy, and the field is nulled.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        compositeDisposable = null;
    }

    /**
     * 小屏时设置自定义屏幕密度
     */
    @Override
    public void preInit() {
        // Custom density is applied only on the small-screen configuration.
        if (ConfigWrapper.instance().isScreenSmallXin()) {
            ScreenUtil.setCustomDensity(this, getApplication());
        }
    }

    @Override
    public void initData() {

    }
}
