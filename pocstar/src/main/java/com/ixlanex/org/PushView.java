/*
 * Shows the local camera preview and feeds it to the shared Rtc instance as the push source. When
 * the surface is created, AndroidCameraThread opens the camera on it; the open callback stores the
 * real capture size in ConfigManager.PUSH_REAL_RESOLUTION, raises the ready flag and registers the
 * surface with Rtc. Starting a push waits for that flag by sleeping the calling thread, and Rtc
 * start and stop calls are serialized on streamLock. The view can also shrink to a small
 * bottom-left window that the user drags by its layout margins, or return to full screen.
 */
package com.ixlanex.org;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.ixlanex.core.AndroidCameraThread;
import com.ixlanex.core.ConfigManager;
import com.ixlanex.core.Rtc;
import com.ixlanex.webrtc.AspectRatioSurfaceView;
import com.ixlanex.webrtc.Size;

public class PushView extends AspectRatioSurfaceView implements SurfaceHolder.Callback {

  /**
   * Guards startPush and stopPush so the two Rtc calls do not overlap across threads.
   */
  private final Object streamLock = new Object();

  private SurfaceHolder mHolder;
  private final AndroidCameraThread mCameraThread;

  /**
   * Volatile because waitForCameraReady reads it on the calling thread, including the worker
   * started by resumePushStream, while the camera callback and surfaceDestroyed write it.
   */
  private volatile boolean isCameraReady = false;

  private static final String TAG = "PushView";

  /**
   * True for full screen; dragging is ignored and the camera callback resizes the aspect ratio
   * only in this mode.
   */
  private boolean isPreviewMode = true; // 是否为预览模式（全屏）

  /**
   * Raw screen coordinates of the previous touch event, so each move adds only the change since
   * the last event.
   */
  private float lastTouchX, lastTouchY; // 拖动起始坐标

  private boolean isDragging = false; // 标记是否正在拖动

  public PushView(Context context, AttributeSet attrs) {
    super(context, attrs);

    mCameraThread = new AndroidCameraThread(context);

    getHolder().addCallback(this);

    setOnTouchListener(this::handleTouchEvent);
  }

  public PushView(Context context) {
    this(context, null);
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    Log.i(TAG, "surfaceCreated");

    this.mHolder = holder;

    // 打开相机
    openCamera();
  }

  private void openCamera() {
    // With mHolder cleared by surfaceDestroyed, reOpenCamera and resumePushStream close the camera
    // but cannot reopen it until the next surfaceCreated.
    if (mCameraThread == null || mHolder == null) return;

    mCameraThread.openCamera(
      mHolder,
      ConfigManager.mCameraId,
      ConfigManager.getDefaultResolutionSize(),
      (cameraId, realSize) -> {
        // This static value is shared with PullView, which sizes its pull surface from it.
        ConfigManager.PUSH_REAL_RESOLUTION = realSize;
        isCameraReady = true;
        mCameraThread.setSurfaceHolder(mHolder);

        // 设置推流的外部输入
        Rtc.getInstance().setRtcCloseCamera(true);
        // The push input is the preview surface itself, at the size the camera actually delivered
        // rather than the requested default.
        Rtc.getInstance()
          .setPushSurface(
            mHolder.getSurface(),
            realSize.width,
            realSize.height,
            ConfigManager.getInstance().getConfigPath()
          );

        // Small-window mode keeps its fixed 96x128 dp box and does not adopt the camera ratio.
        if (isPreviewMode) {
          setAspectRatioFillAuto(realSize.width, realSize.height);
        }
      }
    );
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    Log.i(TAG, "surfaceDestroyed");

    if (mCameraThread != null) {
      mCameraThread.closeCamera(); // 销毁时彻底关闭相机
    }

    isCameraReady = false;

    // 清理引用
    mHolder = null;
  }

  @Override
  public void surfaceChanged(
    SurfaceHolder holder,
    int format,
    int width,
    int height
  ) {
    Log.i(TAG, "surfaceChanged, width:" + width + ",height:" + height);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Asks for this surface to be drawn above the window and other surfaces, so it shows over the
    // pull view.
    setZOrderOnTop(true);
    setZOrderMediaOverlay(true);
  }

