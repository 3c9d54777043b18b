/*
 * Binds the small_xin_view_model layout to a holder of a container layout, a divider, a state
 * image and a text view. Each inflate overload builds the layout and delegates to bind. bind looks
 * up the four children by ID in a fixed order and returns the holder only when every one is found;
 * otherwise it throws with the first missing ID.
 */
package com.obsatra.ptt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obsatra.ptt.R;
import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;

/**
 * <p>Small XinView Model 视图结构</p>
 * 模式状态图标、文本、分割线
 *
 */
public final class SmallXinViewModelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout modelLay;

    @NonNull
    public final View modelLine;

    @NonNull
    public final ImageView modelState;

    @NonNull
    public final AutoFocusMarqueeTextView modelText;

    /**
     * Reached only from bind once all four lookups succeeded, so none of the final fields is null.
     */
    private SmallXinViewModelBinding(@NonNull LinearLayout rootView,
                                     @NonNull LinearLayout modelLay, @NonNull View modelLine,
                                     @NonNull ImageView modelState,
                                     @NonNull AutoFocusMarqueeTextView modelText) {
        this.rootView = rootView;
        this.modelLay = modelLay;
        this.modelLine = modelLine;
        this.modelState = modelState;
        this.modelText = modelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallXinViewModelBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, leaving the row detached and with no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallXinViewModelBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflating against parent but with false, then calling addView, attaches the root with
        // layout params built for that parent. A null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.small_xin_view_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallXinViewModelBinding bind(@NonNull View rootView) {
        String id;
        missingId:
        {
            // modelLay is checked first, so if it is missing the remaining three IDs are never
            // looked up.
            LinearLayout modelLay = rootView.findViewById(R.id.modelLay);
            if (modelLay == null) {
                id = "modelLay";
                break missingId;
            }
            View modelLine = rootView.findViewById(R.id.modelLine);
            if (modelLine == null) {
                id = "modelLine";
                break missingId;
            }
            ImageView modelState = rootView.findViewById(R.id.modelState);
            if (modelState == null) {
                id = "modelState";
                break missingId;
            }
            AutoFocusMarqueeTextView modelText = rootView.findViewById(R.id.modelText);
            if (modelText == null) {
                id = "modelText";
                break missingId;
            }
            return new SmallXinViewModelBinding((LinearLayout) rootView, modelLay, modelLine,
                    modelState, modelText);
        }
        // Thrown without any null dereference, carrying the missing ID, for example "Missing
        // required view with ID: modelText".
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
