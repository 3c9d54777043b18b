/*
 * Holds its rows in one vertical LinearLayout inside the ScrollView: offset empty rows, one row
 * per item, then offset empty rows again, each itemHeight pixels high. Scroll position and
 * selection are tied by y = selectedIndex * itemHeight. onScrollChanged rounds the scroll to the
 * nearest row, and setSeletion scrolls to a row. setOffset must be called before setItems, because
 * only setItems builds the rows.
 */
package com.talladex.interphone.videoSupport.support.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel of ChooseDateDialog: the items stand in a column, offset rows of space above
 * and below, and the row in the middle is the selected one. Scrolling stops on a whole row.
 */
public class WheelView extends ScrollView {

    private static final int ITEM_HEIGHT_DP = 40;

    private LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    /**
     * Index into items, not into the child views, which also include the padding rows.
     */
    private int selectedIndex;
    private int itemHeight;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    /** Rows of space above and below the items, so that the first and last can stand in the middle. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        views.removeAllViews();
        for (int i = 0; i < offset; i++) views.addView(createView(""));
        for (String item : items) views.addView(createView(item));
        for (int i = 0; i < offset; i++) views.addView(createView(""));
        // Fits the wheel to offset*2+1 rows, so offset 2 gives five rows of 40 dp each. If the
        // view has no layout params yet, its height is left as it is.
        if (getLayoutParams() != null) getLayoutParams().height = itemHeight * (offset * 2 + 1);
        // Keeps the last selection where the new list allows it: index 7 with 3 new items becomes
        // 2. With no items this calls setSeletion(0), which returns at once.
        setSeletion(Math.min(selectedIndex, Math.max(0, items.size() - 1)));
    }

    public List<String> getItems() {
        return items;
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(item);
        return tv;
    }

    public void setSeletion(int position) {
        if (position < 0 || position >= items.size()) return;
        selectedIndex = position;
        // The padding rows above make this y put the item in the middle: with offset 1 and
        // position 2, the view shows children 2 to 4, and child 3 is item 2.
        final int y = position * itemHeight;
        // Posted so that the scroll runs after the pending layout, when the new rows have their
        // height.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, y);
            }
        });
        // Colours follow the new index at once, before the scroll has moved.
        refreshColors();
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    public String getSeletedItem() {
        if (items.isEmpty()) return "";
        return items.get(selectedIndex);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight == 0 || items.isEmpty()) return;
        // Picks the nearest row: t = 1.6 rows rounds to 2. The clamp keeps an overscroll inside
        // the item range.
        int index = Math.round((float) t / itemHeight);
        selectedIndex = Math.max(0, Math.min(items.size() - 1, index));
        refreshColors();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        // selectedIndex here is the row nearest the current scroll, as onScrollChanged last set
        // it.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // stop on a whole row
            setSeletion(selectedIndex);
        }
        return handled;
    }

    private void refreshColors() {
        for (int i = 0; i < views.getChildCount(); i++) {
            View child = views.getChildAt(i);
            // Child i is item i - offset; the padding rows map to indices below 0 or past the last
            // item and stay grey.
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i - offset == selectedIndex ? Color.parseColor("#1E88E5") : Color.GRAY);
            }
        }
    }
}
