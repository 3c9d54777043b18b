/*
 * Wires SendImageLayout's seven annotated view fields to the views in its inflated layout and
 * clears them again on unbind. The constructor must run on the UI thread before any field is used,
 * and unbind may be called only once.
 */
package com.talladex.interphone.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talladex.interphone.R;

public class SendImageLayout_ViewBinding implements Unbinder {
  private SendImageLayout target;

  @UiThread
  public SendImageLayout_ViewBinding(SendImageLayout target) {
    // Uses the layout itself as the view tree to search, which matches ButterKnife.bind called on
    // the layout.
    this(target, target);
  }

  @UiThread
  public SendImageLayout_ViewBinding(SendImageLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a
    // mismatched layout fails here at construction.
    target.send_image = Utils.findRequiredViewAsType(source, R.id.send_image, "field 'send_image'", ImageView.class);
    target.send_dec = Utils.findRequiredViewAsType(source, R.id.send_dec, "field 'send_dec'", EditText.class);
    target.send_click = Utils.findRequiredViewAsType(source, R.id.send_click, "field 'send_click'", RelativeLayout.class);
    target.send_image_close = Utils.findRequiredViewAsType(source, R.id.send_image_close, "field 'send_image_close'", ImageView.class);
    target.send_image_grid = Utils.findRequiredViewAsType(source, R.id.send_image_grid, "field 'send_image_grid'", GridView.class);
    target.text_num = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'text_num'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendImageLayout target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.send_image = null;
    target.send_dec = null;
    target.send_click = null;
    target.send_image_close = null;
    target.send_image_grid = null;
    target.text_num = null;
    target.tv_send = null;
  }
}
