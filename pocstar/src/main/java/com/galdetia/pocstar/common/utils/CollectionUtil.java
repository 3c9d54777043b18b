/*
 * Null-tolerant checks on collections, maps and arrays, where null counts as empty so callers need
 * no null test first. equals builds on isEmpty and compares contents as sets.
 */
package com.galdetia.pocstar.common.utils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

/**
 * Null-safe collection checks.
 */
public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(long[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Both hold the same elements, whatever their order; two empty (or null) ones are equal.
     */
    public static boolean equals(Collection<?> a, Collection<?> b) {
        // Null and an empty collection compare equal; one empty and one not are unequal.
        if (isEmpty(a) || isEmpty(b)) {
            return isEmpty(a) && isEmpty(b);
        }
        // Size is checked as well because sets drop duplicates, so [a, b] and [a, a, b] differ by
        // size. [a, a, b] and [a, b, b] still count as equal: both have size 3 and the set {a, b}.
        return a.size() == b.size() && new HashSet<>(a).equals(new HashSet<>(b));
    }

    public static String toString(Collection<?> collection) {
        return collection == null ? "null" : collection.toString();
    }
}
