// Stand-in for skin-support's (Android-skin-support, not served here) SkinCompatResources: a
// resource of the app is looked up by type and name in the loaded skin package; the skin's value
// wins, a resource the skin lacks (or no skin) keeps the app's.
package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SkinCompatResources {
    private static Resources skinResources;
    private static String skinPackage;

    /**
     * The skin in use from now on; null resources go back to the app's own.
     */
    public static synchronized void setSkin(Resources resources, String packageName) {
        skinResources = resources;
        skinPackage = packageName;
    }

    public static synchronized boolean isDefaultSkin() {
        return skinResources == null;
    }

    /**
     * The skin's resource of the same type and name as the app's resId, or 0.
     */
    static synchronized int skinId(Context context, int resId) {
        if (skinResources == null || resId == 0) {
            return 0;
        }
        try {
            Resources app = context.getResources();
            String name = app.getResourceEntryName(resId);
            String type = app.getResourceTypeName(resId);
            return skinResources.getIdentifier(name, type, skinPackage);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public static int getColor(Context context, int resId) {
        int id = skinId(context, resId);
        if (id != 0) {
            return skinResources.getColor(id, null);
        }
        return context.getResources().getColor(resId, context.getTheme());
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        int id = skinId(context, resId);
        if (id != 0) {
            return skinResources.getColorStateList(id, null);
        }
        return context.getResources().getColorStateList(resId, context.getTheme());
    }

    /**
     * A colour resource becomes a plain colour drawable.
     */
    public static Drawable getDrawable(Context context, int resId) {
        Resources app = context.getResources();
        boolean color = "color".equals(app.getResourceTypeName(resId));
        int id = skinId(context, resId);
        if (id != 0) {
            return color ? new ColorDrawable(skinResources.getColor(id, null)) : skinResources.getDrawable(id, null);
        }
        return color ? new ColorDrawable(app.getColor(resId, context.getTheme())) : app.getDrawable(resId, context.getTheme());
    }

    public static void applyBackground(View view, int resId) {
        try {
            view.setBackground(getDrawable(view.getContext(), resId));
        } catch (Resources.NotFoundException ignored) {
            // a reference the app itself cannot resolve stays as inflated
        }
    }

    public static void applyTextColor(TextView view, int resId) {
        try {
            view.setTextColor(getColorStateList(view.getContext(), resId));
        } catch (Resources.NotFoundException ignored) {
        }
    }

    public static void applyHintColor(TextView view, int resId) {
        try {
            view.setHintTextColor(getColorStateList(view.getContext(), resId));
        } catch (Resources.NotFoundException ignored) {
        }
    }

    public static void applyImage(ImageView view, int resId) {
        try {
            view.setImageDrawable(getDrawable(view.getContext(), resId));
        } catch (Resources.NotFoundException ignored) {
        }
    }
}
