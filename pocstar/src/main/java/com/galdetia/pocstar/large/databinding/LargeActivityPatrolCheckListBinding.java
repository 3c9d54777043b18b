/*
 * Binds the patrol check list layout. It inflates the layout or takes an already inflated view,
 * then finds the recycler, the refresh container, the title bar and two DrawableCenterTextView
 * controls under the LinearLayout root and keeps them in final fields. Callers reach the private
 * constructor only through inflate or bind, so every instance holds all five views non-null. A
 * missing view stops construction with a NullPointerException that names it.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.galdetia.pocstar.common.biz.widget.DrawableCenterTextView;
import com.galdetia.pocstar.large.R;

public final class LargeActivityPatrolCheckListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final DrawableCenterTextView tvClockIn;

  @NonNull
  public final DrawableCenterTextView tvDelete;

  private LargeActivityPatrolCheckListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout refresh,
      @NonNull RelativeLayout rlTitle, @NonNull DrawableCenterTextView tvClockIn,
      @NonNull DrawableCenterTextView tvDelete) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refresh = refresh;
    this.rlTitle = rlTitle;
    this.tvClockIn = tvClockIn;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityPatrolCheckListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityPatrolCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that a given parent still shapes its layout
    // params. When attachToParent is true the root is added manually, and a null parent then fails
    // at addView.
    View root = inflater.inflate(R.layout.large_activity_patrol_check_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityPatrolCheckListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labeled block serves as an early exit. Each step records the name of the view it seeks
    // before searching, so a break lands on the throw below with that name still set. Lookups run
    // in field order and stop at the first miss. For example, with both refresh and tvDelete
    // absent, the message reads "Missing required view with ID: refresh".
    missingId: {
      id = R.id.recycler;
      missingId = "recycler";
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      missingId = "refresh";
      SwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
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

      id = R.id.tvDelete;
      missingId = "tvDelete";
      DrawableCenterTextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      // This runs only after all five lookups succeed. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new LargeActivityPatrolCheckListBinding((LinearLayout) rootView, recycler, refresh,
          rlTitle, tvClockIn, tvDelete);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
