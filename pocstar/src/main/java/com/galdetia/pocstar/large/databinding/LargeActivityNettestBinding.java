/*
 * Gives typed access to the title bar, the btnStart button and the tvResult text view of the
 * large_activity_nettest layout under a LinearLayout root. inflate builds the tree and bind
 * resolves the three ids in order, so a returned binding has all three set.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;

/** Typed view handles for large_activity_nettest. */
public final class LargeActivityNettestBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout rlTitle;

  public final Button btnStart;

  public final TextView tvResult;

  private LargeActivityNettestBinding(LinearLayout rootView, RelativeLayout rlTitle, Button btnStart, TextView tvResult) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.btnStart = btnStart;
    this.tvResult = tvResult;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeActivityNettestBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and its layout_ attributes
    // are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  public static LargeActivityNettestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater. The addView below does it instead, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.large_activity_nettest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityNettestBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed. The cast fails if the layout's root is not a
      // LinearLayout.
      return new LargeActivityNettestBinding((LinearLayout) rootView, rlTitle, btnStart, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if btnStart is absent, id is R.id.btnStart here and tvResult was never looked
    // up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
