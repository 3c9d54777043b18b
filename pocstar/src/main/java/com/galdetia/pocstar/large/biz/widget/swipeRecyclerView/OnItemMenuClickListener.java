package com.galdetia.pocstar.large.biz.widget.swipeRecyclerView;

/**
 * A tap on a swipe menu item; adapterPosition is the row's position.
 */
public interface OnItemMenuClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
}
