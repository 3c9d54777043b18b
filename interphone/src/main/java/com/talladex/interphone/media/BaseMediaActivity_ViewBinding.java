/*
 * Binds nine views from the activity's layout into fields of a BaseMediaActivity and later clears
 * them. The one-argument constructor takes the window's decor view as the search root and hands
 * off to the two-argument one. That constructor finds each view by resource id and casts it to its
 * field's type. unbind sets the same fields and the stored target to null, so it can run once per
 * binding.
 */
package com.talladex.interphone.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talladex.interphone.R;
import com.talladex.interphone.widget.ChatInputLayout;
import com.talladex.interphone.widget.SendImageLayout;
import com.talladex.interphone.widget.SendVideoLayout;

public class BaseMediaActivity_ViewBinding implements Unbinder {
  private BaseMediaActivity target;

  @UiThread
  public BaseMediaActivity_ViewBinding(BaseMediaActivity target) {
    // The decor view is the window's root, so views added by setContentView sit beneath it. The
    // content must already be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseMediaActivity_ViewBinding(BaseMediaActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class. The quoted string names the field in that error.
    target.topRedDot = Utils.findRequiredViewAsType(source, R.id.top_red_dot, "field 'topRedDot'", ImageView.class);
    target.top_list = Utils.findRequiredViewAsType(source, R.id.top_list, "field 'top_list'", ImageView.class);
    target.top_group = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'top_group'", ImageView.class);
    target.ivSpeakStatues = Utils.findRequiredViewAsType(source, R.id.iv_speaking_statues, "field 'ivSpeakStatues'", ImageView.class);
    target.currentGroupName = Utils.findRequiredViewAsType(source, R.id.tv_current_group_name, "field 'currentGroupName'", TextView.class);
    target.tvSpeakerName = Utils.findRequiredViewAsType(source, R.id.tv_speaker_name, "field 'tvSpeakerName'", TextView.class);
    target.send_image_layout = Utils.findRequiredViewAsType(source, R.id.send_image_layout, "field 'send_image_layout'", SendImageLayout.class);
    target.send_video_layout = Utils.findRequiredViewAsType(source, R.id.send_video_layout, "field 'send_video_layout'", SendVideoLayout.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", ChatInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMediaActivity target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference stops the activity from holding views from a torn-down layout.
    target.topRedDot = null;
    target.top_list = null;
    target.top_group = null;
    target.ivSpeakStatues = null;
    target.currentGroupName = null;
    target.tvSpeakerName = null;
    target.send_image_layout = null;
    target.send_video_layout = null;
    target.mInputLayout = null;
  }
}
