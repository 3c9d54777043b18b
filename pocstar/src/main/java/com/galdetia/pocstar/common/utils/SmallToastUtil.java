/*
 * Shows toasts through the ToastUtils default maker, using a custom view centered on screen.
 * showToast inflates a layout and fills in the text. It then uses the measured text height as the
 * corner radius of the background. The getTextViewHeight overloads chain from TextView to
 * CharSequence to String and measure the glyph bounds with a new Paint.
 */
package com.galdetia.pocstar.common.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;

public class SmallToastUtil {

    public static void showToast(int strId) {
        String str = StringUtils.getString(strId);
        showToast(str);
    }

    public static void showToast(String msg) {
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.getDefaultMaker().show(getNormalToastView(msg));
    }

    private static void cancel() {
        ToastUtils.cancel();
    }

    private static View getNormalToastView(String showText) {
        Context context = BaseApplication.context();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent, so the layout_* attributes on the layout's root are
        // not applied at inflation.
        View root = inflater.inflate(R.layout.small_view_toast, null);

        TextView toast_text = (TextView) root.findViewById(R.id.toast_text);
        // On the small-screen configuration the text is also centered inside its TextView.
        if (ConfigWrapper.instance().isScreenSmallXin()) {
            toast_text.setGravity(Gravity.CENTER);
        }
        toast_text.setText(showText);
        // The measured text height becomes the corner radius of the background, so text whose
        // glyph bounds are 28 px tall gets 28 px rounded corners.
        int textHeight = getTextViewHeight(toast_text);

        LinearLayout toast_lay = (LinearLayout) root.findViewById(R.id.toast_lay);
        toast_lay.setBackground(getToastBack(textHeight));

        return root;
    }

    // 获取TextView所占高度
    public static int getTextViewHeight(TextView textView) {
        if (textView != null) {
            // A null TextView measures as 0.
            return getTextViewHeight(textView.getTextSize(), textView.getText());
        }
        return 0;
    }

    // 获取所占高度
    public static int getTextViewHeight(float textSize, CharSequence textContent) {
        if (ObjectUtils.isEmpty(textContent)) {
            // Null or empty content is measured as an empty string.
            return getTextViewHeight(textSize, "");
        }
        return getTextViewHeight(textSize, textContent.toString());
    }

    // 获取所占高度
    public static int getTextViewHeight(float textSize, String textContent) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Rect targetRect = new Rect();
        // The height is the tight bounding box of the drawn glyphs, measured as a single line, not
        // the line height, so text without descenders measures shorter than text with them.
        paint.getTextBounds(textContent, 0, textContent.length(), targetRect);
        return targetRect.height();
    }

    /**
     * The parameter only sets the corner radius; the fill color comes from the
     * pocstar_small_toast_bg resource.
     */
    private static GradientDrawable getToastBack(int cornersRadius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        //设置图形状
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        //设置圆角
        gradientDrawable.setCornerRadius(cornersRadius);
        //设置背景色
        gradientDrawable.setColor(ColorUtils.getColor(R.color.pocstar_small_toast_bg));
        return gradientDrawable;
    }
}
