/*
 * A Chronometer that takes part in skin switching. Its constructor loads the skinnable text and
 * background attributes into two skin-support helpers. The setters pass any new resource id on to
 * the matching helper, and applySkin makes both helpers re-resolve their resources for the active
 * skin. It also always reports itself as focused.
 */
package com.galdetia.pocstar.large.biz.widget.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatTextHelper;

public class SkinCompatChronometer extends Chronometer implements SkinCompatSupportable {

    private final SkinCompatTextHelper mSkinCompatTextHelper;
    private final SkinCompatBackgroundHelper mSkinCompatBackgroundHelper;

    /**
     * TextView scrolls a marquee only for a focused or selected view, so always answering true
     * lets marquee ellipsizing run without real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    public SkinCompatChronometer(Context context) {
        this(context, null);
    }

    public SkinCompatChronometer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSkinCompatTextHelper = new SkinCompatTextHelper(this);
        mSkinCompatTextHelper.loadFromAttributes(attrs, defStyleAttr);
        mSkinCompatBackgroundHelper = new SkinCompatBackgroundHelper(this);
        mSkinCompatBackgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // The helper is still null if the superclass constructor calls this override before the
        // field is assigned, so the check is needed.
        if (mSkinCompatBackgroundHelper != null) {
            mSkinCompatBackgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setTextAppearance(int resId) {
        // Passing the appearance id on lets the helper reapply that appearance's text attributes
        // on the next skin change.
        super.setTextAppearance(resId);
        if (mSkinCompatTextHelper != null) {
            mSkinCompatTextHelper.onSetTextAppearance(getContext(), resId);
        }
    }

    @Override
    public void applySkin() {
        if (mSkinCompatTextHelper != null) {
            mSkinCompatTextHelper.applySkin();
        }
        if (mSkinCompatBackgroundHelper != null) {
            mSkinCompatBackgroundHelper.applySkin();
        }
    }
}
