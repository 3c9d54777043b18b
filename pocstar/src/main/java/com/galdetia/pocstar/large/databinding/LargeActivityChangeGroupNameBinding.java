/*
 * Wraps the change-group-name layout so callers reach its title bar, name field and clear icon
 * through typed fields instead of repeated id lookups. Both inflate overloads end in bind. bind
 * checks every required child by id and, only when all are found, passes them to the private
 * constructor. If a child is absent, bind throws a NullPointerException that names the missing
 * resource. Each instance holds final references only and shares no state with other instances.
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

public final class LargeActivityChangeGroupNameBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etName;

  public final ImageView ivClear;

  public final LinearLayout main;

  public final FrameLayout rlTitle;

  public final TextView tvBack;

  public final TextView tvRight;

  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and every field it receives has already
   * passed a null check.
   */
  private LargeActivityChangeGroupNameBinding(LinearLayout rootView, EditText etName,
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

  public static LargeActivityChangeGroupNameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToRoot false, so it uses parent only to build layout params; attaching
   * is done separately by addView. A null parent with attachToParent true therefore throws at
   * addView.
   */
  public static LargeActivityChangeGroupNameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_change_group_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityChangeGroupNameBinding bind(View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one is
      // reported; with ivClear and tvBack both absent, the message names ivClear.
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

      // main is the root itself rather than a child lookup, so it needs no null check; a root that
      // is not a LinearLayout fails here with ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rl_title;
      // The lookup's type comes from the variable, so a view with this id but another class throws
      // ClassCastException here instead of breaking out.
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

      return new LargeActivityChangeGroupNameBinding((LinearLayout) rootView, etName, ivClear, main,
          rlTitle, tvBack, tvRight, tvTitle);
    }
    // getResourceName returns the full package:type/entry name, such as package:id/tvTitle, for
    // whichever id was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
