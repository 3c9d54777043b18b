/*
 * Binds ConfigActivity's heartbeat EditText and Button fields and sends clicks on the
 * set-heartbeat and server-config buttons to its onViewClicked. Clicks go through ButterKnife's
 * DebouncingOnClickListener. unbind clears the fields and listeners, and a second call throws.
 */
package com.talladex.interphone.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talladex.interphone.R;

public class ConfigActivity_ViewBinding implements Unbinder {
  private ConfigActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View btSetHearClickView;

  private View serverConfigClickView;

  @UiThread
  public ConfigActivity_ViewBinding(ConfigActivity target) {
    // Uses the window's decor view as the root for finding every bound view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigActivity_ViewBinding(final ConfigActivity target, View source) {
    this.target = target;

    View view;
    target.edHear = Utils.findRequiredViewAsType(source, R.id.ed_hear, "field 'edHear'", EditText.class);
    // The description string is used in the error message when the required view is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.bt_set_hear, "field 'btSetHear' and method 'onViewClicked'");
    target.btSetHear = Utils.castView(view, R.id.bt_set_hear, "field 'btSetHear'", Button.class);
    btSetHearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The server-config button has a click handler but no field, so only its listener is set.
    view = Utils.findRequiredView(source, R.id.bt_serverConfig, "method 'onViewClicked'");
    serverConfigClickView = view;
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
    ConfigActivity target = this.target;
    // A null target means unbind has already run, so a second call fails with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edHear = null;
    target.btSetHear = null;

    btSetHearClickView.setOnClickListener(null);
    btSetHearClickView = null;
    serverConfigClickView.setOnClickListener(null);
    serverConfigClickView = null;
  }
}
