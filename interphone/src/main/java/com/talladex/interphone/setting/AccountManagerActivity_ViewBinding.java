/*
 * Links AccountManagerActivity's view fields and click handling to its layout. The constructor
 * looks up each required view by id, assigns it to the activity, and connects the back button and
 * the edit-name row to the activity's onViewClicked through debouncing listeners. unbind undoes
 * this by clearing the fields and removing the listeners, and it may run only once per binding.
 * The one-argument constructor searches the window's decor view, so the activity's content view
 * must already be set.
 */
package com.talladex.interphone.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talladex.interphone.R;

public class AccountManagerActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind clears it, and null then marks the bindings as already cleared.
   */
  private AccountManagerActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View ivBackView;
  private View rlEditNameView;

  @UiThread
  public AccountManagerActivity_ViewBinding(AccountManagerActivity target) {
    // If the content view has not been inflated yet, the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManagerActivity_ViewBinding(final AccountManagerActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the id is missing or the view
    // has the wrong type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_role_tip = Utils.findRequiredViewAsType(source, R.id.tv_role_tip, "field 'tv_role_tip'", TextView.class);
    target.tv_account_tip = Utils.findRequiredViewAsType(source, R.id.tv_account_tip, "field 'tv_account_tip'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.tvCurrentGroup = Utils.findRequiredViewAsType(source, R.id.tv_current_group, "field 'tvCurrentGroup'", TextView.class);
    target.title_about_us = Utils.findRequiredViewAsType(source, R.id.title_about_us, "field 'title_about_us'", TextView.class);
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tv_priority, "field 'tvPriority'", TextView.class);
    target.tv_edit_name = Utils.findRequiredViewAsType(source, R.id.tv_edit_name, "field 'tv_edit_name'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores further clicks until the current click has been handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same handler, which receives the clicked view and can tell the back
        // button from the edit-name row.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_name, "method 'onViewClicked'");
    rlEditNameView = view;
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
    AccountManagerActivity target = this.target;
    // A second call to unbind throws here instead of failing on the listener fields, which are
    // already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tv_role_tip = null;
    target.tv_account_tip = null;
    target.tvAccount = null;
    target.tvRole = null;
    target.tvCurrentGroup = null;
    target.title_about_us = null;
    target.tvPriority = null;
    target.tv_edit_name = null;
    target.iv_head = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlEditNameView.setOnClickListener(null);
    rlEditNameView = null;
  }
}
