/*
 * SnapHelper calls findSnapView when a scroll settles and findTargetSnapPosition on a fling; both
 * answer with the first item of a page. calculateDistanceToFinalSnap turns that item into the
 * pixel distance from currentOffset to the start of its page. Any other layout manager gets null,
 * NO_POSITION or a zero distance.
 */
package com.galdetia.pocstar.common.biz.widget.pagerecycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Makes a PagerGridLayoutManager stop on whole pages: a fling goes one page on in its direction, a
 * drag settles on the nearest page.
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
            // Example: page start 600 and offset 450 give 150 pixels forward.
            int distance = manager.pageOffsetOf(manager.getPosition(targetView)) - manager.currentOffset();
            if (manager.canScrollHorizontally()) {
                out[0] = distance;
            } else {
                out[1] = distance;
            }
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        // The first item of the nearest page; when that item has no view, findViewByPosition
        // returns null and SnapHelper does not snap.
        int first = manager.getCurrentPage() * manager.getOnePageSize();
        return manager.findViewByPosition(first);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        int page = manager.getCurrentPage();
        // How far the offset is past the nearest page start, negative when short of it; example:
        // pages 300 wide and offset 350 give page 1 and 50, so a forward fling goes on to page 2,
        // while offset 250 gives page 1 and -50 and a forward fling stays on page 1.
        int offsetInPage = manager.currentOffset() - manager.pageOffsetOf(page * manager.getOnePageSize());
        if (velocity > 0 && offsetInPage >= 0) {
            page++;
        } else if (velocity < 0 && offsetInPage <= 0) {
            page--;
        }
        // Clamped to the real pages; with no pages the result is 0.
        page = Math.max(0, Math.min(manager.getTotalPageCount() - 1, page));
        return page * manager.getOnePageSize();
    }
}
