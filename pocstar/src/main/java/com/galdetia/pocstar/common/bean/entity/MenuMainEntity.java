package com.galdetia.pocstar.common.bean.entity;

/**
 * One entry of the main menu: the screen it opens, its icon, its menu type and its unread count.
 * Entries are equal when their menu types are, so new MenuMainEntity(type) finds an entry in a list.
 */
public class MenuMainEntity {
    public Class<?> type;
    public int icon;
    public int menuType;
    public int unread;

    public MenuMainEntity(int menuType) {
        this.menuType = menuType;
    }

    public MenuMainEntity(Class<?> clazz, int icon, int menuType) {
        this.type = clazz;
        this.icon = icon;
        this.menuType = menuType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MenuMainEntity && ((MenuMainEntity) o).menuType == menuType;
    }

    @Override
    public int hashCode() {
        return menuType;
    }
}
