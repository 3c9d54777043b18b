package com.galdetia.pocstar.large.biz.listener;

import android.view.View;

/**
 * The session chat's menu, as a pop-up under the title button or as a dialog.
 */
public interface IMenuSession {
    void showMenu(View anchor);
}
