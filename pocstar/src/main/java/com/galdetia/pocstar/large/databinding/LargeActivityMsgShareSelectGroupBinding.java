/*
 * Binds the large_activity_msg_share_select_group layout to three required children: a
 * RelativeLayout, a SkinCompatRecyclerView and a CommonEditTextViewGroup. inflate creates the view
 * tree and passes its root to bind, which looks up rl, rvGroup and vgSearch in that order and
 * throws on the first one that is absent. Callers that already hold the inflated root can call
 * bind directly.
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

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.CommonEditTextViewGroup;
import com.galdetia.pocstar.large.biz.widget.skin.SkinCompatRecyclerView;

public final class LargeActivityMsgShareSelectGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final SkinCompatRecyclerView rvGroup;

  @NonNull
  public final CommonEditTextViewGroup vgSearch;

  private LargeActivityMsgShareSelectGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rl, @NonNull SkinCompatRecyclerView rvGroup,
      @NonNull CommonEditTextViewGroup vgSearch) {
    this.rootView = rootView;
    this.rl = rl;
    this.rvGroup = rvGroup;
    this.vgSearch = vgSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityMsgShareSelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityMsgShareSelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to derive layout params; attaching, when asked, happens
    // through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.large_activity_msg_share_select_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since it is cast for the root field; another type fails with
   * ClassCastException after all three lookups succeed.
   */
  @NonNull
  public static LargeActivityMsgShareSelectGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rvGroup;
      SkinCompatRecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.vgSearch;
      CommonEditTextViewGroup vgSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgSearch == null) {
        break missingId;
      }

      return new LargeActivityMsgShareSelectGroupBinding((LinearLayout) rootView, rl, rvGroup,
          vgSearch);
    }
    // Only reached by a break, so id holds the last id assigned, which is the one for the view
    // that was not found; if rl and rvGroup exist but vgSearch does not, the message names
    // vgSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
