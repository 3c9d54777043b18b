/*
 * Gives typed access to the four image buttons of the large_view_map_operate layout: map change,
 * in, location and out. inflate creates the tree and hands it to bind. bind finds each child by ID
 * in a fixed order and builds the binding only once all four exist; otherwise it throws, naming
 * the first absent ID.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeViewMapOperateBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout root has to be a LinearLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChangeMap;

  @NonNull
  public final ImageView imgIn;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgOut;

  private LargeViewMapOperateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgChangeMap, @NonNull ImageView imgIn, @NonNull ImageView imgLocation,
      @NonNull ImageView imgOut) {
    this.rootView = rootView;
    this.imgChangeMap = imgChangeMap;
    this.imgIn = imgIn;
    this.imgLocation = imgLocation;
    this.imgOut = imgOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeViewMapOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params even when attachToParent is false. When it is true, parent
   * must be non-null because addView is called on it.
   */
  @NonNull
  public static LargeViewMapOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_view_map_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeViewMapOperateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup so that, after a break, it identifies which child was not
    // found.
    missingId: {
      id = R.id.imgChangeMap;
      ImageView imgChangeMap = ViewBindings.findChildViewById(rootView, id);
      if (imgChangeMap == null) {
        break missingId;
      }

      id = R.id.imgIn;
      ImageView imgIn = ViewBindings.findChildViewById(rootView, id);
      if (imgIn == null) {
        break missingId;
      }

      id = R.id.imgLocation;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.imgOut;
      ImageView imgOut = ViewBindings.findChildViewById(rootView, id);
      if (imgOut == null) {
        break missingId;
      }

      return new LargeViewMapOperateBinding((LinearLayout) rootView, imgChangeMap, imgIn,
          imgLocation, imgOut);
    }
    // Reached only when a lookup came back null. getResourceName converts the ID to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
