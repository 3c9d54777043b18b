/*
 * Binds the large_activity_join_group_preference layout, exposing its title bar and the
 * btnAutoJoinDefault and btnNoAutoJoinDefault buttons. inflate hands its root to bind, which
 * requires all three ids to resolve and otherwise throws with the missing id's name.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;

/** Typed view handles for large_activity_join_group_preference. */
public final class LargeActivityJoinGroupPreferenceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout rlTitle;

  public final Button btnAutoJoinDefault;

  public final Button btnNoAutoJoinDefault;

  /**
   * Every argument comes from bind after a null check, so the public button fields are never null.
   */
  private LargeActivityJoinGroupPreferenceBinding(LinearLayout rootView, RelativeLayout rlTitle, Button btnAutoJoinDefault, Button btnNoAutoJoinDefault) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.btnAutoJoinDefault = btnAutoJoinDefault;
    this.btnNoAutoJoinDefault = btnNoAutoJoinDefault;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeActivityJoinGroupPreferenceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LargeActivityJoinGroupPreferenceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from
    // parent's type without adding the view yet.
    View root = inflater.inflate(R.layout.large_activity_join_group_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityJoinGroupPreferenceBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.btnAutoJoinDefault;
      Button btnAutoJoinDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoJoinDefault == null) {
        break missingId;
      }

      // Last required lookup; control reaches the constructor below only when it succeeds.
      id = R.id.btnNoAutoJoinDefault;
      Button btnNoAutoJoinDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnNoAutoJoinDefault == null) {
        break missingId;
      }

      return new LargeActivityJoinGroupPreferenceBinding((LinearLayout) rootView, rlTitle, btnAutoJoinDefault, btnNoAutoJoinDefault);
    }
    // Runs only via break, with id equal to the first unresolved view. getResourceName converts
    // that id into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
