/*
 * Static UI helpers that read resources through a context stored by setContext, which BaseActivity
 * calls in onCreate; until then the resource helpers throw NullPointerException. They also convert
 * dp and pixels and check permissions. Touch and Enter presses are debounced through one shared
 * timestamp, and seconds are formatted as a clock string.
 */
package com.talladex.interphone.videoSupport.support.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public class UIUtils {
    static Context context;
    protected static final boolean DEBUG_ENABLED = true;
    public static void setContext(Context context1){
        context = context1 ;
    }
    public static Context getContext() {
        return context;
    }

    /**
     * 获取资源
     */
    public static Resources getResources() {
        return getContext().getResources();
    }

    /**
     * dp2px
     */
    public static int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 7 dp at density 1.5 is 10.5, plus 0.5 gives 11.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px2dip
     */
    public static int px2dip(int pxValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // The same rounding applies in reverse: 45 px at density 2.0 is 22.5, plus 0.5 gives 23.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取string.xml中的字符串
     */
    public static String getString(int id) {
        return getResources().getString(id);
    }

    public static String getString(int id, Object... formatArgs) {
        return getResources().getString(id ,formatArgs);
    }

    /**
     * 获取包名
     */
    public static String getPackageName() {
        return getContext().getPackageName();
    }

    /**
     * 获取string.xml数组中的字符串
     */
    public static String[] getStringArray(int stringArrayRes) {
        return getResources().getStringArray(stringArrayRes);
    }

    /**
     * 获取颜色
     */
    public static int getColor(int colorId) {
        return getResources().getColor(colorId);
    }

    /** 执行一个intent启动
     * @param intent
     */
    public static void startActivity(Intent intent) {
            getContext().startActivity(intent);
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     * @param pxValue
     *            dip值
     */
    public static float dip2Dimension(float pxValue, Context context) {
        // Unlike dip2px, this returns the unrounded float and uses the given context. The pxValue
        // parameter holds a dp value.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                pxValue, context.getResources().getDisplayMetrics());
    }

    public static int getStatusBarHeight(View rootView){
        if (rootView == null) {
            return 0;
        }
        android.graphics.Rect frame = new android.graphics.Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        // The top of the visible window frame is taken as the status bar height; a null view gives
        // 0.
        return frame.top;
    }

    public static boolean checkSelfPermission(Activity activity,String[] permissions){
        for (String permission : permissions) {
            // At the first missing permission, the whole array is requested with code 22 and false
            // is returned. The answer arrives later in the activity's permission callback.
            if (ContextCompat.checkSelfPermission(activity,permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,permissions,PERMISSION_REQ_ID);
                return false;
            }
        }
        return true ;
    }

    private static final int PERMISSION_REQ_ID = 22;
    private static final int DEFAULT_TOUCH_TIMESTAMP = -1;
    private static final int TOUCH_COOL_DOWN_TIME = 500;

    /**
     * The touch and key checks share this field, so a touch and an Enter press within 500 ms of
     * each other also count as a repeat.
     */
    private static long mLastTouchTime = DEFAULT_TOUCH_TIMESTAMP;
//点击重复判断
    public static final boolean checkDoubleTouchEvent(MotionEvent ev, View view) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Example: downs at 1000 ms and 1300 ms. The second is rejected and the stamp stays at
            // 1000, so a third down at 1600 ms (600 ms later) is accepted. Only ACTION_DOWN is
            // checked.
            if (mLastTouchTime != -1 && SystemClock.elapsedRealtime() - mLastTouchTime < TOUCH_COOL_DOWN_TIME) {
                System.out.println("too many touch events " + view + " " + ev.getAction());
                return true;
            }
            mLastTouchTime = SystemClock.elapsedRealtime();
        }

        return false;
    }

    public static final boolean checkDoubleKeyEvent(KeyEvent ev, View view) {
        // Only Enter key-down events are throttled; every other key returns false.
        if (ev.getAction() == KeyEvent.ACTION_DOWN && ev.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (mLastTouchTime != DEFAULT_TOUCH_TIMESTAMP && SystemClock.elapsedRealtime() - mLastTouchTime < TOUCH_COOL_DOWN_TIME) {
                System.out.println("too many key events " + view + " " + ev.getAction());
                return true;
            }

            mLastTouchTime = SystemClock.elapsedRealtime();
        }

        return false;
    }

//时间转换
    public static String getFormatHMS(long time) {
        // time is in seconds: 3725 gives 01:02:05. Hours don't wrap, so 90000 gives 25:00:00.
        int s = (int) (time % 60);
        int m = (int) (time / 60) % 60;
        int h = (int) (time / 3600);
        return String.format("%02d:%02d:%02d", h, m, s);
    }
}
