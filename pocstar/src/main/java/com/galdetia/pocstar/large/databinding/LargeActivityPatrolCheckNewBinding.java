/*
 * Binds the new patrol check layout: the LinearLayout root plus a mark EditText, the title bar, a
 * DrawableCenterTextView and two TextViews, all found by id and held in final fields. inflate
 * creates the tree and passes it to bind. bind checks each view in turn and then either builds the
 * instance or throws, so no instance exists with a null view.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdetia.pocstar.common.biz.widget.DrawableCenterTextView;
import com.galdetia.pocstar.large.R;

public final class LargeActivityPatrolCheckNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMark;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final DrawableCenterTextView tvClockIn;

  @NonNull
  public final TextView tvcollloc;

  @NonNull
  public final TextView tvcolluser;

  private LargeActivityPatrolCheckNewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMark, @NonNull RelativeLayout rlTitle,
      @NonNull DrawableCenterTextView tvClockIn, @NonNull TextView tvcollloc,
      @NonNull TextView tvcolluser) {
    this.rootView = rootView;
    this.etMark = etMark;
    this.rlTitle = rlTitle;
    this.tvClockIn = tvClockIn;
    this.tvcollloc = tvcollloc;
    this.tvcolluser = tvcolluser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityPatrolCheckNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityPatrolCheckNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only lends layout params here. With attachToParent true the root is
    // added to it afterward, so that case requires a non-null parent.
    View root = inflater.inflate(R.layout.large_activity_patrol_check_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityPatrolCheckNewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId holds the string reported on failure, which here matches the resource name of each
    // view; id is only the current lookup key. findViewById searches the root and all its
    // descendants, so a nested view with a matching id counts.
    missingId: {
      id = R.id.etMark;
      missingId = "etMark";
      EditText etMark = rootView.findViewById(id);
      if (etMark == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      missingId = "rlTitle";
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvClockIn;
      missingId = "tvClockIn";
      DrawableCenterTextView tvClockIn = rootView.findViewById(id);
      if (tvClockIn == null) {
        break missingId;
      }

      id = R.id.tvcollloc;
      missingId = "tvcollloc";
      TextView tvcollloc = rootView.findViewById(id);
      if (tvcollloc == null) {
        break missingId;
      }

      id = R.id.tvcolluser;
      missingId = "tvcolluser";
      TextView tvcolluser = rootView.findViewById(id);
      if (tvcolluser == null) {
        break missingId;
      }

      // This is reached only when all five lookups have returned views, in the same order as the
      // constructor's parameters.
      return new LargeActivityPatrolCheckNewBinding((LinearLayout) rootView, etMark, rlTitle,
          tvClockIn, tvcollloc, tvcolluser);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
