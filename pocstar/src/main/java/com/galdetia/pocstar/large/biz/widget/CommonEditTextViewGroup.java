/*
 * A skinnable text field with optional parts set in layout XML: a left icon, a hint, padding, a
 * clear button, a show-password toggle and password input type. The attributes are read once
 * during construction. A text watcher then forwards each change to the optional listener and shows
 * the clear button only when clearing is enabled and the text is not blank. etContent exposes the
 * inner field directly, while setText and getText wrap it.
 */
package com.galdetia.pocstar.large.biz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.galdetia.pocstar.common.biz.listener.TextChangeListener;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeViewCommonEditTextBinding;

import skin.support.widget.SkinCompatLinearLayout;

public class CommonEditTextViewGroup extends SkinCompatLinearLayout {

    private LargeViewCommonEditTextBinding viewBinding;
    public EditText etContent;
    private TextChangedListener textChangedListener;

    public interface TextChangedListener {
        /**
         * Receives the field's full current text along with the raw TextWatcher arguments.
         */
        void onTextChanged(String currText, CharSequence s, int start, int before, int count);
    }

    public CommonEditTextViewGroup(Context context) {
        this(context, null);
    }

    public CommonEditTextViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEditTextViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        viewBinding = LargeViewCommonEditTextBinding.inflate(LayoutInflater.from(context), this, true);
        etContent = viewBinding.etContent;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.large_common_edit_text);
        // A resource id of -1 means no left icon was set, so the icon keeps its layout default.
        int ivLeftId = typedArray.getResourceId(R.styleable.large_common_edit_text_iv_left_src, -1);
        if (-1 != ivLeftId) {
            viewBinding.ivLeft.setVisibility(VISIBLE);
            viewBinding.ivLeft.setImageResource(ivLeftId);
        }
        viewBinding.etContent.setHint(typedArray.getString(R.styleable.large_common_edit_text_et_hint));
        setPadding(
                typedArray.getDimensionPixelSize(R.styleable.large_common_edit_text_padding_left, 0),
                typedArray.getDimensionPixelSize(R.styleable.large_common_edit_text_padding_top, 0),
                typedArray.getDimensionPixelSize(R.styleable.large_common_edit_text_padding_right, 0),
                typedArray.getDimensionPixelSize(R.styleable.large_common_edit_text_padding_bottom, 0));

        // Kept final so the watcher below can decide whether the clear button may ever appear.
        final boolean clearEnable = typedArray.getBoolean(R.styleable.large_common_edit_text_iv_clear_visible, false);
        viewBinding.ivClear.setVisibility(clearEnable ? VISIBLE : GONE);
        viewBinding.ivPasswordDisplay.setVisibility(typedArray.getBoolean(R.styleable.large_common_edit_text_iv_password_display_visible, false) ? VISIBLE : GONE);

        if (typedArray.getBoolean(R.styleable.large_common_edit_text_is_text_password, false)) {
            viewBinding.etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        typedArray.recycle();

        viewBinding.etContent.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged(viewBinding.etContent.getText().toString(), s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only if enabled and the text has non-space characters.
                // For example, "  " hides it and " a" shows it.
                if (clearEnable && !(null == s || TextUtils.isEmpty(s) || TextUtils.isEmpty(s.toString().trim()) || s.length() <= 0)) {
                    viewBinding.ivClear.setVisibility(VISIBLE);
                } else {
                    viewBinding.ivClear.setVisibility(GONE);
                }
            }
        });
        // Emptying the field runs the watcher once, so an enabled clear button is hidden again
        // until text is typed.
        viewBinding.etContent.setText("");
        viewBinding.ivClear.setOnClickListener(view -> viewBinding.etContent.setText(""));

        // The toggle's selected state tracks visibility. Selected shows plain text, and unselected
        // masks it again.
        viewBinding.ivPasswordDisplay.setOnClickListener(view -> {
            if (!viewBinding.ivPasswordDisplay.isSelected()) {
                viewBinding.etContent.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                viewBinding.ivPasswordDisplay.setSelected(true);
            } else {
                viewBinding.etContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
                viewBinding.ivPasswordDisplay.setSelected(false);
            }
        });
    }

    public void setTextChangedListener(TextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    public void setText(String text) {
        viewBinding.etContent.setText(text);
    }

    /**
     * Returns an empty string when the field has no Editable.
     */
    public String getText() {
        Editable editable = viewBinding.etContent.getText();
        if (null != editable) {
            return editable.toString();
        }
        return "";
    }
}
