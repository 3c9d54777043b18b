/*
 * Binds the large_fragment_sos_records layout, a LinearLayout root with one SkinCompatRecyclerView
 * child. inflate builds and optionally attaches the tree, then bind finds the recycler by ID and
 * returns the binding, or throws naming that ID.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.skin.SkinCompatRecyclerView;

public final class LargeFragmentSosRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SkinCompatRecyclerView recycler;

  private LargeFragmentSosRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull SkinCompatRecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeFragmentSosRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeFragmentSosRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is the layout's own view; attachToParent true
    // requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.large_fragment_sos_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeFragmentSosRecordsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler;
      SkinCompatRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; another root type throws ClassCastException here.
      return new LargeFragmentSosRecordsBinding((LinearLayout) rootView, recycler);
    }
    // Only the recycler lookup can lead here, so id is always R.id.recycler at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
