package com.galdetia.pocstar.common.biz.widget;

import android.widget.SeekBar;

/**
 * A seek bar listener whose methods do nothing; callers override those they need.
 */
public class OnSeekBarChangeAdapter implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
