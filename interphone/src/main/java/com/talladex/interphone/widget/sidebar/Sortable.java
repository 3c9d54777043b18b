package com.talladex.interphone.widget.sidebar;

/**
 * An entry of a list sorted by letter (groups, members).
 */
public interface Sortable {
    /**
     * The text whose first letter files the entry.
     */
    String getSortLetter();

    String getName();

    int getType();
}
