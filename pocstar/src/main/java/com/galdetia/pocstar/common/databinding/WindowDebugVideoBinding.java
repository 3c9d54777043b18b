/*
 * Holds direct references to the views of the window_debug_video layout, so callers can reach its
 * radio buttons, radio groups, close label and drag handle without looking them up again. Views
 * flow one way through the class. inflate builds the view tree from the layout resource, bind
 * searches that tree for each required id, and the private constructor stores what bind found in
 * public final fields. The binding only keeps references, and the checked state stays inside the
 * views themselves. A tree that lacks any expected id makes bind throw instead of returning a
 * partly filled binding.
 */
package com.galdetia.pocstar.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.R;

/**
 * Instances can only come from bind, directly or through inflate, so every field below was found
 * and checked for null before construction.
 */
public final class WindowDebugVideoBinding implements ViewBinding {
    /**
     * The root is kept private and exposed only through getRoot. bind casts whatever view it is
     * given to LinearLayout before storing it here.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every RadioButton field is filled from the ViewBindings.findChildViewById call for the id of
     * the same name. That call is generic, so the assignment in bind does a checked cast, and a
     * layout view of another class would throw ClassCastException there rather than at a later
     * use.
     */
    @NonNull
    public final RadioButton rbArgb;

    @NonNull
    public final RadioButton rbBackAngle0;

    @NonNull
    public final RadioButton rbBackAngle180;

    @NonNull
    public final RadioButton rbBackAngle270;

    @NonNull
    public final RadioButton rbBackAngle90;

    @NonNull
    public final RadioButton rbBgra;

    @NonNull
    public final RadioButton rbDecodeHwHard;

    @NonNull
    public final RadioButton rbDecodeHwSoft;

    @NonNull
    public final RadioButton rbEncodeHwHard;

    @NonNull
    public final RadioButton rbEncodeHwSoft;

    @NonNull
    public final RadioButton rbFrontAngle0;

    @NonNull
    public final RadioButton rbFrontAngle180;

    @NonNull
    public final RadioButton rbFrontAngle270;

    @NonNull
    public final RadioButton rbFrontAngle90;

    @NonNull
    public final RadioButton rbI420;

    @NonNull
    public final RadioButton rbNv12;

    @NonNull
    public final RadioButton rbNv21;

    @NonNull
    public final RadioButton rbPreviewBackAngle0;

    @NonNull
    public final RadioButton rbPreviewBackAngle180;

    @NonNull
    public final RadioButton rbPreviewBackAngle270;

    @NonNull
    public final RadioButton rbPreviewBackAngle90;

    @NonNull
    public final RadioButton rbPreviewFrontAngle0;

    @NonNull
    public final RadioButton rbPreviewFrontAngle180;

    @NonNull
    public final RadioButton rbPreviewFrontAngle270;

    @NonNull
    public final RadioButton rbPreviewFrontAngle90;

    @NonNull
    public final RadioButton rbRgb;

    @NonNull
    public final RadioButton rbYuy2;

    @NonNull
    public final RadioButton rbYv12;

    /**
     * The groups are held apart from the buttons. Which buttons a group contains, and so which
     * ones exclude each other when checked, is decided by the layout tree and not by anything in
     * this class.
     */
    @NonNull
    public final RadioGroup rgBackAngle;

    @NonNull
    public final RadioGroup rgFrontAngle;

    @NonNull
    public final RadioGroup rgPreviewBackAngle;

    @NonNull
    public final RadioGroup rgPreviewFrontAngle;

    @NonNull
    public final RadioGroup rgVideoColour;

    @NonNull
    public final RadioGroup rgVideoDecode;

    @NonNull
    public final RadioGroup rgVideoEncode;

    /**
     * Typed as TextView, so the layout view with this id must be a TextView or a subclass of it
     * for bind to succeed.
     */
    @NonNull
    public final TextView tvClose;

