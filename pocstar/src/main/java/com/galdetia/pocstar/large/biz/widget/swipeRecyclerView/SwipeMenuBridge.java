package com.galdetia.pocstar.large.biz.widget.swipeRecyclerView;

/**
 * What a menu item click knows: the side, the item's index in its menu, and the row's layout to
 * close.
 */
public class SwipeMenuBridge {
    private final SwipeMenuLayout layout;
    private final int direction;
    private final int position;

    public SwipeMenuBridge(SwipeMenuLayout layout, int direction, int position) {
        this.layout = layout;
        this.direction = direction;
        this.position = position;
    }

    public int getDirection() {
        return direction;
    }

    /**
     * The index of the clicked item in its menu.
     */
    public int getPosition() {
        return position;
    }

    public void closeMenu() {
        layout.smoothCloseMenu();
    }
}
