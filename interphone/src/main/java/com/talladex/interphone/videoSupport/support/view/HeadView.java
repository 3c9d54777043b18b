/*
 * Builds a screen's view as a vertical column with a fixed 48 dp title bar on top and the given
 * content filling the rest, optionally inside a ScrollView. attachActivity inflates a layout and
 * installs the result as the activity's content, while getContentView wraps a view that already
 * exists. One of the two must run before setTitleStr, which writes into the bar that
 * getContentView created.
 */
package com.talladex.interphone.videoSupport.support.view;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talladex.interphone.R;

/**
 * Title bar of the video screens: wraps a screen's layout (or a fragment's view) under a bar that
 * shows the title, in a ScrollView when the content should scroll.
 */
public class HeadView {

    private final Activity activity;
    /**
     * Set by each getContentView call, so a HeadView that wraps twice keeps only the latest bar;
     * null until the first call.
     */
    private TextView titleView;

    public HeadView(Activity activity) {
        this.activity = activity;
    }

    /** Inflates layoutId under the title bar and makes it the activity's content. */
    public void attachActivity(int layoutId, boolean autoScroll) {
        // With no parent given, the layout params of the layout's root element are dropped;
        // getContentView supplies its own.
        View content = LayoutInflater.from(activity).inflate(layoutId, null, false);
        activity.setContentView(getContentView(content, autoScroll));
    }

    /** The title bar above content, as one view. */
    public View getContentView(View content, boolean autoScroll) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        titleView = new TextView(activity);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, activity.getResources().getDisplayMetrics());
        titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setBackgroundResource(R.color.blue_head);
        root.addView(titleView);

        // Height 0 with weight 1 gives the content all the height left under the 48 dp bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        // A view can have only one parent, so it is detached first; adding it while it is still
        // attached elsewhere throws.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        if (autoScroll) {
            ScrollView scrollView = new ScrollView(activity);
            // Stretches content that is shorter than the screen to the full visible height.
            scrollView.setFillViewport(true);
            scrollView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(scrollView, params);
        } else {
            root.addView(content, params);
        }
        return root;
    }

    public void setTitleStr(CharSequence title) {
        // Before getContentView runs there is no bar, and the title is dropped.
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
