/*
 * Gives typed access to the password change screen: a title bar, the edit texts etOld, etNew and
 * etConfirm, and a save button. Every path runs through bind, which checks each required child and
 * builds the instance only if all five exist.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;

/** Typed view handles for large_activity_user_password_modify. */
public final class LargeActivityUserPasswordModifyBinding implements ViewBinding {
  /**
   * Kept private behind getRoot. bind fills it by casting the passed view, so a root that is not a
   * LinearLayout fails with ClassCastException.
   */
  private final LinearLayout rootView;

  public final RelativeLayout rlTitle;

  public final EditText etOld;

  public final EditText etNew;

  public final EditText etConfirm;

  public final Button btnSave;

  private LargeActivityUserPasswordModifyBinding(LinearLayout rootView, RelativeLayout rlTitle, EditText etOld, EditText etNew, EditText etConfirm, Button btnSave) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.etOld = etOld;
    this.etNew = etNew;
    this.etConfirm = etConfirm;
    this.btnSave = btnSave;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeActivityUserPasswordModifyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot true the inflater would return parent instead of the new view, so it stays
   * false and addView attaches the inflated root afterwards; bind therefore always sees the
   * layout's own root.
   */
  public static LargeActivityUserPasswordModifyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_user_password_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in layout order and stop at the first null. With etNew missing, id ends as
   * R.id.etNew and the NullPointerException names that ID, even if etConfirm or btnSave are
   * missing too.
   */
  public static LargeActivityUserPasswordModifyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.etOld;
      EditText etOld = ViewBindings.findChildViewById(rootView, id);
      if (etOld == null) {
        break missingId;
      }

      id = R.id.etNew;
      EditText etNew = ViewBindings.findChildViewById(rootView, id);
      if (etNew == null) {
        break missingId;
      }

      id = R.id.etConfirm;
      EditText etConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etConfirm == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      return new LargeActivityUserPasswordModifyBinding((LinearLayout) rootView, rlTitle, etOld, etNew, etConfirm, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
