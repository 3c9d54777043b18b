/*
 * Binds the large_fragment_group_call_record layout, a RelativeLayout root with a
 * SkinCompatRecyclerView and a LinearLayout child, both required. inflate builds the tree from the
 * layout resource and passes it to bind, and bind can also be called on a tree that already
 * exists. bind looks up the two children in order and throws, naming the first missing ID, so a
 * binding that is returned has both views.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.skin.SkinCompatRecyclerView;

public final class LargeFragmentGroupCallRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as SkinCompatRecyclerView, so the view found under gv_call must be that type or a
   * subclass of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SkinCompatRecyclerView gvCall;

  @NonNull
  public final LinearLayout vgHangup;

  private LargeFragmentGroupCallRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull SkinCompatRecyclerView gvCall, @NonNull LinearLayout vgHangup) {
    this.rootView = rootView;
    this.gvCall = gvCall;
    this.vgHangup = vgHangup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeFragmentGroupCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeFragmentGroupCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params; attaching is left to the addView call,
    // which fails when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.large_fragment_group_call_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeFragmentGroupCallRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, and its ID gv_call differs from the field name gvCall; if both views are
      // missing, the message names gv_call alone.
      id = R.id.gv_call;
      SkinCompatRecyclerView gvCall = ViewBindings.findChildViewById(rootView, id);
      if (gvCall == null) {
        break missingId;
      }

      id = R.id.vgHangup;
      LinearLayout vgHangup = ViewBindings.findChildViewById(rootView, id);
      if (vgHangup == null) {
        break missingId;
      }

      // Constructed only after both lookups succeed; the cast throws if the root passed to bind is
      // not a RelativeLayout.
      return new LargeFragmentGroupCallRecordBinding((RelativeLayout) rootView, gvCall, vgHangup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
