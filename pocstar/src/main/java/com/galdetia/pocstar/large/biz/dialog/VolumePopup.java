/*
 * A popup volume control: a SeekBar tied to the system volume through AudioWrapper, plus a text
 * label, that closes itself after 3 seconds without activity. showAsDropDown registers a
 * volume-change receiver and schedules the close, and dismiss cancels the close and unregisters
 * the receiver. Touching the popup pauses the timer until release. Volume changes from outside
 * move the bar and restart the timer, unless a touch is in progress.
 */
package com.galdetia.pocstar.large.biz.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.core.content.res.ResourcesCompat;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AudioWrapper;
import com.galdetia.pocstar.common.helper.BroadcastHelper;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargePopupVolumeBinding;

public class VolumePopup extends PopupWindow {
    /**
     * Inactivity delay in milliseconds before the popup closes itself.
     */
    private static final Long AUTO_CLOSE_DELAY = 3000L;//自动关闭的延时时间，单位毫秒
    private LargePopupVolumeBinding binding;
    private Context context;
    private Handler handler = new Handler(Looper.getMainLooper());//主线程Handler
    private Runnable autoCloseRunnable = () -> {
        // The isShowing check makes a late-running close do nothing if the popup was already
        // dismissed.
        if (isShowing()) {
            dismiss();
        }
    };//自动关闭的任务
    AudioWrapper audioWrapper;

    public VolumePopup(Context context) {
        super(context);
        this.context = context;
        audioWrapper = new AudioWrapper(context);
        init();
    }

    public void setRotate(int rotate) {
        // Rotates only the background image, not the seek bar or label.
        binding.ivVolumeBg.setRotation(rotate);
    }

    /**
     * True from ACTION_DOWN until UP or CANCEL. While it is set, volume broadcasts triggered by
     * dragging do not restart the timer, so the close stays paused until release.
     */
    private boolean isTouchDialog = false;

    private void init() {
        binding = LargePopupVolumeBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setFocusable(true); // 使PopupWindow可获取焦点，以便可以点击
        setOutsideTouchable(true); // 设置PopupWindow外部区域是否可触摸
        setBackgroundDrawable(ResourcesCompat.getDrawable(context.getResources(), R.color.pocstar_color_transparent, null));
        update();

        //音量
        binding.sb.setMax(audioWrapper.getSystemMaxVolume());
        // Progress is in system volume steps, from 0 to getSystemMaxVolume, not a percentage.
        binding.sb.setProgress(audioWrapper.getSystemCurrentVolume());
        binding.sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // This also runs for programmatic setProgress calls such as the receiver's,
                // because the fromUser flag is ignored. In that case it writes back the same
                // volume and refreshes the label.
                audioWrapper.setVoice(i);
                initVolumeData();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //处理 拖动与触摸及隐藏窗体的通知关联
        View.OnTouchListener touchListener = (v, event) -> {
            // Returning false leaves the event unconsumed, so the SeekBar still handles the drag
            // itself.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    LogManger.print("音量:" + "MotionEvent.ACTION_DOWN");
                    isTouchDialog = true;
                    removeAutoClose();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    LogManger.print("音量:" + "MotionEvent.ACTION_UP");
                    isTouchDialog = false;
                    autoClose();
                    break;
            }
            return false;
        };
        binding.getRoot().setOnTouchListener(touchListener);
        // Attached to both the root and the seek bar, so touches handled by the seek bar still
        // pause and resume the timer.
        binding.sb.setOnTouchListener(touchListener);

        initVolumeData();

    }

    private void initVolumeData() {
        if (binding == null || binding.tvVolume == null || context == null || audioWrapper == null) {
            return;
        }
        // The label shows get100CurrentVolume formatted through the main_volume string.
        binding.tvVolume.setText(String.format(context.getString(R.string.main_volume), audioWrapper.get100CurrentVolume()));
    }

    private void setProgress() {
        if (binding == null || binding.sb == null || context == null || audioWrapper == null) {
            return;
        }
        binding.sb.setProgress(audioWrapper.getSystemCurrentVolume());
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // When already visible, it only restarts the timer. Showing again would register a second
        // receiver.
        if (isShowing()) {
            refreshAutoCloseState();
            return;
        }
        super.showAsDropDown(anchor, xoff, yoff);
        //注册广播
        registerReceiver();
        //请求自动关闭的延时任务
        autoClose();
    }

    @Override
    public void dismiss() {
        //取消自动关闭的延时任务
        removeAutoClose();
        //注销广播
        if (volumeReceiver != null) {
            // Unregistering here pairs with the registration in showAsDropDown. The guard covers a
            // dismiss that happens before the popup was ever shown.
            BroadcastHelper.unregisterReceiver(context, volumeReceiver);
        }
        super.dismiss();
    }

    /**
     * 取消自动关闭的延时任务
     */
    private void removeAutoClose() {
        handler.removeCallbacks(autoCloseRunnable);
    }

    public void refreshAutoCloseState() {
        //取消自动关闭的延时任务
        removeAutoClose();
        //重新请求自动关闭的延时任务
        autoClose();
    }

    /**
     * 主动自动关闭的延时任务
     */
    public void autoClose() {
        //延迟一定时间后关闭
        handler.postDelayed(autoCloseRunnable, AUTO_CLOSE_DELAY);
    }

    private VolumeReceiver volumeReceiver;

    private void registerReceiver() {
        // A new receiver is created on each show and replaces the previous reference, which
        // dismiss has already unregistered.
        volumeReceiver = new VolumeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        BroadcastHelper.registerReceiver(context, volumeReceiver, intentFilter);
    }

    private class VolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
                // Moves the bar to match the new system volume, which also updates the label
                // through the change listener.
                setProgress();
                if (!isTouchDialog) {
                    refreshAutoCloseState();
                }
            }
        }
    }


}
