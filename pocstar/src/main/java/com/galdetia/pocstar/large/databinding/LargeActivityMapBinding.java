/*
 * Gives typed, non-null access to the six child views of the large_activity_map layout, whose root
 * must be a LinearLayout. Both inflate overloads build the view tree and hand it to bind. bind
 * finds each view by id and either returns a filled binding or throws, so a binding never exists
 * with a missing view.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.MapOperateView;

/**
 * Binding for large_activity_map (MapActivity): title, the map page's container, its controls and
 * the send bar of a place chosen for a chat.
 */
public final class LargeActivityMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final FrameLayout flMap;

  @NonNull
  public final MapOperateView mapOperate;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvSend;

  /**
   * Private, so bind is the only source of instances and every field holds a view it found.
   */
  private LargeActivityMapBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlTitle,
      @NonNull FrameLayout flMap, @NonNull MapOperateView mapOperate, @NonNull LinearLayout llSend,
      @NonNull TextView tvAddress, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.flMap = flMap;
    this.mapOperate = mapOperate;
    this.llSend = llSend;
    this.tvAddress = tvAddress;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so the inflater never attaches the root. The parent, when given, only
    // supplies layout params, and attaching is left to the addView below. Passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.large_activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityMapBinding bind(@NonNull View rootView) {
    RelativeLayout rlTitle = rootView.findViewById(R.id.rlTitle);
    FrameLayout flMap = rootView.findViewById(R.id.flMap);
    MapOperateView mapOperate = rootView.findViewById(R.id.mapOperate);
    LinearLayout llSend = rootView.findViewById(R.id.llSend);
    TextView tvAddress = rootView.findViewById(R.id.tvAddress);
    TextView tvSend = rootView.findViewById(R.id.tvSend);
    // All six lookups run before this check, so the message does not say which view was missing,
    // only that one was.
    if (rlTitle == null || flMap == null || mapOperate == null || llSend == null || tvAddress == null || tvSend == null) {
      throw new NullPointerException("Missing required view in large_activity_map");
    }
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new LargeActivityMapBinding((LinearLayout) rootView, rlTitle, flMap, mapOperate, llSend,
        tvAddress, tvSend);
  }
}
