/*
 * Binds the large_item_patrol layout: a LinearLayout root holding a status image, a marquee name
 * view and four text views. inflate inflates detached, attaches on request and calls bind. bind
 * looks up the six children by ID, stops at the first that is missing, and otherwise builds the
 * binding with every field set. Field names are camel case while the IDs use underscores, so
 * tvStartDate is found by R.id.tv_start_date.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.skin.SkinCompatMarqueeTextView;

public final class LargeItemPatrolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckStatus;

  @NonNull
  public final SkinCompatMarqueeTextView tvPatrolName;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private LargeItemPatrolBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheckStatus,
      @NonNull SkinCompatMarqueeTextView tvPatrolName, @NonNull TextView tvStartDate,
      @NonNull TextView tvStartTime, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCheckStatus = ivCheckStatus;
    this.tvPatrolName = tvPatrolName;
    this.tvStartDate = tvStartDate;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemPatrolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemPatrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the layout's own LinearLayout because the inflater is never asked to
    // attach; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.large_item_patrol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemPatrolBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, which is what the error path reports.
    missingId: {
      id = R.id.iv_check_status;
      ImageView ivCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckStatus == null) {
        break missingId;
      }

      // The generic lookup is cast to SkinCompatMarqueeTextView on assignment, so a different view
      // class under this ID throws ClassCastException.
      id = R.id.tv_patrol_name;
      SkinCompatMarqueeTextView tvPatrolName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatrolName == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // All six views were found; the root must be a LinearLayout for this cast.
      return new LargeItemPatrolBinding((LinearLayout) rootView, ivCheckStatus, tvPatrolName,
          tvStartDate, tvStartTime, tvStatus, tvTime);
    }
    // Only the first missing view is named; a missing tv_time is reported only once the five
    // earlier lookups have all succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
