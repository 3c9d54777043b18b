/*
 * Records audio in back-to-back segments on a screen that keeps the device awake. The presenter is
 * set up in initView, and initData starts recording 100 ms later. The presenter then drives the
 * clock and the segment check through the View callbacks startTime/stopTime and
 * startCheckTime/stopCheckTime. timeTask polls on the main thread and rolls over to a new segment
 * once the length limit is reached. Tapping ivBtn, relaunching the activity through onNewIntent,
 * or destroying it stops the recording.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.contract.RecorderAudioContract;
import com.galdetia.pocstar.common.presenter.RecorderAudioPresenter;
import com.galdetia.pocstar.common.utils.ScreenWakeLockUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityRecorderAudioBinding;

public class RecorderAudioActivity extends PocBaseActivity<RecorderAudioPresenter, LargeActivityRecorderAudioBinding>
        implements RecorderAudioContract.View {

    @Override
    public LargeActivityRecorderAudioBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivityRecorderAudioBinding.inflate(layoutInflater);
    }

    @Override
    public RecorderAudioPresenter createPresenter() {
        return new RecorderAudioPresenter(this);
    }

    @Override
    public void initView() {
        // The recording config must be initialised before prepareRecord, and both must run before
        // the delayed startRecord in initData.
        mPresenter.initRecordConfig();
        mPresenter.prepareRecord();
        viewBinding.ivBtn.setOnClickListener(v -> {
            mPresenter.stopRecord("ivBtn.onClick");
            finishActivity();
        });
    }

    @Override
    public void initData() {
        ScreenWakeLockUtils.acquireScreenWakeLock();
        // The false argument marks the first segment; timeTask passes true when it starts each
        // following segment.
        ThreadUtils.runOnUiThreadDelayed(() -> mPresenter.startRecord(false), 100);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that getIntent returns the latest launch. A second launch of
        // this screen while it is open acts as a stop command.
        setIntent(intent);
        ScreenWakeLockUtils.acquireScreenWakeLock();
        ThreadUtils.runOnUiThreadDelayed(() -> {
            mPresenter.stopRecord("onNewIntent");
            finishActivity();
        }, 100);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is swallowed, so recording can only end through the button, a new intent or
            // destruction.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void startTime() {
        viewBinding.tvTimeRecord.start();
    }

    @Override
    public void stopTime() {
        viewBinding.tvTimeRecord.stop();
    }

    @Override
    public void startCheckTime() {
        // Runs the first check immediately; timeTask then reschedules itself every 100 ms.
        ThreadUtils.runOnUiThread(timeTask);
    }

    @Override
    public void stopCheckTime() {
        ThreadUtils.getMainHandler().removeCallbacks(timeTask);
    }

    @Override
    public void finishActivity() {
        ActivityUtils.finishActivity(this);
    }

    /**
     * Checks the elapsed time on each run. If mPresenter.time is T and file_length_time is 60000,
     * the segment ends at the first check at or after T+60100 ms.
     */
    private final Runnable timeTask  = new Runnable() {

        @Override
        public void run() {
            if (SystemClock.elapsedRealtime() - mPresenter.time
                    >= mPresenter.file_length_time + 100/*误差*/) {
                // The check is stopped first, so no second stopRecord can fire while the stop is
                // still in progress.
                RecorderAudioActivity.this.stopCheckTime();
                mPresenter.stopRecord("timeTask");
                ThreadUtils.getSinglePool().execute(() -> {//等停止完成后在开启新的一段
                    // Polls every 100 ms on the single pool thread, which keeps the main thread
                    // free while the presenter finishes stopping.
                    while (mPresenter.audioRecordStatus != RecorderAudioPresenter.AudioRecordStatus.AUDIO_RECORD_IDLE) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    ThreadUtils.runOnUiThread(() -> {
                        // The activity may have been closed while waiting, so a new segment is
                        // only started on a live screen.
                        if (!RecorderAudioActivity.this.isFinishing() && !RecorderAudioActivity.this.isDestroyed()) {
                            mPresenter.startRecord(true);
                        }
                    });
                });
            } else {
                ThreadUtils.runOnUiThreadDelayed(timeTask, 100);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops any active recording before the optional spoken and vibration cues, which are
        // controlled by stored settings.
        mPresenter.stopRecord("onDestroy");
        if (RWWrapper.getRecorderRingTips()) {
            TtsManager.playNormalTts(R.string.recorder_stop_recode, true);
        }
        if (RWWrapper.getRecorderVibratorTips()) {
            VibrateUtils.vibrate(300);
        }
        stopCheckTime();
        super.onDestroy();
    }

}