  public void setPreview(boolean isFullScreen) {
    // Repeating the current mode is a no-op, so layout is only rebuilt on a real switch.
    if (this.isPreviewMode == isFullScreen) {
      return;
    }

    this.isPreviewMode = isFullScreen;

    // Layout work goes through the UI thread, so setPreview may be called from any thread; the
    // mode flag itself changes at once on the caller's thread.
    ThreadUtils.runOnUiThread(() -> {
      RelativeLayout.LayoutParams smallLayoutParams = null;
      if (!isPreviewMode) {
        int width = SizeUtils.dp2px(96);
        int height = SizeUtils.dp2px(128);

        // 设置布局参数为小窗口
        smallLayoutParams =
          new RelativeLayout.LayoutParams(
            width,
            height
          );

        // 设置底部对齐
        smallLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        setAspectRatioEnabled(false);

        int finalHeight = height;
        RelativeLayout.LayoutParams finalSmallLayoutParams = smallLayoutParams;
        // The parent's height is only known after layout, so the margins are set in a posted task.
        // Example: a 2000 px parent and 128 dp = 384 px at density 3 give topMargin 1616, placing
        // the window bottom-left with margins that dragging can adjust.
        post(() -> {
          View parentView = (View) getParent();
          if (parentView != null) {
            // 调整垂直方向，底部间距
            finalSmallLayoutParams.topMargin =
              parentView.getHeight() - finalHeight;
            finalSmallLayoutParams.leftMargin = 0; // 左边间距
            setLayoutParams(finalSmallLayoutParams);
          }
        });
      } else {
        // 切换为全屏模式
        // 设置布局参数为全屏
        smallLayoutParams =
          new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
          );

        setAspectRatioEnabled(true);
      }
      // Applied at once with the bottom-align rule; in small mode the posted task later reapplies
      // the same object with margin-based placement.
      setLayoutParams(smallLayoutParams);
      requestLayout();
    });
  }

  private boolean handleTouchEvent(View v, MotionEvent event) {
    // Returning false leaves full-screen touches to other handlers.
    if (isPreviewMode) {
      // 预览模式下不处理拖动事件
      return false;
    }

    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        lastTouchX = event.getRawX();
        lastTouchY = event.getRawY();
        isDragging = true;
        // Consuming DOWN is what makes this listener receive the following MOVE and UP events.
        return true;

      case MotionEvent.ACTION_MOVE:
        if (isDragging) {
          // 计算拖动距离
          float dx = event.getRawX() - lastTouchX;
          float dy = event.getRawY() - lastTouchY;

          // 更新起始点
          lastTouchX = event.getRawX();
          lastTouchY = event.getRawY();

          // 更新视图位置
          layoutParams.leftMargin = (int) (layoutParams.leftMargin + dx);
          layoutParams.topMargin = (int) (layoutParams.topMargin + dy);

          // 移除对齐规则，改用边距定位
          layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
          layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

          // 边界检查（防止拖出屏幕）
          View parentView = (View) getParent();
          if (parentView != null) {
            // Clamps each margin to 0 through parent size minus view size. Example: leftMargin 10
            // and dx -25 give -15, clamped to 0; if the view is larger than its parent the upper
            // bound is negative and the result is 0.
            layoutParams.leftMargin =
              Math.max(
                0,
                Math.min(layoutParams.leftMargin, parentView.getWidth() - getWidth())
              );
            layoutParams.topMargin =
              Math.max(
                0,
                Math.min(layoutParams.topMargin, parentView.getHeight() - getHeight())
              );
          }

          setLayoutParams(layoutParams);
          return true;
        }
        return false;

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        isDragging = false;
        Log.i(TAG, "拖动结束");
        return true;
    }
    return false;
  }

  public void initCameraDirection(int cameraId) {
    Log.i(TAG, "initCameraDirection=" + cameraId);

    // Only stores the id; it takes effect at the next openCamera, such as on surface creation or
    // reOpenCamera.
    ConfigManager.mCameraId = cameraId;
  }

  public void startPushStream(final String url) {
    // Sleeps the calling thread for up to 5 checks, about 1 s, and drops the request silently if
    // the camera is still not ready.
    if (!waitForCameraReady(5)) {
      return;
    }

    mCameraThread.setPushUrl(url);

    synchronized (streamLock) {
      Rtc.getInstance().startPush(url);
    }
  }

  public void resumePushStream(final String url) {
    if (TextUtils.isEmpty(url)) {
      return;
    }

    // 停止推流
    Rtc.getInstance().stopPush();

    // 延迟100毫秒后释放资源并重新打开相机
    ThreadUtils.runOnUiThreadDelayed(
      () -> {
        Rtc.getInstance().releasePushResources();
        // Cleared before reopening so the later wait only succeeds once the new open callback has
        // fired.
        isCameraReady = false;
        mCameraThread.closeCamera();

        openCamera();
      },
      100
    );

    // 再延迟1秒等待相机就绪后重新推流
    ThreadUtils.runOnUiThreadDelayed(
      () -> {
        // The wait sleeps, so it runs on a new thread; after up to 10 checks startPushStream waits
        // again but passes its own first check at once.
        new Thread(() -> {
          if (waitForCameraReady(10)) {
            // 开始推流
            startPushStream(url);
          }
        }).start();
      },
      1000
    );
  }

  public void stopPushStream() {
    Log.i(TAG, "stopPushStream");

    synchronized (streamLock) {
      Rtc.getInstance().stopPush();
    }
  }

  public void toggleAudioMute(boolean isMute) {
    Rtc.getInstance().setRecordMute(isMute);
  }

  public void switchCamera() {
    if (mCameraThread != null) {
      // Flips the stored id between 0 and 1 before the camera thread switches, so a later
      // openCamera uses the new side.
      ConfigManager.mCameraId = 1 - ConfigManager.mCameraId;
      mCameraThread.switchCamera();
    }
  }

  public void reloadRotate() {
    if (mCameraThread != null) {
      mCameraThread.reloadRotate();
    }
  }

  public void setPushUrl(final String url) {
    if (mCameraThread == null || TextUtils.isEmpty(url)) {
      return;
    }

    mCameraThread.setPushUrl(url);
  }

  public void changeResolution(final int targetResolution) {
    if (mCameraThread != null) {
      // The argument is a width; ConfigManager maps it to a full size before the capture format
      // changes.
      Size newSize = ConfigManager.getResolutionSizeByWidth(targetResolution);
      mCameraThread.changeCaptureFormat(newSize);
    }
  }

  public void reOpenCamera() {
    if (mCameraThread != null) {
      mCameraThread.closeCamera();

      openCamera();
    }
  }

  public void closeCamera() {
    if (mCameraThread != null) {
      mCameraThread.closeCamera();
    }
  }

  /**
   * The argument counts checks, not seconds: each failed check sleeps 200 ms, so 5 gives at most 5
   * checks over about 1 s. An interrupt restores the interrupt flag and reports not ready.
   */
  private boolean waitForCameraReady(final int timeoutSeconds) {
    final int maxAttempts = timeoutSeconds;
    int attempts = 0;

    while (attempts < maxAttempts) {
      if (isCameraReady) {
        return true;
      }

      try {
        Thread.sleep(200);
        attempts++;
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        break;
      }
    }

    return false;
  }
}
