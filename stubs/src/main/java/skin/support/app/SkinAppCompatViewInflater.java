// Stand-in for skin-support's (Android-skin-support, not served here) SkinAppCompatViewInflater. The
// real one builds skinnable copies of the AppCompat widgets; here every inflated view keeps its own
// class (AppCompat's factory still creates it) and SkinCompatManager records its skinnable
// attributes, so this inflater creates nothing itself.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.SkinLayoutInflater;

public class SkinAppCompatViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
