/*
 * Callback contract for taps on session rows: a tap passes the row's view holder and its
 * EchatSession, and a long press also passes the View that was pressed.
 */
package com.talladex.interphone.media.model;

import android.view.View;

import com.galdetia.pocapi.common.model.EchatSession;
import com.talladex.interphone.adapter.base.CommRecyclerViewHolder;

public interface OnSessionItemClickListener {

    /**
     * item点击回调
     * @param echatSession
     */
    void onItemClick(CommRecyclerViewHolder holder, EchatSession echatSession);

    /**
     * item长按回调
     * @param echatSession
     * @param view
     */
    void onItemLongClick(CommRecyclerViewHolder holder,EchatSession echatSession, View view);
}
