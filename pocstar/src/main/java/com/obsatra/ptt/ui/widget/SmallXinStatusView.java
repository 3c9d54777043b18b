/*
 * A compact status bar widget: a text line plus an optional icon above a divider, styled from XML
 * attributes and then handed to the XinStatusHelper singleton, to which the text view and icon are
 * passed. The constructor inflates the binding, applies each attribute through the public setters,
 * and binds only when both needBind and autoBind allow it. Type and text color are cached in
 * fields because realBind pushes them to the helper, and the setters that change them rebind only
 * once a bind has happened. Detaching clears the bind flag, and a window becoming visible again
 * rebinds while the flag is still set.
 */
package com.obsatra.ptt.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;
import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsatra.ptt.R;
import com.obsatra.ptt.databinding.SmallXinViewStatusBinding;
import com.obsatra.ptt.helper.XinStatusHelper;
import com.obsatra.xin.utils.XinCommonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description: 用途描述：状态view
 */
public class SmallXinStatusView extends LinearLayout {

    /**
     * Gravity codes read from the statusGravity attribute; setStatusGravity maps LEFT to START,
     * RIGHT to END and anything else to CENTER.
     */
    public static final int RIGHT = 0;
    public static final int CENTER = 1;
    public static final int LEFT = 2;

    /**
     * View types; TYPE_WELCOME hides the icon and binds only the text, while the other two show
     * the icon and bind both.
     */
    public static final int TYPE_WELCOME = 0;
    public static final int TYPE_MAIN = 1;
    public static final int TYPE_NORMAL = 2;

    /**
     * True once bindToHelper has run; it gates reBindHelper and the rebind on visibility, and is
     * reset on detach.
     */
    private boolean hasBind = false;
    /**
     * Stays false until the constructor reads the needBind attribute (default true), so the
     * setters called earlier in the constructor never bind.
     */
    private boolean needBind;
    /**
     * Last color name given to setStatesTextColor, passed to the helper as its normal color on
     * every bind.
     */
    private String textColor = "";
    private int viewType = TYPE_NORMAL;

