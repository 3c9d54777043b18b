/*
 * Maps the small_activity_msg_list layout to three required fields: a TextView, a RecyclerView and
 * a SmallPocStatusView, all children of a LinearLayout root. Instances come only from bind, which
 * callers reach directly or through the inflate overloads. bind looks the children up in the order
 * msgTitle, msgList, msgStates.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.biz.widget.SmallPocStatusView;

/**
 * small_activity_msg_list.xml
 */
public final class SmallActivityMsgListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView msgTitle;

    @NonNull
    public final RecyclerView msgList;

    @NonNull
    public final SmallPocStatusView msgStates;

    private SmallActivityMsgListBinding(@NonNull LinearLayout rootView, @NonNull TextView msgTitle, @NonNull RecyclerView msgList, @NonNull SmallPocStatusView msgStates) {
        this.rootView = rootView;
        this.msgTitle = msgTitle;
        this.msgList = msgList;
        this.msgStates = msgStates;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallActivityMsgListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallActivityMsgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and then calling addView gives the same result as attaching during
        // inflation. It also means bind always receives the inflated root, whereas inflating with
        // attachToRoot true would return the parent.
        View root = inflater.inflate(R.layout.small_activity_msg_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallActivityMsgListBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out here and the lookups after it are not tried, so if both
        // msgTitle and msgStates are missing only msgTitle is reported.
        missingId:
        {
            id = R.id.msgTitle;
            TextView msgTitle = rootView.findViewById(id);
            if (msgTitle == null) {
                break missingId;
            }

            id = R.id.msgList;
            RecyclerView msgList = rootView.findViewById(id);
            if (msgList == null) {
                break missingId;
            }

            id = R.id.msgStates;
            SmallPocStatusView msgStates = rootView.findViewById(id);
            if (msgStates == null) {
                break missingId;
            }

            return new SmallActivityMsgListBinding((LinearLayout) rootView, msgTitle, msgList, msgStates);
        }
        // getResourceEntryName maps the int ID back to its name in the layout, which keeps the
        // exception readable.
        String missingId = rootView.getResources().getResourceEntryName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
