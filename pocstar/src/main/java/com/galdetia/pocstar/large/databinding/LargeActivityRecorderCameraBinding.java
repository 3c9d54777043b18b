/*
 * Wraps the recorder-camera layout so callers reach its camera preview, stop button, zoom seek
 * bar, chronometer and the text views for time, user, location, storage and sizes as typed fields
 * instead of ID lookups. Either inflate overload creates the layout and hands its root to bind.
 * Bind looks up each required view in a fixed order and either builds the binding or throws,
 * naming the first view it did not find. The binding holds only final references, so it keeps
 * pointing at the views found at bind time.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.VerticalRangeSeekBar;
import com.otaliastudios.cameraview.CameraView;
import com.galdetia.pocstar.large.R;

public final class LargeActivityRecorderCameraBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as RelativeLayout and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final ImageView ivStopRecord;

  @NonNull
  public final LinearLayout llTimeAndStorage;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationWatermark;

  @NonNull
  public final TextView tvPhotoSize;

  @NonNull
  public final TextView tvStorage;

  @NonNull
  public final TextView tvSwitchCamera;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as Chronometer rather than plain TextView, so callers get its base time and start/stop
   * methods, unlike the other tv fields.
   */
  @NonNull
  public final Chronometer tvTimeRecordVideo;

  @NonNull
  public final TextView tvTimeWatermark;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvUserWatermark;

  @NonNull
  public final TextView tvVideoSize;

  @NonNull
  public final VerticalRangeSeekBar vsbZoom;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private LargeActivityRecorderCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraView camera, @NonNull ImageView ivStopRecord,
      @NonNull LinearLayout llTimeAndStorage, @NonNull TextView tvLocation,
      @NonNull TextView tvLocationWatermark, @NonNull TextView tvPhotoSize,
      @NonNull TextView tvStorage, @NonNull TextView tvSwitchCamera, @NonNull TextView tvTime,
      @NonNull Chronometer tvTimeRecordVideo, @NonNull TextView tvTimeWatermark,
      @NonNull TextView tvUser, @NonNull TextView tvUserWatermark, @NonNull TextView tvVideoSize,
      @NonNull VerticalRangeSeekBar vsbZoom) {
    this.rootView = rootView;
    this.camera = camera;
    this.ivStopRecord = ivStopRecord;
    this.llTimeAndStorage = llTimeAndStorage;
    this.tvLocation = tvLocation;
    this.tvLocationWatermark = tvLocationWatermark;
    this.tvPhotoSize = tvPhotoSize;
    this.tvStorage = tvStorage;
    this.tvSwitchCamera = tvSwitchCamera;
    this.tvTime = tvTime;
    this.tvTimeRecordVideo = tvTimeRecordVideo;
    this.tvTimeWatermark = tvTimeWatermark;
    this.tvUser = tvUser;
    this.tvUserWatermark = tvUserWatermark;
    this.tvVideoSize = tvVideoSize;
    this.vsbZoom = vsbZoom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityRecorderCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent, so the
    // caller must place it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityRecorderCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the call returns the
    // layout's own root rather than the parent, which bind then casts; the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.large_activity_recorder_camera, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout; the root must be a RelativeLayout or the
   * final cast throws ClassCastException.
   */
  @NonNull
  public static LargeActivityRecorderCameraBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the ID that just failed.
      id = R.id.camera;
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.iv_stop_record;
      ImageView ivStopRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivStopRecord == null) {
        break missingId;
      }

      id = R.id.ll_time_and_storage;
      LinearLayout llTimeAndStorage = ViewBindings.findChildViewById(rootView, id);
      if (llTimeAndStorage == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_watermark;
      TextView tvLocationWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationWatermark == null) {
        break missingId;
      }

      id = R.id.tv_photo_size;
      TextView tvPhotoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoSize == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      TextView tvStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.tv_switchCamera;
      TextView tvSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchCamera == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_record_video;
      Chronometer tvTimeRecordVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRecordVideo == null) {
        break missingId;
      }

      id = R.id.tv_time_watermark;
      TextView tvTimeWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeWatermark == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_user_watermark;
      TextView tvUserWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvUserWatermark == null) {
        break missingId;
      }

      id = R.id.tv_video_size;
      TextView tvVideoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSize == null) {
        break missingId;
      }

      id = R.id.vsb_zoom;
      VerticalRangeSeekBar vsbZoom = ViewBindings.findChildViewById(rootView, id);
      if (vsbZoom == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views; the arguments follow the
      // constructor's positional order.
      return new LargeActivityRecorderCameraBinding((RelativeLayout) rootView, camera,
          ivStopRecord, llTimeAndStorage, tvLocation, tvLocationWatermark, tvPhotoSize, tvStorage,
          tvSwitchCamera, tvTime, tvTimeRecordVideo, tvTimeWatermark, tvUser, tvUserWatermark,
          tvVideoSize, vsbZoom);
    }
    // Turns the numeric ID into its full resource name for the message; for example, a missing
    // tv_user yields a name ending in "id/tv_user".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because later lookups never run, so restoring one
    // view may reveal the next missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