    private SmallXinViewStatusBinding viewBinding;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_WELCOME, TYPE_MAIN, TYPE_NORMAL})
    public @interface StatesType {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({RIGHT, CENTER, LEFT})
    private @interface StatesGravity {
    }

    public SmallXinStatusView(Context context) {
        this(context, null);
    }

    public SmallXinStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallXinStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToParent true, so the layout's views become children of this
        // LinearLayout.
        viewBinding = SmallXinViewStatusBinding.inflate(LayoutInflater.from(context), this, true);
        viewBinding.statusText.setAutoFocused(true);
        // One-shot listener: sizes are read after the first layout pass, then the listener removes
        // itself so later layouts do not resize again.
        viewBinding.statusMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {
                viewBinding.statusMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = viewBinding.statusLay.getLayoutParams();
                params.width = ScreenUtils.getAppScreenWidth();
                // The text area fills the main area minus the divider; e.g. a 60 px statusMain and
                // a 2 px statusLine give 58 px.
                params.height = viewBinding.statusMain.getHeight() - viewBinding.statusLine.getHeight();
                viewBinding.statusLay.setLayoutParams(params);
                LayoutParams iconParams = (LayoutParams) viewBinding.statusIcon.getLayoutParams();
                // The icon is a square of the area height minus d5, with d5 margins on both sides,
                // so it stays inside the row.
                iconParams.width = params.height - XinCommonUtils.getDimen(R.dimen.d5);
                iconParams.height = params.height - XinCommonUtils.getDimen(R.dimen.d5);
                iconParams.setMargins(XinCommonUtils.getDimen(R.dimen.d5), 0, XinCommonUtils.getDimen(R.dimen.d5), 0);
                viewBinding.statusIcon.setLayoutParams(iconParams);
            }
        });
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SmallXinStatusView);
        // Attributes go through the public setters so XML and code share one path; a missing
        // string attribute arrives as null and is passed on as is.
        setDividerColor(ta.getString(R.styleable.SmallXinStatusView_lineColor));
        setIconByName(ta.getString(R.styleable.SmallXinStatusView_statusIcon));
        setStatesTextSize(ta.getString(R.styleable.SmallXinStatusView_statusSize));
        setStatesTextColor(ta.getString(R.styleable.SmallXinStatusView_statusColor));
        setStatusType(ta.getInt(R.styleable.SmallXinStatusView_statusType, TYPE_NORMAL));
        setStatusGravity(ta.getInt(R.styleable.SmallXinStatusView_statusGravity, CENTER));
        // needBind is read only after the setters above, so their reBindHelper calls return early;
        // autoBind false leaves binding to a later bindToHelper call.
        needBind = ta.getBoolean(R.styleable.SmallXinStatusView_needBind, true);
        if (needBind && ta.getBoolean(R.styleable.SmallXinStatusView_autoBind, true)) {
            bindToHelper();
        }
        CharSequence tmpText = ta.getText(R.styleable.SmallXinStatusView_defaultText);
        if (ObjectUtils.isNotEmpty(tmpText)) {
            // defaultText holds a string resource name, not literal text; it is turned into a
            // resource id and loaded from resources.
            setStatesText(ResourceUtils.getStringIdByName(tmpText.toString()));
        }
        // Recycled last because every attribute read above uses the array.
        ta.recycle();
    }

    /**
     * 设置分割线颜色
     *
     * @param colorName 颜色值
     */
    public void setDividerColor(String colorName) {
        if (viewBinding != null) {
            XinCommonUtils.setViewBackColorByName(viewBinding.statusLine, colorName, Color.rgb(192, 192, 192));
        }
    }

    /**
     * 设置图标
     *
     * @param imgName 图标名称
     */
    public void setIconByName(String imgName) {
        if (viewBinding != null) {
            XinCommonUtils.setImgIconByName(viewBinding.statusIcon, imgName);
        }
    }

    /**
     * 设置状态类型
     *
     * @param defaultType 状态
     */
    public void setStatusType(@StatesType int defaultType) {
        // Cached before the null check so a later bind uses the new type even when there is no
        // binding.
        viewType = defaultType;
        if (viewBinding != null) {
            if (defaultType != TYPE_WELCOME) {
                viewBinding.statusIcon.setVisibility(VISIBLE);
            } else {
                viewBinding.statusIcon.setVisibility(GONE);
            }
        }
        // Pushes the new type to the helper only if this view is already bound.
        reBindHelper();
    }

    /**
     * 设置文字对齐方式
     *
     * @param defaultGra 对齐方式
     */
    public void setStatusGravity(@StatesGravity int defaultGra) {
        if (viewBinding != null) {
            switch (defaultGra) {
                case LEFT:
                    viewBinding.statusText.setGravity(Gravity.START);
                    break;
                case RIGHT:
                    viewBinding.statusText.setGravity(Gravity.END);
                    break;
                // CENTER and any unknown value center the text.
                default:
                    viewBinding.statusText.setGravity(Gravity.CENTER);
                    break;
            }
        }
    }

    /**
     * 设置状态文本颜色
     *
     * @param colorName 颜色名称
     */
    public void setStatesTextColor(String colorName) {
        textColor = colorName;
        if (viewBinding != null) {
            XinCommonUtils.setTextColorByName(viewBinding.statusText, colorName, Color.rgb(0, 0, 0));
        }
        // Rebinding lets the helper take up the new normal color at once when already bound.
        reBindHelper();
    }

    /**
     * 设置文本大小
     *
     * @param sizeName 大小名称
     */
    public void setStatesTextSize(String sizeName) {
        if (viewBinding != null) {
            XinCommonUtils.setTextSizeByName(viewBinding.statusText, sizeName, XinCommonUtils.getDimen(R.dimen.s42));
        }
    }

    /**
     * 设置文本
     *
     * @param resId 文本
     */
    public void setStatesText(@StringRes int resId) {
        setStatesText(StringUtils.getString(resId));
    }

    /**
     * 设置文本
     *
     * @param text 文本
     */
    public void setStatesText(CharSequence text) {
        // Null or empty text is ignored, so these setters cannot clear the current text.
        if (ObjectUtils.isEmpty(text)) return;
        setStatesText(text.toString());
    }

    /**
     * 设置文本
     *
     * @param text 文本
     */
    public void setStatesText(String text) {
        if (ObjectUtils.isEmpty(text)) return;
        // Any exception from setText is swallowed and the old text stays.
        try {
            if (viewBinding != null) {
                viewBinding.statusText.setText(text);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 获取文本
     */
    public String getStateText() {
        CharSequence text = null;
        if (viewBinding != null) {
            text = viewBinding.statusText.getText();
        }
        // Returns an empty string rather than null when there is no binding or no text.
        return text != null ? text.toString() : "";
    }

    /**
     * 绑定helper
     */
    public void bindToHelper() {
        if (viewBinding == null) return;
        // A view declared with needBind false never binds, even when this is called explicitly.
        if (!needBind) return;
        hasBind = true;
        realBind();
    }

    /**
     * 重新绑定helper
     */
    private void reBindHelper() {
        if (viewBinding == null) return;
        if (!needBind) return;
        if (!hasBind) return;
        realBind();
    }

    /**
     * 真实绑定
     */
    private void realBind() {
        // Color and type are set on the helper before bindToStates so the bind sees this view's
        // settings.
        XinStatusHelper.getInstance().setNormalColor(textColor);
        XinStatusHelper.getInstance().setViewType(viewType);
        if (viewType == TYPE_WELCOME) {
            // Welcome type passes no icon, matching the icon being hidden in setStatusType.
            XinStatusHelper.getInstance().bindToStates(viewBinding.statusText, null);
        } else {
            XinStatusHelper.getInstance().bindToStates(viewBinding.statusText, viewBinding.statusIcon);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the flag stops visibility changes and setter calls from rebinding; after
        // reattaching, bindToHelper must be called again.
        hasBind = false;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Returning to visible re-pushes this view's settings and views to the shared helper
        // instance.
        if (visibility == VISIBLE && hasBind) {
            bindToHelper();
        }
    }
}
