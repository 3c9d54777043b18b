/*
 * Gives typed access to the six views of the large_activity_recorder_audioplay layout, among them
 * a SeekBar and four ImageViews, under a LinearLayout root. inflate builds the tree and hands it
 * to bind. bind checks each id in order and either returns a binding with all six set or throws
 * naming the first one not found.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;

/** Typed view handles for large_activity_recorder_audioplay. */
public final class LargeActivityRecorderAudioplayBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivAudioBg;

  public final TextView tvTime;

  public final SeekBar sbProgress;

  public final ImageView ivRewind;

  public final ImageView ivPlay;

  public final ImageView ivFastforward;

  /**
   * Private; only bind calls it, after every argument has been checked as non-null.
   */
  private LargeActivityRecorderAudioplayBinding(LinearLayout rootView, ImageView ivAudioBg, TextView tvTime, SeekBar sbProgress, ImageView ivRewind, ImageView ivPlay, ImageView ivFastforward) {
    this.rootView = rootView;
    this.ivAudioBg = ivAudioBg;
    this.tvTime = tvTime;
    this.sbProgress = sbProgress;
    this.ivRewind = ivRewind;
    this.ivPlay = ivPlay;
    this.ivFastforward = ivFastforward;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeActivityRecorderAudioplayBinding inflate(LayoutInflater inflater) {
    // Returns a tree with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static LargeActivityRecorderAudioplayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and a given parent only supplies layout params. The attach step
    // below needs parent to be non-null.
    View root = inflater.inflate(R.layout.large_activity_recorder_audioplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityRecorderAudioplayBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup so that, when a break leaves the block, it still names
    // the lookup that failed.
    missingId: {
      id = R.id.ivAudioBg;
      ImageView ivAudioBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioBg == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.sbProgress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.ivRewind;
      ImageView ivRewind = ViewBindings.findChildViewById(rootView, id);
      if (ivRewind == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivFastforward;
      ImageView ivFastforward = ViewBindings.findChildViewById(rootView, id);
      if (ivFastforward == null) {
        break missingId;
      }

      // All six views were found. The cast throws if the layout's root is not a LinearLayout.
      return new LargeActivityRecorderAudioplayBinding((LinearLayout) rootView, ivAudioBg, tvTime, sbProgress, ivRewind, ivPlay, ivFastforward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if sbProgress is missing, ivAudioBg and tvTime were found, the three image
    // views after it were not searched, and the message names sbProgress.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
