/*
 * Connects an AddDevicesActivity to its layout. Six views go into the activity's fields, and
 * clicks on rl_type, rl_scan_device and iv_back are sent to onViewClicked through debouncing
 * listeners. Lookups run under the source view and throw when a required view is missing or has
 * the wrong type. The three clicked views are kept here for unbind, which clears the fields and
 * listeners and throws on a second call.
 */
package com.talladex.interphone.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talladex.interphone.R;

public class AddDevicesActivity_ViewBinding implements Unbinder {
  private AddDevicesActivity target;

  private View rlTypeView;
  private View rlScanDeviceView;
  private View ivBackView;

  @UiThread
  public AddDevicesActivity_ViewBinding(AddDevicesActivity target) {
    // With no source given, ids are searched in the activity window's decor view, covering the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDevicesActivity_ViewBinding(final AddDevicesActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // rl_type and rl_scan_device are both fields and click targets, so each is found once as a
    // View, cast for the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onViewClicked'");
    target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    rlTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are fields only and get no listener; the activity reads and writes the
    // scan label through tv_scan_device.
    target.tv_scan_device = Utils.findRequiredViewAsType(source, R.id.tv_scan_device, "field 'tv_scan_device'", TextView.class);
    target.tvConnectedDevice = Utils.findRequiredViewAsType(source, R.id.tv_connected_device, "field 'tvConnectedDevice'", TextView.class);
    target.rcyScan = Utils.findRequiredViewAsType(source, R.id.rcy_scan, "field 'rcyScan'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_scan_device, "field 'rlScanDevice' and method 'onViewClicked'");
    target.rlScanDevice = Utils.castView(view, R.id.rl_scan_device, "field 'rlScanDevice'", LinearLayout.class);
    rlScanDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back gets a listener but no field, so the only reference to it is ivBackView.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDevicesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, which is what makes a repeated unbind fail with the
    // exception above instead of running again.
    this.target = null;

    target.tvTitle = null;
    target.rlType = null;
    target.tv_scan_device = null;
    target.tvConnectedDevice = null;
    target.rcyScan = null;
    target.rlScanDevice = null;

    // Removing each listener drops that listener's reference to the activity, so the views no
    // longer keep it reachable.
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
    rlScanDeviceView.setOnClickListener(null);
    rlScanDeviceView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
