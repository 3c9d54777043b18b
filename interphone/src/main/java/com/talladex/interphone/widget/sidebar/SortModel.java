package com.talladex.interphone.widget.sidebar;

/**
 * An entry of a sorted list with the letter it is filed under ("A" to "Z", or "#").
 */
public class SortModel<T extends Sortable> {
    private final T target;
    private final String letter;

    public SortModel(T target, String letter) {
        this.target = target;
        this.letter = letter;
    }

    public T getTarget() {
        return target;
    }

    public String getLetter() {
        return letter;
    }
}
