/*
 * An emoji-capable EditText that follows skin changes. The constructor reads the skinnable text
 * and background attributes into two skin-support helpers. Later calls to setBackgroundResource
 * and setTextAppearance keep those helpers up to date, and applySkin asks both helpers to reload
 * their resources from the current skin.
 */
package com.galdetia.pocstar.large.biz.widget.skin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.emoji.widget.EmojiEditText;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatTextHelper;

public class SkinCompatEmojiEditText extends EmojiEditText implements SkinCompatSupportable {

    private final SkinCompatTextHelper mSkinCompatTextHelper;
    private final SkinCompatBackgroundHelper mSkinCompatBackgroundHelper;

    public SkinCompatEmojiEditText(Context context) {
        this(context, null);
    }

    public SkinCompatEmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both helpers are created only after super returns, so until then any overridden setter
        // called by the superclass sees null fields.
        mSkinCompatTextHelper = new SkinCompatTextHelper(this);
        mSkinCompatTextHelper.loadFromAttributes(attrs, defStyleAttr);
        mSkinCompatBackgroundHelper = new SkinCompatBackgroundHelper(this);
        mSkinCompatBackgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // Recording the id means a background set in code, not just one from XML, is swapped on
        // the next skin change.
        if (mSkinCompatBackgroundHelper != null) {
            mSkinCompatBackgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setTextAppearance(int resId) {
        super.setTextAppearance(resId);
        // Null while the superclass constructor runs, so this guard avoids a failure during
        // construction.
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
