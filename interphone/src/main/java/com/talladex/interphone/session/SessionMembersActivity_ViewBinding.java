/*
 * Wires SessionMembersActivity to its layout. The constructor looks up each view by id under the
 * source view, casts it and stores it in the activity's fields. For five views it also installs a
 * listener that forwards clicks to the activity's onViewClicked. unbind reverses all of this once:
 * it clears the fields and listeners and throws if called again.
 */
package com.talladex.interphone.session;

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

/**
 * Binds SessionMembersActivity's views to its fields and routes the clicks of the listed ids to onViewClicked.
 */
public class SessionMembersActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SessionMembersActivity target;

  /**
   * These click-view references are kept only so unbind can detach their listeners.
   */
  private View ivBackView;

  private View tvCurrentGroupView;

  private View tvGroupAllView;

  private View ivClearView;

  private View rlSessionAddView;

  @UiThread
  public SessionMembersActivity_ViewBinding(SessionMembersActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SessionMembersActivity_ViewBinding(final SessionMembersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_current_group, "field 'tvCurrentGroup' and method 'onViewClicked'");
    target.tvCurrentGroup = Utils.castView(view, R.id.tv_current_group, "field 'tvCurrentGroup'", TextView.class);
    tvCurrentGroupView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, so a double tap doesn't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.rvCurrent = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvCurrent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_group_all, "field 'tvGroupAll' and method 'onViewClicked'");
    target.tvGroupAll = Utils.castView(view, R.id.tv_group_all, "field 'tvGroupAll'", TextView.class);
    tvGroupAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvAll = Utils.findRequiredViewAsType(source, R.id.rv_member_all, "field 'rvAll'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linerAll = Utils.findRequiredViewAsType(source, R.id.liner_all, "field 'linerAll'", LinearLayout.class);
    target.tvCurrentgroupName = Utils.findRequiredViewAsType(source, R.id.tv_currentgroup_name, "field 'tvCurrentgroupName'", TextView.class);
    target.tvCurrentgroupNum = Utils.findRequiredViewAsType(source, R.id.tv_currentgroup_num, "field 'tvCurrentgroupNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.titleAboutUs = Utils.findRequiredViewAsType(source, R.id.title_about_us, "field 'titleAboutUs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_session_add, "field 'rl_session_add' and method 'onViewClicked'");
    target.rl_session_add = Utils.castView(view, R.id.rl_session_add, "field 'rl_session_add'", RelativeLayout.class);
    rlSessionAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_session_num = Utils.findRequiredViewAsType(source, R.id.tv_session_num, "field 'tv_session_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionMembersActivity target = this.target;
    // A second call fails loudly instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentGroup = null;
    target.rvCurrent = null;
    target.tvGroupAll = null;
    target.rvAll = null;
    target.etSearch = null;
    target.iv_clear = null;
    target.linerAll = null;
    target.tvCurrentgroupName = null;
    target.tvCurrentgroupNum = null;
    target.ivBack = null;
    target.tvBack = null;
    target.titleAboutUs = null;
    target.rl_session_add = null;
    target.tv_session_num = null;

    // The listeners capture the activity through target, so they are removed along with the field
    // references.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCurrentGroupView.setOnClickListener(null);
    tvCurrentGroupView = null;
    tvGroupAllView.setOnClickListener(null);
    tvGroupAllView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    rlSessionAddView.setOnClickListener(null);
    rlSessionAddView = null;
  }
}
