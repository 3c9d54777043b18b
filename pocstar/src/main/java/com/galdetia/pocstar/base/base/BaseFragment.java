/*
 * onCreateView makes the binding and a new presenter, onViewCreated then runs initView and
 * initData, and the first onResume of each view runs lazyLoadData. onDestroyView resets that flag,
 * so a view built again, for example after the back stack, loads again. The presenter is released
 * when it is replaced and in onDestroy.
 */
package com.galdetia.pocstar.base.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.mvp.IPresenter;

/**
 * Fragment skeleton: the view binding is the view, the presenter is built with it, initView()
 * and initData() fill it, and lazyLoadData() runs the first time the page is shown.
 */
public abstract class BaseFragment<P extends IPresenter, V extends ViewBinding> extends Fragment {
    /** The page's name, as its log tag. */
    protected final String TAG = getClass().getSimpleName();
    protected Activity mActivity;
    protected V viewBinding;
    protected P mPresenter;
    /**
     * True once lazyLoadData has run for the current view.
     */
    private boolean dataLoaded;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        viewBinding = initViewBinding(inflater, container, false);
        // The fragment instance can outlive its view. The old presenter gets onActivityDestroy
        // first, so it leaves EventBus and drops its screen before the new one is made.
        if (mPresenter != null) {
            mPresenter.onActivityDestroy();
        }
        mPresenter = createPresenter();
        // initViewBinding must not return null, since its root becomes the view.
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Under a pager that resumes only the current page, this fires when the page is first
        // shown. Later resumes of the same view skip it.
        if (!dataLoaded) {
            dataLoaded = true;
            lazyLoadData();
        }
    }

    public abstract V initViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent);

    public abstract P createPresenter();

    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);

    /**
     * Loads the page's data once, when the page first becomes visible.
     */
    protected void lazyLoadData() {
    }

    public void showToastById(int tipId) {
        ToastUtils.showShort(tipId);
    }

    public void showToastStr(String tip) {
        ToastUtils.showShort(tip);
    }

    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onDestroyView() {
        // Cleared so the next view created for this fragment gets lazyLoadData again.
        dataLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onActivityDestroy();
        }
        super.onDestroy();
    }
}
