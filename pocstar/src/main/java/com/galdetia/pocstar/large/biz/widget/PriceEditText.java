/*
 * Restricts an edit text to a price with at most nine digits before the decimal point and two
 * after it. A text watcher checks each change, rewrites invalid text with setText and then
 * returns. Because setText runs the watcher again, the rewritten text passes through the rules
 * once more, so several fixes can chain. When the integer part is too long, the text is cleared
 * and a warning hint replaces the original hint until a later valid change restores it.
 */
package com.galdetia.pocstar.large.biz.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.galdetia.pocstar.large.R;

public class PriceEditText extends EditText {
    /**
     * Maximum number of digits before the decimal point
     */
    private int PRICE_LENGTH = 9;
    private CharSequence defaultHint;

    public PriceEditText(Context context) {
        super(context);
        init();
    }

    public PriceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PriceEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setMaxLines(1);
        // Nine integer digits, the point and two decimals give at most 12 characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PRICE_LENGTH + 3)});
        // The hint in place at construction, restored after a warning hint.
        defaultHint = this.getHint();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A leading point gets a zero in front, so ".5" becomes "0.5". The cursor moves to
                // the end only when the result is "0.".
                if (s.toString().startsWith(".")) {
                    CharSequence text = "0" + s;
                    setText(text);
                    if (text.toString().length() == 2) {
                        setSelection(text.length());
                    }
                    return;
                }
                // A leading zero not followed by the point is dropped, so "05" becomes "5", and
                // "007" takes two passes to reach "7".
                if (s.toString().startsWith("0") && s.toString().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        CharSequence res = s.toString().substring(1);
                        setText(res);
                        setSelection(res.length());
                        return;
                    }
                }
                if (s.toString().contains(".")) {
                    // More than two decimals are cut to two. "1.234" has the point at index 1 and
                    // 5 - 1 - 1 = 3 > 2, so it keeps "1.23".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        CharSequence res = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        setText(res);
                        setSelection(res.length());
                        return;
                    }
                }
                if (s.toString().length() > PRICE_LENGTH) {
                    if (s.toString().contains(".")) {
                        if (s.toString().indexOf(".") > PRICE_LENGTH) {
                            setText("");
                            setHint(R.string.spec_detail_price_big);
                            setSelection(0);
                            return;
                        }
                    } else {
                        // With ten digits and no point, a character just typed at the end (start 9
                        // for "1234567890") is dropped to keep nine digits. An insertion anywhere
                        // else clears the field.
                        if (s.toString().length() == PRICE_LENGTH + 1) {
                            if (start + 1 == s.toString().length()) {
                                CharSequence res = s.toString().subSequence(0, PRICE_LENGTH);
                                setText(res);
                                setSelection(res.length());
                            } else {
                                setText("");
                                setHint(R.string.spec_detail_price_big);
                                setSelection(0);
                            }
                            return;
                        } else if (s.toString().length() > PRICE_LENGTH + 1) {
                            setText("");
                            setHint(R.string.spec_detail_price_big);
                            setSelection(0);
                            return;
                        }
                    }
                }
                // The hints are compared by reference, so the default hint is set back only after
                // a warning hint replaced it.
                if (defaultHint != getHint()) {
                    setHint(defaultHint);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
