/*
 * Binds the large_activity_msg_list layout to two required views and two view pagers that may be
 * absent. inflate builds the layout and passes its root to bind, which throws if rlTitle or
 * tabLayout is missing but stores null for either pager it cannot find.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.skin.SkinCompatTabLayout;

public final class LargeActivityMsgListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SkinCompatTabLayout tabLayout;

  /**
   * May be null: bind keeps whatever the lookup returns without checking, so callers must test it
   * before use.
   */
  @Nullable
  public final ViewPager vpMember;

  /**
   * Follows the same rule as vpMember; either pager, both or neither can be present.
   */
  @Nullable
  public final ViewPager vpMember1;

  private LargeActivityMsgListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlTitle, @NonNull SkinCompatTabLayout tabLayout,
      @Nullable ViewPager vpMember, @Nullable ViewPager vpMember1) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.tabLayout = tabLayout;
    this.vpMember = vpMember;
    this.vpMember1 = vpMember1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_msg_list, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityMsgListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only rlTitle and tabLayout can trigger the break; the pagers are looked up afterwards and
    // never do.
    missingId: {
      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SkinCompatTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // No id is stored and no break is taken, so a missing pager becomes a null field instead of
      // an exception.
      ViewPager vpMember = ViewBindings.findChildViewById(rootView, R.id.vpMember);

      ViewPager vpMember1 = ViewBindings.findChildViewById(rootView, R.id.vpMember1);

      // The root is cast to LinearLayout only after both required views were found, so a root of
      // another type throws ClassCastException rather than the missing-view exception.
      return new LargeActivityMsgListBinding((LinearLayout) rootView, rlTitle, tabLayout, vpMember,
          vpMember1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
