/*
 * A plain RecyclerView subclass whose three constructors only forward to the superclass and add no
 * behaviour.
 */
package com.talladex.interphone.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The message list of the chat screens.
 */
public class MsgRecyclerView extends RecyclerView {

    public MsgRecyclerView(Context context) {
        super(context);
    }

    /**
     * This constructor is the one used when the view is inflated from XML.
     */
    public MsgRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
