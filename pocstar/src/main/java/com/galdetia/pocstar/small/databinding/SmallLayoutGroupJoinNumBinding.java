/*
 * Wraps the small_layout_group_join_num layout: a LinearLayout root holding two images and a text
 * value, exposed as typed final fields. inflate builds the tree and passes its root to bind, or a
 * caller can call bind on a tree that already exists. bind resolves the three children in order
 * and throws a NullPointerException naming the first one it cannot find; otherwise it casts the
 * root and returns the binding.
 */
package com.galdetia.pocstar.small.databinding;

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

import com.galdetia.pocstar.small.R;

public final class SmallLayoutGroupJoinNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and groupJoinNumTop share the ImageView type but have separate IDs, so each must be
   * present on its own.
   */
  @NonNull
  public final ImageView groupJoinNumBottom;

  @NonNull
  public final ImageView groupJoinNumTop;

  @NonNull
  public final TextView groupJoinNumValue;

  private SmallLayoutGroupJoinNumBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView groupJoinNumBottom, @NonNull ImageView groupJoinNumTop,
      @NonNull TextView groupJoinNumValue) {
    this.rootView = rootView;
    this.groupJoinNumBottom = groupJoinNumBottom;
    this.groupJoinNumTop = groupJoinNumTop;
    this.groupJoinNumValue = groupJoinNumValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallLayoutGroupJoinNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallLayoutGroupJoinNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. Attaching happens only
    // on request, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.small_layout_group_join_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallLayoutGroupJoinNumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks groupJoinNumBottom, then groupJoinNumTop, then groupJoinNumValue. If only
    // groupJoinNumValue is missing, the two images are found first, the break leaves id at
    // R.id.groupJoinNumValue, and the message names that resource.
    missingId: {
      id = R.id.groupJoinNumBottom;
      ImageView groupJoinNumBottom = ViewBindings.findChildViewById(rootView, id);
      if (groupJoinNumBottom == null) {
        break missingId;
      }

      id = R.id.groupJoinNumTop;
      ImageView groupJoinNumTop = ViewBindings.findChildViewById(rootView, id);
      if (groupJoinNumTop == null) {
        break missingId;
      }

      id = R.id.groupJoinNumValue;
      TextView groupJoinNumValue = ViewBindings.findChildViewById(rootView, id);
      if (groupJoinNumValue == null) {
        break missingId;
      }

      // All three children were found. The root is cast only now, so a non-LinearLayout root
      // throws a ClassCastException instead of the missing-view error.
      return new SmallLayoutGroupJoinNumBinding((LinearLayout) rootView, groupJoinNumBottom,
          groupJoinNumTop, groupJoinNumValue);
    }
    // Reached only by a break, with id holding the first child ID that was not found under
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
