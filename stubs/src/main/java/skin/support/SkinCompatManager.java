// Stand-in for skin-support's (Android-skin-support, not served here) SkinCompatManager. It loads a
// skin package (an APK of resources, e.g. the asset night.skin) and applies its resources by name:
// while a screen inflates, every view's background, text colours and image that reference a colour
// or drawable resource are recorded; a loaded skin's resource of the same type and name then
// replaces the app's, now and for every later screen. Skinnable views (SkinCompatSupportable) are
// asked to apply the skin themselves. The skin is loaded at once (the real library loads in the
// background) and is not remembered across processes: loadSkin() applies what this process loaded.
package skin.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatManager {
    private static final String TAG = "SkinCompatManager";
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    public static final int SKIN_LOADER_STRATEGY_NONE = -1;
    public static final int SKIN_LOADER_STRATEGY_ASSETS = 0;

    private static SkinCompatManager instance;

    private final Application application;
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private final Map<Activity, Boolean> activities = new WeakHashMap<>();
    /** view -> its skinnable attributes: [attribute name, resource id] pairs */
    private final Map<View, List<Object[]>> skinViews = new WeakHashMap<>();
    private boolean skinWindowBackground;
    private String skinName = "";

    private SkinCompatManager(Application application) {
        this.application = application;
    }

    /**
     * Sets skinning up for every screen of the application, without their cooperation.
     */
    public static SkinCompatManager withoutActivity(Application application) {
        SkinCompatManager manager = init(application);
        application.registerActivityLifecycleCallbacks(manager.lifecycle);
        return manager;
    }

    /**
     * One manager per application; a new application (a new process) starts with the app's own
     * resources.
     */
    public static SkinCompatManager init(Context context) {
        Application application = (Application) context.getApplicationContext();
        synchronized (SkinCompatManager.class) {
            if (instance == null || instance.application != application) {
                instance = new SkinCompatManager(application);
                SkinCompatResources.setSkin(null, null);
            }
        }
        return instance;
    }

    public static SkinCompatManager getInstance() {
        return instance;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        skinWindowBackground = enable;
        return this;
    }

    public String getCurSkinName() {
        return skinName;
    }

    /**
     * Applies the skin this process has loaded (none: the app's own resources).
     */
    public void loadSkin() {
        applyAll();
    }

    /**
     * Loads the skin package name (with the assets strategy: the asset of that name) and applies
     * it to the open screens; a package that cannot be loaded leaves the current skin.
     */
    public void loadSkin(String name, int strategy) {
        if (strategy == SKIN_LOADER_STRATEGY_NONE || name == null || name.isEmpty()) {
            restoreDefaultTheme();
            return;
        }
        try {
            File file = copyAsset(name);
            AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            int cookie = (Integer) addAssetPath.invoke(assets, file.getAbsolutePath());
            if (cookie == 0) {
                throw new IllegalStateException("not a skin package: " + name);
            }
            Resources app = application.getResources();
            Resources skin = new Resources(assets, app.getDisplayMetrics(), app.getConfiguration());
            SkinCompatResources.setSkin(skin, packageOf(file, skin));
            skinName = name;
            applyAll();
        } catch (Exception e) {
            Log.e(TAG, "loadSkin " + name + " failed", e);
        }
    }

    public void restoreDefaultTheme() {
        SkinCompatResources.setSkin(null, null);
        skinName = "";
        applyAll();
    }

    private File copyAsset(String name) throws Exception {
        File dir = new File(application.getCacheDir(), "skins");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        File file = new File(dir, name);
        try (InputStream in = application.getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    /**
     * The skin's package name from its manifest, else from its first resource.
     */
    private String packageOf(File file, Resources skin) {
        PackageInfo info = application.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
        if (info != null && info.packageName != null) {
            return info.packageName;
        }
        for (int type = 1; type < 0x20; type++) {
            try {
                return skin.getResourcePackageName(0x7f000000 | (type << 16));
            } catch (Resources.NotFoundException ignored) {
            }
        }
        throw new IllegalStateException("skin package has no resources: " + file);
    }

    // ---------------------------------------------------------------- screens

    private final Application.ActivityLifecycleCallbacks lifecycle = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.put(activity, Boolean.TRUE);
            installFactory(activity);
            applyWindowBackground(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    };

    /**
     * Puts a factory in front of the screen's own (AppCompat's), which still creates the views;
     * this one records what each view takes from resources.
     */
    private void installFactory(Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        LayoutInflater.Factory2 original = inflater.getFactory2();
        LayoutInflater.Factory plain = original == null ? inflater.getFactory() : null;
        try {
            Field factorySet = LayoutInflater.class.getDeclaredField("mFactorySet");
            factorySet.setAccessible(true);
            factorySet.setBoolean(inflater, false);
            Field factory = LayoutInflater.class.getDeclaredField("mFactory");
            factory.setAccessible(true);
            factory.set(inflater, null);
            Field factory2 = LayoutInflater.class.getDeclaredField("mFactory2");
            factory2.setAccessible(true);
            factory2.set(inflater, null);
        } catch (Exception e) {
            Log.w(TAG, "cannot take the inflater of " + activity + ": " + e);
            return;
        }
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                View view = null;
                for (SkinLayoutInflater skinInflater : inflaters) {
                    view = skinInflater.createView(context, name, attrs);
                    if (view != null) {
                        break;
                    }
                }
                if (view == null && original != null) {
                    view = original.onCreateView(parent, name, context, attrs);
                }
                if (view == null && plain != null) {
                    view = plain.onCreateView(name, context, attrs);
                }
                if (view == null) {
                    view = createPlatformView(inflater, context, name, attrs);
                }
                if (view != null) {
                    record(view, attrs);
                }
                return view;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
    }

    private static View createPlatformView(LayoutInflater inflater, Context context, String name, AttributeSet attrs) {
        String[] prefixes = name.indexOf('.') >= 0 ? new String[]{null}
                : new String[]{"android.widget.", "android.view.", "android.webkit."};
        for (String prefix : prefixes) {
            try {
                View view = inflater.createView(context, name, prefix, attrs);
                if (view != null) {
                    return view;
                }
            } catch (Exception ignored) {
                // not in this package: try the next
            }
        }
        return null;
    }

    private void record(View view, AttributeSet attrs) {
        List<Object[]> skinAttrs = new ArrayList<>();
        for (String attr : new String[]{"background", "textColor", "textColorHint", "src"}) {
            int resId = attrs.getAttributeResourceValue(ANDROID, attr, 0);
            if (resId != 0 && isSkinnable(view.getContext(), resId)) {
                skinAttrs.add(new Object[]{attr, resId});
            }
        }
        if (!skinAttrs.isEmpty() || view instanceof SkinCompatSupportable) {
            skinViews.put(view, skinAttrs);
            if (!SkinCompatResources.isDefaultSkin()) {
                applySkin(view, skinAttrs);
            }
        }
    }

    private static boolean isSkinnable(Context context, int resId) {
        try {
            String type = context.getResources().getResourceTypeName(resId);
            return "color".equals(type) || "drawable".equals(type) || "mipmap".equals(type);
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    private static void applySkin(View view, List<Object[]> skinAttrs) {
        for (Object[] skinAttr : skinAttrs) {
            String attr = (String) skinAttr[0];
            int resId = (Integer) skinAttr[1];
            if ("background".equals(attr)) {
                SkinCompatResources.applyBackground(view, resId);
            } else if ("textColor".equals(attr) && view instanceof TextView) {
                SkinCompatResources.applyTextColor((TextView) view, resId);
            } else if ("textColorHint".equals(attr) && view instanceof TextView) {
                SkinCompatResources.applyHintColor((TextView) view, resId);
            } else if ("src".equals(attr) && view instanceof ImageView) {
                SkinCompatResources.applyImage((ImageView) view, resId);
            }
        }
        if (view instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) view).applySkin();
        }
    }

    private void applyWindowBackground(Activity activity) {
        if (!skinWindowBackground || activity.getWindow() == null) {
            return;
        }
        TypedValue value = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true)
                && value.resourceId != 0 && isSkinnable(activity, value.resourceId)) {
            try {
                activity.getWindow().setBackgroundDrawable(SkinCompatResources.getDrawable(activity, value.resourceId));
            } catch (Resources.NotFoundException ignored) {
            }
        }
    }

    private void applyAll() {
        for (Map.Entry<View, List<Object[]>> entry : new ArrayList<>(skinViews.entrySet())) {
            if (entry.getKey() != null) {
                applySkin(entry.getKey(), entry.getValue());
            }
        }
        for (Activity activity : new ArrayList<>(activities.keySet())) {
            if (activity != null) {
                applyWindowBackground(activity);
                View decor = activity.getWindow() == null ? null : activity.getWindow().peekDecorView();
                if (decor != null) {
                    applySupportable(decor);
                }
            }
        }
    }

    private static void applySupportable(View view) {
        if (view instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySupportable(group.getChildAt(i));
            }
        }
    }
}
