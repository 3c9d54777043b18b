/*
 * Holds shared string keys, grouped in a nested interface of constants.
 */
package com.obsatra.xin.common;

public interface KeyConstants {
    interface StdKey {
        String menuClick = "menu_click";
    }
}
