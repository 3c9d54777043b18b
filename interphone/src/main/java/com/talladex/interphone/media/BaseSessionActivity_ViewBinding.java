/*
 * Wires ten views of a BaseSessionActivity layout, including the rl_top container, into the
 * activity's fields, and clears them again. The one-argument constructor searches from the
 * window's decor view through the two-argument one. That constructor resolves each field by id and
 * casts it to the declared class. unbind checks that a target is still held, forgets it, and then
 * sets every bound field to null. The constructor binds fields and unbind releases the same
 * fields, so the two lists must change together.
 */
package com.talladex.interphone.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talladex.interphone.R;
import com.talladex.interphone.widget.ChatInputLayout;
import com.talladex.interphone.widget.SendImageLayout;
import com.talladex.interphone.widget.SendVideoLayout;

public class BaseSessionActivity_ViewBinding implements Unbinder {
  private BaseSessionActivity target;

  @UiThread
  public BaseSessionActivity_ViewBinding(BaseSessionActivity target) {
    // The search root is the whole window, so it only works once the activity's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSessionActivity_ViewBinding(BaseSessionActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the quoted field. A
    // mismatch between layout and fields therefore fails here, when the activity is created.
    target.topRedDot = Utils.findRequiredViewAsType(source, R.id.top_red_dot, "field 'topRedDot'", ImageView.class);
    target.top_list = Utils.findRequiredViewAsType(source, R.id.top_list, "field 'top_list'", ImageView.class);
    target.top_group = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'top_group'", ImageView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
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
    BaseSessionActivity target = this.target;
    // Unbinding twice is an error here rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here. A field added to one list without the
    // other would either stay referenced or never be set.
    target.topRedDot = null;
    target.top_list = null;
    target.top_group = null;
    target.rl_top = null;
    target.ivSpeakStatues = null;
    target.currentGroupName = null;
    target.tvSpeakerName = null;
    target.send_image_layout = null;
    target.send_video_layout = null;
    target.mInputLayout = null;
  }
}
