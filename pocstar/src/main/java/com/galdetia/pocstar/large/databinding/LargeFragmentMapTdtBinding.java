/*
 * Gives typed access to the map page's web view: both inflate overloads build the layout and hand
 * the root to bind, which looks the web view up by id and throws, naming the resource, when it is
 * absent.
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
import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * Binding for large_fragment_map_tdt, the Tianditu map page: the bridge web view below the LinearLayout root.
 */
public final class LargeFragmentMapTdtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BridgeWebView webView;

  private LargeFragmentMapTdtBinding(@NonNull LinearLayout rootView,
      @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeFragmentMapTdtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeFragmentMapTdtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root is added by hand only when asked; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.large_fragment_map_tdt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeFragmentMapTdtBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves this labelled block by break, so only that path reaches the exception
    // below.
    missingId: {
      id = R.id.webView;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast holds only while the layout's root is a LinearLayout.
      return new LargeFragmentMapTdtBinding((LinearLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
