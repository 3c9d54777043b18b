/*
 * Connects DeviceManagerActivity's fields to its layout views and sends clicks on the back icon
 * and the add-device row to onViewClicked. Those two views are kept so unbind can remove their
 * listeners. unbind clears every field and throws if it is called a second time.
 */
package com.talladex.interphone.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talladex.interphone.R;

public class DeviceManagerActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private DeviceManagerActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View view2131231004;

  private View view2131231240;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  @UiThread
  public DeviceManagerActivity_ViewBinding(DeviceManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceManagerActivity_ViewBinding(final DeviceManagerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.tv_connected_device = Utils.findRequiredViewAsType(source, R.id.tv_connected_device, "field 'tv_connected_device'", TextView.class);
    // Throws if iv_back is missing, using the description text in the error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231004 = view;
    // The debouncing listener ignores a click that comes before the previous one has reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyConnected = Utils.findRequiredViewAsType(source, R.id.rcy_connected, "field 'recyConnected'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_device, "field 'rlAddDevice' and method 'onViewClicked'");
    target.rlAddDevice = Utils.castView(view, R.id.rl_add_device, "field 'rlAddDevice'", LinearLayout.class);
    view2131231240 = view;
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
    DeviceManagerActivity target = this.target;
    // Refuses a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_add = null;
    target.tv_connected_device = null;
    target.ivBack = null;
    target.recyConnected = null;
    target.rlAddDevice = null;

    // Removing the listeners breaks the link from the views back to the activity.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231240.setOnClickListener(null);
    view2131231240 = null;
  }
}
