/*
 * Draws one settings-style row: an optional left icon, left and right texts and a right image, set
 * from the large_row_view XML attributes or from code-side defaults. Both constructors fill the
 * fields first, inflate the binding, then push the fields into the views through initText. The XML
 * constructor also attaches a SkinCompatBackgroundHelper so the background follows skin changes
 * through applySkin. After construction the right text is hidden until setRightStr gets non-empty
 * text, because initText ends with setRightStr("").
 */
package com.galdetia.pocstar.common.biz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.databinding.ViewRowItemBinding;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * @Description: 自定义通用行view
 */
public class RowView extends LinearLayout implements SkinCompatSupportable {

    private ViewRowItemBinding viewBinding = null;

    private Context mContext;
    private int leftImg;
    private String leftText;
    private String rightText;
    private int leftTextColor;
    private int rightTextColor;
    private boolean showRightImg;
    private View mRootView;
    private SkinCompatBackgroundHelper mSkinCompatBackgroundHelper;

    public RowView(Context context) {
        super(context);
        initView(context);
        // Code-created rows skip initAttrs, so the icon and text colors take the XML defaults here;
        // both texts stay null and showRightImg stays false (true from XML). No skin helper is
        // made here, so applySkin does nothing.
        leftImg = -1;
        leftTextColor = getResources().getColor(R.color.pocstar_setting_item_tv_header);
        rightTextColor = getResources().getColor(R.color.pocstar_setting_item_tv_content);
        initializeState();
    }

    public RowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before inflation and initText, because initText copies these fields
        // into the views.
        initAttrs(context, attrs);
        initView(context);
        initializeState();
        // The helper is made last, so setBackgroundResource calls before this point pass the null
        // check and skip it.
        mSkinCompatBackgroundHelper = new SkinCompatBackgroundHelper(this);
        mSkinCompatBackgroundHelper.loadFromAttributes(attrs, 0);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (mSkinCompatBackgroundHelper != null) {
            mSkinCompatBackgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void applySkin() {
        if (mSkinCompatBackgroundHelper != null) {
            mSkinCompatBackgroundHelper.applySkin();
        }
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // With null attrs nothing is read and the fields keep Java defaults: leftImg 0, null
        // texts, colors 0, showRightImg false.
        if (attrs != null) {

            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.large_row_view);
            // -1 is the value initText reads as "no left icon".
            leftImg = ta.getResourceId(R.styleable.large_row_view_item_left_img, -1);
            leftText = ta.getString(R.styleable.large_row_view_item_left_text);
            rightText = ta.getString(R.styleable.large_row_view_item_right_text);
            leftTextColor = ta.getColor(R.styleable.large_row_view_item_left_text_color, getResources().getColor(R.color.pocstar_setting_item_tv_header));
            rightTextColor = ta.getColor(R.styleable.large_row_view_item_right_text_color, getResources().getColor(R.color.pocstar_setting_item_tv_content));
            showRightImg = ta.getBoolean(R.styleable.large_row_view_item_show_right_img, true);
            // A TypedArray must be recycled once its values are read.
            ta.recycle();
        }
    }

    private void initView(Context context) {
        mContext = context;
        viewBinding = ViewRowItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    private void initializeState() {
        initText();
    }

    private void initText() {
        if (leftImg == -1) {
            viewBinding.imgLeft.setVisibility(GONE);
        } else {
            viewBinding.imgLeft.setVisibility(VISIBLE);
            viewBinding.imgLeft.setImageResource(leftImg);
        }

        viewBinding.imgRight.setVisibility(showRightImg ? VISIBLE : GONE);
        viewBinding.tvLeft.setText(leftText);
        viewBinding.tvRight.setText(rightText);
        viewBinding.tvLeft.setTextColor(leftTextColor);
        viewBinding.tvRight.setTextColor(rightTextColor);
        setRightStr("");
    }

    public void setLeftStr(String str) {
        viewBinding.tvLeft.setText(str);
    }

    public void setRightStr(String str) {
        if (!StringUtils.isEmpty(str)) {
            viewBinding.tvRight.setVisibility(VISIBLE);
            viewBinding.tvRight.setText(str);
        } else {
            viewBinding.tvRight.setVisibility(GONE);
        }
    }

    /**
     * 设置辅助内容的色值
     */
    public void setRightColor(int color) {
        // Takes a color resource id and resolves it through the context, unlike the stored color
        // fields, which already hold color values.
        viewBinding.tvRight.setTextColor(mContext.getResources().getColor(color));
    }
}
