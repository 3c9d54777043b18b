/*
 * Connects SwitchLoginModeActivity to its layout: five views are found by id and stored in the
 * activity's fields. The three login options and the back icon get debounced listeners that all
 * call the activity's onClick. Those four views are also kept here so that unbind can detach their
 * listeners. Construction throws if an id is missing or a view has the wrong type, and unbind
 * clears the fields, removes the listeners and throws if called again.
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

public class SwitchLoginModeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private SwitchLoginModeActivity target;

  /**
   * Kept only so unbind can remove its listener; the three View fields after it serve the same
   * purpose.
   */
  private View tvIccidLoginView;
  private View tvImeiLoginView;
  private View tvIdLoginView;
  private View ivBackView;

  @UiThread
  public SwitchLoginModeActivity_ViewBinding(SwitchLoginModeActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchLoginModeActivity_ViewBinding(final SwitchLoginModeActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first so the same object can be cast into the field and given a
    // listener; the description text appears in the exception if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_iccid_login, "field 'tv_iccid_login' and method 'onClick'");
    target.tv_iccid_login = Utils.castView(view, R.id.tv_iccid_login, "field 'tv_iccid_login'", TextView.class);
    tvIccidLoginView = view;
    // A second click arriving before the debounce resets is ignored, so a fast double tap causes
    // one mode change and one logout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_imei_login, "field 'tv_imei_login' and method 'onClick'");
    target.tv_imei_login = Utils.castView(view, R.id.tv_imei_login, "field 'tv_imei_login'", TextView.class);
    tvImeiLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_id_login, "field 'tv_id_login' and method 'onClick'");
    target.tv_id_login = Utils.castView(view, R.id.tv_id_login, "field 'tv_id_login'", TextView.class);
    tvIdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is bound as a field only and gets no click handler.
    target.title_about_us = Utils.findRequiredViewAsType(source, R.id.title_about_us, "field 'title_about_us'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchLoginModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_iccid_login = null;
    target.tv_imei_login = null;
    target.tv_id_login = null;
    target.title_about_us = null;
    target.iv_back = null;

    // Listeners are removed so the views no longer call into the activity after unbind.
    tvIccidLoginView.setOnClickListener(null);
    tvIccidLoginView = null;
    tvImeiLoginView.setOnClickListener(null);
    tvImeiLoginView = null;
    tvIdLoginView.setOnClickListener(null);
    tvIdLoginView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
