/*
 * Looks up seven required views in a CameraActivity's view tree by resource id and stores each in
 * the activity's matching field. unbind later clears those fields. A view missing from the layout
 * makes construction fail, and unbind may run only once.
 */
package com.talladex.interphone.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.flurgle.camerakit.CameraView11;
import com.talladex.interphone.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class; the quoted text names
    // the field in that error.
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'mCameraView'", CameraView11.class);
    target.mIvFlash = Utils.findRequiredViewAsType(source, R.id.iv_flash_status, "field 'mIvFlash'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pre_record_time, "field 'mProgressBar'", NumberProgressBar.class);
    target.mIvCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera_btn, "field 'mIvCamera'", ImageView.class);
    target.mIvExit = Utils.findRequiredViewAsType(source, R.id.iv_exit, "field 'mIvExit'", ImageView.class);
    target.mIvChange = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'mIvChange'", ImageView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mCameraView = null;
    target.mIvFlash = null;
    target.mProgressBar = null;
    target.mIvCamera = null;
    target.mIvExit = null;
    target.mIvChange = null;
    target.mTvTip = null;
  }
}
