package com.galdetia.pocstar.common.bean.entity;

/**
 * One entry of the recorder home menu: its title and icon resources and its menu type.
 */
public class RecorderHomeEntity {
    public int title;
    public int icon;
    public int menuType;
    /** the tile's unread count (the task tile's dispatcher messages) */
    public int unread;

    public RecorderHomeEntity(int title, int icon, int menuType) {
        this.title = title;
        this.icon = icon;
        this.menuType = menuType;
    }
}
