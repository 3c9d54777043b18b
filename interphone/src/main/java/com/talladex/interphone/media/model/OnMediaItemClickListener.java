/*
 * Callback contract for taps on message rows: a tap passes the row's view holder and its
 * EchatMessage, and a long press also passes the View that was pressed.
 */
package com.talladex.interphone.media.model;

import android.view.View;

import com.galdetia.pocapi.common.model.EchatMessage;
import com.talladex.interphone.adapter.base.CommRecyclerViewHolder;

public interface OnMediaItemClickListener {
    /**
     * item点击回调
     */
    void onItemClick(CommRecyclerViewHolder holder, EchatMessage echatMessage);

    /**
     * item长按回调
     */
    void onItemLongClick(CommRecyclerViewHolder holder, EchatMessage echatMessage,View view);

}
