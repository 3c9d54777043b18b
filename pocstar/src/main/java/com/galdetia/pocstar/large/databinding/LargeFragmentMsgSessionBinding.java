/*
 * Binds the large_fragment_msg_session layout to typed fields for its add row, its list and its
 * SwipeRefreshLayout. inflate builds the tree without attaching it, optionally adds it to the
 * parent, then calls bind. bind finds the three children by ID in order and hands them with the
 * root to the private constructor. Any lookup that fails ends in a NullPointerException naming
 * that ID, so a returned binding has all three fields non-null.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.skin.SkinCompatRecyclerView;

public final class LargeFragmentMsgSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSessionAdd;

  @NonNull
  public final SkinCompatRecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  private LargeFragmentMsgSessionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSessionAdd, @NonNull SkinCompatRecyclerView recycler,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.llSessionAdd = llSessionAdd;
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeFragmentMsgSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeFragmentMsgSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the result is this layout's root; adding it to the parent is
    // left to the check below.
    View root = inflater.inflate(R.layout.large_fragment_msg_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeFragmentMsgSessionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it identifies the view that was absent.
    missingId: {
      id = R.id.llSessionAdd;
      LinearLayout llSessionAdd = ViewBindings.findChildViewById(rootView, id);
      if (llSessionAdd == null) {
        break missingId;
      }

      id = R.id.recycler;
      SkinCompatRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // refresh is checked last; if both recycler and refresh are missing, only recycler is
      // reported, because the block exits at the first null.
      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LargeFragmentMsgSessionBinding((LinearLayout) rootView, llSessionAdd, recycler,
          refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
