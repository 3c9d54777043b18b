/*
 * Runs a floating push-to-talk button as overlay windows above other apps, once overlay permission
 * is granted. onCreate adds a bottom trash target, a full-screen background used while talking,
 * and the draggable button, in that order. Touches on the button drive the shared action state:
 * holding for 500 ms without dragging starts talking through run(), dragging moves the window and
 * can show the trash target, and releasing stops talking or, over the trash, offers to hide the
 * button. EventBus events for speaking, group updates and network status change the button's look
 * and whether it may start talking. The button's position is saved under the preference keys "x"
 * and "y" on each release.
 */
package com.talladex.interphone.service.flybtn;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixlanex.echat.model.Group;
import com.talladex.interphone.R;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.bean.event.eventBean.SpeakEvent;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.help.ContextHelper;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.utils.AppUtils;
import com.talladex.interphone.utils.DensityUtils;
import com.talladex.interphone.utils.KeyFunctionUtils;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.TimeUtils;
import com.talladex.interphone.utils.ViewUtil;
import com.talladex.interphone.widget.dialog.CommonConfirmBaseDialog;
import com.talladex.interphone.widget.dialog.NotRemindDialog;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Runnable so the service itself is the long-press callback that ACTION_DOWN posts on
 * the handler and ACTION_UP cancels.
 */
public class FlyPocBtnService extends Service implements Runnable {

    private static final String TAG = "FlyPocBtnService";

    public static boolean checkFlyBtn;
    /**
     * When false, addTrashView creates nothing and isTrashViewShow returns false, so dragging
     * never shows the trash target or offers removal.
     */
    public static boolean showTrashView = true; //是否显示trashview

    /**
     * Placeholder sizes; onCreate replaces them with the display metrics, and every ACTION_DOWN
     * reads them again before the drag clamps the window against them.
     */
    private int screenHeight = 2160;
    private int screenWidth = 1080;

    private ImageView moveView;
    private TrashView trashView;
    private TextView debugView;
    private BgView bgView;
    /**
     * Replaced by getStatusBarHeight, which returns -1 when the platform dimension is not found.
     */
    private int statusBarHeight = 78;
    /**
     * Becomes 70dp in pixels in onCreate; the button is square because btnHeight copies it.
     */
    private int btnWidth = 110;
    private int btnHeight = 110;
    /**
     * Fixed pixel height of the trash area, not converted from dp, used in the threshold that
     * decides when the remove mark can appear.
     */
    private int trashHeight = 200;
    private Handler handler;
    /**
     * Window position when the finger went down; drag distance is measured from it, and
     * showRemoveDialog writes it back to preferences.
     */
    private int mStartX;
    private int mStartY;
    /**
     * Touch point inside the button, so during a drag the button keeps the same spot under the
     * finger instead of jumping to its top-left corner.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Drag distance in pixels after which IDEL becomes MOVE; 10dp once onCreate runs, so small
     * finger jitter still counts as a press.
     */
    private int moveOffset = 30;
    /**
     * Touch state: IDEL on each release, MOVE once the drag passes moveOffset, POC once the long
     * press starts talking.
     */
    private ACTION action = ACTION.IDEL;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private Vibrator vibrator;
    /**
     * Kept by start so stop can stop the same service; stop does nothing if start was never called
     * in this process.
     */
    private static Intent intent;

    public static final void start(Context context) {
        intent = new Intent(context, FlyPocBtnService.class);
        context.startService(intent);
    }

    public static final void stop(Context context) {
        if (intent != null)
            context.stopService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static boolean inTime() {
        long lasttime = SPUtils.getInstance().getLong("fly_ptt.lasttime", 0);
        if (lasttime + 7 * 24 * 3600 * 1000 < TimeUtils.getCurrentTimeInLong()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Without overlay permission no window, handler or EventBus subscription is created, so
        // every later step finds these fields null.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
            return;
        }
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        DisplayMetrics dm = getResources().getDisplayMetrics();  //获取屏幕分辨率宽高度
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        btnWidth = DensityUtils.dp2px(70f);
        btnHeight = btnWidth;
        moveOffset = DensityUtils.dp2px(10f);
        // Status bar height feeds the y math of the drag and the trash threshold.
        statusBarHeight = getStatusBarHeight();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Main-looper handler for the long-press and fade timers, so both run on the UI thread
        // that owns the views.
        handler = new Handler(Looper.getMainLooper());
        // bgView must exist before addPTTView, which centers it on the saved button position.
        addTrashView();
        addBgView();
        addPTTView();
        // Greys the button or shows it in color right away, from the current group.
        reFrash();

        // Registering after the windows exist means sticky events delivered during register find
        // the views in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler != null) {
            // Cancels the pending fade so it does not run after teardown.
            handler.removeCallbacks(wait);
        }
        handler = null;
        // Stops any pending group poll from touching the button after its window is removed.
        if (emptyGroupOnlineHandle != null) {
            emptyGroupOnlineHandle.removeCallbacksAndMessages(null);
        }

        // Each remove method checks for null, so this works even when onCreate returned early for
        // lack of permission.
        removeTrashView();
        removePTTView();
        removeDebugView();
        removeBgView();
    }

