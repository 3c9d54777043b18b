/*
 * Binds a spinner row whose root is itself a TextView. bind looks up the platform ID
 * android.R.id.text1, throws a NullPointerException naming text1 if it is absent, and otherwise
 * keeps both references.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdetia.pocstar.large.R;

public final class LargeItemPriceCheckSpinnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private LargeItemPriceCheckSpinnerBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemPriceCheckSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemPriceCheckSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the TextView itself comes back and bind can cast it; addView
    // attaches it only on request.
    View root = inflater.inflate(R.layout.large_item_price_check_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemPriceCheckSpinnerBinding bind(@NonNull View rootView) {
    // findViewById also matches the view it is called on, so if the root TextView carries text1,
    // then text1 and rootView are the same object.
    TextView text1 = (TextView) rootView.findViewById(android.R.id.text1);
    if (text1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("text1"));
    }

    return new LargeItemPriceCheckSpinnerBinding((TextView) rootView, text1);
  }
}
