/*
 * Binds GroupConversationListActivity's views and clicks through ButterKnife. The constructor
 * finds each required view under the source root, casts it and stores it in the activity's field.
 * For six ids it also installs a debouncing listener that forwards to onViewClicked. The binding
 * keeps its own references to those six clickable views so that unbind can detach their listeners.
 * unbind then clears the fields, and it may run at most once.
 */
package com.talladex.interphone.media;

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

import com.talladex.interphone.R;

/**
 * Binds GroupConversationListActivity's views to its fields and routes the clicks of the listed ids to onViewClicked.
 */
public class GroupConversationListActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, and that null is what marks the binding as already cleared.
   */
  private GroupConversationListActivity target;

  /**
   * iv_close has no field in the activity, so this reference is the only way unbind can reach its
   * listener.
   */
  private View ivCloseView;

  private View ivClearView;

  private View rlSessionAddView;

  private View rlMiscallView;

  private View tvSessionView;

  private View tvGroupView;

  @UiThread
  public GroupConversationListActivity_ViewBinding(GroupConversationListActivity target) {
    // The window's decor view is used as the root, so setContentView must already have run before
    // this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupConversationListActivity_ViewBinding(final GroupConversationListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the tree or the view has another
    // type. The quoted text names the field in that error.
    target.currentGroupName = Utils.findRequiredViewAsType(source, R.id.tv_current_group_name, "field 'currentGroupName'", TextView.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    target.tvSpeakerName = Utils.findRequiredViewAsType(source, R.id.tv_speaker_name, "field 'tvSpeakerName'", TextView.class);
    target.ivSpeakStatues = Utils.findRequiredViewAsType(source, R.id.iv_speaking_statues, "field 'ivSpeakStatues'", ImageView.class);
    // The view is looked up once, then cast for the activity's field and also kept for the
    // listener, so a single lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    // DebouncingOnClickListener drops quick repeat clicks, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.tv_miss_msg_num = Utils.findRequiredViewAsType(source, R.id.tv_miss_msg_num, "field 'tv_miss_msg_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_session_add, "field 'rl_session_add' and method 'onViewClicked'");
    target.rl_session_add = Utils.castView(view, R.id.rl_session_add, "field 'rl_session_add'", RelativeLayout.class);
    rlSessionAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_miscall_remind = Utils.findRequiredViewAsType(source, R.id.tv_miscall_remind, "field 'tv_miscall_remind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_session, "field 'tv_session' and method 'onViewClicked'");
    target.tv_session = Utils.castView(view, R.id.tv_session, "field 'tv_session'", TextView.class);
    tvSessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group, "field 'tv_group' and method 'onViewClicked'");
    target.tv_group = Utils.castView(view, R.id.tv_group, "field 'tv_group'", TextView.class);
    tvGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_miscall, "field 'rl_miscall' and method 'onViewClicked'");
    target.rl_miscall = Utils.castView(view, R.id.rl_miscall, "field 'rl_miscall'", RelativeLayout.class);
    rlMiscallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title_about_us = Utils.findRequiredViewAsType(source, R.id.title_about_us, "field 'title_about_us'", TextView.class);
    target.ll_session = Utils.findRequiredViewAsType(source, R.id.ll_session, "field 'll_session'", RelativeLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.liner_all = Utils.findRequiredViewAsType(source, R.id.liner_all, "field 'liner_all'", LinearLayout.class);
    // iv_close is wired to onViewClicked, but only the local reference holds it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupConversationListActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws here instead of nulling
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any use of these activity fields meets null.
    target.currentGroupName = null;
    target.edSearch = null;
    target.tvSpeakerName = null;
    target.ivSpeakStatues = null;
    target.iv_clear = null;
    target.ll_search = null;
    target.tv_miss_msg_num = null;
    target.rl_session_add = null;
    target.tv_miscall_remind = null;
    target.tv_session = null;
    target.tv_group = null;
    target.rl_miscall = null;
    target.title_about_us = null;
    target.ll_session = null;
    target.rl_top = null;
    target.liner_all = null;

    // Each listener holds the activity, so it is removed before the binding drops its view
    // reference.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    rlSessionAddView.setOnClickListener(null);
    rlSessionAddView = null;
    rlMiscallView.setOnClickListener(null);
    rlMiscallView = null;
    tvSessionView.setOnClickListener(null);
    tvSessionView = null;
    tvGroupView.setOnClickListener(null);
    tvGroupView = null;
  }
}
