/*
 * Connects ConfigServerActivity's fields to the views of its layout and sends clicks from five
 * views to onViewClicked. The views that get a listener are also kept in fields so unbind can
 * detach the listeners. unbind sets every bound field and every kept view to null, and a second
 * call throws.
 */
package com.talladex.interphone.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talladex.interphone.R;

public class ConfigServerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * cleared.
   */
  private ConfigServerActivity target;

  /**
   * Views that receive click listeners are kept here because unbind needs them to remove those
   * listeners.
   */
  private View view2131230833;

  private View view2131230827;

  private View view2131230826;

  private View view2131231004;

  private View view2131231539;

  /**
   * Uses the window's decor view as the root in which all views are looked up.
   */
  @UiThread
  public ConfigServerActivity_ViewBinding(ConfigServerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigServerActivity_ViewBinding(final ConfigServerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and its description text names
    // the field and method in the error.
    view = Utils.findRequiredView(source, R.id.tv_show_more, "field 'tv_show_more' and method 'onViewClicked'");
    target.tv_show_more = Utils.castView(view, R.id.tv_show_more, "field 'tv_show_more'", TextView.class);
    view2131231539 = view;
    // DebouncingOnClickListener drops a click that comes before the previous click's debounce has
    // reset, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need no click handling are only looked up and cast to their field type.
    target.etContext = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'etContext'", EditText.class);
    target.etDns = Utils.findRequiredViewAsType(source, R.id.et_dns, "field 'etDns'", EditText.class);
    target.etMedia = Utils.findRequiredViewAsType(source, R.id.et_media, "field 'etMedia'", EditText.class);
    target.etUpgrade = Utils.findRequiredViewAsType(source, R.id.et_upgrade, "field 'etUpgrade'", EditText.class);
    target.etSos = Utils.findRequiredViewAsType(source, R.id.et_sos, "field 'etSos'", EditText.class);
    target.etVedio = Utils.findRequiredViewAsType(source, R.id.et_vedio, "field 'etVedio'", EditText.class);
    target.et_session = Utils.findRequiredViewAsType(source, R.id.et_session, "field 'et_session'", EditText.class);
    target.etGps = Utils.findRequiredViewAsType(source, R.id.et_gps, "field 'etGps'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_dns_commit, "field 'btnDnsCommit' and method 'onViewClicked'");
    target.btnDnsCommit = Utils.castView(view, R.id.btn_dns_commit, "field 'btnDnsCommit'", Button.class);
    view2131230833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_openlog, "field 'btOpenlog' and method 'onViewClicked'");
    target.btOpenlog = Utils.castView(view, R.id.bt_openlog, "field 'btOpenlog'", Button.class);
    view2131230827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clear_config, "field 'btClearConfig' and method 'onViewClicked'");
    target.btClearConfig = Utils.castView(view, R.id.bt_clear_config, "field 'btClearConfig'", Button.class);
    view2131230826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_setting_more = Utils.findRequiredViewAsType(source, R.id.ll_setting_more, "field 'll_setting_more'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // iv_back is bound only to the click method, so no field is assigned; the view is kept just
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231004 = view;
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
    ConfigServerActivity target = this.target;
    // A second call to unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping references to its views.
    target.tv_show_more = null;
    target.etContext = null;
    target.etDns = null;
    target.etMedia = null;
    target.etUpgrade = null;
    target.etSos = null;
    target.etVedio = null;
    target.et_session = null;
    target.etGps = null;
    target.btnDnsCommit = null;
    target.btOpenlog = null;
    target.btClearConfig = null;
    target.ll_setting_more = null;
    target.tv_title = null;

    // Listeners are removed so the views no longer hold listeners that call back into the target.
    view2131231539.setOnClickListener(null);
    view2131231539 = null;
    view2131230833.setOnClickListener(null);
    view2131230833 = null;
    view2131230827.setOnClickListener(null);
    view2131230827 = null;
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
  }
}