    /**
     * Typed as FrameLayout, so the view with this id may hold children of its own. bind only
     * checks that it exists and has this type.
     */
    @NonNull
    public final FrameLayout vDragHandle;

    /**
     * Every argument is passed by position from the single call in bind. Many parameters share the
     * RadioButton type, so reordering them here without also reordering that call would compile
     * and silently swap fields.
     */
    private WindowDebugVideoBinding(
        @NonNull LinearLayout rootView,
        @NonNull RadioButton rbArgb,
        @NonNull RadioButton rbBackAngle0,
        @NonNull RadioButton rbBackAngle180,
        @NonNull RadioButton rbBackAngle270,
        @NonNull RadioButton rbBackAngle90,
        @NonNull RadioButton rbBgra,
        @NonNull RadioButton rbDecodeHwHard,
        @NonNull RadioButton rbDecodeHwSoft,
        @NonNull RadioButton rbEncodeHwHard,
        @NonNull RadioButton rbEncodeHwSoft,
        @NonNull RadioButton rbFrontAngle0,
        @NonNull RadioButton rbFrontAngle180,
        @NonNull RadioButton rbFrontAngle270,
        @NonNull RadioButton rbFrontAngle90,
        @NonNull RadioButton rbI420,
        @NonNull RadioButton rbNv12,
        @NonNull RadioButton rbNv21,
        @NonNull RadioButton rbPreviewBackAngle0,
        @NonNull RadioButton rbPreviewBackAngle180,
        @NonNull RadioButton rbPreviewBackAngle270,
        @NonNull RadioButton rbPreviewBackAngle90,
        @NonNull RadioButton rbPreviewFrontAngle0,
        @NonNull RadioButton rbPreviewFrontAngle180,
        @NonNull RadioButton rbPreviewFrontAngle270,
        @NonNull RadioButton rbPreviewFrontAngle90,
        @NonNull RadioButton rbRgb,
        @NonNull RadioButton rbYuy2,
        @NonNull RadioButton rbYv12,
        @NonNull RadioGroup rgBackAngle,
        @NonNull RadioGroup rgFrontAngle,
        @NonNull RadioGroup rgPreviewBackAngle,
        @NonNull RadioGroup rgPreviewFrontAngle,
        @NonNull RadioGroup rgVideoColour,
        @NonNull RadioGroup rgVideoDecode,
        @NonNull RadioGroup rgVideoEncode,
        @NonNull TextView tvClose,
        @NonNull FrameLayout vDragHandle
    ) {
        // Plain reference copies. No listener or state is attached to any view here, so building
        // the binding does not change the view tree.
        this.rootView = rootView;
        this.rbArgb = rbArgb;
        this.rbBackAngle0 = rbBackAngle0;
        this.rbBackAngle180 = rbBackAngle180;
        this.rbBackAngle270 = rbBackAngle270;
        this.rbBackAngle90 = rbBackAngle90;
        this.rbBgra = rbBgra;
        this.rbDecodeHwHard = rbDecodeHwHard;
        this.rbDecodeHwSoft = rbDecodeHwSoft;
        this.rbEncodeHwHard = rbEncodeHwHard;
        this.rbEncodeHwSoft = rbEncodeHwSoft;
        this.rbFrontAngle0 = rbFrontAngle0;
        this.rbFrontAngle180 = rbFrontAngle180;
        this.rbFrontAngle270 = rbFrontAngle270;
        this.rbFrontAngle90 = rbFrontAngle90;
        this.rbI420 = rbI420;
        this.rbNv12 = rbNv12;
        this.rbNv21 = rbNv21;
        this.rbPreviewBackAngle0 = rbPreviewBackAngle0;
        this.rbPreviewBackAngle180 = rbPreviewBackAngle180;
        this.rbPreviewBackAngle270 = rbPreviewBackAngle270;
        this.rbPreviewBackAngle90 = rbPreviewBackAngle90;
        this.rbPreviewFrontAngle0 = rbPreviewFrontAngle0;
        this.rbPreviewFrontAngle180 = rbPreviewFrontAngle180;
        this.rbPreviewFrontAngle270 = rbPreviewFrontAngle270;
        this.rbPreviewFrontAngle90 = rbPreviewFrontAngle90;
        this.rbRgb = rbRgb;
        this.rbYuy2 = rbYuy2;
        this.rbYv12 = rbYv12;
        this.rgBackAngle = rgBackAngle;
        this.rgFrontAngle = rgFrontAngle;
        this.rgPreviewBackAngle = rgPreviewBackAngle;
        this.rgPreviewFrontAngle = rgPreviewFrontAngle;
        this.rgVideoColour = rgVideoColour;
        this.rgVideoDecode = rgVideoDecode;
        this.rgVideoEncode = rgVideoEncode;
        this.tvClose = tvClose;
        this.vDragHandle = vDragHandle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflater has no ViewGroup from which to build layout params for the
     * root element. The returned root is not attached anywhere, and the caller must add it to a
     * container.
     */
    @NonNull
    public static WindowDebugVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is used only to build layout params for the root. Attaching is then done
     * by hand, so inflate itself never attaches the root.
     */
    @NonNull
    public static WindowDebugVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, LayoutInflater returns the inflated layout root rather than the
        // parent. bind therefore searches the layout's own tree, even when a parent was supplied.
        @NonNull View root = inflater.inflate(R.layout.window_debug_video, parent, false);
        // attachToParent true with a null parent reaches parent.addView and throws
        // NullPointerException. Attaching needs a real parent.
        if (attachToParent) parent.addView(root);
        // The binding is created after any attaching, so the same lookups run whether or not the
        // root was added to a parent.
        return bind(root);
    }

