/*
 * Binds the large_fragment_msg_group layout, whose LinearLayout root holds one
 * SkinCompatRecyclerView. inflate builds the tree and calls bind, which looks up the recycler by
 * ID and either returns a binding holding it and the root or throws naming the missing ID.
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

public final class LargeFragmentMsgGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SkinCompatRecyclerView recycler;

  private LargeFragmentMsgGroupBinding(@NonNull LinearLayout rootView,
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
  public static LargeFragmentMsgGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeFragmentMsgGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout parameters while keeping
    // the layout's own root as the returned view; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.large_fragment_msg_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeFragmentMsgGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler;
      SkinCompatRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws before a binding exists.
      return new LargeFragmentMsgGroupBinding((LinearLayout) rootView, recycler);
    }
    // Reached only when the recycler was not found; the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
