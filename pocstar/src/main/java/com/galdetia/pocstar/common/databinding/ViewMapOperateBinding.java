/*
 * Binds the view_map_operate layout to four ImageView fields under a LinearLayout root. The
 * inflate overloads inflate the layout and hand the root to bind. bind looks up each id in turn
 * and either returns a binding with every field set or throws a NullPointerException that names
 * the first id it could not find.
 */
package com.galdetia.pocstar.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdetia.pocstar.common.R;

public final class ViewMapOperateBinding implements ViewBinding {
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

  /**
   * Only bind calls this constructor, once every lookup has returned a view.
   */
  private ViewMapOperateBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgChangeMap,
      @NonNull ImageView imgIn, @NonNull ImageView imgLocation, @NonNull ImageView imgOut) {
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
  public static ViewMapOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added afterwards instead. Passing
    // true together with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.view_map_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapOperateBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // The lookups run in the order imgChangeMap, imgIn, imgLocation, imgOut. missingId is updated
    // before each lookup, so when imgIn and imgOut are both absent the error reports imgIn.
    missing: {
      missingId = "imgChangeMap";
      ImageView imgChangeMap = (ImageView) rootView.findViewById(R.id.imgChangeMap);
      if (imgChangeMap == null) {
        break missing;
      }

      missingId = "imgIn";
      ImageView imgIn = (ImageView) rootView.findViewById(R.id.imgIn);
      if (imgIn == null) {
        break missing;
      }

      missingId = "imgLocation";
      ImageView imgLocation = (ImageView) rootView.findViewById(R.id.imgLocation);
      if (imgLocation == null) {
        break missing;
      }

      missingId = "imgOut";
      ImageView imgOut = (ImageView) rootView.findViewById(R.id.imgOut);
      if (imgOut == null) {
        break missing;
      }

      // The root must be a LinearLayout; any other view type throws a ClassCastException here.
      return new ViewMapOperateBinding((LinearLayout) rootView, imgChangeMap, imgIn, imgLocation,
          imgOut);
    }
    // Only a break from the labelled block reaches this throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