    /**
     * Accepts any view, so a root from another layout is allowed as long as it contains every
     * required id and is itself a LinearLayout.
     */
    @NonNull
    public static WindowDebugVideoBinding bind(@NonNull View rootView) {
        // Looks up every required child in turn; the first missing id is reported below.
        int id;
        // A labelled block stands in for a chain of nested ifs. Any break skips the return at the
        // bottom and lands on the throw, with id still holding the lookup that failed. For
        // example, if rbBgra is missing, the five lookups before it succeed, id holds R.id.rbBgra
        // when the break runs, and the error message names that id.
        missingId: {
            // id is set before each lookup, and never after it, so that after a break it names the
            // view that was not found rather than the last view that was found.
            id = R.id.rbArgb;
            @Nullable RadioButton rbArgb = ViewBindings.findChildViewById(rootView, id);
            if (rbArgb == null) break missingId;

            id = R.id.rbBackAngle0;
            @Nullable RadioButton rbBackAngle0 = ViewBindings.findChildViewById(rootView, id);
            if (rbBackAngle0 == null) break missingId;

            id = R.id.rbBackAngle180;
            @Nullable RadioButton rbBackAngle180 = ViewBindings.findChildViewById(rootView, id);
            if (rbBackAngle180 == null) break missingId;

            id = R.id.rbBackAngle270;
            @Nullable RadioButton rbBackAngle270 = ViewBindings.findChildViewById(rootView, id);
            if (rbBackAngle270 == null) break missingId;

            id = R.id.rbBackAngle90;
            @Nullable RadioButton rbBackAngle90 = ViewBindings.findChildViewById(rootView, id);
            if (rbBackAngle90 == null) break missingId;

            id = R.id.rbBgra;
            @Nullable RadioButton rbBgra = ViewBindings.findChildViewById(rootView, id);
            if (rbBgra == null) break missingId;

            id = R.id.rbDecodeHwHard;
            @Nullable RadioButton rbDecodeHwHard = ViewBindings.findChildViewById(rootView, id);
            if (rbDecodeHwHard == null) break missingId;

            id = R.id.rbDecodeHwSoft;
            @Nullable RadioButton rbDecodeHwSoft = ViewBindings.findChildViewById(rootView, id);
            if (rbDecodeHwSoft == null) break missingId;

            id = R.id.rbEncodeHwHard;
            @Nullable RadioButton rbEncodeHwHard = ViewBindings.findChildViewById(rootView, id);
            if (rbEncodeHwHard == null) break missingId;

            id = R.id.rbEncodeHwSoft;
            @Nullable RadioButton rbEncodeHwSoft = ViewBindings.findChildViewById(rootView, id);
            if (rbEncodeHwSoft == null) break missingId;

            id = R.id.rbFrontAngle0;
            @Nullable RadioButton rbFrontAngle0 = ViewBindings.findChildViewById(rootView, id);
            if (rbFrontAngle0 == null) break missingId;

            id = R.id.rbFrontAngle180;
            @Nullable RadioButton rbFrontAngle180 = ViewBindings.findChildViewById(rootView, id);
            if (rbFrontAngle180 == null) break missingId;

            id = R.id.rbFrontAngle270;
            @Nullable RadioButton rbFrontAngle270 = ViewBindings.findChildViewById(rootView, id);
            if (rbFrontAngle270 == null) break missingId;

            id = R.id.rbFrontAngle90;
            @Nullable RadioButton rbFrontAngle90 = ViewBindings.findChildViewById(rootView, id);
            if (rbFrontAngle90 == null) break missingId;

            id = R.id.rbI420;
            @Nullable RadioButton rbI420 = ViewBindings.findChildViewById(rootView, id);
            if (rbI420 == null) break missingId;

            id = R.id.rbNv12;
            @Nullable RadioButton rbNv12 = ViewBindings.findChildViewById(rootView, id);
            if (rbNv12 == null) break missingId;

            id = R.id.rbNv21;
            @Nullable RadioButton rbNv21 = ViewBindings.findChildViewById(rootView, id);
            if (rbNv21 == null) break missingId;

            id = R.id.rbPreviewBackAngle0;
            @Nullable RadioButton rbPreviewBackAngle0 = ViewBindings.findChildViewById(rootView, id);
            if (rbPreviewBackAngle0 == null) break missingId;

            id = R.id.rbPreviewBackAngle180;
            @Nullable RadioButton rbPreviewBackAngle180 = ViewBindings.findChildViewById(rootView, id);
            if (rbPreviewBackAngle180 == null) break missingId;

            id = R.id.rbPreviewBackAngle270;
            @Nullable RadioButton rbPreviewBackAngle270 = ViewBindings.findChildViewById(rootView, id);
            if (rbPreviewBackAngle270 == null) break missingId;

            id = R.id.rbPreviewBackAngle90;
            @Nullable RadioButton rbPreviewBackAngle90 = ViewBindings.findChildViewById(rootView, id);
            if (rbPreviewBackAngle90 == null) break missingId;

            id = R.id.rbPreviewFrontAngle0;
            @Nullable RadioButton rbPreviewFrontAngle0 = ViewBindings.findChildViewById(rootView, id);
            if (rbPreviewFrontAngle0 == null) break missingId;

            id = R.id.rbPreviewFrontAngle180;
            @Nullable RadioButton rbPreviewFrontAngle180 = ViewBindings.findChildViewById(rootView, id);
            if (rbPreviewFrontAngle180 == null) break missingId;

            id = R.id.rbPreviewFrontAngle270;
            @Nullable RadioButton rbPreviewFrontAngle270 = ViewBindings.findChildViewById(rootView, id);
            if (rbPreviewFrontAngle270 == null) break missingId;

            id = R.id.rbPreviewFrontAngle90;
            @Nullable RadioButton rbPreviewFrontAngle90 = ViewBindings.findChildViewById(rootView, id);
            if (rbPreviewFrontAngle90 == null) break missingId;

            id = R.id.rbRgb;
            @Nullable RadioButton rbRgb = ViewBindings.findChildViewById(rootView, id);
            if (rbRgb == null) break missingId;

            id = R.id.rbYuy2;
            @Nullable RadioButton rbYuy2 = ViewBindings.findChildViewById(rootView, id);
            if (rbYuy2 == null) break missingId;

            id = R.id.rbYv12;
            @Nullable RadioButton rbYv12 = ViewBindings.findChildViewById(rootView, id);
            if (rbYv12 == null) break missingId;

            // The radio groups are looked up after all the buttons. A tree missing both a button
            // and a group therefore reports the button first.
            id = R.id.rgBackAngle;
            @Nullable RadioGroup rgBackAngle = ViewBindings.findChildViewById(rootView, id);
            if (rgBackAngle == null) break missingId;

            id = R.id.rgFrontAngle;
            @Nullable RadioGroup rgFrontAngle = ViewBindings.findChildViewById(rootView, id);
            if (rgFrontAngle == null) break missingId;

            id = R.id.rgPreviewBackAngle;
            @Nullable RadioGroup rgPreviewBackAngle = ViewBindings.findChildViewById(rootView, id);
            if (rgPreviewBackAngle == null) break missingId;

            id = R.id.rgPreviewFrontAngle;
            @Nullable RadioGroup rgPreviewFrontAngle = ViewBindings.findChildViewById(rootView, id);
            if (rgPreviewFrontAngle == null) break missingId;

            id = R.id.rgVideoColour;
            @Nullable RadioGroup rgVideoColour = ViewBindings.findChildViewById(rootView, id);
            if (rgVideoColour == null) break missingId;

            id = R.id.rgVideoDecode;
            @Nullable RadioGroup rgVideoDecode = ViewBindings.findChildViewById(rootView, id);
            if (rgVideoDecode == null) break missingId;

            id = R.id.rgVideoEncode;
            @Nullable RadioGroup rgVideoEncode = ViewBindings.findChildViewById(rootView, id);
            if (rgVideoEncode == null) break missingId;

            // Non-radio views are checked last. A missing close label is reported only once every
            // button and group has been found.
            id = R.id.tvClose;
            @Nullable TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) break missingId;

            // This is the final lookup. Passing it means all required views are present, and
            // control falls through to the constructor call.
            id = R.id.vDragHandle;
            @Nullable FrameLayout vDragHandle = ViewBindings.findChildViewById(rootView, id);
            if (vDragHandle == null) break missingId;

            // The root cast to LinearLayout happens only here, after every lookup has succeeded. A
            // root of another class therefore throws ClassCastException only when all child ids
            // are present, and otherwise the missing-id error comes first.
            return new WindowDebugVideoBinding((LinearLayout) rootView, rbArgb, rbBackAngle0,
                    rbBackAngle180, rbBackAngle270, rbBackAngle90, rbBgra, rbDecodeHwHard,
                    rbDecodeHwSoft, rbEncodeHwHard, rbEncodeHwSoft, rbFrontAngle0,
                    rbFrontAngle180, rbFrontAngle270, rbFrontAngle90, rbI420, rbNv12, rbNv21,
                    rbPreviewBackAngle0, rbPreviewBackAngle180, rbPreviewBackAngle270,
                    rbPreviewBackAngle90, rbPreviewFrontAngle0, rbPreviewFrontAngle180,
                    rbPreviewFrontAngle270, rbPreviewFrontAngle90, rbRgb, rbYuy2, rbYv12,
                    rgBackAngle, rgFrontAngle, rgPreviewBackAngle, rgPreviewFrontAngle,
                    rgVideoColour, rgVideoDecode, rgVideoEncode, tvClose, vDragHandle);
        }
        // Reached only by a break, so id is always a required id that was not found.
        // getResourceName returns the full package:type/entry form, such as one ending in
        // id/rbBgra. For an id the resources cannot resolve, it throws Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as NullPointerException with the resource name appended. Code that
        // inflates or binds this layout will see that exception type, not a layout-specific one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
