package com.galdetia.pocstar.small.bean.entity;

/**
 * A row of the custom-group menu: title, its icon (plain and focused) and the action it starts
 * (0 share, 1 create, 2 dismiss, 3 join, 4 remove member, 5 transfer, 6 exit).
 */
public class CustomMenuItem {
    private final String title;
    private final int defaultIconRes;
    private final int selectedIconRes;
    private final int action;

    public CustomMenuItem(String title, int defaultIconRes, int selectedIconRes, int action) {
        this.title = title;
        this.defaultIconRes = defaultIconRes;
        this.selectedIconRes = selectedIconRes;
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public int getDefaultIconRes() {
        return defaultIconRes;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    public int getAction() {
        return action;
    }
}
