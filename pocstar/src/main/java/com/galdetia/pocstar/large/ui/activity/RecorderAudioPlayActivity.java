/*
 * Plays one recorded audio file, whose path is passed by start under the "path" extra and read
 * back in initData. A missing or nonexistent path closes the screen, and an IOException from
 * preparePlay shows an error toast. The presenter reports the length through initSeekBar and the
 * position through onSeekUpdate, and the seek bar works in the same millisecond units. Buttons
 * pause, resume or jump 5000 ms from the bar's position. The Back key and onStop/onRestart also
 * control playback.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.contract.RecorderAudioPlayContract;
import com.galdetia.pocstar.common.presenter.RecorderAudioPlayPresenter;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityRecorderAudioplayBinding;

import java.io.File;
import java.io.IOException;

public class RecorderAudioPlayActivity extends PocBaseActivity<RecorderAudioPlayPresenter, LargeActivityRecorderAudioplayBinding>
        implements RecorderAudioPlayContract.View, View.OnClickListener {

    @Override
    public LargeActivityRecorderAudioplayBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivityRecorderAudioplayBinding.inflate(layoutInflater);
    }

    @Override
    public RecorderAudioPlayPresenter createPresenter() {
        return new RecorderAudioPlayPresenter(this);
    }

    /**
     * The extra key used here must match the key read in initData.
     */
    public static void start(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        ActivityUtils.startActivity(bundle, RecorderAudioPlayActivity.class);
    }

    @Override
    public void initView() {
        // The media player must exist before initData calls preparePlay.
        mPresenter.initMediaPlayer();
        viewBinding.ivAudioBg.setOnClickListener(this);
        viewBinding.ivRewind.setOnClickListener(this);
        viewBinding.ivPlay.setOnClickListener(this);
        viewBinding.ivFastforward.setOnClickListener(this);
        viewBinding.sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Seeks only when the user releases the thumb, so dragging does not issue a stream of
            // seeks.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mPresenter.seekTo(seekBar.getProgress());
            }
        });
    }

    @Override
    public void initData() {
        try {
            String path = getIntent().getStringExtra("path");
            // An empty, null or nonexistent path finishes the activity without touching the
            // player.
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                mPresenter.preparePlay(path);
            } else {
                finishActivity();
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showLong(R.string.recorder_audioplay_error);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The event is consumed, so Back stops playback and does not run the default handling
            // here.
            mPresenter.stopPlay();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes playback when the screen returns from the background and shows the pause icon to
        // match; onStop does the reverse.
        mPresenter.startPlay();
        updatePlayIcon(R.mipmap.recorder_audioplay_pause);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.pausePlay();
        updatePlayIcon(R.mipmap.recorder_audioplay_play);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivRewind) {
            // The jump is computed from the seek bar's current value. At progress 12000 it seeks
            // to 7000, and fast-forward seeks to 17000.
            mPresenter.seekTo(viewBinding.sbProgress.getProgress() - 5000);
        } else if (id == R.id.ivPlay) {
            // The icon shows the action the next tap will take: pause while playing, play while
            // paused.
            if (mPresenter.isPlaying()) {
                mPresenter.pausePlay();
                updatePlayIcon(R.mipmap.recorder_audioplay_play);
            } else {
                mPresenter.startPlay();
                updatePlayIcon(R.mipmap.recorder_audioplay_pause);
            }
        } else if (id == R.id.ivFastforward) {
            mPresenter.seekTo(viewBinding.sbProgress.getProgress() + 5000);
        }
    }

    @Override
    public void updatePlayIcon(int res) {
        viewBinding.ivPlay.setImageResource(res);
    }

    @Override
    public void initSeekBar(int length) {
        Log.i(TAG, "文件长度" + length);
        // The bar maximum is the file length in milliseconds, and the label shows whole seconds. A
        // length of 65400 gives "0/65s", and any length below 1000 shows "0/1s".
        viewBinding.sbProgress.setMax(length);
        int duration = length / 1000;
        viewBinding.tvTime.setText("0/" + (duration == 0 ? 1 : duration) + "s");
    }

    @Override
    public void onSeekUpdate(int progress) {
        viewBinding.sbProgress.setProgress(progress);
        int max = viewBinding.sbProgress.getMax() / 1000;
        int current = progress / 1000;
        // Zero is shown as 1 on both sides. Progress 500 with a maximum of 65400 reads "1/65s".
        viewBinding.tvTime.setText((current == 0 ? 1 : current) + "/" + (max == 0 ? 1 : max) + "s");
    }

    @Override
    public void finishActivity() {
        ActivityUtils.finishActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's player before the activity itself is torn down.
        mPresenter.release();
        super.onDestroy();
    }
}
