/*
 * Rewrites the application's and an activity's DisplayMetrics so that dp values scale to a design
 * width taken from ConfigWrapper, with a font factor picked by screen class. The system density
 * and scaled density are saved on the first setCustomDensity call, and a component callback keeps
 * the saved scaled density in step with font-size changes. Every later call computes from those
 * saved values. The other helpers are pixel utilities: the status bar height, recursive text
 * resizing by screen size, dimension lookup with a fallback, and height estimates. The
 * getTextViewHeight overloads chain from resource id to TextView to text size.
 */
package com.galdetia.pocstar.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;

public class ScreenUtil {

    /**
     * Untouched system density; zero means setCustomDensity has not captured it yet.
     */
    private static float sNonCompatDensity;
    /**
     * Untouched system scaled density; refreshed when the font scale changes, so the
     * font-to-density ratio follows the user's font setting.
     */
    private static float sNonCompatScaledDensity;

    /**
     * Orientation value 1 is portrait, which scales by width; any other value scales by height.
     * Example: a 1080 px portrait width with a design width of 360 gives density 3 and densityDpi
     * 480. With system density 2.75 and scaled density 3.025 (font 1.1), the scaled density is 3 ×
     * 1.1 = 3.3 before the screen-class factor.
     */
    public static void setCustomDensity(Activity activity, final Application application) {
        DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // Capture happens only once, because later calls read metrics this method has already
        // overwritten.
        if (sNonCompatDensity == 0) {
            sNonCompatDensity = appDisplayMetrics.density;
            sNonCompatScaledDensity = appDisplayMetrics.scaledDensity;

            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // Re-reads the scaled density after a system font change, so the next
                    // setCustomDensity call uses the new ratio.
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sNonCompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }

        // 竖屏按宽度、其他方向按高度计算目标 density
        final float targetDensity = (activity.getRequestedOrientation() == 1 ? appDisplayMetrics.widthPixels : appDisplayMetrics.heightPixels) / ConfigWrapper.instance().getDesignWidth();
        // 计算出字体targetScaledDensity
        float targetScaledDensity = targetDensity * (sNonCompatScaledDensity / sNonCompatDensity);

        // 160 dpi corresponds to density 1.0 on Android, so densityDpi stays consistent with
        // density.
        final int targetDensityDpi = (int) (160 * targetDensity);

        // 字体大小
        if (ConfigWrapper.instance().isScreenMiddle()) {
            // 中等屏幕，使用字体缩放比例
            targetScaledDensity = targetScaledDensity * ConfigWrapper.instance().middleScreenFontScale();
        } else if (ConfigWrapper.instance().isScreenSmall() || ConfigWrapper.instance().isScreenSmallXin()) {
            // Both small screen classes share smallScreenFontScale; screen classes not matched
            // here keep the unscaled font ratio.
            targetScaledDensity = targetScaledDensity * ConfigWrapper.instance().smallScreenFontScale();
        } else if (ConfigWrapper.instance().isScreenLarge()) {
            // Large screens use a font scale saved under "FONT_SCALE", and fall back to the
            // middle-screen scale when nothing is saved.
            float scaleDensity = SPStaticUtils.getFloat("FONT_SCALE", ConfigWrapper.instance().middleScreenFontScale());
            targetScaledDensity = targetScaledDensity * scaleDensity;
        }

        // 设置 Density
        appDisplayMetrics.density = targetDensity;
        // 设置字体默认缩放比例
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        // 设置 densityDpi
        appDisplayMetrics.densityDpi = targetDensityDpi;
        // activity 设置 Density
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        // The activity's metrics are set as well as the application's, so resources read through
        // either context see the same values.
        activityDisplayMetrics.density = targetDensity;
        // activity 设置字体默认缩放比例
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        // activity 设置 densityDpi
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }

    /**
     * True only when the saved scale is strictly above the middle-screen scale; with nothing
     * saved, the default equals that scale, giving false.
     */
    public static boolean isZoomScale() {
        //当前设置字体大小的放大倍数
        float currentScale = SPStaticUtils.getFloat("FONT_SCALE", ConfigWrapper.instance().middleScreenFontScale());
        LogManger.print("LOG_TAG_COMM", "当前设置字体大小的放大倍数 currentScale=" + currentScale);
        //当前设置的字体比默认的字体大
        if (currentScale > ConfigWrapper.instance().middleScreenFontScale()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Looks up the platform dimension by name; returns 0 when the resource is not found.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelOffset(resourceId);
        }
        return result;
    }

    public static void enlargeFont(ViewGroup viewGroup) {
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();

        changeViewSize(viewGroup, screenWidth, screenHeight);
    }

