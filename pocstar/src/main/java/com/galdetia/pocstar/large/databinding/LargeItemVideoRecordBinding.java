/*
 * Gives typed access to a video record row: a clickable LinearLayout, an icon, and name and time
 * texts. inflate builds the row and passes its root to bind, which looks each child up by id. The
 * holder is created only when all four are found; otherwise bind throws with the missing id's
 * name.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;

/** Typed view handles for large_item_video_record. */
public final class LargeItemVideoRecordBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout clickRecord;

  public final ImageView recordIcon;

  public final TextView recordName;

  public final TextView recordTime;

  private LargeItemVideoRecordBinding(LinearLayout rootView, LinearLayout clickRecord, ImageView recordIcon, TextView recordName, TextView recordTime) {
    this.rootView = rootView;
    this.clickRecord = clickRecord;
    this.recordIcon = recordIcon;
    this.recordName = recordName;
    this.recordTime = recordTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the caller must add getRoot() to a
   * container itself.
   */
  public static LargeItemVideoRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides only whether addView runs. The inflater is always called with false, so
   * the root is never attached twice.
   */
  public static LargeItemVideoRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_item_video_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeItemVideoRecordBinding bind(View rootView) {
    int id;
    // A labelled block lets each failed lookup jump straight to the error path, with id holding
    // the id that was not found.
    missingId: {
      id = R.id.clickRecord;
      LinearLayout clickRecord = ViewBindings.findChildViewById(rootView, id);
      if (clickRecord == null) {
        break missingId;
      }

      id = R.id.recordIcon;
      ImageView recordIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      id = R.id.recordName;
      TextView recordName = ViewBindings.findChildViewById(rootView, id);
      if (recordName == null) {
        break missingId;
      }

      id = R.id.recordTime;
      TextView recordTime = ViewBindings.findChildViewById(rootView, id);
      if (recordTime == null) {
        break missingId;
      }

      return new LargeItemVideoRecordBinding((LinearLayout) rootView, clickRecord, recordIcon, recordName, recordTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
