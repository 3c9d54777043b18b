/*
 * Builds one round overlay button and adds it through the window manager as an application overlay
 * (a system alert window before Android O), flush with the right edge and halfway down the screen.
 * Touching it down starts talking with the "appSpeak" type, and lifting or cancelling stops it.
 * Moving further than the touch slop drags the window with the finger. showFloatPTT does not check
 * the permission itself: if addView throws, floatPtt stays null and a later call tries again.
 */
package com.galdetia.pocstar.common.suspension;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.utils.FloatWindowUtils;

/**
 * The floating PTT button that the home screens show over other apps when the user turned it on
 * (SUSPENDED_PTT_VIEW_TOGGLE) and allowed overlays: holding it talks in the current group,
 * dragging it moves it.
 */
public class FloatWindowParamManager {
    /**
     * The same type goes to both startSpeak and stopSpeak, so the stop matches the start.
     */
    private static final String PTT_TYPE = "appSpeak";
    private static final FloatWindowParamManager INSTANCE = new FloatWindowParamManager();

    private View floatPtt;
    /**
     * Shared with the touch listener, which moves the window by changing x and y here and passing
     * the same object back to updateViewLayout.
     */
    private WindowManager.LayoutParams layoutParams;

    private FloatWindowParamManager() {
    }

    public static FloatWindowParamManager getInstance() {
        return INSTANCE;
    }

    public boolean checkPermission() {
        return FloatWindowUtils.getInstance().checkPermission();
    }

    public void gotoApplyPermission() {
        FloatWindowUtils.getInstance().gotoApplyPermission();
    }

    /** Shows the floating PTT button once; a second call leaves the shown one. */
    public void showFloatPTT() {
        if (floatPtt != null) {
            return;
        }
        Context context = BaseApplication.context();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        float density = context.getResources().getDisplayMetrics().density;
        // 64 dp in pixels. For example, on a density of 2.625, 64 × 2.625 gives 168 px.
        int size = (int) (64 * density);

        TextView button = new TextView(context);
        button.setText(R.string.float_ptt);
        button.setTextColor(0xFFFFFFFF);
        button.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xCC1976D2);
        button.setBackground(circle);

        layoutParams = new WindowManager.LayoutParams(size, size,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        // With TOP|START gravity, x counts from the left edge, so screen width minus size puts the
        // button against the right edge. y starts at the vertical middle.
        layoutParams.x = context.getResources().getDisplayMetrics().widthPixels - size;
        layoutParams.y = context.getResources().getDisplayMetrics().heightPixels / 2;

        int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        button.setOnTouchListener(new View.OnTouchListener() {
            float downRawX, downRawY;
            int downX, downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // The finger and window positions at touch down are the base that each
                        // move adds its offset to, so the button follows the finger without drift.
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        downX = layoutParams.x;
                        downY = layoutParams.y;
                        v.setPressed(true);
                        TalkWrapper.instance().startSpeak(PTT_TYPE);
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downRawX;
                        float dy = event.getRawY() - downRawY;
                        // Movement within the touch slop is taken as a wobble of a held press and
                        // does not move the window; with a slop of 24 px, a 10 px wobble leaves it
                        // in place. Talking goes on while dragging, since only UP or CANCEL stops
                        // it.
                        if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                            layoutParams.x = downX + (int) dx;
                            layoutParams.y = downY + (int) dy;
                            windowManager.updateViewLayout(v, layoutParams);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        TalkWrapper.instance().stopSpeak(PTT_TYPE);
                        return true;
                    default:
                        return false;
                }
            }
        });
        try {
            // floatPtt is set only after addView succeeds, so it works as the shown-once guard and
            // a failed add leaves the guard open.
            windowManager.addView(button, layoutParams);
            floatPtt = button;
        } catch (RuntimeException e) {
            // no overlay permission (any more): nothing is shown
            LogManger.print("LOG_TAG_TALK", "float PTT not shown: " + e.getMessage());
        }
    }
}
