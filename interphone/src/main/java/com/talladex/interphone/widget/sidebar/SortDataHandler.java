package com.talladex.interphone.widget.sidebar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Sorts entries by the first letter of their sort text: "A" to "Z" first, then "#" (anything not a
 * Latin letter); within one letter by the whole text. The given list is sorted in place, and the
 * entries come back wrapped with their letters in that order.
 */
public class SortDataHandler {

    @SuppressWarnings("unchecked")
    public static <M extends SortModel> List<M> getDataList(List<? extends Sortable> list) {
        List<M> models = new ArrayList<>();
        if (list == null) {
            return models;
        }
        Collections.sort(list, new Comparator<Sortable>() {
            @Override
            public int compare(Sortable o1, Sortable o2) {
                String l1 = letterOf(o1);
                String l2 = letterOf(o2);
                if (!l1.equals(l2)) {
                    if ("#".equals(l1)) {
                        return 1;
                    }
                    if ("#".equals(l2)) {
                        return -1;
                    }
                    return l1.compareTo(l2);
                }
                return textOf(o1).compareToIgnoreCase(textOf(o2));
            }
        });
        for (Sortable item : list) {
            models.add((M) new SortModel(item, letterOf(item)));
        }
        return models;
    }

    private static String textOf(Sortable item) {
        String text = item.getSortLetter();
        return text == null ? "" : text.trim();
    }

    static String letterOf(Sortable item) {
        String text = textOf(item);
        if (text.isEmpty()) {
            return "#";
        }
        String first = text.substring(0, 1).toUpperCase(Locale.ROOT);
        return first.matches("[A-Z]") ? first : "#";
    }
}
