/*
 * Binds MainActivity's view fields to views found under a source root by resource id and wires ten
 * clickable views to target.onViewClicked through debouncing listeners. The constructor fills the
 * activity's fields and keeps each clickable view in its own field; unbind later clears the
 * activity's fields and removes those listeners. One binding object serves one activity and can be
 * unbound once; after unbind the target is null and a second unbind throws. Because every click
 * goes to the same onViewClicked, MainActivity must tell the views apart by the id of the view it
 * receives.
 */
package com.talladex.interphone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talladex.interphone.widget.ObservableScrollView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set in the constructor and cleared first in unbind, so a null value
   * marks a binding that has already been released.
   */
  private MainActivity target;

  /**
   * This and the nine View fields below keep the clickable views only so unbind can remove their
   * click listeners; they are never read for anything else.
   */
  private View view2131231031;

  private View view2131231108;

  private View view2131231052;

  private View view2131231105;

  private View view2131231266;

  private View view2131231091;

  private View view2131231005;

  private View view2131231088;

  private View view2131231069;

  private View view2131231055;

  /**
   * Convenience form that binds against the activity's decor view, so the activity must already
   * have its content view set or the lookups below find nothing.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses the same source root; the string passed with every id names the field or
   * method and is used in the error raised when a required view is missing or has the wrong type.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails immediately if the id is absent from source, so a layout change
    // that drops any of these ids breaks binding when the activity opens.
    target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
    target.ll_net_speed = Utils.findRequiredViewAsType(source, R.id.ll_net_speed, "field 'll_net_speed'", LinearLayout.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_new_board = Utils.findRequiredViewAsType(source, R.id.tv_new_board, "field 'tv_new_board'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
    target.ivIntercomShielding = Utils.findRequiredViewAsType(source, R.id.iv_intercom_shielding, "field 'ivIntercomShielding'", ImageView.class);
    target.iv_msg_dot = Utils.findRequiredViewAsType(source, R.id.iv_msg_dot, "field 'iv_msg_dot'", TextView.class);
    // Views that are both a field and a click target are looked up once as a plain View, then cast
    // for the field, so the same instance gets the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_group_list, "field 'iv_group_list' and method 'onViewClicked'");
    target.iv_group_list = Utils.castView(view, R.id.iv_group_list, "field 'iv_group_list'", ImageView.class);
    view2131231031 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked
    // with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as iv_group_list: field assignment, stored reference, forwarded click.
    view = Utils.findRequiredView(source, R.id.iv_volume, "field 'iv_volume' and method 'onViewClicked'");
    target.iv_volume = Utils.castView(view, R.id.iv_volume, "field 'iv_volume'", ImageView.class);
    view2131231108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvSpeaking = Utils.findRequiredViewAsType(source, R.id.tv_speaking, "field 'tvSpeaking'", TextView.class);
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tvConnect'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.ivTemp = Utils.findRequiredViewAsType(source, R.id.iv_temp, "field 'ivTemp'", ImageView.class);
    target.ivSpeakStatus = Utils.findRequiredViewAsType(source, R.id.iv_speak_status, "field 'ivSpeakStatus'", ImageView.class);
    target.ivIntercom = Utils.findRequiredViewAsType(source, R.id.iv_intercom, "field 'ivIntercom'", ImageView.class);
    target.ivIntercom2 = Utils.findRequiredViewAsType(source, R.id.iv_intercom2, "field 'ivIntercom2'", ImageView.class);
    target.ivIntercomPin = Utils.findRequiredViewAsType(source, R.id.iv_intercom_pin, "field 'ivIntercomPin'", ImageView.class);
    target.iv_intercom_l = Utils.findRequiredViewAsType(source, R.id.iv_intercom_l, "field 'iv_intercom_l'", ImageView.class);
    target.iv_intercom_r = Utils.findRequiredViewAsType(source, R.id.iv_intercom_r, "field 'iv_intercom_r'", ImageView.class);
    target.ll_listener = Utils.findRequiredViewAsType(source, R.id.ll_listener, "field 'll_listener'", LinearLayout.class);
    target.tv_listener_group = Utils.findRequiredViewAsType(source, R.id.tv_listener_group, "field 'tv_listener_group'", TextView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    // iv_lock is both bound as a field and given a click listener; iv_lock_tip next to it is only
    // a field.
    view = Utils.findRequiredView(source, R.id.iv_lock, "field 'iv_lock' and method 'onViewClicked'");
    target.iv_lock = Utils.castView(view, R.id.iv_lock, "field 'iv_lock'", ImageView.class);
    view2131231052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_lock_tip = Utils.findRequiredViewAsType(source, R.id.iv_lock_tip, "field 'iv_lock_tip'", ImageView.class);
    target.iv_other_dot = Utils.findRequiredViewAsType(source, R.id.iv_other_dot, "field 'iv_other_dot'", TextView.class);
    target.iv_group = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'iv_group'", ImageView.class);
    // iv_video follows the same field-plus-click pattern; the views bound after it up to
    // rl_message have no listener.
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'iv_video' and method 'onViewClicked'");
    target.iv_video = Utils.castView(view, R.id.iv_video, "field 'iv_video'", ImageView.class);
    view2131231105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_sos = Utils.findRequiredViewAsType(source, R.id.iv_sos, "field 'iv_sos'", ImageView.class);
    target.iv_yaobi = Utils.findRequiredViewAsType(source, R.id.iv_yaobi, "field 'iv_yaobi'", ImageView.class);
    target.iv_net = Utils.findRequiredViewAsType(source, R.id.iv_net, "field 'iv_net'", ImageView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    // rl_message is a RelativeLayout, so the whole row area, not an image, forwards the click.
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rl_message' and method 'onViewClicked'");
    target.rl_message = Utils.castView(view, R.id.rl_message, "field 'rl_message'", RelativeLayout.class);
    view2131231266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", ImageView.class);
    // hsv_home must be an ObservableScrollView in the layout; a plain ScrollView with that id
    // fails the type check.
    target.hsv_home = Utils.findRequiredViewAsType(source, R.id.hsv_home, "field 'hsv_home'", ObservableScrollView.class);
    target.iv_flag1 = Utils.findRequiredViewAsType(source, R.id.iv_flag1, "field 'iv_flag1'", ImageView.class);
    target.iv_flag2 = Utils.findRequiredViewAsType(source, R.id.iv_flag2, "field 'iv_flag2'", ImageView.class);
    target.ll_home = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'll_home'", LinearLayout.class);
    target.rl_home_screen_bg = Utils.findRequiredViewAsType(source, R.id.rl_home_screen_bg, "field 'rl_home_screen_bg'", RelativeLayout.class);
    target.rl_other = Utils.findRequiredViewAsType(source, R.id.rl_other, "field 'rl_other'", RelativeLayout.class);
    target.rl_map = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rl_map'", RelativeLayout.class);
    target.rl_flag = Utils.findRequiredViewAsType(source, R.id.rl_flag, "field 'rl_flag'", RelativeLayout.class);
    // This and the four lookups after it bind click handling only: the activity gets no field for
    // these views, so the stored reference is the only handle unbind has to detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    view2131231091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_book is click-only, like iv_setting.
    view = Utils.findRequiredView(source, R.id.iv_book, "method 'onViewClicked'");
    view2131231005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_send is click-only, like iv_setting.
    view = Utils.findRequiredView(source, R.id.iv_send, "method 'onViewClicked'");
    view2131231088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_other is click-only; its badge iv_other_dot is bound separately as a field above.
    view = Utils.findRequiredView(source, R.id.iv_other, "method 'onViewClicked'");
    view2131231069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_map is click-only; rl_map, bound above, is a separate field.
    view = Utils.findRequiredView(source, R.id.iv_map, "method 'onViewClicked'");
    view2131231055 = view;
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
    MainActivity target = this.target;
    // A second unbind fails here, before any field is touched, rather than calling
    // setOnClickListener on already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases the views held by the activity; any later use of
    // these fields in MainActivity will see null.
    target.ll_input = null;
    target.ll_net_speed = null;
    target.et_input = null;
    target.tvTitle = null;
    target.tv_new_board = null;
    target.tv_time = null;
    target.tvGroupNum = null;
    target.ivIntercomShielding = null;
    target.iv_msg_dot = null;
    target.iv_group_list = null;
    target.iv_volume = null;
    target.tvUserName = null;
    target.tvSpeaking = null;
    target.tvConnect = null;
    target.tvTotal = null;
    target.tvGroupName = null;
    target.ivTemp = null;
    target.ivSpeakStatus = null;
    target.ivIntercom = null;
    target.ivIntercom2 = null;
    target.ivIntercomPin = null;
    target.iv_intercom_l = null;
    target.iv_intercom_r = null;
    target.ll_listener = null;
    target.tv_listener_group = null;
    target.tv_speed = null;
    target.iv_lock = null;
    target.iv_lock_tip = null;
    target.iv_other_dot = null;
    target.iv_group = null;
    target.iv_video = null;
    target.iv_sos = null;
    target.iv_yaobi = null;
    target.iv_net = null;
    target.ll_root = null;
    target.rl_message = null;
    target.rl_video = null;
    target.iv_title = null;
    target.hsv_home = null;
    target.iv_flag1 = null;
    target.iv_flag2 = null;
    target.ll_home = null;
    target.rl_home_screen_bg = null;
    target.rl_other = null;
    target.rl_map = null;
    target.rl_flag = null;

    // Removing the listeners drops the references the views hold to the activity through the
    // anonymous listener classes, then the stored view references are cleared as well.
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131231108.setOnClickListener(null);
    view2131231108 = null;
    view2131231052.setOnClickListener(null);
    view2131231052 = null;
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
    view2131231266.setOnClickListener(null);
    view2131231266 = null;
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
    view2131231005.setOnClickListener(null);
    view2131231005 = null;
    view2131231088.setOnClickListener(null);
    view2131231088 = null;
    view2131231069.setOnClickListener(null);
    view2131231069 = null;
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
  }
}
