/*
 * Applies colors, drawables, strings and dimensions looked up by resource name at runtime, falling
 * back to a default when a name finds no resource, and wraps some operator, screen, network and
 * click helpers. Lookups go through ResourceUtils, where an id of 0 means not found, and most
 * setters swallow exceptions so a bad name or view leaves the caller running. It also builds the
 * pressed and debounced click effects and the title-bar gradient through ShapeUtils.
 */
package com.obsatra.xin.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.utils.NumberUtils;

/**
 * a utility that provides shortcuts to some common operations
 */

public class XinCommonUtils {

    /**
     * A found color resource is applied by id; an empty name, id 0 or any exception falls through
     * to defColor, which is a color value, not an id.
     */
    public static void setViewBackColorByName(View view, String name, int defColor) {
        if (view != null) {
            if (ObjectUtils.isNotEmpty(name)) {
                try {
                    int colorId = ResourceUtils.getColorIdByName(name);
                    if (colorId != 0) {
                        view.setBackgroundResource(colorId);
                        return;
                    }
                } catch (Exception ignored) {
                }
            }
            try {
                view.setBackgroundColor(defColor);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Looks in mipmap first, then drawable; if neither has the name, the background is left as it
     * was.
     */
    public static void setViewBackDrawableByName(View view, String name) {
        if (view != null && ObjectUtils.isNotEmpty(name)) {
            try {
                int drawableId = ResourceUtils.getMipmapIdByName(name);
                if (drawableId == 0) {
                    drawableId = ResourceUtils.getDrawableIdByName(name);
                }
                if (drawableId != 0) {
                    view.setBackgroundResource(drawableId);
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static void setTextColorByName(TextView view, String name, int defColor) {
        setTextColorByName(view, name, false, defColor);
    }

    /**
     * With setHint, the hint text gets the same color as the text, on both the resource path and
     * the default path.
     */
    public static void setTextColorByName(TextView view, String name, boolean setHint, int defColor) {
        if (view != null) {
            if (ObjectUtils.isNotEmpty(name)) {
                try {
                    int colorId = ResourceUtils.getColorIdByName(name);
                    if (colorId != 0) {
                        view.setTextColor(ColorUtils.getColor(colorId));
                        if (setHint) {
                            view.setHintTextColor(ColorUtils.getColor(colorId));
                        }
                        return;
                    }
                } catch (Exception ignored) {
                }
            }
            try {
                view.setTextColor(defColor);
                if (setHint) {
                    view.setHintTextColor(defColor);
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static void setTextSizeByName(TextView view, String name, int defSize) {
        if (view != null) {
            if (ObjectUtils.isNotEmpty(name)) {
                int dimenId = ResourceUtils.getDimenIdByName(name);
                if (dimenId != 0) {
                    try {
                        // getDimensionPixelSize already returns pixels, so the size is set in
                        // COMPLEX_UNIT_PX; the default sp unit would scale the value again.
                        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.context()
                                .getResources().getDimensionPixelSize(dimenId));
                        return;
                    } catch (Exception ignored) {
                    }
                }
            }
            // defSize is taken as pixels; zero or a negative value leaves the current text size.
            if (defSize > 0)
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, defSize);
        }
    }

    /**
     * 先搜mipMap目录,再搜Drawable目录
     */
    public static void setImgIconByName(ImageView imgView, String name) {
        if (imgView != null && ObjectUtils.isNotEmpty(name)) {
            int drawableId = ResourceUtils.getMipmapIdByName(name);
            if (drawableId == 0) {
                drawableId = ResourceUtils.getDrawableIdByName(name);
            }
            if (drawableId != 0) {
                try {
                    imgView.setImageResource(drawableId);
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static void setTextByName(TextView view, String name) {
        if (view != null && ObjectUtils.isNotEmpty(name)) {
            try {
                int id = ResourceUtils.getStringIdByName(name);
                if (id != 0) {
                    view.setText(id);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Falls back to the key itself: with no string resource named "hello", "hello" is returned; a
     * null or empty key is returned as it is.
     */
    public static String getStringByName(String key) {
        String value = key;
        if (ObjectUtils.isNotEmpty(key)) {
            try {
                int id = ResourceUtils.getStringIdByName(key);
                if (id != 0) {
                    value = StringUtils.getString(id);
                }
            } catch (Exception ignored) {
            }
        }
        return value;
    }

    public static int getColorByName(String key, int defColor) {
        if (ObjectUtils.isNotEmpty(key)) {
            try {
                // An unknown key yields id 0, and the color lookup for it throws; that exception
                // is caught, so defColor is returned.
                return ColorUtils.getColor(ResourceUtils.getColorIdByName(key));
            } catch (Exception ignored) {
            }
        }

        return defColor;
    }

    public static String getOperatorName() {
        // Tries the network operator name, then the SIM operator name, then the operator derived
        // from the MNC, stopping at the first non-empty one.
        String operatorName = NetworkUtils.getNetworkOperatorName();
        if (ObjectUtils.isEmpty(operatorName)) {
            operatorName = PhoneUtils.getSimOperatorName();
            if (ObjectUtils.isEmpty(operatorName)) {
                operatorName = PhoneUtils.getSimOperatorByMnc();
            }
        }
        if (ObjectUtils.isEmpty(operatorName)) {
            operatorName = "";
        }

        // Only when NumberUtils.isLaunchChinese() is true, spaces are removed before matching, so
        // "China Mobile" becomes "ChinaMobile" and matches "chinamobile" regardless of case.
        if (NumberUtils.isLaunchChinese()) {
            operatorName = operatorName.replaceAll(" ", "");
            if (operatorName.equalsIgnoreCase("chinamobile") || operatorName.equalsIgnoreCase("cmcc")) {
                operatorName = "中国移动";
            } else if (operatorName.equalsIgnoreCase("chinaunicom") || operatorName.equalsIgnoreCase("cucc")) {
                operatorName = "中国联通";
            } else if (operatorName.equalsIgnoreCase("CHN-CT")) {
                operatorName = "中国电信";
            }
        }

        // Drops one leading comma; this runs after the mapping above, so ",CMCC" is returned as
        // "CMCC" without being mapped.
        if (operatorName.startsWith(",")) {
            operatorName = operatorName.substring(1);
        }

        return operatorName;
    }

    public static void addSingleDarkClick(View view, View.OnClickListener listener) {
        if (view != null) {
            Drawable drawable = view.getBackground();
            // A plain ColorDrawable background is swapped for a square-cornered GradientDrawable
            // of the same color before the pressed effect is applied.
            if (drawable instanceof ColorDrawable) {
                view.setBackground(ShapeUtils.getRoundRectDrawable(0, ((ColorDrawable) drawable).getColor()));
            }
            view.setTag(-5, "");
            ClickUtils.applyPressedBgDark(view, XinConstants.Click.PRESS_DARK);

            if (listener != null) {
                ClickUtils.applySingleDebouncing(view, XinConstants.Click.DEBOUNCING_VALUE, listener);
            }
        }
    }

    public static void addSingleAlphaClick(View view, View.OnClickListener listener) {
        // Unlike addSingleDarkClick, there are no null checks on the view or the listener.
        ClickUtils.applyPressedViewAlpha(view, XinConstants.Click.PRESS_ALPHA);
        ClickUtils.applySingleDebouncing(view, XinConstants.Click.DEBOUNCING_VALUE, listener);
    }

    public static int getSingleHeight() {
        // One fifth of the app screen height below the status bar; for example (1280 - 40) / 5 =
        // 248 pixels.
        return (ScreenUtils.getAppScreenHeight() - BarUtils.getStatusBarHeight()) / 5;
    }

    /**
     * An id of 0 or less, or a failed lookup, gives 0, which ShapeUtils uses as a square corner.
     */
    public static int getDimen(int id) {
        int dimen = 0;
        if (id > 0) {
            try {
                dimen = BaseApplication.context().getApplicationContext().getResources().getDimensionPixelSize(id);
            } catch (Exception ignored) {
            }
        }
        return dimen;
    }

    public static boolean isConnected() {
        return NetworkUtils.isConnected();
    }

    public static void setTittleBack(View view) {
        if (view != null) {
            // Start and end colors come from named color resources, each with its own fixed
            // fallback.
            int[] colors = new int[]{
                    XinCommonUtils.getColorByName("xin_dis_tittle_back_start", Color.parseColor("#1A409A")),
                    XinCommonUtils.getColorByName("xin_dis_tittle_back_end", Color.parseColor("#2776C3"))
            };
            // The base shape has square corners, and its solid color is replaced by the
            // left-to-right gradient.
            GradientDrawable drawable = ShapeUtils.getRoundRectDrawable(0, "xin_dis_tittle_back_start");
            view.setBackground(ShapeUtils.setGradientColor(drawable, colors));
        }
    }

}
