// Stand-in for skin-support's (Android-skin-support, not served here) SkinCompatTextHelper: remembers
// the text colours' resources (from the attributes or a text appearance) and takes them from the
// current skin on applySkin().
package skin.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatTextHelper {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final TextView view;
    private int textColorResId;
    private int textColorHintResId;

    public SkinCompatTextHelper(TextView view) {
        this.view = view;
    }

    /**
     * defStyleAttr goes unused here, so text colours that come only from a default style are not
     * tracked, while skin-support's helper also reads attributes through that style.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            int appearance = attrs.getAttributeResourceValue(ANDROID, "textAppearance", 0);
            if (appearance != 0) {
                readAppearance(view.getContext(), appearance);
            }
            textColorResId = attrs.getAttributeResourceValue(ANDROID, "textColor", textColorResId);
            textColorHintResId = attrs.getAttributeResourceValue(ANDROID, "textColorHint", textColorHintResId);
        }
        applySkin();
    }

    public void onSetTextAppearance(Context context, int resId) {
        readAppearance(context, resId);
        applySkin();
    }

    private void readAppearance(Context context, int resId) {
        TypedArray a = context.obtainStyledAttributes(resId, new int[]{android.R.attr.textColor, android.R.attr.textColorHint});
        try {
            textColorResId = a.getResourceId(0, textColorResId);
            textColorHintResId = a.getResourceId(1, textColorHintResId);
        } finally {
            a.recycle();
        }
    }

    public void applySkin() {
        if (textColorResId != 0) {
            SkinCompatResources.applyTextColor(view, textColorResId);
        }
        if (textColorHintResId != 0) {
            SkinCompatResources.applyHintColor(view, textColorHintResId);
        }
    }
}
