/*
 * Binds the large_fragment_group layout, a RelativeLayout root holding a SwipeRecyclerView and one
 * further view, both required. inflate builds the tree and passes it to bind, and bind can also
 * wrap an existing tree. bind throws on the first ID it cannot find, so a returned binding holds
 * both views.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.swipeRecyclerView.SwipeRecyclerView;

public final class LargeFragmentGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRecyclerView gvGroupList;

  /**
   * Typed as plain View, so any kind of view carrying the ID is_watchGroup satisfies the lookup;
   * callers that need a narrower type must cast it themselves.
   */
  @NonNull
  public final View isWatchGroup;

  private LargeFragmentGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRecyclerView gvGroupList, @NonNull View isWatchGroup) {
    this.rootView = rootView;
    this.gvGroupList = gvGroupList;
    this.isWatchGroup = isWatchGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeFragmentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeFragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the explicit addView below, which throws if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.large_fragment_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeFragmentGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is gv_group_list while the field is gvGroupList, so a missing view here is reported
      // under the ID name.
      id = R.id.gv_group_list;
      SwipeRecyclerView gvGroupList = ViewBindings.findChildViewById(rootView, id);
      if (gvGroupList == null) {
        break missingId;
      }

      id = R.id.is_watchGroup;
      View isWatchGroup = ViewBindings.findChildViewById(rootView, id);
      if (isWatchGroup == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws after both lookups have passed.
      return new LargeFragmentGroupBinding((RelativeLayout) rootView, gvGroupList, isWatchGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
