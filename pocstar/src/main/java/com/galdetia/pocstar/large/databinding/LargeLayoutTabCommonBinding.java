/*
 * Wraps the large_layout_tab_common layout, whose FrameLayout root has one required child, tv. The
 * inflate overloads build the view tree and hand it to bind, which finds tv and creates the
 * instance, or throws if tv is absent.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.skin.SkinCompatMarqueeTextView;

public final class LargeLayoutTabCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SkinCompatMarqueeTextView tv;

  private LargeLayoutTabCommonBinding(@NonNull FrameLayout rootView,
      @NonNull SkinCompatMarqueeTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeLayoutTabCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeLayoutTabCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root and not the parent. The parent,
    // if given, still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.large_layout_tab_common, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here, because addView is called
      // on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeLayoutTabCommonBinding bind(@NonNull View rootView) {
    int id;
    // If tv is missing, the break leaves id still set, so the exception below can name that
    // resource.
    missingId: {
      id = R.id.tv;
      SkinCompatMarqueeTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; other roots throw
      // ClassCastException.
      return new LargeLayoutTabCommonBinding((FrameLayout) rootView, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
