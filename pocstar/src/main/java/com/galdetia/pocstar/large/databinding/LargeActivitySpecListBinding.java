/*
 * Binds the spec list layout. Under its LinearLayout root it resolves a CommonEditTextViewGroup
 * name field, a recycler, a refresh container, the title bar and create and delete controls, and
 * holds them in final fields. The path runs from inflate to bind to the private constructor. bind
 * looks up six views in a fixed order and throws on the first absent one, so a returned binding
 * has every field set.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.galdetia.pocstar.common.biz.widget.DrawableCenterTextView;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.CommonEditTextViewGroup;

public final class LargeActivitySpecListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Here etName is a CommonEditTextViewGroup, not the EditText used in the spec detail binding.
   * The view with this id must be of that class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CommonEditTextViewGroup etName;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final DrawableCenterTextView tvCreate;

  @NonNull
  public final DrawableCenterTextView tvDelete;

  private LargeActivitySpecListBinding(@NonNull LinearLayout rootView,
      @NonNull CommonEditTextViewGroup etName, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout refresh, @NonNull RelativeLayout rlTitle,
      @NonNull DrawableCenterTextView tvCreate, @NonNull DrawableCenterTextView tvDelete) {
    this.rootView = rootView;
    this.etName = etName;
    this.recycler = recycler;
    this.refresh = refresh;
    this.rlTitle = rlTitle;
    this.tvCreate = tvCreate;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivitySpecListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivitySpecListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root proper layout params. When
    // attachToParent is true, addView on the next lines needs a non-null parent.
    View root = inflater.inflate(R.layout.large_activity_spec_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivitySpecListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Suppose the layout has recycler but lacks refresh. The lookups for etName and recycler
    // succeed, the third returns null, and the throw reports "refresh"; tvCreate and tvDelete are
    // never searched.
    missingId: {
      id = R.id.etName;
      missingId = "etName";
      CommonEditTextViewGroup etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.recycler;
      missingId = "recycler";
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      missingId = "refresh";
      SwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      missingId = "rlTitle";
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      missingId = "tvCreate";
      DrawableCenterTextView tvCreate = rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      missingId = "tvDelete";
      DrawableCenterTextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      return new LargeActivitySpecListBinding((LinearLayout) rootView, etName, recycler, refresh,
          rlTitle, tvCreate, tvDelete);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
