/*
 * A RecyclerView whose background follows skin changes. A skin-support background helper records
 * the background from XML and from setBackgroundResource, and applySkin reloads it from the active
 * skin.
 */
package com.galdetia.pocstar.large.biz.widget.skin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatRecyclerView extends RecyclerView implements SkinCompatSupportable {

    private final SkinCompatBackgroundHelper mSkinCompatBackgroundHelper;

    public SkinCompatRecyclerView(Context context) {
        this(context, null);
    }

    public SkinCompatRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the background is tracked; the list has no skinnable text of its own.
        mSkinCompatBackgroundHelper = new SkinCompatBackgroundHelper(this);
        mSkinCompatBackgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // The helper may still be null when this runs from the superclass constructor, before the
        // field is assigned.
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
}
