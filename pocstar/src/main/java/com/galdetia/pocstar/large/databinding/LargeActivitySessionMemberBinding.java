/*
 * Binds the session-member layout, a LinearLayout holding a title bar, a search group and a
 * skin-aware recycler, to typed fields. The inflate overloads create the layout and pass its root
 * to bind. Bind looks up the three children in order and throws, naming the first one that is
 * absent.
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

public final class LargeActivitySessionMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SkinCompatRecyclerView recycler;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final CommonEditTextViewGroup vgSearch;

  /**
   * Private, so only bind constructs it, after all three lookups succeed.
   */
  private LargeActivitySessionMemberBinding(@NonNull LinearLayout rootView,
      @NonNull SkinCompatRecyclerView recycler, @NonNull RelativeLayout rlTitle,
      @NonNull CommonEditTextViewGroup vgSearch) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.rlTitle = rlTitle;
    this.vgSearch = vgSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivitySessionMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivitySessionMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the LinearLayout itself, which bind casts; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.large_activity_session_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivitySessionMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      // id tracks the current lookup so a break names this view; recycler is checked first, so if
      // several views are missing, it is the one reported.
      id = R.id.recycler;
      SkinCompatRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.vgSearch;
      CommonEditTextViewGroup vgSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgSearch == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown here.
      return new LargeActivitySessionMemberBinding((LinearLayout) rootView, recycler, rlTitle,
          vgSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
