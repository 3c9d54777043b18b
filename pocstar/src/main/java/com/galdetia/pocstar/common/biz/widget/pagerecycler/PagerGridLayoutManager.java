/*
 * Places every item by arithmetic on its position: the page is position / (rows*columns), then the
 * row and column inside that page, shifted by the scroll offset along the orientation. offsetX or
 * offsetY is the only scroll state; each scroll clamps it to 0..maxOffset(), lays the visible
 * cells out again and reports page changes to the PageListener. PagerGridSnapHelper reads
 * pageOffsetOf and currentOffset to settle on whole pages. Cells split the padded area evenly, and
 * only cells that overlap the view get a view bound.
 */
package com.galdetia.pocstar.common.biz.widget.pagerecycler;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out in pages of rows x columns, the pages side by side (HORIZONTAL) or one under
 * the other (VERTICAL), each page the size of the RecyclerView. Tells its PageListener how many
 * pages there are and which one is shown; scrolling can be turned off (the home screen's lock).
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int columns;
    private final int orientation;
    /**
     * Rows and columns are raised to at least 1, so this is never zero and the divisions by it are
     * safe.
     */
    private final int onePageSize;
    private int offsetX;
    private int offsetY;
    /**
     * -1 means nothing has been reported yet; the count and page are never negative, so the first
     * notifyPages always calls both listener methods.
     */
    private int pageCount = -1;
    private int pageIndex = -1;
    private boolean scrollEnabled = true;
    private PageListener pageListener;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
        this.onePageSize = this.rows * this.columns;
    }

    public PagerGridLayoutManager(Context context, int rows, int columns, int orientation) {
        this(rows, columns, orientation);
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        // Reset so the new listener hears the current count and page on the next layout or scroll.
        pageCount = -1;
        pageIndex = -1;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    public int getOnePageSize() {
        return onePageSize;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public int getTotalPageCount() {
        // Rounds up: 9 items at 4 a page gives (9+3)/4 = 3 pages.
        return getItemCount() == 0 ? 0 : (getItemCount() + onePageSize - 1) / onePageSize;
    }

    private int maxOffset() {
        // At least one page, so an empty list gives 0 rather than a negative offset; example: 3
        // pages 300 px wide give 600.
        int pages = Math.max(1, getTotalPageCount());
        return orientation == HORIZONTAL ? (pages - 1) * pageWidth() : (pages - 1) * pageHeight();
    }

    /**
     * The page a position is on, and where that page starts along the scroll direction.
     */
    int pageOffsetOf(int position) {
        // Example: 4 a page, position 5 is on page 1, which starts one page width (or height) in.
        int page = position / onePageSize;
        return orientation == HORIZONTAL ? page * pageWidth() : page * pageHeight();
    }

    int currentOffset() {
        return orientation == HORIZONTAL ? offsetX : offsetY;
    }

    public int getCurrentPage() {
        int size = orientation == HORIZONTAL ? pageWidth() : pageHeight();
        // Rounds to the nearest page: offset 450 with pages 300 wide gives 1.5, so page 2.
        return size <= 0 ? 0 : Math.round((float) currentOffset() / size);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items every view goes back to the recycler, the offsets return to 0 and the
        // listener hears 0 pages.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = offsetY = 0;
            notifyPages();
            return;
        }
        // Pre-layout is skipped, so there are no predictive animations, and a view with no size
        // has nothing to place; the offsets are kept as they were.
        if (state.isPreLayout() || pageWidth() <= 0 || pageHeight() <= 0) {
            return;
        }
        // Removed items or a smaller view can leave the offset past the last page; clamping brings
        // it back to that page.
        offsetX = Math.min(offsetX, maxOffset());
        offsetY = Math.min(offsetY, maxOffset());
        fill(recycler);
        notifyPages();
    }

    private void fill(RecyclerView.Recycler recycler) {
        // All views are scrapped, then those still visible are taken back from the scrap; integer
        // division drops left-over pixels, so 301 px over 3 columns gives 100 px cells.
        detachAndScrapAttachedViews(recycler);
        int itemWidth = pageWidth() / columns;
        int itemHeight = pageHeight() / rows;
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / onePageSize;
            int index = i % onePageSize;
            // Within a page, index % columns is the column and index / columns the row; example: 3
            // columns, index 4 is column 1, row 1.
            int left = getPaddingLeft() + index % columns * itemWidth;
            int top = getPaddingTop() + index / columns * itemHeight;
            if (orientation == HORIZONTAL) {
                left += page * pageWidth() - offsetX;
            } else {
                top += page * pageHeight() - offsetY;
            }
            // Cells wholly outside the view are skipped; mid-scroll, cells from two pages can be
            // visible at once.
            if (left + itemWidth <= 0 || left >= getWidth() || top + itemHeight <= 0 || top >= getHeight()) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            // Passing the rest of the size as used space lets the child measure within one cell;
            // layoutDecorated then sets the exact cell bounds whatever it measured.
            measureChildWithMargins(view, getWidth() - itemWidth, getHeight() - itemHeight);
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
        }
    }

    private void notifyPages() {
        if (pageListener == null) {
            return;
        }
        int pages = getTotalPageCount();
        // Reported only on change, so the listener is not called on every scroll step.
        if (pages != pageCount) {
            pageCount = pages;
            pageListener.onPageSizeChanged(pages);
        }
        int page = getCurrentPage();
        if (page != pageIndex) {
            pageIndex = page;
            pageListener.onPageSelect(page);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        // While scrolling is off, RecyclerView does not drag or fling; scrollToPosition still
        // moves the page, since it sets the offset directly.
        return orientation == HORIZONTAL && scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL && scrollEnabled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamps, then returns the part actually used so RecyclerView sees the edge; example:
        // offset 550, max 600, dx 100 gives next 600 and 50 consumed.
        int next = Math.max(0, Math.min(maxOffset(), offsetX + dx));
        int consumed = next - offsetX;
        offsetX = next;
        fill(recycler);
        notifyPages();
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int next = Math.max(0, Math.min(maxOffset(), offsetY + dy));
        int consumed = next - offsetY;
        offsetY = next;
        fill(recycler);
        notifyPages();
        return consumed;
    }

    /**
     * Jumps to the page that holds the position.
     */
    @Override
    public void scrollToPosition(int position) {
        // Positions outside the adapter are ignored; the jump has no animation and the layout pass
        // that follows fills the page.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        if (orientation == HORIZONTAL) {
            offsetX = Math.min(pageOffsetOf(position), maxOffset());
        } else {
            offsetY = Math.min(pageOffsetOf(position), maxOffset());
        }
        requestLayout();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Only the sign is used, giving the smooth scroller its direction; a target on the current
        // page start gives (0, 0).
        int delta = pageOffsetOf(targetPosition) - currentOffset();
        return orientation == HORIZONTAL ? new PointF(Math.signum(delta), 0) : new PointF(0, Math.signum(delta));
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        // Offset, range and extent drive the scrollbars: the range is the page count times one
        // page width.
        return Math.max(1, getTotalPageCount()) * Math.max(0, pageWidth());
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return offsetY;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        // As the horizontal range, in page heights.
        return Math.max(1, getTotalPageCount()) * Math.max(0, pageHeight());
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return pageHeight();
    }
}
