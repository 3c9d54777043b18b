/*
 * Binds the voice call screen and exposes eight required children, among them two check boxes, an
 * image button and a nested LinearLayout called layoutRoot. bind checks them in a fixed order, and
 * the private constructor stores them in public final fields, so a binding never changes once
 * built. Both inflate methods feed a fresh root into bind.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;

/** Typed view handles for large_activity_voice_call. */
public final class LargeActivityVoiceCallBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * layoutRoot is a separate LinearLayout below rootView, not the root itself. bind finds it with
   * findChildViewById, which never returns the view it starts from, so giving the root this ID
   * would still fail the lookup.
   */
  public final LinearLayout layoutRoot;

  public final ImageButton btnExitFullScreen;

  public final TextView textCallUsername;

  public final TextView textCallState;

  public final TextView textCallTime;

  public final CheckBox cbVoiceMute;

  public final CheckBox cbVoiceSpeaker;

  public final ImageView btnVoiceHungUp;

  private LargeActivityVoiceCallBinding(LinearLayout rootView, LinearLayout layoutRoot, ImageButton btnExitFullScreen, TextView textCallUsername, TextView textCallState, TextView textCallTime, CheckBox cbVoiceMute, CheckBox cbVoiceSpeaker, ImageView btnVoiceHungUp) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.btnExitFullScreen = btnExitFullScreen;
    this.textCallUsername = textCallUsername;
    this.textCallState = textCallState;
    this.textCallTime = textCallTime;
    this.cbVoiceMute = cbVoiceMute;
    this.cbVoiceSpeaker = cbVoiceSpeaker;
    this.btnVoiceHungUp = btnVoiceHungUp;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeActivityVoiceCallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to build fitting layout params; attaching happens separately so
   * the returned view is the call layout's root and not parent.
   */
  public static LargeActivityVoiceCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_voice_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eight lookups run in a fixed order, and each records its ID before searching. If
   * cbVoiceSpeaker is missing, the six views before it resolve, id is R.id.cbVoiceSpeaker, and
   * btnVoiceHungUp is never searched; the message reports cbVoiceSpeaker alone.
   */
  public static LargeActivityVoiceCallBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.layoutRoot;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.btnExitFullScreen;
      ImageButton btnExitFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnExitFullScreen == null) {
        break missingId;
      }

      id = R.id.textCallUsername;
      TextView textCallUsername = ViewBindings.findChildViewById(rootView, id);
      if (textCallUsername == null) {
        break missingId;
      }

      id = R.id.textCallState;
      TextView textCallState = ViewBindings.findChildViewById(rootView, id);
      if (textCallState == null) {
        break missingId;
      }

      id = R.id.textCallTime;
      TextView textCallTime = ViewBindings.findChildViewById(rootView, id);
      if (textCallTime == null) {
        break missingId;
      }

      id = R.id.cbVoiceMute;
      CheckBox cbVoiceMute = ViewBindings.findChildViewById(rootView, id);
      if (cbVoiceMute == null) {
        break missingId;
      }

      id = R.id.cbVoiceSpeaker;
      CheckBox cbVoiceSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (cbVoiceSpeaker == null) {
        break missingId;
      }

      id = R.id.btnVoiceHungUp;
      ImageView btnVoiceHungUp = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceHungUp == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all eight children were found.
      return new LargeActivityVoiceCallBinding((LinearLayout) rootView, layoutRoot, btnExitFullScreen, textCallUsername, textCallState, textCallTime, cbVoiceMute, cbVoiceSpeaker, btnVoiceHungUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
