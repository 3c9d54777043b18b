package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;

/**
 * The README's start command: starts the program as Android does (the manifest's Application,
 * then its launcher activity), follows the screens that the start opens by itself, prints the
 * texts of the screen it ends on and saves a PNG of it to the module's build folder.
 * Run by name only: {@code -Dtest=FirstScreen}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstScreen {

    @Test
    public void show() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        asTheDeviceAnswers(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        for (int hop = 0; intent != null && intent.getComponent() != null && hop < 5; hop++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("Screen: " + type.getName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            intent = nextStarted(app, activity);
            // a screen may go on from work on another thread: wait up to 5 s for what it posts
            for (int wait = 0; intent == null && wait < 50; wait++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                intent = nextStarted(app, activity);
            }
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root, "  ");
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("firstScreen.png", "target/first-screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png.getAbsolutePath());
    }

    /**
     * The next screen of the program that was started; system screens (no component, e.g. a
     * permission request) are passed over.
     */
    private static Intent nextStarted(Application app, Activity activity) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null && intent.getComponent() == null) {
        }
        if (intent == null) {
            while ((intent = shadowOf(activity).getNextStartedActivity()) != null && intent.getComponent() == null) {
            }
        }
        return intent;
    }

    /**
     * What the device and its user answer during a start, from the program's optional test resource
     * first-screen.properties: grantPermissions (the user allows every permission the manifest
     * asks for), canScheduleExactAlarms, canDrawOverlays, and boundServices (the program's services
     * that Android creates when the program binds them; Robolectric creates none).
     */
    private static void asTheDeviceAnswers(Application app) throws Exception {
        Properties answers = new Properties();
        try (InputStream in = FirstScreen.class.getResourceAsStream("/first-screen.properties")) {
            if (in == null) {
                return;
            }
            answers.load(in);
        }
        if (Boolean.parseBoolean(answers.getProperty("grantPermissions"))) {
            String[] requested = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested != null) {
                shadowOf(app).grantPermissions(requested);
            }
        }
        ShadowAlarmManager.setCanScheduleExactAlarms(Boolean.parseBoolean(answers.getProperty("canScheduleExactAlarms")));
        ShadowSettings.setCanDrawOverlays(Boolean.parseBoolean(answers.getProperty("canDrawOverlays")));
        for (String name : answers.getProperty("boundServices", "").split(",")) {
            if (name.trim().isEmpty()) {
                continue;
            }
            Class<? extends Service> type = Class.forName(name.trim()).asSubclass(Service.class);
            Service service = Robolectric.buildService(type).create().get();
            ComponentName component = new ComponentName(app, type);
            IBinder binder = service.onBind(new Intent(app, type));
            // each service's own binder for a bind of that service; Robolectric's default binder
            // (the last one set) goes to every other bind
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type), component, binder);
            shadowOf(app).setComponentNameAndServiceForBindService(component, binder);
        }
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
