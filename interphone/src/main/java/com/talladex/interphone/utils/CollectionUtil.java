/*
 * Static helpers for null-tolerant checks on collections and maps, plus list merging,
 * de-duplication, truncation, and a sorted key=value string built from a map. Emptiness checks
 * treat null the same as size 0, and the index checks build on isNotEmpty.
 */
package com.talladex.interphone.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CollectionUtil {
    public static boolean isEmpty(Map map) {
        return map == null || map.size() == 0;
    }
    /**************************************String start***************************************/
    /**************toString*******************/
    public static String toString(List list) {
        if (isEmpty(list)) {
            return "";
        }
        return list.toString();
    }

    /**************************************String end***************************************/
    /**************************************集合事务 start***************************************/
    /**************null判断*******************/
    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.size() == 0;
    }

    /************非空************/
    public static boolean isNotEmpty(Collection... collection) {
        // True only when at least one collection is passed and every one is non-null and
        // non-empty; a null array or no arguments give false.
        if (collection != null && collection.length > 0) {
            for (Collection c : collection) {
                if (isEmpty(c)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static String printIfEmpty(Collection collection) {
        if (isEmpty(collection)) {
            // Empty or null input returns this fixed text instead of "[]" or "null".
            return "数据为空";
        }
        return collection.toString();
    }

    /*************index有效无效判断***********/
    public static boolean isValidIndex(Collection collection, int index) {
        // For a list of size 3, only the indexes 0 through 2 are valid; a null or empty collection
        // has no valid index.
        return isNotEmpty(collection) && index >= 0 && index < collection.size();
    }

    /**
     * The exact negation of isValidIndex for the same arguments.
     */
    public static boolean isInvalidIndex(Collection collection, int index) {
        return !isNotEmpty(collection) || index < 0 || index >= collection.size();
    }
    /**************************************集合事务 end*****************************************/



    /**************************************ArrayList start***************************************/

    /****************去重***************/
    public static <T> List<T> removeDuplicate(List<T> list) {
        // Changes the given list in place and returns that same list; equality follows equals and
        // hashCode, and the HashSet does not keep the original order.
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        return list;
    }

    /******************拼接**************/
    public static <T> List<T> contact(List<T> list1, List<T> list2) {
        // If one side is null, the other list is returned as is rather than copied, and two nulls
        // give null.
        if (list1 == null) {
            return list2;
        }
        if (list2 == null) {
            return list1;
        }

        // Sized to hold both lists, with all of list1 coming before all of list2.
        List<T> list = new ArrayList<>(list1.size() + list2.size());
        list.addAll(list1);
        list.addAll(list2);

        return list;
    }

    /**************************************ArrayList end***************************************/

    /**
     * 按照Key排序，把参数转成String
     */
    public static String mapSortedByKey(Map<String, String> data) {
        StringBuilder stringBuilder = new StringBuilder();
        // Keys are sorted in natural String order, so {b=2, a=1} becomes "a=1&b=2"; an empty map
        // gives "".
        List<String> keys = new ArrayList<>(data.keySet());
        Collections.sort(keys);
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            // The last pair gets no trailing "&"; values are appended without encoding, and a null
            // value shows as "null".
            if (i == keys.size() - 1) {
                stringBuilder.append(key).append("=").append(data.get(key));
            } else {
                stringBuilder.append(key).append("=").append(data.get(key)).append("&");
            }
        }
        return stringBuilder.toString();
    }

    public static <T> List<T> subList(List<T> list, int maxSize) {
        if (list == null) {
            return null;
        }
        // A list already within maxSize is returned itself, not copied.
        if (list.size() <= maxSize) {
            return list;
        }
        // subList returns a view backed by the original list, so changes to either show in the
        // other; a negative maxSize makes this call throw.
        return list.subList(0, maxSize);
    }
}
