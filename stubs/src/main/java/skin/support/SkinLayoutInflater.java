// Stand-in for skin-support's (Android-skin-support, not served here) SkinLayoutInflater: a source of
// views for tags the app inflates; see SkinCompatManager.
package skin.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {
    /**
     * The view for the tag, or null to let the next inflater or the platform create it.
     */
    View createView(Context context, String name, AttributeSet attrs);
}
