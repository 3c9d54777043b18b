/*
 * Binds a CameraResultActivity's video and image views by id and routes clicks on the ok and reset
 * views to okClick and resetClick. The two clickable views are kept in fields so unbind can detach
 * their listeners. unbind clears everything and may run only once.
 */
package com.talladex.interphone.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talladex.interphone.R;
import com.talladex.interphone.widget.FullScreenVideoView;

public class CameraResultActivity_ViewBinding implements Unbinder {
  private CameraResultActivity target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View okView;

  private View resetView;

  @UiThread
  public CameraResultActivity_ViewBinding(CameraResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraResultActivity_ViewBinding(final CameraResultActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", FullScreenVideoView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_ok, "method 'okClick'");
    okView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap calls okClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reset, "method 'resetClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraResultActivity target = this.target;
    // A second call fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mImageView = null;

    // Removing the listeners ends the listeners' hold on the activity, which they capture through
    // the final parameter.
    okView.setOnClickListener(null);
    okView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
