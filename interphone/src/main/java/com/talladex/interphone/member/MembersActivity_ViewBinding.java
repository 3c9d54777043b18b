/*
 * Binds MembersActivity's views from its layout into the activity's fields and routes clicks on
 * eight of them to target.onViewClicked; unbind undoes all of it. Lookups go through ButterKnife's
 * Utils, which throw if a required id is missing or has the wrong type, so the layout must contain
 * every id used here. Each clickable view is also kept in a field of this class so that unbind can
 * detach its listener after nulling the target's fields. unbind may run only once.
 */
package com.talladex.interphone.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class MembersActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MembersActivity target;

  /**
   * This and the following View fields hold the eight clickable views only so that unbind can
   * remove their listeners.
   */
  private View tvCallView;

  private View ivBackView;

  private View ivClearView;

  private View tvCurrentGroupView;

  private View tvGroupAllView;

  private View rlCallView;

  private View rlCallPocstarView;

  private View rlSessionView;

  @UiThread
  public MembersActivity_ViewBinding(MembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembersActivity_ViewBinding(final MembersActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast into the target field, saved in this
    // class, then given a listener.
    View view;
    target.titleAboutUs = Utils.findRequiredViewAsType(source, R.id.title_about_us, "field 'titleAboutUs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tv_call' and method 'onViewClicked'");
    // castView checks the type and throws if tv_call in the layout is not an ImageView.
    target.tv_call = Utils.castView(view, R.id.tv_call, "field 'tv_call'", ImageView.class);
    tvCallView = view;
    // DebouncingOnClickListener ignores a second click that lands before the first has been
    // processed, across all such listeners. Every one of the eight listeners forwards the clicked
    // View to the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_current_group, "field 'tvCurrentGroup' and method 'onViewClicked'");
    target.tvCurrentGroup = Utils.castView(view, R.id.tv_current_group, "field 'tvCurrentGroup'", TextView.class);
    tvCurrentGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_all, "field 'tvGroupAll' and method 'onViewClicked'");
    target.tvGroupAll = Utils.castView(view, R.id.tv_group_all, "field 'tvGroupAll'", TextView.class);
    tvGroupAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and type-checked in one step and are not kept
    // here, since they have no listener to remove.
    target.linerAll = Utils.findRequiredViewAsType(source, R.id.liner_all, "field 'linerAll'", LinearLayout.class);
    target.ll_operation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'll_operation'", LinearLayout.class);
    target.tvCurrentgroupName = Utils.findRequiredViewAsType(source, R.id.tv_currentgroup_name, "field 'tvCurrentgroupName'", TextView.class);
    target.tvCurrentgroupNum = Utils.findRequiredViewAsType(source, R.id.tv_currentgroup_num, "field 'tvCurrentgroupNum'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // rvCurrent and rvAll come from rv_member and rv_member_all; here, as with several other
    // views, the field names differ from the ids.
    target.rvCurrent = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvCurrent'", RecyclerView.class);
    target.rvAll = Utils.findRequiredViewAsType(source, R.id.rv_member_all, "field 'rvAll'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_call, "field 'rl_call' and method 'onViewClicked'");
    target.rl_call = Utils.castView(view, R.id.rl_call, "field 'rl_call'", RelativeLayout.class);
    rlCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_call_pocstar, "field 'rl_call_pocstar' and method 'onViewClicked'");
    target.rl_call_pocstar = Utils.castView(view, R.id.rl_call_pocstar, "field 'rl_call_pocstar'", RelativeLayout.class);
    rlCallPocstarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_session, "field 'rl_session' and method 'onViewClicked'");
    target.rl_session = Utils.castView(view, R.id.rl_session, "field 'rl_session'", RelativeLayout.class);
    rlSessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_connect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tv_connect'", TextView.class);
    target.tv_exit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tv_exit'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_connect_pocstar = Utils.findRequiredViewAsType(source, R.id.tv_connect_pocstar, "field 'tv_connect_pocstar'", TextView.class);
    target.tv_stop_pocstar = Utils.findRequiredViewAsType(source, R.id.tv_stop_pocstar, "field 'tv_stop_pocstar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target first so the guard can throw IllegalStateException on a second call before
    // anything is changed.
    MembersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the activity drop its references to the views.
    target.titleAboutUs = null;
    target.tv_call = null;
    target.ivBack = null;
    target.iv_clear = null;
    target.tvBack = null;
    target.tvCurrentGroup = null;
    target.tvGroupAll = null;
    target.linerAll = null;
    target.ll_operation = null;
    target.tvCurrentgroupName = null;
    target.tvCurrentgroupNum = null;
    target.etSearch = null;
    target.rvCurrent = null;
    target.rvAll = null;
    target.rl_call = null;
    target.rl_call_pocstar = null;
    target.rl_session = null;
    target.tv_connect = null;
    target.tv_exit = null;
    target.tv_message = null;
    target.tv_connect_pocstar = null;
    target.tv_stop_pocstar = null;

    // Each listener holds the target, so the listeners are removed using the saved views, and the
    // saved views are then nulled as well.
    tvCallView.setOnClickListener(null);
    tvCallView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvCurrentGroupView.setOnClickListener(null);
    tvCurrentGroupView = null;
    tvGroupAllView.setOnClickListener(null);
    tvGroupAllView = null;
    rlCallView.setOnClickListener(null);
    rlCallView = null;
    rlCallPocstarView.setOnClickListener(null);
    rlCallPocstarView = null;
    rlSessionView.setOnClickListener(null);
    rlSessionView = null;
  }
}
