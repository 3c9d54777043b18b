/*
 * Builds a StateListDrawable for list item backgrounds and a ColorStateList for their text, both
 * in the same six-state order: selected, focused, pressed, then not selected, not focused, not
 * pressed. Colors are looked up by name through XinCommonUtils.getColorByName with a fallback
 * value. The select_* entries therefore apply while any of the three states is on, and the
 * normal_* entries apply otherwise.
 */
package com.obsatra.xin.utils;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

public class XinDrawableUtils {


    /**
     * 获取drawable
     */
    @SuppressLint("ResourceAsColor")
    public static StateListDrawable getStateDrawable() {
        // Android picks the first entry whose states all match, so the order matters. A view that
        // is pressed but neither selected nor focused skips the first two entries and gets the
        // select background from the third. The negated entries below catch the remaining views
        // only because they come later.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_selected},
                getColorDrawable("xin_small_list_select_bg", -0x1));

        stateListDrawable.addState(new int[]{android.R.attr.state_focused},
                getColorDrawable("xin_small_list_select_bg", -0x1));

        stateListDrawable.addState(new int[]{android.R.attr.state_pressed},
                getColorDrawable("xin_small_list_select_bg", -0x1));

        stateListDrawable.addState(new int[]{-android.R.attr.state_selected},
                getColorDrawable("xin_small_list_normal_bg", -0x1000000));

        stateListDrawable.addState(new int[]{-android.R.attr.state_focused},
                getColorDrawable("xin_small_list_normal_bg", -0x1000000));

        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed},
                getColorDrawable("xin_small_list_normal_bg", -0x1000000));

        return stateListDrawable;
    }

    public static ColorStateList getStateColor() {
        int[][] stateAttr = {
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_focused},
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_selected},
                new int[]{-android.R.attr.state_focused},
                new int[]{-android.R.attr.state_pressed},};
        int[] colors = {
                XinCommonUtils.getColorByName("xin_small_list_select_tx", Color.BLACK),
                XinCommonUtils.getColorByName("xin_small_list_select_tx", Color.BLACK),
                XinCommonUtils.getColorByName("xin_small_list_select_tx", Color.BLACK),
                XinCommonUtils.getColorByName("xin_small_list_normal_tx", Color.WHITE),
                XinCommonUtils.getColorByName("xin_small_list_normal_tx", Color.WHITE),
                XinCommonUtils.getColorByName("xin_small_list_normal_tx", Color.WHITE),};
        return new ColorStateList(stateAttr, colors);
    }

    /**
     * Wraps a named color in a ColorDrawable. If the lookup throws, the fallback number is used
     * directly as the ARGB color, so callers pass color values here, not resource IDs.
     */
    private static ColorDrawable getColorDrawable(String key, @SuppressLint("ResourceType") int defResId) {
        ColorDrawable bg;
        try {
            bg = new ColorDrawable(XinCommonUtils.getColorByName(key, defResId));
        } catch (Exception e) {
            bg = new ColorDrawable(defResId);
        }
        return bg;
    }
}
