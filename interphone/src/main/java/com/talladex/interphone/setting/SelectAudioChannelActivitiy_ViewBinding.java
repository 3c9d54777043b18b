/*
 * Binds the six views of SelectAudioChannelActivitiy to its fields by id and clears them again in
 * unbind. It attaches no listeners, because the activity sets its own in initListener.
 * Construction throws if any id is missing or has the wrong type, and unbind throws on a second
 * call.
 */
package com.talladex.interphone.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talladex.interphone.R;

public class SelectAudioChannelActivitiy_ViewBinding implements Unbinder {
  private SelectAudioChannelActivitiy target;

  @UiThread
  public SelectAudioChannelActivitiy_ViewBinding(SelectAudioChannelActivitiy target) {
    // Searches the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAudioChannelActivitiy_ViewBinding(SelectAudioChannelActivitiy target, View source) {
    this.target = target;

    target.rg_speaker = Utils.findRequiredViewAsType(source, R.id.rg_speaker, "field 'rg_speaker'", RadioGroup.class);
    target.rb_ear = Utils.findRequiredViewAsType(source, R.id.rb_ear, "field 'rb_ear'", RadioButton.class);
    target.rb_loud = Utils.findRequiredViewAsType(source, R.id.rb_loud, "field 'rb_loud'", RadioButton.class);
    target.rb_lanya = Utils.findRequiredViewAsType(source, R.id.rb_lanya, "field 'rb_lanya'", RadioButton.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_channel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tv_channel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAudioChannelActivitiy target = this.target;
    // target is cleared right after this check, which is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_speaker = null;
    target.rb_ear = null;
    target.rb_loud = null;
    target.rb_lanya = null;
    target.iv_close = null;
    target.tv_channel = null;
  }
}
