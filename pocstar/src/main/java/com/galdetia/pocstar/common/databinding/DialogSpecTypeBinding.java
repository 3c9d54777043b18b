/*
 * Binds a dialog layout to typed fields. The inflate overloads inflate R.layout.dialog_spec_type
 * and pass the root to bind. bind looks up two RecyclerViews and three TextViews by id and throws
 * if any of them is absent, so a binding that is returned always holds five non-null views and a
 * LinearLayout root.
 */
package com.galdetia.pocstar.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galdetia.pocstar.common.R;

public final class DialogSpecTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView tablist;

  @NonNull
  public final TextView tvcurrenttype;

  @NonNull
  public final TextView tvok;

  @NonNull
  public final TextView tvtitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private DialogSpecTypeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler,
      @NonNull RecyclerView tablist, @NonNull TextView tvcurrenttype, @NonNull TextView tvok,
      @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.tablist = tablist;
    this.tvcurrenttype = tvcurrenttype;
    this.tvok = tvok;
    this.tvtitle = tvtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpecTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpecTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, and it is added by hand only when requested. This
    // means parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_spec_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpecTypeBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // missingId is set just before each lookup, so a break out of the labelled block leaves it
    // naming the first absent view. If only tablist is missing, for example, the exception message
    // ends in "tablist".
    missing: {
      missingId = "recycler";
      RecyclerView recycler = (RecyclerView) rootView.findViewById(R.id.recycler);
      if (recycler == null) {
        break missing;
      }

      missingId = "tablist";
      RecyclerView tablist = (RecyclerView) rootView.findViewById(R.id.tablist);
      if (tablist == null) {
        break missing;
      }

      missingId = "tvcurrenttype";
      TextView tvcurrenttype = (TextView) rootView.findViewById(R.id.tvcurrenttype);
      if (tvcurrenttype == null) {
        break missing;
      }

      missingId = "tvok";
      TextView tvok = (TextView) rootView.findViewById(R.id.tvok);
      if (tvok == null) {
        break missing;
      }

      missingId = "tvtitle";
      TextView tvtitle = (TextView) rootView.findViewById(R.id.tvtitle);
      if (tvtitle == null) {
        break missing;
      }

      // rootView is cast to LinearLayout, so binding a view of any other type throws a
      // ClassCastException even when all five children are present.
      return new DialogSpecTypeBinding((LinearLayout) rootView, recycler, tablist, tvcurrenttype,
          tvok, tvtitle);
    }
    // This is reached only through a break, because the successful path returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
