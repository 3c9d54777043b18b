/*
 * The two swipe states an item can be in: open or closed.
 */
package com.galdetia.pocstar.large.biz.widget.swipeRecyclerView

enum class SwipeState {
    OPEN, CLOSE
}
