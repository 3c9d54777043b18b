/*
 * Wraps the large_popup_menu_group layout: a LinearLayout root with two LinearLayout children,
 * llCreateGroup and llJoinGroup, and a TriangleView, menuTriangle. bind looks the three up in that
 * order and stops at the first one missing. Both inflate overloads delegate to bind, so the rules
 * there (root type and required IDs) apply to every way of getting an instance.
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

import com.galdetia.pocstar.common.biz.widget.TriangleView;
import com.galdetia.pocstar.large.R;

public final class LargePopupMenuGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCreateGroup;

  @NonNull
  public final LinearLayout llJoinGroup;

  @NonNull
  public final TriangleView menuTriangle;

  private LargePopupMenuGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCreateGroup, @NonNull LinearLayout llJoinGroup,
      @NonNull TriangleView menuTriangle) {
    this.rootView = rootView;
    this.llCreateGroup = llCreateGroup;
    this.llJoinGroup = llJoinGroup;
    this.menuTriangle = menuTriangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargePopupMenuGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form yields a root with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargePopupMenuGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than the parent depends on attachToRoot being false here.
    View root = inflater.inflate(R.layout.large_popup_menu_group, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargePopupMenuGroupBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order. If both llJoinGroup and menu_triangle are absent, only
    // llJoinGroup is reported, because it is checked first.
    missingId: {
      id = R.id.llCreateGroup;
      LinearLayout llCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (llCreateGroup == null) {
        break missingId;
      }

      id = R.id.llJoinGroup;
      LinearLayout llJoinGroup = ViewBindings.findChildViewById(rootView, id);
      if (llJoinGroup == null) {
        break missingId;
      }

      // The resource entry is menu_triangle while the field is menuTriangle, so searches for the
      // ID must use the underscore form.
      id = R.id.menu_triangle;
      TriangleView menuTriangle = ViewBindings.findChildViewById(rootView, id);
      if (menuTriangle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LargePopupMenuGroupBinding((LinearLayout) rootView, llCreateGroup, llJoinGroup,
          menuTriangle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
