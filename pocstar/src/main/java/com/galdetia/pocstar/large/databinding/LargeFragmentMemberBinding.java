/*
 * Binds the views of the large_fragment_member layout to typed fields. inflate creates the view
 * tree and hands its root to bind, which looks up five child views by ID and passes them with the
 * root to the private constructor. bind either returns a binding with every field set or throws,
 * so callers never receive a binding with only some fields filled. Each field is final and is set
 * once, in the constructor.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.CommonEditTextViewGroup;
import com.galdetia.pocstar.large.biz.widget.skin.SkinCompatRecyclerView;

public final class LargeFragmentMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final SkinCompatRecyclerView recycler;

  @NonNull
  public final TextView tvCurrentGroupName;

  @NonNull
  public final TextView tvGroupNum;

  @NonNull
  public final CommonEditTextViewGroup vgSearch;

  private LargeFragmentMemberBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llGroup,
      @NonNull SkinCompatRecyclerView recycler, @NonNull TextView tvCurrentGroupName,
      @NonNull TextView tvGroupNum, @NonNull CommonEditTextViewGroup vgSearch) {
    this.rootView = rootView;
    this.llGroup = llGroup;
    this.recycler = recycler;
    this.tvCurrentGroupName = tvCurrentGroupName;
    this.tvGroupNum = tvGroupNum;
    this.vgSearch = vgSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeFragmentMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is left unattached and its layout_ attributes are not
    // turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeFragmentMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and passes parent only so the root gets layout parameters
    // for that container; attaching separately below keeps the returned root as this layout's own
    // view rather than the parent.
    View root = inflater.inflate(R.layout.large_fragment_member, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeFragmentMemberBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.llGroup;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so only the first missing ID is reported; for example, if
      // llGroup is found but recycler is not, id is R.id.recycler when the block is left.
      id = R.id.recycler;
      SkinCompatRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvCurrentGroupName;
      TextView tvCurrentGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentGroupName == null) {
        break missingId;
      }

      id = R.id.tvGroupNum;
      TextView tvGroupNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNum == null) {
        break missingId;
      }

      id = R.id.vgSearch;
      CommonEditTextViewGroup vgSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgSearch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException instead of the missing-view error.
      return new LargeFragmentMemberBinding((LinearLayout) rootView, llGroup, recycler,
          tvCurrentGroupName, tvGroupNum, vgSearch);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view by its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
