/*
 * A text view meant for marquee text that also follows skin changes. It always reports focus so a
 * marquee can scroll. Two skin-support helpers take the text and background attributes from XML at
 * construction and from later setter calls, and applySkin reapplies both for the skin now in use.
 */
package com.galdetia.pocstar.large.biz.widget.skin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatTextHelper;

public class SkinCompatMarqueeTextView extends AppCompatTextView implements SkinCompatSupportable {

    private final SkinCompatTextHelper mSkinCompatTextHelper;
    private final SkinCompatBackgroundHelper mSkinCompatBackgroundHelper;

    /**
     * TextView keeps a marquee scrolling only while the view is focused or selected; answering
     * true here keeps it moving even when another view owns focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    public SkinCompatMarqueeTextView(Context context) {
        this(context, null);
    }

    public SkinCompatMarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The text helper reads attributes such as text colour from the same AttributeSet and
        // style that super used.
        mSkinCompatTextHelper = new SkinCompatTextHelper(this);
        mSkinCompatTextHelper.loadFromAttributes(attrs, defStyleAttr);
        mSkinCompatBackgroundHelper = new SkinCompatBackgroundHelper(this);
        mSkinCompatBackgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // If super's constructor reaches this override, the final field is not yet set, so the
        // null check prevents a crash.
        if (mSkinCompatBackgroundHelper != null) {
            mSkinCompatBackgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setTextAppearance(int resId) {
        super.setTextAppearance(resId);
        if (mSkinCompatTextHelper != null) {
            mSkinCompatTextHelper.onSetTextAppearance(getContext(), resId);
        }
    }

    @Override
    public void applySkin() {
        // Text is reapplied first, then the background; each helper works on its own attributes.
        if (mSkinCompatTextHelper != null) {
            mSkinCompatTextHelper.applySkin();
        }
        if (mSkinCompatBackgroundHelper != null) {
            mSkinCompatBackgroundHelper.applySkin();
        }
    }
}
