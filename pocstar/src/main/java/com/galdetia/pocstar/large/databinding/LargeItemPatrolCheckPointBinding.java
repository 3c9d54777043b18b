/*
 * Wraps the large_item_patrol_check_point layout. It either inflates that layout or takes a root
 * that is already inflated, looks up four child views by ID, and keeps them as final fields beside
 * the root so callers need no further lookups. Both inflate overloads end in bind, which is the
 * only path to the private constructor, so an instance exists only after every child was found. A
 * missing child stops construction with a NullPointerException that names the missing resource.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.skin.SkinCompatMarqueeTextView;

public final class LargeItemPatrolCheckPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCheckName;

  @NonNull
  public final SkinCompatMarqueeTextView tvCheckPointName;

  @NonNull
  public final TextView tvCheckPointTime;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so the only way in is bind, which has already checked each reference for null.
   */
  private LargeItemPatrolCheckPointBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCheckName, @NonNull SkinCompatMarqueeTextView tvCheckPointName,
      @NonNull TextView tvCheckPointTime, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvCheckName = tvCheckName;
    this.tvCheckPointName = tvCheckPointName;
    this.tvCheckPointTime = tvCheckPointTime;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemPatrolCheckPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached, and no container supplies LayoutParams for
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemPatrolCheckPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's LayoutParams are built for it. The false flag makes
    // inflate return the layout root rather than the parent, and bind needs that root; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.large_item_patrol_check_point, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemPatrolCheckPointBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up at the moment, so a break leaves the first missing ID
    // in it for the error message. IDs after that one are never checked.
    missingId: {
      id = R.id.tv_check_name;
      TextView tvCheckName = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckName == null) {
        break missingId;
      }

      id = R.id.tv_check_point_name;
      SkinCompatMarqueeTextView tvCheckPointName = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPointName == null) {
        break missingId;
      }

      id = R.id.tv_check_point_time;
      TextView tvCheckPointTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPointTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type fails here with ClassCastException.
      return new LargeItemPatrolCheckPointBinding((LinearLayout) rootView, tvCheckName,
          tvCheckPointName, tvCheckPointTime, tvStatus);
    }
    // getResourceName returns the full package:type/entry name. For example, if only tv_status is
    // absent, the message ends in id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
