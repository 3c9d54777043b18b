/*
 * Wraps the group screen layout so callers reach its title bar, tab strip and paging view through
 * typed fields. Either inflate overload hands the inflated root to bind. bind requires all three
 * children and returns an instance holding final references to them. If any child is absent, bind
 * throws a NullPointerException naming that child's id.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.ScrollableViewPager;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.skin.SkinCompatTabLayout;

public final class LargeActivityGroupBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout rlTitle;

  public final SkinCompatTabLayout tabLayout;

  public final ScrollableViewPager vpGroup;

  private LargeActivityGroupBinding(LinearLayout rootView, RelativeLayout rlTitle,
      SkinCompatTabLayout tabLayout, ScrollableViewPager vpGroup) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.tabLayout = tabLayout;
    this.vpGroup = vpGroup;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeActivityGroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false; parent only shapes layout params until addView attaches the
   * root. A null parent with attachToParent true throws at addView.
   */
  public static LargeActivityGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityGroupBinding bind(View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The checks run title, tab layout, then pager, and the first absent view ends the block.
      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The variable type fixes the expected class, so a plain tab layout with this id throws
      // ClassCastException here.
      SkinCompatTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vpGroup;
      ScrollableViewPager vpGroup = ViewBindings.findChildViewById(rootView, id);
      if (vpGroup == null) {
        break missingId;
      }

      // The root cast is the last check, so a root other than LinearLayout is detected only after
      // all three children resolve.
      return new LargeActivityGroupBinding((LinearLayout) rootView, rlTitle, tabLayout, vpGroup);
    }
    // The name is built from the id left by the failed step, such as package:id/vpGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
