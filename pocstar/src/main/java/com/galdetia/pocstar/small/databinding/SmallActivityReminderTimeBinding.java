/*
 * Binds small_activity_reminder_time, whose LinearLayout root holds one required EditText. Calling
 * inflate produces the view tree and passes it to bind. bind fetches the EditText by ID and wraps
 * it and the root in a binding.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galdetia.pocstar.small.R;

/**
 * small_activity_reminder_time.xml
 */
public final class SmallActivityReminderTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText reminderTimeNum;

    private SmallActivityReminderTimeBinding(@NonNull LinearLayout rootView, @NonNull EditText reminderTimeNum) {
        this.rootView = rootView;
        this.reminderTimeNum = reminderTimeNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallActivityReminderTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallActivityReminderTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only to build the root's layout parameters. addView then
        // attaches the root when asked, and a null parent with attachToParent true fails on that
        // call.
        View root = inflater.inflate(R.layout.small_activity_reminder_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallActivityReminderTimeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.reminderTimeNum;
            EditText reminderTimeNum = rootView.findViewById(id);
            if (reminderTimeNum == null) {
                break missingId;
            }

            return new SmallActivityReminderTimeBinding((LinearLayout) rootView, reminderTimeNum);
        }
        // Reached only through the break above, so id is R.id.reminderTimeNum and the message ends
        // in reminderTimeNum.
        String missingId = rootView.getResources().getResourceEntryName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
