// Stand-in for skin-support's (Android-skin-support, not served here) SkinCompatBackgroundHelper:
// remembers the view's background resource and takes it from the current skin on applySkin().
package skin.support.widget;

import android.util.AttributeSet;
import android.view.View;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatBackgroundHelper {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final View view;
    private int backgroundResId;

    public SkinCompatBackgroundHelper(View view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            backgroundResId = attrs.getAttributeResourceValue(ANDROID, "background", 0);
        }
        applySkin();
    }

    public void onSetBackgroundResource(int resId) {
        backgroundResId = resId;
        applySkin();
    }

    public void applySkin() {
        if (backgroundResId != 0) {
            SkinCompatResources.applyBackground(view, backgroundResId);
        }
    }
}
