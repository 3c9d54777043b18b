/*
 * Wires a PwModifyActivity to its layout: the constructor looks up each required view by id and
 * stores it in the activity's fields. It also attaches debounced click listeners that all forward
 * to the activity's single onViewClicked method. The views that carry listeners are kept in this
 * object's own fields so that unbind can detach those listeners later. Lookup throws for any
 * missing id, and unbind works once only; a second call throws.
 */
package com.talladex.interphone.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talladex.interphone.R;

public class PwModifyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PwModifyActivity target;

  /**
   * Kept only so unbind can remove its click listener; the other View fields here follow the same
   * pattern, and two of them (back icon and confirm row) have no matching field on the activity.
   */
  private View ivOldPsdView;
  private View ivNewPsdView;
  private View ivConfirmPsdView;
  private View ivBackView;
  private View rlConfirmView;

  @UiThread
  public PwModifyActivity_ViewBinding(PwModifyActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's view tree once its content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwModifyActivity_ViewBinding(final PwModifyActivity target, View source) {
    this.target = target;

    target.etOldPsd = Utils.findRequiredViewAsType(source, R.id.et_old_psd, "field 'etOldPsd'", EditText.class);
    target.title_about_us = Utils.findRequiredViewAsType(source, R.id.title_about_us, "field 'title_about_us'", TextView.class);
    target.etNewPsd = Utils.findRequiredViewAsType(source, R.id.et_new_psd, "field 'etNewPsd'", EditText.class);
    target.etConfirmPsd = Utils.findRequiredViewAsType(source, R.id.et_confirm_psd, "field 'etConfirmPsd'", EditText.class);
    View view;
    // findRequiredView throws with this description if the id is absent; the view is cast as a
    // separate step because it serves both as an activity field and as a click source.
    view = Utils.findRequiredView(source, R.id.iv_old_psd, "field 'ivOldPsd' and method 'onViewClicked'");
    target.ivOldPsd = Utils.castView(view, R.id.iv_old_psd, "field 'ivOldPsd'", ImageView.class);
    ivOldPsdView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread
    // re-enables it, so rapid taps reach onViewClicked once; the activity tells the sources apart
    // by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_psd, "field 'ivNewPsd' and method 'onViewClicked'");
    target.ivNewPsd = Utils.castView(view, R.id.iv_new_psd, "field 'ivNewPsd'", ImageView.class);
    ivNewPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_confirm_psd, "field 'ivConfirmPsd' and method 'onViewClicked'");
    target.ivConfirmPsd = Utils.castView(view, R.id.iv_confirm_psd, "field 'ivConfirmPsd'", ImageView.class);
    ivConfirmPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_password_old = Utils.findRequiredViewAsType(source, R.id.tv_password_old, "field 'tv_password_old'", TextView.class);
    target.tv_password_new_confirm = Utils.findRequiredViewAsType(source, R.id.tv_password_new_confirm, "field 'tv_password_new_confirm'", TextView.class);
    target.tv_password_new = Utils.findRequiredViewAsType(source, R.id.tv_password_new, "field 'tv_password_new'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    // The back icon and the confirm row are looked up only for their click handlers, so nothing is
    // assigned on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_confirm, "method 'onViewClicked'");
    rlConfirmView = view;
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
    PwModifyActivity target = this.target;
    // The target is cleared right after this check, so any later call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPsd = null;
    target.title_about_us = null;
    target.etNewPsd = null;
    target.etConfirmPsd = null;
    target.ivOldPsd = null;
    target.ivNewPsd = null;
    target.ivConfirmPsd = null;
    target.tv_password_old = null;
    target.tv_password_new_confirm = null;
    target.tv_password_new = null;
    target.tv_confirm = null;

    // Removing the listeners stops the views from referring back to the activity; these fields are
    // non-null here because the constructor either set all of them or threw.
    ivOldPsdView.setOnClickListener(null);
    ivOldPsdView = null;
    ivNewPsdView.setOnClickListener(null);
    ivNewPsdView = null;
    ivConfirmPsdView.setOnClickListener(null);
    ivConfirmPsdView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlConfirmView.setOnClickListener(null);
    rlConfirmView = null;
  }
}
