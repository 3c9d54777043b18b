/*
 * Binds the views of MembersActivity4's layout to that activity's fields and sends clicks on six
 * of those views to its single onViewClicked method. The constructor looks up every view by id and
 * fails at once if one is missing or has the wrong type. unbind undoes the binding: it clears the
 * activity's view fields and removes the click listeners. It can run only once per binding.
 */
package com.talladex.interphone.videoSupport;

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

public class MembersActivity4_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the binding is already cleared.
   */
  private MembersActivity4 target;

  /**
   * This field and the five like it keep the views that got click listeners, so unbind can detach
   * those listeners later; views without a click handler need no reference here.
   */
  private View view7f0802cd;

  private View view7f08020c;

  private View view7f08011c;

  private View view7f080125;

  private View view7f0802dc;

  private View view7f0802f0;

  @UiThread
  public MembersActivity4_ViewBinding(MembersActivity4 target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembersActivity4_ViewBinding(final MembersActivity4 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, using the quoted description in its message, when the id is
    // absent or the view is not a TextView.
    target.titleAboutUs = Utils.findRequiredViewAsType(source, R.id.title_about_us, "field 'titleAboutUs'", TextView.class);
    // The description names both the field and the method, so a failed lookup says which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tv_call' and method 'onViewClicked'");
    target.tv_call = Utils.castView(view, R.id.tv_call, "field 'tv_call'", ImageView.class);
    view7f0802cd = view;
    // Butter Knife's debouncing listener drops a click that comes in before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this one handler, so onViewClicked has to branch on the id
        // of the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_call, "field 'rl_call' and method 'onViewClicked'");
    target.rl_call = Utils.castView(view, R.id.rl_call, "field 'rl_call'", RelativeLayout.class);
    view7f08020c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f08011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view7f080125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_current_group, "field 'tvCurrentGroup' and method 'onViewClicked'");
    target.tvCurrentGroup = Utils.castView(view, R.id.tv_current_group, "field 'tvCurrentGroup'", TextView.class);
    view7f0802dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_all, "field 'tvGroupAll' and method 'onViewClicked'");
    target.tvGroupAll = Utils.castView(view, R.id.tv_group_all, "field 'tvGroupAll'", TextView.class);
    view7f0802f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    target.linerAll = Utils.findRequiredViewAsType(source, R.id.liner_all, "field 'linerAll'", LinearLayout.class);
    target.tvCurrentgroupName = Utils.findRequiredViewAsType(source, R.id.tv_currentgroup_name, "field 'tvCurrentgroupName'", TextView.class);
    target.tvCurrentgroupNum = Utils.findRequiredViewAsType(source, R.id.tv_currentgroup_num, "field 'tvCurrentgroupNum'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The field names don't follow the ids: rv_member feeds rvCurrent and rv_member_all feeds
    // rvAll.
    target.rvCurrent = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvCurrent'", RecyclerView.class);
    target.rvAll = Utils.findRequiredViewAsType(source, R.id.rv_member_all, "field 'rvAll'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the views can still be nulled
    // through it.
    MembersActivity4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references so it holds no views after unbinding.
    target.titleAboutUs = null;
    target.tv_call = null;
    target.rl_call = null;
    target.ivBack = null;
    target.iv_clear = null;
    target.tvBack = null;
    target.tvCurrentGroup = null;
    target.tvGroupAll = null;
    target.tv_video = null;
    target.linerAll = null;
    target.tvCurrentgroupName = null;
    target.tvCurrentgroupNum = null;
    target.etSearch = null;
    target.rvCurrent = null;
    target.rvAll = null;

    // Each anonymous listener captures target, so it is removed to keep the view from holding the
    // activity.
    view7f0802cd.setOnClickListener(null);
    view7f0802cd = null;
    view7f08020c.setOnClickListener(null);
    view7f08020c = null;
    view7f08011c.setOnClickListener(null);
    view7f08011c = null;
    view7f080125.setOnClickListener(null);
    view7f080125 = null;
    view7f0802dc.setOnClickListener(null);
    view7f0802dc = null;
    view7f0802f0.setOnClickListener(null);
    view7f0802f0 = null;
  }
}
