/*
 * Shows an overlay window during a voice call that displays the elapsed call time, can be dragged
 * around the screen and opens the call screen when tapped. addFloatWindow checks the overlay
 * permission, registers on the default EventBus, then adds and fills the view; removeFloatWindow
 * undoes those steps, so the two are called in pairs. While registered, CallTimeEvent redraws the
 * time from CallManager and CancelCallEvent ends the call. A non-null floatView marks the window
 * as showing, and isClicked allows one navigation per showing.
 */
package com.galdetia.pocstar.common.biz.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.event.CallTimeEvent;
import com.galdetia.pocstar.common.bean.event.CancelCallEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.utils.FloatWindowUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallFloatWindow {

    private final static String TAG = "FloatWindow";
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams = null;
    /**
     * Pixel distance a pointer may travel from its down point on each axis and still count as a
     * tap; going further on either axis drags the window.
     */
    private int touchSlop = 20;
    private View floatView;

    /**
     * 被点击
     */
    private boolean isClicked = false;


    /**
     * 显示通话时间
     */
    private TextView callTimeView;

    private static CallFloatWindow instance;

    public CallFloatWindow() {
        windowManager = (WindowManager) BaseApplication.context().getSystemService(Context.WINDOW_SERVICE);
    }

    public static CallFloatWindow getInstance() {
        if (instance == null) instance = new CallFloatWindow();

        return instance;
    }

    /**
     * 添加浮窗
     */
    public boolean addFloatWindow() {

        // Returns false with nothing shown when the overlay permission is missing (after sending
        // the user to grant it) or when a window is already shown; returns true once the view is
        // added.
        LogManger.print("打开通话悬浮窗");
        boolean grant = FloatWindowUtils.getInstance().checkPermission();
        if (!grant) {
            // 申请权限并引导用户手动开启权限
            FloatWindowUtils.getInstance().gotoApplyPermission();

            ToastUtils.showLong(R.string.permission_float_window_tips);

            return false;
        }

        // Returning here keeps a second view from being added and the instance from registering on
        // EventBus a second time.
        if (floatView != null) {
            return false;
        }

        isClicked = false;

        //注册事件
        EventBus.getDefault().register(this);

        layoutParams = new WindowManager.LayoutParams();
        // With START|TOP gravity, layoutParams.x and y are the window's top-left offset from the
        // screen's top-left corner, which is what the drag code writes.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        layoutParams.format = PixelFormat.TRANSLUCENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        floatView = LayoutInflater.from(BaseApplication.context()).inflate(R.layout.widget_float_window, null);
        windowManager.addView(floatView, layoutParams);

        // 显示通话时间
        floatView.findViewById(R.id.layout_call_voice).setVisibility(View.VISIBLE);
        callTimeView = floatView.findViewById(R.id.text_call_time);
        // callTimeView has to be assigned first, because refreshCallTime dereferences it.
        refreshCallTime();

        floatView.setOnTouchListener(new View.OnTouchListener() {
            // x and y hold the touch point inside the view at ACTION_DOWN; startX and startY hold
            // the same point in screen coordinates.
            float x = 0, y = 0, startX = 0, startY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (floatView == null) return true;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x = event.getX();
                        y = event.getY();
                        startX = event.getRawX();
                        startY = event.getRawY();
                        Log.d(TAG, String.format("start x: %f, y: %f", startX, startY));

                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.d(TAG, String.format("move x: %f, y: %f", event.getRawX(), event.getRawY()));
                        if (Math.abs(event.getRawX() - startX) <= touchSlop &&
                                Math.abs(event.getRawY() - startY) <= touchSlop) {
                            break;
                        }
                        // Subtracting the in-view offset keeps the grabbed spot under the finger:
                        // grabbed at (30, 10) with the finger at raw (500, 800), the window moves
                        // to (470, 790).
                        layoutParams.x = (int) (event.getRawX() - x);
                        layoutParams.y = (int) (event.getRawY() - y);
                        //刷新
                        windowManager.updateViewLayout(floatView, layoutParams);
                        break;
                    case MotionEvent.ACTION_UP:
                        float distX = Math.abs(event.getRawX() - startX);
                        float distY = Math.abs(event.getRawY() - startY);
                        // Only the up point is compared with the down point, so a finger that
                        // wanders off and comes back within touchSlop still counts as a tap.
                        if (distX <= touchSlop && distY <= touchSlop) {
                            onClick();
                        }

                        break;
                }
                return true;
            }
        });

        return true;
    }

    private void onClick() {

        // Later taps are dropped until removeFloatWindow or the next addFloatWindow clears the
        // flag.
        if (isClicked) return;

        isClicked = true;

        // FLAG_ACTIVITY_NEW_TASK is needed because navigation is given no Activity context to
        // start from.
        ARouter.getInstance()
                .build(ConfigWrapper.instance().voiceCallARouterUrl())
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();


    }

    /**
     * 关闭浮窗
     */
    public void removeFloatWindow() {

        LogManger.print("关闭通话悬浮窗");

        // 注销事件
        EventBus.getDefault().unregister(this);

        // Clearing floatView lets the next addFloatWindow pass its already-shown check.
        if (windowManager != null && floatView != null) {
            windowManager.removeView(floatView);
            floatView = null;
        }

        isClicked = false;
    }


    /**
     * 通话时间事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallTimeEvent timeEvent) {
        refreshCallTime();
    }

    /**
     * 收到取消通话事件
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void receiveCancelCallEvent(CancelCallEvent event) {
        // Runs only between addFloatWindow and removeFloatWindow; it hangs up through
        // VoiceCallWrapper, then resets CallManager.
        LogManger.print("LOG_TAG_CALL", "收到取消通话事件");
        VoiceCallWrapper.instance().hangUp();
        CallManager.getInstance().reset();
    }

    /**
     * 刷新通话时间
     */
    private void refreshCallTime() {

        // Treats the count as seconds and builds zero-padded hh:mm:ss: 3725 gives value 62, hour
        // 1, minute 2, second 5, shown as "01:02:05". Hours above 99 print all their digits.
        int time = CallManager.getInstance().getCallTime();
        int value = time / 60;
        int hour = value / 60;
        int minute = value % 60;
        int second = time % 60 % 60;

        String secondStr = "";
        String minuteStr = "";
        String hourStr = "";

        hourStr = hour > 9 ? hour + "" : "0" + hour;

        if (minute > 9) {
            minuteStr = hourStr + ":" + minute;
        } else {
            minuteStr = hourStr + ":0" + minute;
        }
        if (second > 9) {
            secondStr = minuteStr + ":" + second;
        } else {
            secondStr = minuteStr + ":0" + second;
        }

        if (!callTimeView.isShown()) {
            callTimeView.setVisibility(View.VISIBLE);
        }

        callTimeView.setText(secondStr);
    }

}
