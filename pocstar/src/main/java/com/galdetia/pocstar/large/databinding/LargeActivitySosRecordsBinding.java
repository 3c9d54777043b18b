/*
 * Wraps the large_activity_sos_records layout so that callers get its root LinearLayout and four
 * child views as typed fields, instead of looking each one up by ID. Instances come only from
 * bind, called either directly on a view tree that already exists or through inflate, which first
 * builds the tree and can add it to a parent. bind looks up each child in a fixed order and throws
 * on the first ID it cannot find, so a binding that is returned never holds a null view.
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
import com.galdetia.pocstar.large.biz.widget.CommonEditTextViewGroup;
import com.galdetia.pocstar.large.biz.widget.skin.SkinCompatTabLayout;

public final class LargeActivitySosRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SkinCompatTabLayout tabLayout;

  @NonNull
  public final CommonEditTextViewGroup vgSearch;

  @NonNull
  public final ViewPager vpSosRecords;

  private LargeActivitySosRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlTitle, @NonNull SkinCompatTabLayout tabLayout,
      @NonNull CommonEditTextViewGroup vgSearch, @NonNull ViewPager vpSosRecords) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.tabLayout = tabLayout;
    this.vgSearch = vgSearch;
    this.vpSosRecords = vpSosRecords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivitySosRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivitySosRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to work out layout params, and attaching
    // is done by hand below; if attachToParent is true while parent is null, the addView call
    // throws.
    View root = inflater.inflate(R.layout.large_activity_sos_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivitySosRecordsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves it naming the first
    // missing view; for example, if the layout has rlTitle but no tabLayout, the second check
    // breaks and the message ends with the resource name for tabLayout.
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

      id = R.id.vgSearch;
      CommonEditTextViewGroup vgSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgSearch == null) {
        break missingId;
      }

      id = R.id.vpSosRecords;
      ViewPager vpSosRecords = ViewBindings.findChildViewById(rootView, id);
      if (vpSosRecords == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout.
      return new LargeActivitySosRecordsBinding((LinearLayout) rootView, rlTitle, tabLayout,
          vgSearch, vpSosRecords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
