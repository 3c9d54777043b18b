/*
 * Binds the large_activity_video layout, a LinearLayout root with twenty required child views, and
 * exposes those views as public final fields. inflate builds the tree from the layout resource and
 * passes it to bind, and bind can also be called on a tree that was inflated elsewhere. bind
 * checks each ID in the order the fields are declared. It either returns a complete binding or
 * throws on the first ID it cannot find, so callers can use every field without checking for null.
 * The binding keeps no state beyond these view references, and they stay tied to the tree that was
 * passed to bind.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.NetworkStateView;
import com.galdetia.pocstar.large.R;
import com.ixlanex.org.PullView;
import com.ixlanex.org.PushView;

public final class LargeActivityVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbVideoMute;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivOnSwitchCameraClicked;

  @NonNull
  public final ImageView ivSpeakState;

  @NonNull
  public final ImageView ivVideoFootStopPassBack;

  @NonNull
  public final ImageView ivVideoHungUp;

  @NonNull
  public final ImageView ivVideoInvite;

  @NonNull
  public final ImageView ivVideoPassBack;

  @NonNull
  public final ImageView ivVideoRecord;

  @NonNull
  public final ImageView ivVideoSwitchGroup;

  @NonNull
  public final NetworkStateView networkStateView;

  @NonNull
  public final PullView pullStreamVideoView;

  @NonNull
  public final PushView pushStreamVideoView;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvSpeakName;

  @NonNull
  public final Chronometer tvVideoConnectedTime;

  @NonNull
  public final Chronometer tvVideoWaitResponse;

  @NonNull
  public final RelativeLayout vgTopBar;

  @NonNull
  public final RelativeLayout vgVideoFootChatting;

  @NonNull
  public final LinearLayout vgVideoFootNormal;

  /**
   * Private, so bind is the only way to get an instance; bind passes the views in field order,
   * after each one has been checked for null.
   */
  private LargeActivityVideoBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbVideoMute,
      @NonNull ImageView ivFinish, @NonNull ImageView ivOnSwitchCameraClicked,
      @NonNull ImageView ivSpeakState, @NonNull ImageView ivVideoFootStopPassBack,
      @NonNull ImageView ivVideoHungUp, @NonNull ImageView ivVideoInvite,
      @NonNull ImageView ivVideoPassBack, @NonNull ImageView ivVideoRecord,
      @NonNull ImageView ivVideoSwitchGroup, @NonNull NetworkStateView networkStateView,
      @NonNull PullView pullStreamVideoView, @NonNull PushView pushStreamVideoView,
      @NonNull TextView tvGroupName, @NonNull TextView tvSpeakName,
      @NonNull Chronometer tvVideoConnectedTime, @NonNull Chronometer tvVideoWaitResponse,
      @NonNull RelativeLayout vgTopBar, @NonNull RelativeLayout vgVideoFootChatting,
      @NonNull LinearLayout vgVideoFootNormal) {
    this.rootView = rootView;
    this.cbVideoMute = cbVideoMute;
    this.ivFinish = ivFinish;
    this.ivOnSwitchCameraClicked = ivOnSwitchCameraClicked;
    this.ivSpeakState = ivSpeakState;
    this.ivVideoFootStopPassBack = ivVideoFootStopPassBack;
    this.ivVideoHungUp = ivVideoHungUp;
    this.ivVideoInvite = ivVideoInvite;
    this.ivVideoPassBack = ivVideoPassBack;
    this.ivVideoRecord = ivVideoRecord;
    this.ivVideoSwitchGroup = ivVideoSwitchGroup;
    this.networkStateView = networkStateView;
    this.pullStreamVideoView = pullStreamVideoView;
    this.pushStreamVideoView = pushStreamVideoView;
    this.tvGroupName = tvGroupName;
    this.tvSpeakName = tvSpeakName;
    this.tvVideoConnectedTime = tvVideoConnectedTime;
    this.tvVideoWaitResponse = tvVideoWaitResponse;
    this.vgTopBar = vgTopBar;
    this.vgVideoFootChatting = vgVideoFootChatting;
    this.vgVideoFootNormal = vgVideoFootNormal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so layout params on the root tag are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, though a non-null parent still supplies layout
    // params; attaching happens only through the explicit addView, which throws if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.large_activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so a break leaves id holding the ID that failed; any
    // lookup that follows a failed one never runs, and only the first missing view is reported.
    missingId: {
      id = R.id.cbVideoMute;
      // findChildViewById returns its result through an unchecked generic cast, so a view that has
      // this ID but is not a CheckBox fails with ClassCastException at this assignment and is not
      // treated as missing.
      CheckBox cbVideoMute = ViewBindings.findChildViewById(rootView, id);
      if (cbVideoMute == null) {
        break missingId;
      }

      // The resource is named iv_finish while the field is ivFinish, so if this view is missing
      // the message names iv_finish and not the field.
      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      // The ID iv_onSwitchCameraClicked differs from the field name in the same way, and the
      // exception message would show the ID form.
      id = R.id.iv_onSwitchCameraClicked;
      ImageView ivOnSwitchCameraClicked = ViewBindings.findChildViewById(rootView, id);
      if (ivOnSwitchCameraClicked == null) {
        break missingId;
      }

      id = R.id.ivSpeakState;
      ImageView ivSpeakState = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakState == null) {
        break missingId;
      }

      id = R.id.ivVideoFootStopPassBack;
      ImageView ivVideoFootStopPassBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFootStopPassBack == null) {
        break missingId;
      }

      id = R.id.ivVideoHungUp;
      ImageView ivVideoHungUp = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoHungUp == null) {
        break missingId;
      }

      id = R.id.ivVideoInvite;
      ImageView ivVideoInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoInvite == null) {
        break missingId;
      }

      id = R.id.ivVideoPassBack;
      ImageView ivVideoPassBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPassBack == null) {
        break missingId;
      }

      id = R.id.ivVideoRecord;
      ImageView ivVideoRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoRecord == null) {
        break missingId;
      }

      id = R.id.ivVideoSwitchGroup;
      ImageView ivVideoSwitchGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoSwitchGroup == null) {
        break missingId;
      }

      id = R.id.networkStateView;
      NetworkStateView networkStateView = ViewBindings.findChildViewById(rootView, id);
      if (networkStateView == null) {
        break missingId;
      }

      id = R.id.pullStreamVideoView;
      PullView pullStreamVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pullStreamVideoView == null) {
        break missingId;
      }

      id = R.id.pushStreamVideoView;
      PushView pushStreamVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pushStreamVideoView == null) {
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
      // Two Chronometer lookups come in a row; if tvVideoConnectedTime is missing,
      // tvVideoWaitResponse is never looked up, so fixing one missing ID can bring up the next on
      // the following run.
      Chronometer tvVideoConnectedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoConnectedTime == null) {
        break missingId;
      }

      id = R.id.tvVideoWaitResponse;
      Chronometer tvVideoWaitResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoWaitResponse == null) {
        break missingId;
      }

      id = R.id.vgTopBar;
      RelativeLayout vgTopBar = ViewBindings.findChildViewById(rootView, id);
      if (vgTopBar == null) {
        break missingId;
      }

      id = R.id.vgVideoFootChatting;
      RelativeLayout vgVideoFootChatting = ViewBindings.findChildViewById(rootView, id);
      if (vgVideoFootChatting == null) {
        break missingId;
      }

      id = R.id.vgVideoFootNormal;
      LinearLayout vgVideoFootNormal = ViewBindings.findChildViewById(rootView, id);
      if (vgVideoFootNormal == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, and all of them share
      // types with their neighbours, so swapping two ImageView arguments would compile but wire
      // the wrong views; the cast throws if the root is not a LinearLayout.
      return new LargeActivityVideoBinding((LinearLayout) rootView, cbVideoMute, ivFinish,
          ivOnSwitchCameraClicked, ivSpeakState, ivVideoFootStopPassBack, ivVideoHungUp,
          ivVideoInvite, ivVideoPassBack, ivVideoRecord, ivVideoSwitchGroup, networkStateView,
          pullStreamVideoView, pushStreamVideoView, tvGroupName, tvSpeakName, tvVideoConnectedTime,
          tvVideoWaitResponse, vgTopBar, vgVideoFootChatting, vgVideoFootNormal);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name, so the message reads, for example, "Missing required view with ID:
    // " followed by that name ending in id/ivVideoRecord.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
