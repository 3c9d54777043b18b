// Stand-in for skin-support's (Android-skin-support, not served here) SkinCompatTextView: a text
// view whose text colours and background follow the skin.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Extends the platform TextView, whereas skin-support's SkinCompatTextView extends
 * AppCompatTextView, so AppCompat's tinting and compat behaviour are absent here.
 */
public class SkinCompatTextView extends TextView implements SkinCompatSupportable {
    private final SkinCompatTextHelper textHelper;
    private final SkinCompatBackgroundHelper backgroundHelper;

    public SkinCompatTextView(Context context) {
        this(context, null);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textHelper = new SkinCompatTextHelper(this);
        textHelper.loadFromAttributes(attrs, defStyleAttr);
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setTextAppearance(int resId) {
        super.setTextAppearance(resId);
        if (textHelper != null) {
            textHelper.onSetTextAppearance(getContext(), resId);
        }
    }

    @Override
    public void applySkin() {
        if (textHelper != null) {
            textHelper.applySkin();
        }
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }
}
