/*
 * Holds typed references to the views of the ifly_layout_mnotice_image layout: a RelativeLayout
 * root holding one ImageView. The inflate overloads inflate the layout, attach it to the parent
 * only when asked, and pass the root to bind, which looks up the image view and builds the
 * binding.
 */
package com.galdetia.pocstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdetia.pocstar.R;

public final class IflyLayoutMnoticeImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView iflyMnoticeImageContainer;

    private IflyLayoutMnoticeImageBinding(@NonNull RelativeLayout rootView,
        @NonNull ImageView iflyMnoticeImageContainer) {
        this.rootView = rootView;
        this.iflyMnoticeImageContainer = iflyMnoticeImageContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IflyLayoutMnoticeImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IflyLayoutMnoticeImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view as the layout's own root
        // rather than the parent; the attach is done separately below.
        View root = inflater.inflate(R.layout.ifly_layout_mnotice_image, parent, false);
        // With attachToParent true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IflyLayoutMnoticeImageBinding bind(@NonNull View rootView) {
        String missingId;
        missingId = "";
        ImageView iflyMnoticeImageContainer = rootView.findViewById(R.id.ifly_mnotice_image_container);
        // A layout without this ID fails at once with an exception that names the view, instead of
        // returning a binding with a null field.
        if (iflyMnoticeImageContainer == null) {
            missingId = missingId + "iflyMnoticeImageContainer";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast needs the root to be a RelativeLayout; any other root type throws
        // ClassCastException.
        IflyLayoutMnoticeImageBinding binding = new IflyLayoutMnoticeImageBinding((RelativeLayout) rootView,
            iflyMnoticeImageContainer);
        return binding;
    }
}
