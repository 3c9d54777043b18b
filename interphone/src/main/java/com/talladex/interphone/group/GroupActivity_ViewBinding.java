/*
 * Connects GroupActivity's annotated fields to views found by id in a layout and routes clicks on
 * six views to the activity's onViewClicked. The constructor looks up every view, stores the typed
 * references in the activity's fields and keeps the clickable views so their listeners can be
 * removed later. unbind() is the required counterpart: it nulls every activity field and clears
 * every stored listener. A second unbind() throws.
 */
package com.talladex.interphone.group;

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

public class GroupActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and unbind uses that to detect a repeated call.
   */
  private GroupActivity target;

  /**
   * These views are kept only so unbind can remove the click listeners attached in the
   * constructor.
   */
  private View viewIvCall;

  private View viewIvClear;

  private View viewTvGroup;

  private View viewTvCall;

  private View viewRlCallPocstar;

  private View viewIvClose;

  /**
   * Binds against the activity's decor view, so the content view must already be set before this
   * runs.
   */
  @UiThread
  public GroupActivity_ViewBinding(GroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupActivity_ViewBinding(final GroupActivity target, View source) {
    this.target = target;

    View view;
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    target.ivSpeakStatues = Utils.findRequiredViewAsType(source, R.id.iv_speaking_statues, "field 'ivSpeakStatues'", ImageView.class);
    // Clickable views are fetched untyped first, because the same view gets both a typed field and
    // a listener.
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'iv_call' and method 'onViewClicked'");
    target.iv_call = Utils.castView(view, R.id.iv_call, "field 'iv_call'", ImageView.class);
    viewIvCall = view;
    // The debouncing listener ignores clicks that arrive before its posted reset has run, so a
    // quick double tap reaches onViewClicked once. Every clickable view passes itself in, so the
    // handler can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.currentGroupName = Utils.findRequiredViewAsType(source, R.id.tv_current_group_name, "field 'currentGroupName'", TextView.class);
    target.tvSpeakerName = Utils.findRequiredViewAsType(source, R.id.tv_speaker_name, "field 'tvSpeakerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_group, "field 'tv_group' and method 'onViewClicked'");
    target.tv_group = Utils.castView(view, R.id.tv_group, "field 'tv_group'", TextView.class);
    viewTvGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tv_call' and method 'onViewClicked'");
    target.tv_call = Utils.castView(view, R.id.tv_call, "field 'tv_call'", TextView.class);
    viewTvCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title_about_us = Utils.findRequiredViewAsType(source, R.id.title_about_us, "field 'title_about_us'", TextView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.rl_group = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rl_group'", RelativeLayout.class);
    target.rl_call = Utils.findRequiredViewAsType(source, R.id.rl_call, "field 'rl_call'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_call_pocstar, "field 'rl_call_pocstar' and method 'onViewClicked'");
    target.rl_call_pocstar = Utils.castView(view, R.id.rl_call_pocstar, "field 'rl_call_pocstar'", RelativeLayout.class);
    viewRlCallPocstar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.liner_all = Utils.findRequiredViewAsType(source, R.id.liner_all, "field 'liner_all'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv_stop_pocstar = Utils.findRequiredViewAsType(source, R.id.tv_stop_pocstar, "field 'tv_stop_pocstar'", TextView.class);
    // iv_close has no field in the activity and is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * The activity fields are cleared first and the listeners after. Clearing the listeners stops
   * them from calling onViewClicked on an activity whose fields are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    GroupActivity target = this.target;
    // Guards against a double unbind, which would otherwise dereference the cleared view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.ivSpeakStatues = null;
    target.iv_call = null;
    target.iv_clear = null;
    target.currentGroupName = null;
    target.tvSpeakerName = null;
    target.tv_group = null;
    target.tv_call = null;
    target.title_about_us = null;
    target.rl_top = null;
    target.rl_group = null;
    target.rl_call = null;
    target.rl_call_pocstar = null;
    target.liner_all = null;
    target.ll_search = null;
    target.tv = null;
    target.tv_stop_pocstar = null;

    viewIvCall.setOnClickListener(null);
    viewIvCall = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewTvGroup.setOnClickListener(null);
    viewTvGroup = null;
    viewTvCall.setOnClickListener(null);
    viewTvCall = null;
    viewRlCallPocstar.setOnClickListener(null);
    viewRlCallPocstar = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
