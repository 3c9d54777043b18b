/*
 * Wraps the audio debug layout, which holds play-stream and record-stream radio choices, an
 * equalizer toggle and a single band seek bar. Callers reach these views through typed fields
 * instead of looking them up by id. Both inflate overloads hand the inflated root to bind. bind
 * resolves seventeen children in one pass, and it builds the instance only when each child is
 * present. If a child is absent, bind throws a NullPointerException that names the first absent
 * id. The binding has no behaviour of its own; the radio groups, check box and seek bar keep their
 * state inside the views.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

/**
 * Unlike the group-name bindings, this binding has no field for the root beyond rootView, and
 * rlTitle is a RelativeLayout looked up by the id rlTitle.
 */
public final class LargeActivityDebugAudioBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CheckBox cbEqEnable;

  public final LinearLayout llAudioPlayEq;

  public final LinearLayout llAudioPlayStream;

  public final LinearLayout llAudioRecordStream;

  public final RadioButton rbAudioPlayStreamMusic;

  public final RadioButton rbAudioPlayStreamVoice;

  public final RadioButton rbAudioRecordStreamCommunication;

  public final RadioButton rbAudioRecordStreamMic;

  public final RadioButton rbAudioRecordStreamRecognition;

  public final RadioButton rbAudioRecordStreamVoice;

  public final RadioGroup rgAudioPlayStream;

  public final RadioGroup rgAudioRecordStream;

  public final RelativeLayout rlTitle;

  public final AppCompatSeekBar seekEqBand0;

  public final TextView tvAudioPlayEq;

  public final TextView tvAudioPlayStream;

  public final TextView tvAudioRecordStream;

  /**
   * Private, so the only route to an instance is bind, after all seventeen lookups have returned
   * non-null views.
   */
  private LargeActivityDebugAudioBinding(LinearLayout rootView, CheckBox cbEqEnable,
      LinearLayout llAudioPlayEq, LinearLayout llAudioPlayStream, LinearLayout llAudioRecordStream,
      RadioButton rbAudioPlayStreamMusic, RadioButton rbAudioPlayStreamVoice,
      RadioButton rbAudioRecordStreamCommunication, RadioButton rbAudioRecordStreamMic,
      RadioButton rbAudioRecordStreamRecognition, RadioButton rbAudioRecordStreamVoice,
      RadioGroup rgAudioPlayStream, RadioGroup rgAudioRecordStream, RelativeLayout rlTitle,
      AppCompatSeekBar seekEqBand0, TextView tvAudioPlayEq, TextView tvAudioPlayStream,
      TextView tvAudioRecordStream) {
    this.rootView = rootView;
    this.cbEqEnable = cbEqEnable;
    this.llAudioPlayEq = llAudioPlayEq;
    this.llAudioPlayStream = llAudioPlayStream;
    this.llAudioRecordStream = llAudioRecordStream;
    this.rbAudioPlayStreamMusic = rbAudioPlayStreamMusic;
    this.rbAudioPlayStreamVoice = rbAudioPlayStreamVoice;
    this.rbAudioRecordStreamCommunication = rbAudioRecordStreamCommunication;
    this.rbAudioRecordStreamMic = rbAudioRecordStreamMic;
    this.rbAudioRecordStreamRecognition = rbAudioRecordStreamRecognition;
    this.rbAudioRecordStreamVoice = rbAudioRecordStreamVoice;
    this.rgAudioPlayStream = rgAudioPlayStream;
    this.rgAudioRecordStream = rgAudioRecordStream;
    this.rlTitle = rlTitle;
    this.seekEqBand0 = seekEqBand0;
    this.tvAudioPlayEq = tvAudioPlayEq;
    this.tvAudioPlayStream = tvAudioPlayStream;
    this.tvAudioRecordStream = tvAudioRecordStream;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeActivityDebugAudioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent serves only for layout params and addView
   * attaches afterwards. Passing attachToParent true with a null parent throws at addView.
   */
  public static LargeActivityDebugAudioBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_debug_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityDebugAudioBinding bind(View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so after a break the variable names exactly the
      // view that was absent. Checks stop at the first absence, so later views are never looked up
      // in that case.
      id = R.id.cb_eq_enable;
      CheckBox cbEqEnable = ViewBindings.findChildViewById(rootView, id);
      if (cbEqEnable == null) {
        break missingId;
      }

      // Containers are resolved independently of their children. Each lookup searches below the
      // root, so the radio buttons below are found whether or not their group resolved first.
      id = R.id.ll_audio_play_eq;
      LinearLayout llAudioPlayEq = ViewBindings.findChildViewById(rootView, id);
      if (llAudioPlayEq == null) {
        break missingId;
      }

      id = R.id.ll_audio_play_stream;
      LinearLayout llAudioPlayStream = ViewBindings.findChildViewById(rootView, id);
      if (llAudioPlayStream == null) {
        break missingId;
      }

      id = R.id.ll_audio_record_stream;
      LinearLayout llAudioRecordStream = ViewBindings.findChildViewById(rootView, id);
      if (llAudioRecordStream == null) {
        break missingId;
      }

      // The radio buttons are checked before the groups that hold them. If both a button and its
      // group are absent, the message names the button because it comes earlier.
      id = R.id.rb_audio_play_stream_music;
      RadioButton rbAudioPlayStreamMusic = ViewBindings.findChildViewById(rootView, id);
      if (rbAudioPlayStreamMusic == null) {
        break missingId;
      }

      id = R.id.rb_audio_play_stream_voice;
      RadioButton rbAudioPlayStreamVoice = ViewBindings.findChildViewById(rootView, id);
      if (rbAudioPlayStreamVoice == null) {
        break missingId;
      }

      id = R.id.rb_audio_record_stream_communication;
      RadioButton rbAudioRecordStreamCommunication = ViewBindings.findChildViewById(rootView, id);
      if (rbAudioRecordStreamCommunication == null) {
        break missingId;
      }

      id = R.id.rb_audio_record_stream_mic;
      RadioButton rbAudioRecordStreamMic = ViewBindings.findChildViewById(rootView, id);
      if (rbAudioRecordStreamMic == null) {
        break missingId;
      }

      id = R.id.rb_audio_record_stream_recognition;
      RadioButton rbAudioRecordStreamRecognition = ViewBindings.findChildViewById(rootView, id);
      if (rbAudioRecordStreamRecognition == null) {
        break missingId;
      }

      id = R.id.rb_audio_record_stream_voice;
      RadioButton rbAudioRecordStreamVoice = ViewBindings.findChildViewById(rootView, id);
      if (rbAudioRecordStreamVoice == null) {
        break missingId;
      }

      // The groups are typed RadioGroup. A view with this id but another class throws
      // ClassCastException at assignment, not the missing-view exception.
      id = R.id.rg_audio_play_stream;
      RadioGroup rgAudioPlayStream = ViewBindings.findChildViewById(rootView, id);
      if (rgAudioPlayStream == null) {
        break missingId;
      }

      id = R.id.rg_audio_record_stream;
      RadioGroup rgAudioRecordStream = ViewBindings.findChildViewById(rootView, id);
      if (rgAudioRecordStream == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // The seek bar is typed as the AppCompat class, so a plain SeekBar carrying this id fails
      // the assignment cast.
      id = R.id.seek_eq_band0;
      AppCompatSeekBar seekEqBand0 = ViewBindings.findChildViewById(rootView, id);
      if (seekEqBand0 == null) {
        break missingId;
      }

      id = R.id.tv_audio_play_eq;
      TextView tvAudioPlayEq = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioPlayEq == null) {
        break missingId;
      }

      id = R.id.tv_audio_play_stream;
      TextView tvAudioPlayStream = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioPlayStream == null) {
        break missingId;
      }

      id = R.id.tv_audio_record_stream;
      TextView tvAudioRecordStream = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioRecordStream == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here. A root of any other type therefore fails after
      // every child has already been found.
      return new LargeActivityDebugAudioBinding((LinearLayout) rootView, cbEqEnable, llAudioPlayEq,
          llAudioPlayStream, llAudioRecordStream, rbAudioPlayStreamMusic, rbAudioPlayStreamVoice,
          rbAudioRecordStreamCommunication, rbAudioRecordStreamMic, rbAudioRecordStreamRecognition,
          rbAudioRecordStreamVoice, rgAudioPlayStream, rgAudioRecordStream, rlTitle, seekEqBand0,
          tvAudioPlayEq, tvAudioPlayStream, tvAudioRecordStream);
    }
    // A missing rg_audio_play_stream, for example, produces a message ending in
    // package:id/rg_audio_play_stream.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
