/*
 * Binds a MsgDetailActivity to the views of its layout. The constructor looks up each required
 * view by id and stores it in the activity's fields. Five of those views also get a debounced
 * click listener, and every listener forwards to the activity's one onViewClicked handler. Those
 * five views are also kept in this object's own fields, so that unbind can later remove their
 * listeners. unbind is meant to run once: it nulls the activity's view fields, and a second call
 * throws.
 */
package com.talladex.interphone.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.talladex.interphone.R;
import com.talladex.interphone.widget.FullScreenVideoView;

public class MsgDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MsgDetailActivity target;

  /**
   * Each of the five View fields holds one view that got a click listener. They are kept only so
   * unbind can detach those listeners.
   */
  private View view2131231092;

  private View view2131231056;

  private View view2131231285;

  private View view2131231152;

  private View view2131231085;

  @UiThread
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetailActivity_ViewBinding(final MsgDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mIvImage'", PhotoView.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    view2131231092 = view;
    // A DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onViewClicked has to tell its five sources apart
        // by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'onViewClicked'");
    target.iv_menu = Utils.castView(view, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    view2131231056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'onViewClicked'");
    target.rl_share = Utils.castView(view, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    view2131231285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_save is bound as a field only and gets no listener, unlike rl_share, so its clicks are
    // not routed to onViewClicked.
    target.rl_save = Utils.findRequiredViewAsType(source, R.id.rl_save, "field 'rl_save'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_share_and_save, "field 'll_share_and_save' and method 'onViewClicked'");
    target.ll_share_and_save = Utils.castView(view, R.id.ll_share_and_save, "field 'll_share_and_save'", LinearLayout.class);
    view2131231152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.tv_forward_tip = Utils.findRequiredViewAsType(source, R.id.tv_forward_tip, "field 'tv_forward_tip'", TextView.class);
    target.tv_save_tip = Utils.findRequiredViewAsType(source, R.id.tv_save_tip, "field 'tv_save_tip'", TextView.class);
    target.photo_time = Utils.findRequiredViewAsType(source, R.id.photo_time, "field 'photo_time'", TextView.class);
    target.photo_Location = Utils.findRequiredViewAsType(source, R.id.photo_Location, "field 'photo_Location'", TextView.class);
    target.tv_photo_Location_tip = Utils.findRequiredViewAsType(source, R.id.tv_photo_Location_tip, "field 'tv_photo_Location_tip'", TextView.class);
    target.tv_author_tip = Utils.findRequiredViewAsType(source, R.id.tv_author_tip, "field 'tv_author_tip'", TextView.class);
    target.tv_photo_time_tip = Utils.findRequiredViewAsType(source, R.id.tv_photo_time_tip, "field 'tv_photo_time_tip'", TextView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", FullScreenVideoView.class);
    // iv_save is bound only for its click and has no activity field, so view2131231085 is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
    view2131231085 = view;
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
    MsgDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled means any later unbind call fails at the check
    // above.
    this.target = null;

    target.mIvImage = null;
    target.iv_share = null;
    target.iv_menu = null;
    target.rl_share = null;
    target.rl_save = null;
    target.ll_share_and_save = null;
    target.mProgressBar = null;
    target.author = null;
    target.tv_forward_tip = null;
    target.tv_save_tip = null;
    target.photo_time = null;
    target.photo_Location = null;
    target.tv_photo_Location_tip = null;
    target.tv_author_tip = null;
    target.tv_photo_time_tip = null;
    target.mVideoView = null;

    // Each listener captures the activity, so removing it drops the views' reference back to the
    // activity.
    view2131231092.setOnClickListener(null);
    view2131231092 = null;
    view2131231056.setOnClickListener(null);
    view2131231056 = null;
    view2131231285.setOnClickListener(null);
    view2131231285 = null;
    view2131231152.setOnClickListener(null);
    view2131231152 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
  }
}
