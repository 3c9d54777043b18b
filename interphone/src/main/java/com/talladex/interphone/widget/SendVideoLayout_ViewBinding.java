/*
 * Connects SendVideoLayout's six annotated fields to the views of its inflated layout and releases
 * them on unbind. Binding happens in the constructor, on the UI thread.
 */
package com.talladex.interphone.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.talladex.interphone.R;

public class SendVideoLayout_ViewBinding implements Unbinder {
  private SendVideoLayout target;

  @UiThread
  public SendVideoLayout_ViewBinding(SendVideoLayout target) {
    // The layout serves as its own search root.
    this(target, target);
  }

  @UiThread
  public SendVideoLayout_ViewBinding(SendVideoLayout target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the named class, such as the
    // rounded image view here.
    target.send_vidoe = Utils.findRequiredViewAsType(source, R.id.send_vidoe, "field 'send_vidoe'", SelectableRoundedImageView.class);
    target.send_dec = Utils.findRequiredViewAsType(source, R.id.send_dec, "field 'send_dec'", EditText.class);
    target.send_click = Utils.findRequiredViewAsType(source, R.id.send_click, "field 'send_click'", RelativeLayout.class);
    target.send_image_close = Utils.findRequiredViewAsType(source, R.id.send_image_close, "field 'send_image_close'", ImageView.class);
    target.text_num = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'text_num'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendVideoLayout target = this.target;
    // Target is cleared first, so unbinding twice fails with this exception rather than repeating
    // the nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.send_vidoe = null;
    target.send_dec = null;
    target.send_click = null;
    target.send_image_close = null;
    target.text_num = null;
    target.tv_send = null;
  }
}
