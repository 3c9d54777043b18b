/*
 * Puts the shared menu rows in a focusable pop-up sized to its content, with a transparent
 * background. It is dismissed by picking a row or touching outside, and shown as a drop-down below
 * the given anchor.
 */
package com.galdetia.pocstar.large.biz.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galdetia.pocstar.large.biz.listener.IMenuSession;
import com.galdetia.pocstar.large.biz.listener.MenuSessionListener;

/**
 * The session chat's menu as a pop-up under the title's menu button.
 */
public class MenuSessionMsgPopup extends PopupWindow implements IMenuSession {

    public MenuSessionMsgPopup(Context context, int type, MenuSessionListener listener) {
        super(context);
        setContentView(MenuSessionItems.create(context, type, listener, this::dismiss));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Does nothing while the pop-up is already showing, so a second tap on the anchor does not
     * show it twice.
     */
    @Override
    public void showMenu(View anchor) {
        if (!isShowing()) {
            showAsDropDown(anchor);
        }
    }
}
