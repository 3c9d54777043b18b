package com.talladex.interphone.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talladex.interphone.home.LoginActivity;
import com.talladex.interphone.home.SplashActivity;
import com.talladex.interphone.home.help.ContextHelper;
import com.talladex.interphone.home.help.PocHelper;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open screens (BaseActivity adds each one), to finish them together on logout, exit
 * or restart.
 */
public class AppActivityManager {
    private static final String TAG = "AppActivityManager";
    private static final AppActivityManager INSTANCE = new AppActivityManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppActivityManager() {
    }

    public static AppActivityManager getAppActivityManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Finishes the screen on top of the stack.
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open screen of the given class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * The user logs out: the engine logs out and the login screen opens on a new task, told by the
     * extra "logout" not to log in automatically.
     */
    public void logout() {
        RLog.d(TAG, "logout");
        PocHelper.get().logout();
        Context context = ContextHelper.get().context();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("logout", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        finishAllActivity();
    }

    /**
     * Starts the app again from the splash screen.
     */
    public void restartApp() {
        RLog.d(TAG, "restartApp");
        Context context = ContextHelper.get().context();
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finishAllActivity();
        context.startActivity(intent);
    }

    /**
     * Leaves the app: logs out, stops the engine and closes every screen.
     */
    public void AppExit() {
        RLog.d(TAG, "AppExit");
        try {
            PocHelper.get().logout();
            PocHelper.get().stop();
        } catch (Exception e) {
            RLog.e(TAG, "AppExit", e);
        }
        finishAllActivity();
    }
}
