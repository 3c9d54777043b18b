/*
 * Builds the white vertical list of rows that both the session menu dialog and pop-up use as their
 * content. create always adds three rows and adds a fourth only for type 7. Each row's click runs
 * the caller's close action first and then its listener method.
 */
package com.galdetia.pocstar.large.biz.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.listener.MenuSessionListener;

/**
 * The rows of the session chat's menu: members, sessions, add member and, for menu type 7 (a
 * session of more than two), remove member. Each row closes the menu, then tells the listener.
 */
final class MenuSessionItems {

    private MenuSessionItems() {
    }

    /**
     * Returns a layout that is not attached to anything; the caller sets it as content. Any type
     * other than 7 gives three rows.
     */
    static LinearLayout create(Context context, int type, MenuSessionListener listener, Runnable close) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        add(context, content, R.string.session_menu_members, () -> listener.onSessionMemberList(), close);
        add(context, content, R.string.session_menu_sessions, () -> listener.onSessionList(), close);
        add(context, content, R.string.session_menu_add_member, () -> listener.onSessionMemberAdd(), close);
        if (type == 7) {
            add(context, content, R.string.session_menu_remove_member, () -> listener.onSessionMemberDel(), close);
        }
        return content;
    }

    private static void add(Context context, LinearLayout parent, int text, Runnable action, Runnable close) {
        TextView row = new TextView(context);
        // 14 dp in pixels, for example 28 px at density 2; rows get twice that on the left and
        // right.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding * 2, padding, padding * 2, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextColor(Color.BLACK);
        row.setText(text);
        row.setFocusable(true);
        // Close runs before the listener, so the menu is already dismissed when the listener
        // method starts.
        row.setOnClickListener(v -> {
            close.run();
            action.run();
        });
        parent.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
