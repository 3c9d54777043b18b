/*
 * Wraps the create-group layout so callers reach its name field, clear icon and title-bar views
 * through typed fields. Either inflate overload hands the new view tree to bind. bind looks up
 * each required child in a fixed order, and it builds the instance only if all of them are
 * present. Otherwise it throws a NullPointerException that carries the missing id's resource name.
 * The instance keeps final references and no shared state.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeActivityCreateGroupBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etName;

  public final ImageView ivClear;

  public final LinearLayout main;

  public final FrameLayout rlTitle;

  public final TextView tvBack;

  public final TextView tvRight;

  public final TextView tvTitle;

  /**
   * Private, so only bind can create an instance, and it only does so after every child lookup has
   * succeeded.
   */
  private LargeActivityCreateGroupBinding(LinearLayout rootView, EditText etName,
      ImageView ivClear, LinearLayout main, FrameLayout rlTitle, TextView tvBack, TextView tvRight,
      TextView tvTitle) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivClear = ivClear;
    this.main = main;
    this.rlTitle = rlTitle;
    this.tvBack = tvBack;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeActivityCreateGroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false for the inflater, which then uses parent only for layout params;
   * addView does the attaching. attachToParent true requires a non-null parent.
   */
  public static LargeActivityCreateGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityCreateGroupBinding bind(View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the id of the
      // view that was not found.
      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // The root doubles as main without any lookup or null check; a non-LinearLayout root throws
      // ClassCastException at this cast.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rl_title;
      // A view that has this id but is not a FrameLayout throws ClassCastException on assignment
      // rather than taking the missing-view path.
      FrameLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LargeActivityCreateGroupBinding((LinearLayout) rootView, etName, ivClear, main,
          rlTitle, tvBack, tvRight, tvTitle);
    }
    // The id left from the failed step becomes a name like package:id/tvRight; an id unknown to
    // the resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
