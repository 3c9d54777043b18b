/*
 * Wraps the shared menu rows in a dialog with no title whose close action is dismiss, so picking a
 * row dismisses it; touching outside cancels it.
 */
package com.galdetia.pocstar.large.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.View;

import com.galdetia.pocstar.large.biz.listener.IMenuSession;
import com.galdetia.pocstar.large.biz.listener.MenuSessionListener;

/**
 * The session chat's menu as a dialog (middle-size screens, driven by keys).
 */
public class MenuSessionMsgDialog extends Dialog implements IMenuSession {

    public MenuSessionMsgDialog(Context context, int type, MenuSessionListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(MenuSessionItems.create(context, type, listener, this::dismiss));
        setCanceledOnTouchOutside(true);
    }

    /**
     * The anchor is not used, because a dialog places itself. A call while the dialog is showing
     * does nothing.
     */
    @Override
    public void showMenu(View anchor) {
        if (!isShowing()) {
            show();
        }
    }
}
