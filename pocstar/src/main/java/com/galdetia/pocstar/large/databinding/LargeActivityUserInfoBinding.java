/*
 * Holds typed references to the user info screen's title bar and five text views. Both inflate
 * methods end in bind, which can also take a root that was inflated elsewhere. bind resolves every
 * child once, so the public fields never change after construction.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;

/** Typed view handles for large_activity_user_info. */
public final class LargeActivityUserInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout rlTitle;

  public final TextView tvName;

  public final TextView tvAccount;

  public final TextView tvUid;

  public final TextView tvGroup;

  public final TextView tvRole;

  private LargeActivityUserInfoBinding(LinearLayout rootView, RelativeLayout rlTitle, TextView tvName, TextView tvAccount, TextView tvUid, TextView tvGroup, TextView tvRole) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.tvName = tvName;
    this.tvAccount = tvAccount;
    this.tvUid = tvUid;
    this.tvGroup = tvGroup;
    this.tvRole = tvRole;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no layout params, so the root's layout_ attributes are
   * ignored and the view is returned detached.
   */
  public static LargeActivityUserInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so layout params still come from parent, and attaching is done by
   * hand; attachToParent true with a null parent throws at addView.
   */
  public static LargeActivityUserInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so a break leaves id naming the first missing view. If tvUid is
   * absent, rlTitle, tvName and tvAccount resolve, id holds R.id.tvUid, and the message ends with
   * a name such as package:id/tvUid. Lookups search only the root's descendants.
   */
  public static LargeActivityUserInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvUid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvRole;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      return new LargeActivityUserInfoBinding((LinearLayout) rootView, rlTitle, tvName, tvAccount, tvUid, tvGroup, tvRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
