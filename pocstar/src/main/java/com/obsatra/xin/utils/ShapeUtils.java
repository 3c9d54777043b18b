/*
 * Builds rounded-rectangle GradientDrawables, filled or outlined, and can turn one into a linear
 * gradient. Every shortcut overload ends in the seven-argument getRoundRectDrawable, which
 * resolves each corner's dimension resource id to pixels through XinCommonUtils.getDimen, so an id
 * of 0 gives a square corner. Most overloads take colors as resource ids resolved by ColorUtils;
 * one takes a color name and one takes a ready color value.
 */
package com.obsatra.xin.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.blankj.utilcode.util.ColorUtils;

public class ShapeUtils {

    /**
     * The parameters start with topRight, then topLeft. A filled shape gets the color and no
     * stroke; an outlined one gets a transparent fill and a stroke in the color, with
     * strokeWidthDimenId passed to setStroke unchanged as a pixel width.
     */
    public static GradientDrawable getRoundRectDrawable(int topRight, int topLeft, int bottomLeft,
                                                        int bottomRight, int color, boolean isSolid,
                                                        int strokeWidthDimenId) {
        // GradientDrawable takes eight radii as x,y pairs in the order top-left, top-right,
        // bottom-right, bottom-left; each corner's value is repeated so its x and y radii are
        // equal.
        float[] outer_r = new float[]{
                XinCommonUtils.getDimen(topLeft), XinCommonUtils.getDimen(topLeft),
                XinCommonUtils.getDimen(topRight), XinCommonUtils.getDimen(topRight),
                XinCommonUtils.getDimen(bottomRight), XinCommonUtils.getDimen(bottomRight),
                XinCommonUtils.getDimen(bottomLeft), XinCommonUtils.getDimen(bottomLeft)
        };
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(outer_r);
        gradientDrawable.setColor(isSolid ? color : Color.TRANSPARENT);
        gradientDrawable.setStroke(isSolid ? 0 : strokeWidthDimenId, color);
        return gradientDrawable;
    }

    public static GradientDrawable getTopRoundRectDrawable(int radius, int solidColor) {
        return getRoundRectDrawable(radius, radius, 0, 0, ColorUtils.getColor(solidColor), true, 0);
    }

    public static GradientDrawable getTopRoundRectDrawable(int radius, int strokeColor, int strokeWidth) {
        return getRoundRectDrawable(radius, radius, 0, 0,
                ColorUtils.getColor(strokeColor), false, strokeWidth);
    }

    public static GradientDrawable getBottomRoundRectDrawable(int radius, int solidColor) {
        return getRoundRectDrawable(0, 0, radius, radius,
                ColorUtils.getColor(solidColor), true, 0);
    }

    /**
     * Here solidColor is used as a color value, not a resource id; addSingleDarkClick passes the
     * color read from a ColorDrawable.
     */
    public static GradientDrawable getRoundRectDrawable(int radius, int solidColor) {
        return getRoundRectDrawable(radius, radius, radius, radius, solidColor, true, 0);
    }

    public static GradientDrawable getRoundRectDrawable(int radius, String solidColorKey) {
        // If the named color resource can't be found, a fixed blue built from RGB 70, 149, 237 is
        // used.
        return getRoundRectDrawable(radius, radius, radius, radius,
                XinCommonUtils.getColorByName(solidColorKey, Color.rgb(70, 149, 237)), true, 0);
    }

    public static GradientDrawable getBottomRoundRectDrawable(int radius, int strokeColor, int strokWidth) {
        return getRoundRectDrawable(0, 0, radius, radius,
                ColorUtils.getColor(strokeColor), false, strokWidth);
    }

    public static GradientDrawable getRoundRectDrawable(int radius, int strokeColor, int strokeWidth) {
        return getRoundRectDrawable(radius, radius, radius, radius,
                ColorUtils.getColor(strokeColor), false, strokeWidth);
    }

    public static GradientDrawable setGradientColor(GradientDrawable gradientDrawable, int[] colors) {
        return setGradientColor(gradientDrawable, GradientDrawable.Orientation.LEFT_RIGHT, colors);
    }

    public static GradientDrawable setGradientColor(GradientDrawable gradientDrawable,
                                                    GradientDrawable.Orientation orientation, int[] colors) {
        // A null drawable or null colors leaves the input unchanged; the same instance is returned
        // so calls can be chained.
        if (gradientDrawable != null && colors != null) {
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setOrientation(orientation);
            gradientDrawable.setColors(colors);
        }
        return gradientDrawable;
    }

}
