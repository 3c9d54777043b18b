/*
 * Binds small_activity_voice_call: three AutoFocusMarqueeTextView children and one
 * SmallPocStatusView under a LinearLayout root. inflate builds the views from the layout,
 * optionally adds the root to a parent, then calls bind. bind finds the children in the order
 * textCallState, textCallTime, textCallUsername, voiceStates and throws on the first one that is
 * absent.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.biz.widget.SmallPocStatusView;

/**
 * small_activity_voice_call.xml
 */
public final class SmallActivityVoiceCallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoFocusMarqueeTextView textCallState;

    @NonNull
    public final AutoFocusMarqueeTextView textCallTime;

    @NonNull
    public final AutoFocusMarqueeTextView textCallUsername;

    /**
     * The only field that is not a text view; like the others it is non-null once the binding
     * exists.
     */
    @NonNull
    public final SmallPocStatusView voiceStates;

    private SmallActivityVoiceCallBinding(@NonNull LinearLayout rootView, @NonNull AutoFocusMarqueeTextView textCallState, @NonNull AutoFocusMarqueeTextView textCallTime, @NonNull AutoFocusMarqueeTextView textCallUsername, @NonNull SmallPocStatusView voiceStates) {
        this.rootView = rootView;
        this.textCallState = textCallState;
        this.textCallTime = textCallTime;
        this.textCallUsername = textCallUsername;
        this.voiceStates = voiceStates;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching through addView rather than through the inflater keeps root pointing at the
        // inflated view. Inflating with attachToRoot true would return the parent instead.
        View root = inflater.inflate(R.layout.small_activity_voice_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallActivityVoiceCallBinding bind(@NonNull View rootView) {
        int id;
        // Each null check breaks to the throw below with id still set to that view's ID.
        missingId:
        {
            id = R.id.textCallState;
            AutoFocusMarqueeTextView textCallState = rootView.findViewById(id);
            if (textCallState == null) {
                break missingId;
            }

            id = R.id.textCallTime;
            AutoFocusMarqueeTextView textCallTime = rootView.findViewById(id);
            if (textCallTime == null) {
                break missingId;
            }

            id = R.id.textCallUsername;
            AutoFocusMarqueeTextView textCallUsername = rootView.findViewById(id);
            if (textCallUsername == null) {
                break missingId;
            }

            id = R.id.voiceStates;
            SmallPocStatusView voiceStates = rootView.findViewById(id);
            if (voiceStates == null) {
                break missingId;
            }

            return new SmallActivityVoiceCallBinding((LinearLayout) rootView, textCallState, textCallTime, textCallUsername, voiceStates);
        }
        // The view tree's Resources resolve the ID to its entry name; with voiceStates absent, the
        // message ends in voiceStates.
        String missingId = rootView.getResources().getResourceEntryName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
