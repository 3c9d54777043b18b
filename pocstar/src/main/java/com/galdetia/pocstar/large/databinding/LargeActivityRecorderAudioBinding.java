/*
 * Binds the large_activity_recorder_audio layout, whose root is a ConstraintLayout, to an
 * ImageView and a SkinCompatChronometer. inflate creates the tree and passes the root to bind,
 * which finds iv_btn and then tv_time_record and throws on whichever is missing first.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.skin.SkinCompatChronometer;

public final class LargeActivityRecorderAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBtn;

  /**
   * Typed as SkinCompatChronometer, so the view with id tv_time_record must be that class or a
   * subclass, or the lookup's cast fails.
   */
  @NonNull
  public final SkinCompatChronometer tvTimeRecord;

  private LargeActivityRecorderAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBtn, @NonNull SkinCompatChronometer tvTimeRecord) {
    this.rootView = rootView;
    this.ivBtn = ivBtn;
    this.tvTimeRecord = tvTimeRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityRecorderAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; the parent is also used by the inflater to
   * derive the root's layout params.
   */
  @NonNull
  public static LargeActivityRecorderAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_recorder_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, unlike the LinearLayout roots of the other bindings in
   * this package; the final cast throws ClassCastException otherwise.
   */
  @NonNull
  public static LargeActivityRecorderAudioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_btn;
      ImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn == null) {
        break missingId;
      }

      id = R.id.tv_time_record;
      SkinCompatChronometer tvTimeRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRecord == null) {
        break missingId;
      }

      return new LargeActivityRecorderAudioBinding((ConstraintLayout) rootView, ivBtn,
          tvTimeRecord);
    }
    // If iv_btn is present but tv_time_record is not, id was reassigned before the second lookup,
    // so the message names tv_time_record.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