    /**
     * The size is computed once per level and passed down to nested groups. Button is tested
     * before TextView because Button extends TextView; buttons get 2 more than plain text.
     * setTextSize(float) takes sp.
     */
    public static void changeViewSize(ViewGroup viewGroup, int winW, int winH) {
        int size = adjustFontSize(winW, winH);

        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                changeViewSize((ViewGroup) child, winW, winH);
            } else if (child instanceof Button) {
                ((Button) child).setTextSize(size + 2);
            } else if (child instanceof TextView) {
                ((TextView) child).setTextSize(size);
            }
        }
    }

    /**
     * Takes the shorter side at 5 sp per 320 px, with a floor of 15. Examples: 720 px gives 11.25,
     * which becomes 11, then 15; 1080 px gives 16; 1440 px gives 22.
     */
    public static int adjustFontSize(int screenWidth, int screenHeight) {
        screenWidth = Math.min(screenWidth, screenHeight);

        int sp = (int) (5f * (float) screenWidth / 320f);
        return Math.max(sp, 15);
    }

    /**
     * 获取Dimen值
     *
     * @param resId Dimen资源文件id
     * @return 获取失败则返回0
     */
    public static int getDimen(int resId) {
        return getDimen(resId, false);
    }

    /**
     * 获取Dimen值
     *
     * @param resId          Dimen资源文件id
     * @param keepResonsePix 是否在resId有值（>0）的情况下，在无法通过resId取得值的情况下，返回resId，非分辨率转换值
     * @return 获取失败则返回resId或者0
     */
    public static int getDimen(int resId, boolean keepResonsePix) {
        // Non-positive ids skip the lookup; a failing lookup is swallowed and falls through to the
        // fallback.
        if (resId > 0) {
            try {
                return BaseApplication.context().getApplicationContext().getResources().getDimensionPixelSize(resId);
            } catch (Exception e) {
            }
        }
        // Returns the id itself when keepResonsePix is set, otherwise 0.
        return keepResonsePix ? resId : 0;
    }

    /**
     * 获取TextView的实际高度
     *
     * @param res 资源文件id
     * @return 文本高度
     */
    public static int getTextViewHeight(int res) {
        // A new TextView built from the application context has no layout params, so its margins
        // count as 0.
        TextView textView = new TextView(BaseApplication.context().getApplicationContext());
        // 设置成px
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimen(res));
        return getTextViewHeight(textView);
    }

    /**
     * 获取TextView的实际高度
     *
     * @param textView 已配置好文本尺寸的TextView
     * @return 文本高度加上下padding和margin，textView为空时返回0
     */
    public static int getTextViewHeight(TextView textView) {
        if (textView != null) {
            ViewGroup.MarginLayoutParams layoutParams = null;
            try {
                // A null result or a cast failure leaves layoutParams null, and the margins then
                // count as 0.
                layoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
            } catch (Exception e) {
            }
            float textSize = textView.getTextSize();
            boolean includeFontPadding = textView.getIncludeFontPadding();
            return getTextViewHeight(textSize, includeFontPadding)
                    + textView.getPaddingBottom() + textView.getPaddingTop() + (layoutParams != null ? layoutParams.topMargin + layoutParams.bottomMargin : 0);
        }
        return 0;
    }

    /**
     * 根据相关文本数据获取文本内容高度
     *
     * @param textSize          文本尺寸（px）
     * @param includeFontPadding 是否额外包含上下padding位置
     * @return 返回文本内容高度，不会返回0
     */
    public static int getTextViewHeight(float textSize, boolean includeFontPadding) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Uses descent minus ascent; with font padding it uses bottom minus top instead, which is
        // at least as tall. Adding 1 before truncation keeps the result above zero; for example,
        // 37.4 gives 38.
        float height = fm.descent - fm.ascent;
        if (includeFontPadding) {
            height = fm.bottom - fm.top;
        }

        return (int) (height + 1);
    }

    /**
     * 获取View实际高度
     *
     * @param view 已配置好尺寸的View，wrap模式取view当前高度
     * @return view或其LayoutParams为空时返回0
     */
    public static int getViewHeight(View view) {
        // Both the view and its layout params are needed, because the height comes from the
        // params.
        if (view != null && view.getLayoutParams() != null) {
            int result = 0;
            ViewGroup.MarginLayoutParams layoutParams = null;
            try {
                layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            } catch (Exception e) {
            }
            // For a fixed height, padding is added to the declared height. WRAP_CONTENT is
            // replaced by the laid-out height, which already includes padding and is 0 before
            // layout. Margins are added after that in both cases.
            result = view.getLayoutParams().height + view.getPaddingBottom() + view.getPaddingTop();
            if (view.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // 如果View是wrap_content的，取实际高度
                result = view.getHeight();
            }
            result += (layoutParams != null ? layoutParams.topMargin + layoutParams.bottomMargin : 0);
            return result;
        } else {
            return 0;
        }
    }
}
