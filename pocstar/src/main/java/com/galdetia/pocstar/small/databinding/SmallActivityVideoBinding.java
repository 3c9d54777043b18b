/*
 * Wraps the small_activity_video layout so callers reach each of its fifteen named children
 * through typed final fields instead of their own lookups. inflate builds the view tree and hands
 * its root to bind; bind can also be called directly with a tree that already exists. bind
 * resolves the children one at a time in a fixed order and stops at the first one it cannot find,
 * so an instance exists only when every field is filled. The root must be a RelativeLayout,
 * because bind casts it before building the object.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.small.R;
import com.ixlanex.org.PullView;
import com.ixlanex.org.PushView;

public final class SmallActivityVideoBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which returns it as a RelativeLayout instead of a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivOnSwitchCameraClicked;

  @NonNull
  public final ImageView ivVideoFootStopPassBack;

  @NonNull
  public final ImageView ivVideoHungUp;

  @NonNull
  public final ImageView ivVideoInvite;

  @NonNull
  public final ImageView ivVideoMute;

  @NonNull
  public final ImageView ivVideoPassBack;

  @NonNull
  public final ImageView ivVideoRecord;

  @NonNull
  public final PullView pullStreamVideoView;

  @NonNull
  public final PushView pushStreamVideoView;

  /**
   * This and tvVideoWaitResponse are Chronometer widgets, so their text comes from the timer base
   * and start or stop calls, not only from setText.
   */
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
   * Private, so bind is the only way to create an instance, and it passes a non-null value for
   * each argument.
   */
  private SmallActivityVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFinish,
      @NonNull ImageView ivOnSwitchCameraClicked, @NonNull ImageView ivVideoFootStopPassBack,
      @NonNull ImageView ivVideoHungUp, @NonNull ImageView ivVideoInvite,
      @NonNull ImageView ivVideoMute, @NonNull ImageView ivVideoPassBack,
      @NonNull ImageView ivVideoRecord, @NonNull PullView pullStreamVideoView,
      @NonNull PushView pushStreamVideoView, @NonNull Chronometer tvVideoConnectedTime,
      @NonNull Chronometer tvVideoWaitResponse, @NonNull RelativeLayout vgTopBar,
      @NonNull RelativeLayout vgVideoFootChatting, @NonNull LinearLayout vgVideoFootNormal) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.ivOnSwitchCameraClicked = ivOnSwitchCameraClicked;
    this.ivVideoFootStopPassBack = ivVideoFootStopPassBack;
    this.ivVideoHungUp = ivVideoHungUp;
    this.ivVideoInvite = ivVideoInvite;
    this.ivVideoMute = ivVideoMute;
    this.ivVideoPassBack = ivVideoPassBack;
    this.ivVideoRecord = ivVideoRecord;
    this.pullStreamVideoView = pullStreamVideoView;
    this.pushStreamVideoView = pushStreamVideoView;
    this.tvVideoConnectedTime = tvVideoConnectedTime;
    this.tvVideoWaitResponse = tvVideoWaitResponse;
    this.vgTopBar = vgTopBar;
    this.vgVideoFootChatting = vgVideoFootChatting;
    this.vgVideoFootNormal = vgVideoFootNormal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to build LayoutParams from, and the
    // root's layout_ attributes take effect only once a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches separately below, because inflating with attach set to true
    // returns the parent instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.small_activity_video, parent, false);
    // A true attachToParent needs a non-null parent; with null, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its ID in id before searching, so a failed check breaks out with id still
   * naming the missing child. For example, if ivVideoMute is absent, the first five lookups
   * succeed, the break leaves id equal to R.id.ivVideoMute, and the exception message ends with
   * that resource's name.
   */
  @NonNull
  public static SmallActivityVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_finish;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when a
      // view with the ID is not there. The null check then sends control past the end of the
      // block.
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_onSwitchCameraClicked;
      ImageView ivOnSwitchCameraClicked = ViewBindings.findChildViewById(rootView, id);
      if (ivOnSwitchCameraClicked == null) {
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

      id = R.id.ivVideoMute;
      ImageView ivVideoMute = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMute == null) {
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

      id = R.id.tvVideoConnectedTime;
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

      // Reached only when all fifteen lookups found a view. A root that is not a RelativeLayout
      // fails here with a ClassCastException, after every child was found.
      return new SmallActivityVideoBinding((RelativeLayout) rootView, ivFinish,
          ivOnSwitchCameraClicked, ivVideoFootStopPassBack, ivVideoHungUp, ivVideoInvite, ivVideoMute,
          ivVideoPassBack, ivVideoRecord, pullStreamVideoView, pushStreamVideoView,
          tvVideoConnectedTime, tvVideoWaitResponse, vgTopBar, vgVideoFootChatting, vgVideoFootNormal);
    }
    // Runs only after a break, so id holds the first ID that was not found, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller never gets a binding with some
    // fields empty.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
