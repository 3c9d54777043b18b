/*
 * Static helpers that find views by id inside an Activity, View or Window and then act on them:
 * they set text, images, colours, visibility, click listeners, input types and filters, cancel
 * animations, and size lists and grids to fit their rows. Most id-based helpers go through $,
 * which branches on the container's runtime type. getChildView chains $ calls to step down through
 * nested containers before the final lookup. The remaining helpers load a bitmap from a URL and,
 * on API 26 only, use reflection to detect a translucent or floating theme and clear the
 * activity's recorded screen orientation.
 */
package com.talladex.interphone.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 查找View相关的工具类
 */
public class ViewUtil {

    /**
     * 根据viewId找指定的View
     *
     * @param obj    这里只可以传 Activity或View 或 Window
     * @param viewId 控件ID
     * @return viewId对应的控件
     */
    @SuppressWarnings("unchecked") //排除unchecked这个警告
    public static <T extends View> T $(Object obj, int viewId) {
        // The result is chosen by the container's runtime type. The cast to T is unchecked, so a
        // wrong target type fails with a ClassCastException at the caller's assignment, not here.
        if (obj instanceof Activity) {
            return (T) ( (Activity) obj ).findViewById(viewId);
        } else if (obj instanceof View) {
            return (T) ( (View) obj ).findViewById(viewId);
        } else if (obj instanceof Window) {
            return (T) ( (Window) obj ).findViewById(viewId);
        }
        // Any other container type ends here. A null obj matches no branch and fails with a
        // NullPointerException from getClass before this message is built.
        throw new IllegalArgumentException("参数数据类型错误,期望是 [Activity | View | Window] 之一,传入的却是 " + obj.getClass().getSimpleName());
    }

    public static <T extends View> T getChildView(Object parentContainer, int viewId, int... childContainerIds) {
        // With no intermediate ids, this is a direct lookup in the given container.
        if (childContainerIds == null || childContainerIds.length == 0) {
            return $(parentContainer, viewId);
        }
        //从父容器开始找,找子容器的ID
        for (int childContainerId : childContainerIds) {
            // Each id is looked up inside the view found by the step before, so ids go outermost
            // first. For example, ids (a, b) find a in the parent, then b inside a, then viewId
            // inside b. If a step finds nothing, the next $ call throws a NullPointerException.
            parentContainer = $(parentContainer, childContainerId);
        }
        //最终在子容器中找想要的View
        return $(parentContainer, viewId);
    }

