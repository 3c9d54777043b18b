/*
 * A tab layout that adds skin-aware backgrounds to the skin-support material tab layout. The
 * constructor loads the background attribute into a helper, setBackgroundResource keeps it
 * current, and applySkin runs the parent's skin update before reapplying that background.
 */
package com.galdetia.pocstar.large.biz.widget.skin;

import android.content.Context;
import android.util.AttributeSet;

import skin.support.design.widget.SkinMaterialTabLayout;
import skin.support.widget.SkinCompatBackgroundHelper;

public class SkinCompatTabLayout extends SkinMaterialTabLayout {

    /**
     * The parent handles its own skinnable attributes; this helper adds only the view background.
     */
    private final SkinCompatBackgroundHelper mSkinCompatBackgroundHelper;

    public SkinCompatTabLayout(Context context) {
        this(context, null);
    }

    public SkinCompatTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSkinCompatBackgroundHelper = new SkinCompatBackgroundHelper(this);
        mSkinCompatBackgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // The field is unset if the superclass constructor calls this override, which the null
        // check allows for.
        if (mSkinCompatBackgroundHelper != null) {
            mSkinCompatBackgroundHelper.onSetBackgroundResource(resId);
        }
    }

    /**
     * Reapplies the parent's skin attributes and the tracked background for the current skin.
     */
    @Override
    public void applySkin() {
        super.applySkin();
        if (mSkinCompatBackgroundHelper != null) {
            mSkinCompatBackgroundHelper.applySkin();
        }
    }
}
