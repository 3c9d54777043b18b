/*
 * Gives typed access to the one SkinCompatRecyclerView in the large_activity_recorder_home layout,
 * under a LinearLayout root. bind throws if it is absent, so the recycler field is never null.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.skin.SkinCompatRecyclerView;

/** Typed view handles for large_activity_recorder_home. */
public final class LargeActivityRecorderHomeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SkinCompatRecyclerView recycler;

  private LargeActivityRecorderHomeBinding(LinearLayout rootView, SkinCompatRecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeActivityRecorderHomeBinding inflate(LayoutInflater inflater) {
    // No parent and no attach; the caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  public static LargeActivityRecorderHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done by the addView below only on request, with
    // parent then required to be non-null.
    View root = inflater.inflate(R.layout.large_activity_recorder_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityRecorderHomeBinding bind(View rootView) {
    int id;
    missingId: {
      // With only one lookup, a failure can only name R.id.recycler.
      id = R.id.recycler;
      SkinCompatRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast throws if the layout's root is not a LinearLayout.
      return new LargeActivityRecorderHomeBinding((LinearLayout) rootView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