    public static void setEditInputOnlyNumber(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER); //只允许输入数字
    }

    public static void setEditInputTypePassword(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);   //文本密码
    }

    /**
     * 仅限纯数字输入(包括密码),如果要针对 密码&文本 的问题,请不要使用这个函数,而是用另外一个
     */
    public static void setEditInputDefaultNumber(EditText editText) {
        // setRawInputType changes only the keyboard class and keeps the current key listener and
        // transformation, so a masked password field stays masked.
        editText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public static void setTextViewUnderLine(Object obj, int viewId) {
        TextView textView = $(obj, viewId);
        // setFlags replaces all paint flags with the underline flag alone, which is why
        // anti-aliasing has to be turned back on in the next line.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);//抗锯齿
    }

    /**
     * 获取上下没有空格的字符串
     */
    public static String getText(TextView et) {
        // A null view gives an empty string instead of throwing, and leading and trailing
        // whitespace is trimmed.
        return et == null ? "" : et.getText().toString().trim();
    }

    public static void setText(Object parentContainer, int viewId, String text) {
        TextView textView = $(parentContainer, viewId);
        textView.setText(text);
    }

    public static void setText(Object parentContainer, int viewId, String text, int... childViewIds) {
        TextView textView = getChildView(parentContainer, viewId, childViewIds);
        textView.setText(text);
    }

    public static void setTextColor(Object parentContainer, int viewId, int colorId, int... childViewIds) {
        TextView textView = getChildView(parentContainer, viewId, childViewIds);
        // The value is passed directly to setTextColor, which takes a colour value, not a resource
        // id.
        textView.setTextColor(colorId);
    }

    public static void setImageResource(Object parentContainer, int viewId, int resId) {
        ImageView imageView = $(parentContainer, viewId);
        imageView.setImageResource(resId);
    }

    public static void setImageResource(Object parentContainer, int viewId, int resId, int... childViewIds) {
        ImageView imageView = getChildView(parentContainer, viewId, childViewIds);
        imageView.setImageResource(resId);
    }

    public static void setHtmlText(Object obj, @IdRes int number, String text) {
        // The cast fixes T as TextView, so the TextView overload below is chosen.
        setHtmlText((TextView) $(obj, number), text);
    }

    public static void setHtmlText(TextView textView, String text) {
        textView.setText(Html.fromHtml(text));
    }

    public static void setVisibility(Object obj, @IdRes int number, int visibility) {
        $(obj, number).setVisibility(visibility);
    }

    /**
     * 设置点击事件监听
     */
    public static void setOnClickListener(View view, View.OnClickListener onClickListener) {
        view.setOnClickListener(onClickListener);
    }

    /**
     * 只限定 setOnClickListener 事件监听
     */
    public static void setOnClickListener(Object obj, View.OnClickListener onClickListener, @IdRes int... viewIds) {
        // One listener instance is attached to every listed view, so it has to tell the views
        // apart itself, for example by getId.
        for (int viewId : viewIds) {
            View view = $(obj, viewId);
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * The given listener is attached unchanged to each view found by id, the same as the id-based
     * setOnClickListener.
     */
    public static void setOnNoDoubleClickListener(Object obj, View.OnClickListener onClickListener, @IdRes int... viewIds) {
        for (int viewId : viewIds) {
            View view = $(obj, viewId);
            view.setOnClickListener(onClickListener);
        }
    }

    public static void setOnNoDoubleClickListener(View.OnClickListener onClickListener, View... views) {
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            view.setOnClickListener(onClickListener);
        }
    }

    /*----------------------------------------------------------------------------------------*/

    public static void cancelAnimator(Object parentContainer, int viewId, int... childContainerIds) {
        View view = getChildView(parentContainer, viewId, childContainerIds);
        cancelAnimator(view);
    }

    /**
     * 取消View动画
     */
    public static void cancelAnimator(View view) {
        // The property animator is cancelled first, then any view Animation, and then the
        // animation is cleared from the view, so both animation systems stop.
        ViewPropertyAnimator viewPropertyAnimator = view.animate();
        if (viewPropertyAnimator != null) viewPropertyAnimator.cancel();

        Animation animation = view.getAnimation();
        if (animation != null) animation.cancel();

        view.clearAnimation();
    }

    public static void setHeight(final View v, final int height) {
        ViewTreeObserver vto = v.getViewTreeObserver();
        // The height is applied on the next global layout pass, not right away, so the view has
        // layout params by then. The listener removes itself so the change runs once.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams linearParams = v.getLayoutParams();
                linearParams.height = height;
                v.setLayoutParams(linearParams);
                v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public static boolean isVisible(View container) {
        int visibility = container.getVisibility();
        // INVISIBLE and GONE both count as not visible, and the visibility of ancestors is not
        // checked.
        return visibility == View.VISIBLE;
    }

    public static boolean isVisible(Object obj, @IdRes int number) {
        return isVisible($(obj, number));
    }

    public static void listViewAutoHeight(@NonNull ListView lv) {
        ListAdapter la = lv.getAdapter();
        if (la == null) {
            return;
        }

        int height = 0;
        // Each item view is newly inflated by the adapter and measured with spec 0 (UNSPECIFIED,
        // size 0), so each row reports its natural height.
        for (int i = 0; i < la.getCount(); i++) {
            View v = la.getView(i, null, lv);
            v.measure(0, 0);
            height += v.getMeasuredHeight();
        }

        ViewGroup.LayoutParams lp = lv.getLayoutParams();
        // Dividers are counted only between rows. For example, 5 items of 40px with a 2px divider
        // give 200 + 2*4 = 208, and an empty adapter gives 0.
        lp.height = height + ( lv.getDividerHeight() * Math.max(0, la.getCount() - 1) );
        lv.setLayoutParams(lp);
    }

    public static void gridViewAutoHeight(GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int colCount = 0;
        Class<?> c = GridView.class;
        try {
            // GridView's private requested-column field is read by reflection. If that read fails,
            // the error is printed and colCount stays 0.
            Field raw = c.getDeclaredField("mRequestedNumColumns");
            raw.setAccessible(true);
            colCount = (int) raw.get(gridView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int rowCount = 0;
        // The row count is the ceiling of items over columns: 7 items in 3 columns give 2 full
        // rows plus 1, so 3 rows.
        if (listAdapter.getCount() % colCount > 0) {
            rowCount = ( listAdapter.getCount() / colCount ) + 1;
        } else {
            rowCount = ( listAdapter.getCount() / colCount );
        }

        int height = 0;
        for (int i = 0; i < rowCount; i++) {
            // One view per row is measured, taken at adapter positions 0 to rowCount-1. Vertical
            // spacing is then added between rows only.
            View v = listAdapter.getView(i, null, gridView);
            v.measure(0, 0);
            height += v.getMeasuredHeight();
        }

        ViewGroup.LayoutParams lp = gridView.getLayoutParams();
        lp.height = height + ( gridView.getVerticalSpacing() * ( rowCount - 1 ) );
        gridView.setLayoutParams(lp);
    }

    /*----------------------------------------------------------------------------------------*/

    /**
     * 从URL加载Bitmap,不是有效URL或出错时返回null
     */
    public static Bitmap url2Bitmap(String url) {
        try {
            // Only strings that StringUtil.isUrl accepts are fetched, and the others return null.
            // The download runs on the calling thread.
            if (StringUtil.isUrl(url)) {
                URL url1 = new URL(url);
                InputStream is = url1.openStream();
                try {
                    return BitmapFactory.decodeStream(is);
                } finally {
                    // The stream is closed even if decoding throws. When decodeStream returns null
                    // for undecodable data, that null is returned as is.
                    is.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /*----------------------------------------------------------------------------------------*/

    public static boolean fixOrientation(Activity activity) {
        // The activity's ActivityInfo is changed only when the API 26 check reports a translucent
        // or floating theme. In every other case this returns false.
        if (isTranslucentOrFloating(activity)) {
            try {
                Field field = Activity.class.getDeclaredField("mActivityInfo");
                field.setAccessible(true);
                ActivityInfo o = (ActivityInfo) field.get(activity);

                // screenOrientation is set to UNSPECIFIED on the activity's own ActivityInfo
                // object, which drops any fixed orientation recorded for it. true means the write
                // succeeded.
                o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                field.setAccessible(false);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public static boolean isTranslucentOrFloating(Activity activity) {
        boolean isTranslucentOrFloating = false;

        // On every other API level this returns false without using reflection.
        if (Build.VERSION.SDK_INT == 26) { //仅在API26上检查
            try {
                int[] styleableRes = null;
                // The internal Window styleable array is fetched by reflection. The activity
                // theme's attributes are resolved against it, and the hidden static
                // ActivityInfo.isTranslucentOrFloating is called on them. Any failure is printed
                // and leaves the result false.
                Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
                Field windowField = styleableClass.getField("Window");
                styleableRes = (int[]) windowField.get(null);
                final TypedArray ta = activity.obtainStyledAttributes(styleableRes);
                Method isTranslucentOrFloatingMethod = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                isTranslucentOrFloatingMethod.setAccessible(true);
                isTranslucentOrFloating = (boolean) isTranslucentOrFloatingMethod.invoke(null, ta);
                // The TypedArray is recycled only after the result is read. If invoke throws, this
                // line is skipped.
                ta.recycle();

                isTranslucentOrFloatingMethod.setAccessible(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isTranslucentOrFloating;
    }

    /**
     * 限制EditText输入文字内容
     */
    public static void limitEditTextSpecialText(EditText editText) {
        // setFilters replaces any filters already set on the EditText, such as a length limit.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                LogUtil.d("输入的是 source=[" + source + "]");
                // Inserted text that contains an apostrophe, comma, angle bracket or newline is
                // rejected whole, because the filter returns an empty replacement.
                Pattern p = Pattern.compile("[',<>\n]");  //过滤不想要的字符
                Matcher m = p.matcher(source.toString());
                if (m.find()) {
                    return "";//不允许输入该文本内容
                }

                //过滤代理字符和其他符号(如表情)
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                // Returning null keeps the inserted text exactly as typed.
                return null;
            }
        }});
    }
}
