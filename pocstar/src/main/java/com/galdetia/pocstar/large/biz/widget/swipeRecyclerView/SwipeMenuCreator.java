package com.galdetia.pocstar.large.biz.widget.swipeRecyclerView;

/**
 * Fills the left and right swipe menus of the row at a position when it is bound.
 */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
