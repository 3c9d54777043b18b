/*
 * Connects SessionDetailActivity's bound fields and its click handler to the views of its layout,
 * and takes those links apart again on unbind. The constructor finds each required view by id
 * under the source view, casts it to the field's type and stores it on the target. Four of the
 * views also get a listener that forwards clicks to onViewClicked, and they are kept in fields so
 * unbind can detach those listeners. unbind may be called only once: it clears the target
 * reference first and throws on a second call.
 */
package com.talladex.interphone.session;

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

public class SessionDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private SessionDetailActivity target;

    /**
     * Clickable views, kept only so unbind can remove their listeners.
     */
    private View view2131231092;
    private View view2131231056;
    private View view2131231152;
    private View view2131231085;

    @UiThread
    public SessionDetailActivity_ViewBinding(SessionDetailActivity target) {
        // Uses the window's decor view as the root, so ids anywhere in the activity's content are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SessionDetailActivity_ViewBinding(final SessionDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, when the id is absent, so a layout that
        // lacks any of these views fails at bind time and not later with a null field.
        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mIvImage'", PhotoView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        view2131231092 = view;
        // A debouncing listener ignores further clicks until the main thread has run the reset it
        // posts, so a rapid double tap on a button runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        target.photo_time = Utils.findRequiredViewAsType(source, R.id.photo_time, "field 'photo_time'", TextView.class);
        target.photo_Location = Utils.findRequiredViewAsType(source, R.id.photo_Location, "field 'photo_Location'", TextView.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", FullScreenVideoView.class);
        // iv_save has no field in the activity, only a click binding, so it is found but never
        // cast.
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
        SessionDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything is released makes a second unbind fail fast.
        this.target = null;

        // Every bound field is set to null; the download callbacks in the activity check
        // mProgressBar for null to detect this.
        target.mIvImage = null;
        target.iv_share = null;
        target.iv_menu = null;
        target.rl_save = null;
        target.ll_share_and_save = null;
        target.mProgressBar = null;
        target.author = null;
        target.photo_time = null;
        target.photo_Location = null;
        target.mVideoView = null;

        // Removing the listeners drops the anonymous listeners, which hold a reference to the
        // activity.
        view2131231092.setOnClickListener(null);
        view2131231092 = null;
        view2131231056.setOnClickListener(null);
        view2131231056 = null;
        view2131231152.setOnClickListener(null);
        view2131231152 = null;
        view2131231085.setOnClickListener(null);
        view2131231085 = null;
    }
}
