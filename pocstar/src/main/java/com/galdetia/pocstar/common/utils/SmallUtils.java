/*
 * Reads a string set from shared preferences. An empty result is replaced with a new HashSet, and
 * a non-empty one is returned as given.
 */
package com.galdetia.pocstar.common.utils;

import com.blankj.utilcode.util.SPStaticUtils;

import java.util.HashSet;
import java.util.Set;

public class SmallUtils {


    /**
     * 获取SP中保存的Set集合
     */
    public static Set<String> getSpStringSet(String key) {
        Set<String> stringSet = SPStaticUtils.getStringSet(key);
        if (stringSet.isEmpty()) {
            stringSet = new HashSet<>();
        }
        return stringSet;
    }
}
