/*
 * Wraps the invite-queue layout, which has a title bar and a list view, so callers use typed
 * fields instead of id lookups. The inflate overloads feed bind. bind requires both children and
 * otherwise throws a NullPointerException that names the missing id.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.skin.SkinCompatRecyclerView;

public final class LargeActivityInviteQueueBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SkinCompatRecyclerView recycler;

  public final RelativeLayout rlTitle;

  private LargeActivityInviteQueueBinding(LinearLayout rootView, SkinCompatRecyclerView recycler,
      RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.rlTitle = rlTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeActivityInviteQueueBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; addView runs only when attachToParent is true, and in that
   * case parent must be non-null.
   */
  public static LargeActivityInviteQueueBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_invite_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityInviteQueueBinding bind(View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // recycler is checked before rlTitle, so if both are absent the message names recycler.
      id = R.id.recycler;
      // A view with this id that is not the skin-aware recycler class throws ClassCastException at
      // assignment.
      SkinCompatRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      return new LargeActivityInviteQueueBinding((LinearLayout) rootView, recycler, rlTitle);
    }
    // Produces a name such as package:id/rlTitle from the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
