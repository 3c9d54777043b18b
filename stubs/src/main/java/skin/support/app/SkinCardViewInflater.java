// Stand-in for skin-support's (Android-skin-support, not served here) SkinCardViewInflater; like
// SkinAppCompatViewInflater here, card views keep their class and are skinned by their attributes.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.SkinLayoutInflater;

public class SkinCardViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
