/*
 * Callback that receives an item view, its position and its new SwipeState.
 */
package com.galdetia.pocstar.large.biz.widget.swipeRecyclerView

import android.view.View

interface OnItemSwipeChangeListener {
    fun onItemSwipeChange(view: View, position: Int, state: SwipeState)
}
