/*
 * Binds the large_activity_login_config layout, giving typed access to its title bar, a server
 * label, the etServer text input and a save button. bind resolves the four ids in that order. It
 * either returns a fully populated instance or throws NullPointerException naming the first id it
 * could not find; both inflate overloads end in bind.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;

/** Typed view handles for large_activity_login_config. */
public final class LargeActivityLoginConfigBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout rlTitle;

  public final TextView tvServerLabel;

  public final EditText etServer;

  /**
   * Like every public field here, it is final and non-null for the life of the binding, and it
   * refers to the live view held in the tree.
   */
  public final Button btnSave;

  private LargeActivityLoginConfigBinding(LinearLayout rootView, RelativeLayout rlTitle, TextView tvServerLabel, EditText etServer, Button btnSave) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.tvServerLabel = tvServerLabel;
    this.etServer = etServer;
    this.btnSave = btnSave;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root gets no layout params from its XML attributes, which matters if the caller later adds
   * it to a container.
   */
  public static LargeActivityLoginConfigBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LargeActivityLoginConfigBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_login_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityLoginConfigBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvServerLabel;
      TextView tvServerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvServerLabel == null) {
        break missingId;
      }

      id = R.id.etServer;
      EditText etServer = ViewBindings.findChildViewById(rootView, id);
      if (etServer == null) {
        break missingId;
      }

      // If etServer was found but btnSave is not, the exception names btnSave, and the views
      // already found are discarded.
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      return new LargeActivityLoginConfigBinding((LinearLayout) rootView, rlTitle, tvServerLabel, etServer, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
