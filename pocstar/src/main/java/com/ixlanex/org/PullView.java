/*
 * Shows a remote stream by handing this view's surface to the shared Rtc instance as the pull
 * target, then starting, stopping or restarting playback of a URL. surfaceCreated registers the
 * surface with the size stored in ConfigManager.PUSH_REAL_RESOLUTION and raises the ready flag,
 * and surfaceDestroyed lowers it. A play request made before the flag is set is retried on the UI
 * thread every 200 ms by startPlayWhenReady. The GL renderer callbacks only log or do nothing.
 */
package com.ixlanex.org;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ThreadUtils;
import com.ixlanex.core.ConfigManager;
import com.ixlanex.core.Rtc;
import com.ixlanex.webrtc.AspectRatioGLSurfaceView;
import com.ixlanex.webrtc.Size;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PullView extends AspectRatioGLSurfaceView implements SurfaceHolder.Callback, GLSurfaceView.Renderer {

  private static final String TAG = "PullView";

  /**
   * startPlayPullStream checks this first, so Rtc.startPlayer is only reached after setPullSurface
   * has run for a surface not yet destroyed.
   */
  private boolean isCameraReady = false;

  public PullView(final Context context) {
    this(context, null);
  }

  public PullView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    // Both the renderer and this class's holder callback are registered here, so the holder
    // methods below fire alongside GLSurfaceView's own surface handling.
    setRenderer(this);
    getHolder().addCallback(this);
  }

  @Override
  protected void onAttachedToWindow() {
    // Keeps this surface below the window, so a view whose surface is set on top, such as
    // PushView, shows over it.
    setZOrderOnTop(false);
    setZOrderMediaOverlay(false);
    super.onAttachedToWindow();
  }

  public void startPlayPullStream(final String url) {
    if (!isCameraReady) {
      // Not ready yet: the polling helper calls back into this method once the flag is set,
      // checking at most 5 times over about 800 ms.
      startPlayWhenReady(url, 5);
      return;
    }

    Log.i(TAG, "startPlayPullStream.start: " + url);

    try {
      // Exceptions from starting the player or resizing the view are logged and swallowed, so
      // callers get no failure signal beyond the log.
      final int result = Rtc.getInstance().startPlayer(url);

      // The layout switches to full screen right after the start call, whatever result it
      // returned.
      fullScreenPullView();

      Log.i(TAG, "startPlayPullStream.result=" + result);
    } catch (Exception e) {
      Log.e(TAG, "Error starting pull stream", e);
    }
  }

  public void resumePullStream(final String url) {
    // A null or empty URL leaves the current playback untouched.
    if (TextUtils.isEmpty(url)) {
      return;
    }

    // 停止拉流
    Rtc.getInstance().stopPlayer();

    // 延迟100毫秒后释放拉流资源
    ThreadUtils.runOnUiThreadDelayed(
      () -> {
        // Runs on the UI thread 100 ms after stopPlayer, releasing Rtc's pull resources before the
        // restart scheduled at 1 s.
        Rtc.getInstance().releasePullResources();

        // 模拟隐藏页面
        setVisibility(GONE);
        setVisibility(VISIBLE);
      },
      100);

    // 再延迟1秒等待surface就绪后重新拉流
    ThreadUtils.runOnUiThreadDelayed(
      () -> {
        // Waits up to about 2 s more for the surface without blocking the UI thread.
        startPlayWhenReady(url, 10);
      },
      1000
    );
  }

  public void stopPlayPullStream() {
    Log.i(TAG, "stopPlayPullStream.start");

    try {
      Rtc.getInstance().stopPlayer();
    } catch (Exception e) {
      Log.e(TAG, "Error stopping pull stream", e);
    }

    Log.i(TAG, "stopPlayPullStream.end");
  }

  @Override
  public void surfaceCreated(final SurfaceHolder holder) {
    Log.i(TAG, "surfaceCreated");

    // The pull surface takes the size last stored by PushView's camera-open callback, so it
    // follows the local capture resolution rather than this view's own size.
    final Size size = ConfigManager.PUSH_REAL_RESOLUTION; // 使用统一的分辨率配置
    Rtc.getInstance()
      .setPullSurface(
        holder.getSurface(), size.width, size.height, ConfigManager.getInstance().getConfigPath()
      );
    // Raised only after setPullSurface returns, so a pending readiness check cannot start the
    // player before the surface is registered.
    isCameraReady = true;
  }

  @Override
  public void surfaceDestroyed(final SurfaceHolder holder) {
    Log.i(TAG, "surfaceDestroyed");
    isCameraReady = false;
  }

  @Override
  public void surfaceChanged(
    final SurfaceHolder holder,
    final int format,
    final int width,
    final int height
  ) {
    Log.i(TAG, "surfaceChanged, width:" + width + ",height:" + height);
    // Forwards each layout size change of the surface to Rtc.
    Rtc.getInstance().setPullSurfaceSize(width, height);
  }

  @Override
  public void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
    Log.i(TAG, "onSurfaceCreated, gl:" + gl + ",config:" + config);
  }

  @Override
  public void onSurfaceChanged(final GL10 gl, final int width, final int height) {}

  @Override
  public void onDrawFrame(final GL10 gl) {}

  public void fullScreenPullView() {
    // 设置布局参数为全屏
    final RelativeLayout.LayoutParams pullLayoutParams = new RelativeLayout.LayoutParams(
      RelativeLayout.LayoutParams.MATCH_PARENT,
      RelativeLayout.LayoutParams.MATCH_PARENT
    );
    pullLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

    // 按默认分辨率设置宽高比
    final Size resolutionSize = ConfigManager.getDefaultResolutionSize();
    // The aspect ratio follows the default resolution, not the size passed to Rtc in
    // surfaceCreated.
    setAspectRatioFillAuto(resolutionSize.width, resolutionSize.height);

    // 更新布局参数
    setLayoutParams(pullLayoutParams);
    requestLayout();
  }

  /**
   * Checks the ready flag every 200 ms on the UI thread without blocking it, up to the given
   * number of checks, then starts the pull stream once the surface is ready.
   */
  private void startPlayWhenReady(final String url, final int attemptsLeft) {
    // Example with attemptsLeft 5: checks run at 0, 200, 400, 600 and 800 ms; if the flag is still
    // false at the fifth, nothing more is scheduled and the request is dropped without a log.
    if (isCameraReady) {
      startPlayPullStream(url);
    } else if (attemptsLeft > 1) {
      ThreadUtils.runOnUiThreadDelayed(() -> startPlayWhenReady(url, attemptsLeft - 1), 200);
    }
  }
}
