/*
 * Gives typed access to the title bar, the RecyclerView and the tvEmpty text view of the
 * large_activity_msg_send_image layout under a LinearLayout root. bind checks the three ids in a
 * fixed order and stops at the first one not found.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;

/** Typed view handles for large_activity_msg_send_image. */
public final class LargeActivityMsgSendImageBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout so callers need no cast.
   */
  private final LinearLayout rootView;

  public final RelativeLayout rlTitle;

  public final RecyclerView recycler;

  public final TextView tvEmpty;

  private LargeActivityMsgSendImageBinding(LinearLayout rootView, RelativeLayout rlTitle, RecyclerView recycler, TextView tvEmpty) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.recycler = recycler;
    this.tvEmpty = tvEmpty;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeActivityMsgSendImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LargeActivityMsgSendImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The addView below does it only when asked,
    // so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.large_activity_msg_send_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityMsgSendImageBinding bind(View rootView) {
    int id;
    // Normal flow returns from inside this block, so reaching its end means a lookup failed, with
    // id left at that lookup.
    missingId: {
      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new LargeActivityMsgSendImageBinding((LinearLayout) rootView, rlTitle, recycler, tvEmpty);
    }
    // Turns the int id into its resource name, so the error names the layout id rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
