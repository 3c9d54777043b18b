/*
 * Device management screen that inflates its layout binding and builds a DeviceManagerPresenter
 * with itself as the view; initView and initData add no behaviour of their own.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.view.LayoutInflater;

import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.contract.DeviceManagerContract;
import com.galdetia.pocstar.common.presenter.DeviceManagerPresenter;
import com.galdetia.pocstar.large.databinding.LargeActivityDeviceManagerBinding;

/**
 * 设备管理
 */
public class DeviceManagerActivity extends PocBaseActivity<DeviceManagerPresenter, LargeActivityDeviceManagerBinding> implements DeviceManagerContract.View {
	
	@Override
	public LargeActivityDeviceManagerBinding initViewBinding(LayoutInflater inflater) {
		return LargeActivityDeviceManagerBinding.inflate(inflater);
	}
	
	@Override
	public DeviceManagerPresenter createPresenter() {
		// The activity is passed in so the presenter can report back through
		// DeviceManagerContract.View.
		return new DeviceManagerPresenter(this);
	}
	
	@Override
	public void initView() {
	
	}
	
	@Override
	public void initData() {
	
	}
}
