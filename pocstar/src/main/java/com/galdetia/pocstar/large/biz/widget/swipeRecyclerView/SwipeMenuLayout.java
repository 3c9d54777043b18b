/*
 * Lays the swipe_content child over the row and the two SwipeMenuViews just past its edges, then
 * moves them all by scrolling this layout; a positive scrollX reveals the right menu and a
 * negative one the left. onInterceptTouchEvent takes the gesture from the children once it is
 * clearly horizontal. onTouchEvent then follows the finger within the menu widths and snaps on
 * release. Each open or close change is reported once to the OnSwipeStateChange set by the list.
 */
package com.galdetia.pocstar.large.biz.widget.swipeRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row with swipe menus: the content fills the row, the right menu waits beyond its right
 * edge and the left menu beyond its left edge. A horizontal drag scrolls the row; on release the
 * menu opens when more than half of it shows, else it closes.
 */
public class SwipeMenuLayout extends FrameLayout {
    /**
     * Distance in pixels a finger must move before the move counts as a drag.
     */
    private final int touchSlop;
    private View content;
    private SwipeMenuView left;
    private SwipeMenuView right;
    private float downX;
    private float downY;
    /**
     * scrollX at touch down, so a drag on a row that is already open continues from where it is.
     */
    private int downScrollX;
    private boolean dragging;
    private OnSwipeStateChange onSwipeStateChange;
    /**
     * Whether a menu is shown, as last set by setOpen; changes are reported only when this flips.
     */
    private boolean open;

    interface OnSwipeStateChange {
        void onChange(SwipeMenuLayout layout, boolean open);
    }

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    void setOnSwipeStateChange(OnSwipeStateChange listener) {
        this.onSwipeStateChange = listener;
    }

    /**
     * Looks the children up on the first layout only. A missing id just leaves that part out of
     * layout and swiping.
     */
    private void findChildren() {
        if (content == null) {
            content = findViewById(com.galdetia.pocstar.large.R.id.swipe_content);
            left = findViewById(com.galdetia.pocstar.large.R.id.swipe_left);
            right = findViewById(com.galdetia.pocstar.large.R.id.swipe_right);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        findChildren();
        int width = r - l;
        int height = b - t;
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        if (right != null) {
            // The menus sit outside the row's bounds and come into view only through scrolling;
            // their widths come from measuring.
            right.layout(width, 0, width + right.getMeasuredWidth(), height);
        }
        if (left != null) {
            left.layout(-left.getMeasuredWidth(), 0, 0, height);
        }
    }

    private int rightWidth() {
        return right == null ? 0 : right.getMeasuredWidth();
    }

    private int leftWidth() {
        return left == null ? 0 : left.getMeasuredWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScrollX = getScrollX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Requires more movement than the slop, and more horizontal than vertical
                // movement, so vertical list scrolling still reaches the list. The parent is then
                // stopped from taking the gesture.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downScrollX = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Dragging left makes x grow. Example: right menu 200 px, row closed, finger moved
                // 150 px left gives 150, which is then clamped to -leftWidth..200.
                int x = downScrollX - (int) (ev.getX() - downX);
                scrollTo(Math.max(-leftWidth(), Math.min(rightWidth(), x)), 0);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int x = getScrollX();
                // More than half the menu width opens it: 150 on a 200 px menu opens the right
                // menu, while 80 closes the row.
                if (x > 0 && x > rightWidth() / 2) {
                    smoothOpenRightMenu();
                } else if (x < 0 && -x > leftWidth() / 2) {
                    smoothOpenLeftMenu();
                } else {
                    smoothCloseMenu();
                }
                dragging = false;
                return true;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }

    public boolean isMenuOpen() {
        return open;
    }

    /**
     * Jumps straight to the end position. With no right menu the width is 0, so the row scrolls
     * back to 0 and is reported closed.
     */
    public void smoothOpenRightMenu() {
        scrollTo(rightWidth(), 0);
        setOpen(rightWidth() > 0);
    }

    public void smoothOpenLeftMenu() {
        scrollTo(-leftWidth(), 0);
        setOpen(leftWidth() > 0);
    }

    public void smoothCloseMenu() {
        scrollTo(0, 0);
        setOpen(false);
    }

    private void setOpen(boolean open) {
        if (this.open == open) {
            return;
        }
        this.open = open;
        if (onSwipeStateChange != null) {
            onSwipeStateChange.onChange(this, open);
        }
    }
}
