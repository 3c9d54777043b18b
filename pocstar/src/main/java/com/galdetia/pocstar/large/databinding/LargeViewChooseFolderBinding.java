/*
 * Wraps the large_view_choose_folder layout, whose LinearLayout root holds two required children:
 * recycler, a SkinCompatRecyclerView, and view, a plain View. bind looks up recycler first and
 * then view, and either builds the instance or throws naming the first ID not found. Both inflate
 * overloads reach the constructor only through bind.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.skin.SkinCompatRecyclerView;

public final class LargeViewChooseFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SkinCompatRecyclerView recycler;

  /**
   * Declared only as View, so any view class with R.id.view satisfies bind.
   */
  @NonNull
  public final View view;

  private LargeViewChooseFolderBinding(@NonNull LinearLayout rootView,
      @NonNull SkinCompatRecyclerView recycler, @NonNull View view) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeViewChooseFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent to take LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeViewChooseFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root, so bind receives the LinearLayout and not
    // the parent.
    View root = inflater.inflate(R.layout.large_view_choose_folder, parent, false);
    if (attachToParent) {
      // Fails here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeViewChooseFolderBinding bind(@NonNull View rootView) {
    int id;
    // If recycler is missing, the block exits before R.id.view is ever looked up, and the error
    // names recycler.
    missingId: {
      id = R.id.recycler;
      SkinCompatRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws.
      return new LargeViewChooseFolderBinding((LinearLayout) rootView, recycler, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
