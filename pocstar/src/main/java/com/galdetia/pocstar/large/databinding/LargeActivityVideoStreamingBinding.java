/*
 * Binds the large_activity_video_streaming layout, a RelativeLayout root with nine required child
 * views, exposed as public final fields. inflate builds the tree and hands it to bind, and bind
 * can also wrap a tree that already exists. bind looks up the children one at a time in field
 * order and throws, naming the first missing ID, before it constructs anything. A binding that is
 * returned therefore has all nine views present.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;
import com.ixlanex.org.PullView;

public final class LargeActivityVideoStreamingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgHangup;

  @NonNull
  public final ImageView ivSpeakState;

  @NonNull
  public final ImageView ivVideoSwitchGroup;

  @NonNull
  public final PullView pullStreamVideoView;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvSpeakName;

  @NonNull
  public final Chronometer tvVideoConnectedTime;

  @NonNull
  public final RelativeLayout vgTopBar;

  /**
   * Private constructor, so instances come only from bind, after every view has been checked for
   * null.
   */
  private LargeActivityVideoStreamingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView imgHangup, @NonNull ImageView ivSpeakState,
      @NonNull ImageView ivVideoSwitchGroup, @NonNull PullView pullStreamVideoView,
      @NonNull TextView tvGroupName, @NonNull TextView tvSpeakName,
      @NonNull Chronometer tvVideoConnectedTime, @NonNull RelativeLayout vgTopBar) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgHangup = imgHangup;
    this.ivSpeakState = ivSpeakState;
    this.ivVideoSwitchGroup = ivVideoSwitchGroup;
    this.pullStreamVideoView = pullStreamVideoView;
    this.tvGroupName = tvGroupName;
    this.tvSpeakName = tvSpeakName;
    this.tvVideoConnectedTime = tvVideoConnectedTime;
    this.vgTopBar = vgTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityVideoStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates detached with no parent, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityVideoStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed at false so that the check below decides on attaching; if
    // attachToParent is true and parent is null, the addView call throws.
    View root = inflater.inflate(R.layout.large_activity_video_streaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityVideoStreamingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it holds the ID that was not found; the
    // lookup order decides which ID gets reported when several are missing.
    missingId: {
      // imgBack is checked first, so if both imgBack and imgHangup are missing, only imgBack
      // appears in the exception.
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgHangup;
      ImageView imgHangup = ViewBindings.findChildViewById(rootView, id);
      if (imgHangup == null) {
        break missingId;
      }

      id = R.id.ivSpeakState;
      ImageView ivSpeakState = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakState == null) {
        break missingId;
      }

      id = R.id.ivVideoSwitchGroup;
      ImageView ivVideoSwitchGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoSwitchGroup == null) {
        break missingId;
      }

      id = R.id.pullStreamVideoView;
      // A view with this ID that is not a PullView fails with ClassCastException here, because the
      // generic result is cast on assignment.
      PullView pullStreamVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pullStreamVideoView == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvSpeakName;
      TextView tvSpeakName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakName == null) {
        break missingId;
      }

      id = R.id.tvVideoConnectedTime;
      Chronometer tvVideoConnectedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoConnectedTime == null) {
        break missingId;
      }

      id = R.id.vgTopBar;
      RelativeLayout vgTopBar = ViewBindings.findChildViewById(rootView, id);
      if (vgTopBar == null) {
        break missingId;
      }

      // Casting the root requires the root passed in to be a RelativeLayout; any other type throws
      // ClassCastException after all nine lookups have succeeded.
      return new LargeActivityVideoStreamingBinding((RelativeLayout) rootView, imgBack, imgHangup,
          ivSpeakState, ivVideoSwitchGroup, pullStreamVideoView, tvGroupName, tvSpeakName,
          tvVideoConnectedTime, vgTopBar);
    }
    // Only a break reaches this point; getResourceName gives the package:type/entry form of id,
    // which makes the message readable, and the NullPointerException carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