    /**
     * Reads the current group again and greys the button when there is none.
     */
    public void reFrash() {
        updatePttViewState(PocHelper.get().getCurrentGroup());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSpeakEvent(SpeakEvent speakEvent) {
        if (bgView != null) {
            String speakName = speakEvent.getSpeakName();
            if (!TextUtils.isEmpty(speakName) && StringLoader.get().getString(R.string.me, "me").equals(speakName)) {
                bgView.setVisibility(View.VISIBLE);
                moveView.setVisibility(View.GONE);
                bgView.play();
            } else {
                bgView.stop();
                bgView.post(() -> {
                    moveView.setVisibility(View.VISIBLE);
                    moveView.post(() -> bgView.setVisibility(View.GONE));
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroup(Group group) {
        Group currentGroup = PocHelper.get().getCurrentGroup();
        if (group != null && currentGroup != null && group.getGid() == currentGroup.getGid()) {
            updatePttViewState(group);
        }
    }

    private void updatePttViewState(@Nullable Group group) {
        // A null group greys the button and blocks talking; any group restores color and allows
        // it. unUse sets canSpeak to the same value.
        if (group == null) {
            unUse(moveView, 0);
            canSpeak = (group == null) ? false : true;
        } else {
            unUse(moveView, 1);
            canSpeak = true;
        }
    }

    /**
     * level is the color saturation passed to ColorMatrix, 0 for greyscale and 1 for the image's
     * own colors; canSpeak follows it so a grey button never starts talking on a long press.
     */
    private void unUse(ImageView iv, int level) {
        // 置灰
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(level);// 0置灰,1正常
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        iv.setColorFilter(filter);
        if (level == 0) {
            canSpeak = false;
        } else {
            canSpeak = true;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without overlay permission nothing is refreshed, since no button window exists.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
            return super.onStartCommand(intent, flags, startId);
        }
        reFrash();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void run() {
        switch (action) {
            case MOVE:
                showDebugMessage("//当前正在移动，不处理");
                break;
            case IDEL:
                showDebugMessage("//当前空闲，开始讲话");
                action = ACTION.POC;
                vibrator.vibrate(100);

                if (bgView != null) {
                    // Center of the button, e.g. x = 300 with btnWidth = 210 gives 300 + 105 =
                    // 405.
                    bgView.setPosition(layoutParams.x + btnWidth / 2, layoutParams.y + btnHeight / 2);
                    bgView.post(() -> {
                        bgView.setVisibility(View.VISIBLE);
                        // Talking starts only when bgView exists, inside the post that first makes
                        // it visible.
                        KeyFunctionUtils.startTalk();
                    });
                }

                break;
            case POC:
                showDebugMessage("//当前正在讲话，不处理");
                break;
            default:
                break;
        }
    }

    /**
     * Last connectivity result stored by onMessage.
     */
    boolean isConnected = false; // 初始状态

    /**
     * Fades the button to half opacity after 5 s without touch; ACTION_DOWN restores full opacity
     * and cancels it.
     */
    private Runnable wait = new Runnable() {
        @Override
        public void run() {
            if (moveView != null)
                moveView.setAlpha(0.5f);
        }
    };

    /**
     * Gate for the long press; false while there is no current group.
     */
    private boolean canSpeak = true;

    @SuppressLint("ClickableViewAccessibility")
    public void addPTTView() {
        Log.i(TAG, "addPTTView: " + moveView);
        if (moveView != null) {
            return;
        }
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.type = getCompactWindowType();
        // Not focusable, so the overlay does not take key input from the app beneath it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = btnWidth;
        layoutParams.height = btnHeight;
        // Top-left gravity makes x and y plain offsets from the top-left corner, which the
        // clamping below relies on.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // Saved position, or the screen center by default: screenWidth 1080 and btnWidth 210 give
        // x = 540 - 105 = 435.
        layoutParams.x = SPUtils.getInstance().getInt("x", screenWidth / 2 - btnWidth / 2);
        layoutParams.y = SPUtils.getInstance().getInt("y", screenHeight / 2 - btnHeight / 2);

        if (bgView != null) {
            bgView.setPosition(layoutParams.x + btnWidth / 2, layoutParams.y + btnHeight / 2);
        }

        moveView = new ImageView(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            moveView.setClipToOutline(true);
        }
        moveView.setImageResource(R.drawable.home_float);
        moveView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        windowManager.addView(moveView, layoutParams);

        // Returns false in every case, so the event still reaches the view's other handling.
        moveView.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    view.setAlpha(1);
                    // Metrics are read again on each press so a rotation since onCreate is
                    // reflected in the clamping.
                    DisplayMetrics dm = getResources().getDisplayMetrics();  //获取屏幕分辨率宽高度
                    screenWidth = dm.widthPixels;
                    screenHeight = dm.heightPixels;
                    statusBarHeight = getStatusBarHeight();
                    Log.i(TAG, "addPTTView: 屏幕分辨率=" + screenWidth + "*" + screenHeight + " 标题栏=" + statusBarHeight);

                    mStartX = layoutParams.x;
                    mStartY = layoutParams.y;
                    offsetX = (int) event.getX();
                    offsetY = (int) event.getY();

                    // The long press is scheduled only when talking is allowed; the fade is
                    // cancelled so the button stays opaque while held.
                    if (canSpeak && handler != null) {
                        handler.postDelayed(this, 500);
                        handler.removeCallbacks(wait);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // New window position is the raw finger position minus the offset inside the
                    // button, e.g. rawX 600 with offsetX 50 gives x = 550; y also subtracts the
                    // status bar height, matching the y clamp below.
                    int x = (int) (event.getRawX() - offsetX);
                    int y = (int) (event.getRawY() - statusBarHeight - offsetY);
                    layoutParams.x = x;
                    layoutParams.y = y;

                    // Keeps the button fully on screen, e.g. screenWidth 1080 and btnWidth 210 cap
                    // x at 870.
                    if (layoutParams.x < 0) {
                        layoutParams.x = 0;
                    } else if (layoutParams.x > screenWidth - btnWidth) {
                        layoutParams.x = screenWidth - btnWidth;
                    }
                    if (layoutParams.y < 0) {
                        layoutParams.y = 0;
                    } else if (layoutParams.y > screenHeight - statusBarHeight - btnHeight) {
                        layoutParams.y = screenHeight - statusBarHeight - btnHeight;
                    }

                    if (bgView != null) {
                        bgView.setPosition(layoutParams.x + btnWidth / 2, layoutParams.y + btnHeight / 2);
                    }

                    // Distance is between window positions after clamping, not between raw finger
                    // positions.
                    int distance = getDistance(mStartX, mStartY, layoutParams.x, layoutParams.y);

                    // Only IDEL and MOVE react here; in POC the drag just moves the button while
                    // talking continues.
                    switch (action) {
                        case MOVE:
                            showDebugMessage("//正在移动...");
                            // Trash handling starts after half a button height of travel and only
                            // when the app is not in the foreground.
                            if (distance > btnHeight / 2 && !AppUtils.isAppOnForeground()) {
                                // The trash target is shown only when the button's top is in the
                                // lower half of the screen; if its window is missing it is
                                // created, hidden, and used on the next move.
                                if (isTrashViewShow()) {
                                    int[] location = new int[2]; //获取在整个屏幕内的绝对坐标
                                    moveView.getLocationOnScreen(location);
                                    LogUtil.i(TAG, "1>>> location[1]= " + location[1] + " (screenHeight - moveView.getHeight()) / 2)= " + (screenHeight - moveView.getHeight()) / 2 + (location[1] >= (screenHeight - moveView.getHeight()) / 2));
                                    if (location[1] >= (screenHeight - moveView.getHeight()) / 2) {
                                        trashView.setTrashViewRemoveVisibility(View.GONE);
                                        trashView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    addTrashView();
                                }

                                // The remove mark is considered only near the bottom: with
                                // screenHeight 2160, trashHeight 200, statusBarHeight 78 and
                                // btnHeight 210, y - 78 + 420 > 1960 holds once y > 1618.
                                if (layoutParams.y - statusBarHeight + btnHeight * 2 > screenHeight - trashHeight) {// trashHeight 移除按钮高度，大于这高度则显示移除，小于则隐藏移除
                                    if (isTrashViewShow()) {
                                        int[] location = new int[2]; //获取在整个屏幕内的绝对坐标
                                        moveView.getLocationOnScreen(location);

                                        LogUtil.i(TAG, "2=== location[1]= " + location[1] + " (screenHeight - moveView.getHeight()) / 2)= " + (screenHeight - moveView.getHeight()) / 2 + (location[1] >= (screenHeight - moveView.getHeight()) / 2));

                                        int[] location2 = new int[2]; //获取在整个屏幕内的绝对坐标
                                        trashView.getLocationOnScreen(location2);
                                        LogUtil.i(TAG, "22======= location[1]= " + location[1] + " (screenHeight - moveView.getHeight()) / 2)= " + (screenHeight - moveView.getHeight()) / 2 + (location[1] >= (screenHeight - moveView.getHeight()) / 2));
                                        LogUtil.i(TAG, "22===============" + (location[1] >= (screenHeight - moveView.getHeight()) / 2) + " " + (location[0] + moveView.getWidth() >= location2[0]) + " " + (location[0] <= location2[0] + trashView.getWidth()) + " " + Arrays.toString(location) + " " + Arrays.toString(location2) + " " + moveView.getWidth() + " " + (location2[0] + trashView.getWidth()) + " ");

                                        // The remove mark shows when the button is in the lower
                                        // half and its horizontal span [x, x + width] overlaps the
                                        // trash span.
                                        if (location[1] >= (screenHeight - moveView.getHeight()) / 2 &&
                                                location[0] + moveView.getWidth() >= location2[0] && location[0] <= location2[0] + trashView.getWidth()) {
                                            trashView.setTrashViewRemoveVisibility(View.VISIBLE);
                                        } else {
                                            trashView.setTrashViewRemoveVisibility(View.GONE);
                                        }
                                    }
                                } else {

                                    // Above the threshold, the trash target hides again once the
                                    // button's top is back in the upper half.
                                    if (isTrashViewShow()) {
                                        int[] location = new int[2]; //获取在整个屏幕内的绝对坐标
                                        moveView.getLocationOnScreen(location);
                                        LogUtil.i(TAG, "3--- location[1]= " + location[1] + " (screenHeight - moveView.getHeight()) / 2)= " + (screenHeight - moveView.getHeight()) / 2 + (location[1] < (screenHeight - moveView.getHeight()) / 2));
                                        if (location[1] < (screenHeight - moveView.getHeight()) / 2) {
                                            trashView.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                            break;
                        case IDEL:
                            if (distance > moveOffset) {
                                action = ACTION.MOVE;
                            }
                            break;
                        default:
                            break;
                    }

                    // Applies the clamped position to the overlay window on every move event.
                    windowManager.updateViewLayout(view, layoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                    // Cancels the pending long press, so a release within 500 ms never starts
                    // talking.
                    handler.removeCallbacks(this);

                    if (bgView != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                    if (trashView != null) {
                        trashView.setVisibility(View.GONE);
                    }

                    // Position is saved on every release, including a plain tap.
                    SPUtils.getInstance().put("x", layoutParams.x);
                    SPUtils.getInstance().put("y", layoutParams.y);
                    switch (action) {
                        case MOVE:
                            showDebugMessage("//正在移动，不响应抬起事件");
                            // Removal repeats the move-time checks: past the bottom threshold, in
                            // the lower half and overlapping the trash horizontally.
                            if (!isTrashViewShow()) {
                                break;
                            }
                            // 当控件移动到trash的位置的时候，缴械，做到消失掉的效果
                            int[] location = new int[2]; //获取在整个屏幕内的绝对坐标
                            moveView.getLocationOnScreen(location);
                            int[] location2 = new int[2]; //获取在整个屏幕内的绝对坐标
                            trashView.getLocationOnScreen(location2);
                            if (layoutParams.y - statusBarHeight + btnHeight * 2 > screenHeight - trashHeight) {// trashHeight 移除按钮高度，大于这高度则显示移除，小于则隐藏移除
                                if (location[1] >= (screenHeight - moveView.getHeight()) / 2) {
                                    if (location[0] + moveView.getWidth() >= location2[0] && location[0] <= location2[0] + trashView.getWidth()) {
                                        showRemoveDialog();
                                    }


                                }
                            }
                            break;
                        case IDEL:
                            showDebugMessage("//空闲状态，结束讲话");
                            break;
                        case POC:
                            showDebugMessage("//正在讲话，结束讲话");
                            if (bgView != null) {
                                // Stops talking and hides the background that run() showed.
                                KeyFunctionUtils.stopTalk();
                                bgView.post(() -> bgView.setVisibility(View.GONE));
                            }
                            break;
                        default:
                            break;
                    }
                    // Each gesture starts from IDEL, whatever happened during it.
                    action = ACTION.IDEL;

                    if (bgView != null) {
                        // Shows the button again after 300 ms; this Handler binds to the UI
                        // thread, where touch callbacks run.
                        new Handler().postDelayed(() -> view.setVisibility(View.VISIBLE), 300);
                    }

                    // Restarts the 5 s fade after each release.
                    handler.postDelayed(wait, 5000);
                    break;
            }
            return false;
        });
        // Starts the first fade once the button is added.
        handler.postDelayed(wait, 5000);
    }

    private void removePTTView() {
        Log.i(TAG, "removePTTView: " + moveView);
        if (moveView != null) {
            windowManager.removeView(moveView);
            moveView = null;
        }
    }

    /**
     * Creates the trash window once, hidden, centered at the bottom and sized to its content;
     * drags show it when needed.
     */
    public void addTrashView() {
        Log.i(TAG, "addTrashView: " + trashView);
        if (!showTrashView) {
            return;
        }
        if (trashView == null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.type = getCompactWindowType();
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

            trashView = new TrashView(this);
            windowManager.addView(trashView, layoutParams);
            trashView.setVisibility(View.GONE);
        }
    }

    /**
     * True when the trash feature is enabled and its window exists, whether or not it is visible.
     */
    private boolean isTrashViewShow() {
        if (!showTrashView) {
            return false;
        }
        return trashView != null;
    }

    private void removeTrashView() {
        Log.i(TAG, "removeTrashView: " + trashView);
        if (trashView != null) {
            windowManager.removeView(trashView);
            trashView = null;
        }
    }

    /**
     * Does nothing while the app is in the foreground. The pre-drag position is written back so
     * the button reappears where it was before this drag. When the "notask" preference is true the
     * button is removed at once; otherwise a dialog asks, and confirming sets "suspension" to
     * false through the app's own preference helper, stops the service and removes the windows.
     */
    private void showRemoveDialog() {
        if (AppUtils.isAppOnForeground()) {
            return;
        }
        Log.i(TAG, "showRemoveDialog: ");
        SPUtils.getInstance().put("x", mStartX);//复原位子
        SPUtils.getInstance().put("y", mStartY);
        if (!SPUtils.getInstance().getBoolean("notask", false)) {
            NotRemindDialog.build(ContextHelper.get().context())
                    .msg(StringLoader.get().getString(R.string.isshow_hover_intercom, "isshow_hover_intercom"))
                    .cancelText(StringLoader.get().getString(R.string.dialog_no, "dialog_no"))
                    .confirmText(StringLoader.get().getString(R.string.dialog_yes, "dialog_yes"))
                    .action(new CommonConfirmBaseDialog.ConfrimAction() {
                        @Override
                        public void confirm(CommonConfirmBaseDialog dialog) {
                            com.talladex.interphone.utils.SPUtils.put("suspension", false);
                            stopSelf();
                            removePTTView();
                            removeTrashView();
                        }

                        @Override
                        public void cancel(CommonConfirmBaseDialog dialog) {
                            dialog.dismiss();
                        }
                    });
        } else {
            com.talladex.interphone.utils.SPUtils.put("suspension", false);
            stopSelf();
            removePTTView();
            removeTrashView();
        }
    }

    /**
     * 计算距离
     */
    private int getDistance(int startX, int startY, int endX, int endY) {
        // Absolute differences then Euclidean length, truncated: dx 30 and dy 40 give 50.
        int disX = startX > endX ? startX - endX : endX - startX;
        int disY = startY > endY ? startY - endY : endY - startY;
        return (int) Math.sqrt(disX * disX + disY * disY);
    }

    /**
     * Touch states shared by the listener and run().
     */
    private enum ACTION {
        IDEL, MOVE, POC
    }

    /**
     * Adds a grey text bar at the top center, 1080 px wide; after this, showDebugMessage displays
     * each state message.
     */
    public void addDebugView() {
        Log.i(TAG, "addDebugView: " + debugView);
        if (debugView == null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.type = getCompactWindowType();
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            layoutParams.width = 1080;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

            debugView = new TextView(this);
            debugView.setBackgroundColor(Color.GRAY);
            windowManager.addView(debugView, layoutParams);
        }

    }

    private void removeDebugView() {
        if (debugView != null) {
            windowManager.removeView(debugView);
            debugView = null;
        }
    }

    /**
     * Has no effect unless addDebugView was called.
     */
    private void showDebugMessage(String msg) {
        if (debugView != null) {
            debugView.setText(msg);
        }
    }

    /**
     * Full-screen and hidden; shown only while the local user talks.
     */
    private void addBgView() {
        Log.i(TAG, "addBgView: " + bgView);
        if (bgView == null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.type = getCompactWindowType();
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

            bgView = new BgView(this);
            windowManager.addView(bgView, layoutParams);
            bgView.setVisibility(View.GONE);
        }
    }

    private void removeBgView() {
        if (bgView != null) {
            windowManager.removeView(bgView);
            bgView = null;
        }
    }

    /**
     * Looks up the platform status_bar_height dimension; returns -1 when not found, which shifts
     * the drag math by one pixel.
     */
    private int getStatusBarHeight() {
        int result = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        Log.i(TAG, "getStatusBarHeight: " + result);
        return result;
    }

    /**
     * Overlay window type chosen by API level: TYPE_APPLICATION_OVERLAY from Android O, TYPE_PHONE
     * before.
     */
    private int getCompactWindowType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage msg) {
        if (msg.getCode() == EventCode.EVENT_net_status) {// 网络变化
            RLog.d(TAG, "网络变化：" + "网络是否连接=" + NetworkUtils.isConnected()
                    + "; getCurrentGroup() == null is " + (PocHelper.get().getCurrentGroup() == null)
                    + "; bgView_isVisible= " + ViewUtil.isVisible(bgView)
                    + "; moveView_isVisible= " + ViewUtil.isVisible(moveView));

            if (moveView == null) {
                addPTTView();
            }

            boolean connected = NetworkUtils.isConnected();
            isConnected = connected;
            if (!NetworkUtils.isConnected()) {//断网
                RLog.d(TAG, "网络变化：3 " + NetworkUtils.isConnected());
                moveView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.home_float_4));
                bgView.stop();
                moveView.setVisibility(View.VISIBLE);
                reFrash();
                RLog.d(TAG, "网络变化：4 " + NetworkUtils.isConnected());
            } else {// 上线
                if (PocHelper.get().getCurrentGroup() != null) {
                    moveView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.home_float));
                    reFrash();
                    return;
                }
                emptyGroupOnlineHandle = new EmptyGroupOnlineHandle(this);
                emptyGroupOnlineHandle.sendEmptyMessageDelayed(0, 500);
            }

        }
    }

    EmptyGroupOnlineHandle emptyGroupOnlineHandle;

    /**
     * Polls for a current group after coming online; the weak reference lets the service be
     * collected while messages are still queued.
     */
    private static class EmptyGroupOnlineHandle extends Handler {

        private WeakReference<FlyPocBtnService> mEmptyGroupOnlineHandle;
        /**
         * Checks made so far; ++count < 5 allows at most five checks, at 0.5 s and then every 1 s
         * up to 4.5 s.
         */
        private int count;

        public EmptyGroupOnlineHandle(FlyPocBtnService factory) {
            mEmptyGroupOnlineHandle = new WeakReference<>(factory);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mEmptyGroupOnlineHandle == null || mEmptyGroupOnlineHandle.get() == null) {
                removeCallbacksAndMessages(null);
                return;
            }
            FlyPocBtnService factory = mEmptyGroupOnlineHandle.get();
            // Stops polling once the button window is gone.
            if (factory.moveView == null) {
                removeCallbacksAndMessages(null);
                return;
            }
            RLog.dTag(TAG, "PocHelper.get().getCurrentGroup() == null is " + (PocHelper.get().getCurrentGroup() == null));
            // With still no group and fewer than five checks, it tries again in 1 s; otherwise it
            // falls through.
            if (PocHelper.get().getCurrentGroup() == null && ++count < 5) {
                sendEmptyMessageDelayed(0, 1000);
                return;
            }

            // Restores the normal icon in either case; reFrash still greys it if no group was
            // found.
            factory.moveView.setImageDrawable(ContextCompat.getDrawable(factory, R.drawable.home_float));
            factory.reFrash();
            removeCallbacksAndMessages(null);
        }
    }

}
