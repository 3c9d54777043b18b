/*
 * Shows five recorder settings as rows, each labelled with its current stored value. The row ids
 * double as list items and as switch keys. rowText reads a value from RWWrapper, and next writes
 * the following value back. Each tap calls next, then redraws that single row, so the label is
 * rebuilt from the newly stored value.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityInviteQueueBinding;
import com.galdetia.pocstar.large.databinding.LargeItemCommonListDialogBinding;

import java.util.Arrays;

/**
 * The recorder's settings (recorder home, "settings"): segment length of recordings, video loop
 * recording, the spoken and the vibrating start/stop tips and the night mode. A tap moves a row to
 * its next value, stored where the recorder screens read it.
 */
public class RecorderSettingHomeActivity extends PocBaseActivity<IPresenter, LargeActivityInviteQueueBinding> {

    /** segment lengths offered, in minutes */
    private static final long[] FILE_MINUTES = {5, 10, 15, 30};

    /**
     * Row ids used both as the adapter's items and as the cases in rowText and next. The night
     * mode row is reached through the default branches, so any other id would act as night mode.
     */
    private static final int ROW_FILE_LENGTH = 0;
    private static final int ROW_VIDEO_REPEAT = 1;
    private static final int ROW_RING_TIPS = 2;
    private static final int ROW_VIBRATOR_TIPS = 3;
    private static final int ROW_NIGHT_MODE = 4;

    private CommAdapter<Integer, LargeItemCommonListDialogBinding> adapter;

    @Override
    public LargeActivityInviteQueueBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityInviteQueueBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.recorder_home_setting);
        // The list is fixed at five rows in this order.
        adapter = new CommAdapter<Integer, LargeItemCommonListDialogBinding>(this,
                Arrays.asList(ROW_FILE_LENGTH, ROW_VIDEO_REPEAT, ROW_RING_TIPS, ROW_VIBRATOR_TIPS, ROW_NIGHT_MODE)) {
            @Override
            public void convert(LargeItemCommonListDialogBinding binding, Integer row, int position) {
                binding.tvcontent.setText(rowText(row));
            }

            @Override
            public LargeItemCommonListDialogBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
                return LargeItemCommonListDialogBinding.inflate(inflater, parent, attachToParent);
            }
        };
        adapter.setOnItemClickListener((position, row) -> {
            next(row);
            // Only the tapped row is rebound, and convert calls rowText again to read the value
            // next just stored.
            adapter.notifyItemChanged(position);
        });
        viewBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recycler.addItemDecoration(RecyclerUtil.getDefaultLine());
        viewBinding.recycler.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    private String rowText(int row) {
        switch (row) {
            case ROW_FILE_LENGTH:
                // The length is stored in milliseconds and shown in whole minutes: 600000 ms shows
                // 10.
                return getString(R.string.recorder_setting_file_length, RWWrapper.getRecorderFileLength() / 60000);
            case ROW_VIDEO_REPEAT:
                return getString(R.string.recorder_setting_video_repeat) + "  " + onOff(RWWrapper.getRecorderVideoRepeat());
            case ROW_RING_TIPS:
                return getString(R.string.recorder_setting_ring_tips) + "  " + onOff(RWWrapper.getRecorderRingTips());
            case ROW_VIBRATOR_TIPS:
                return getString(R.string.recorder_setting_vibrator_tips) + "  " + onOff(RWWrapper.getRecorderVibratorTips());
            default:
                // Night mode is stored as an int, and only 1 counts as on.
                return getString(R.string.recorder_setting_night_mode) + "  " + onOff(RWWrapper.getRecorderNightMode() == 1);
        }
    }

    private String onOff(boolean on) {
        return getString(on ? R.string.recorder_setting_on : R.string.recorder_setting_off);
    }

    private void next(int row) {
        switch (row) {
            case ROW_FILE_LENGTH:
                // Whole minutes by integer division: 450000 ms gives 7.
                long minutes = RWWrapper.getRecorderFileLength() / 60000;
                int index = 0;
                // Finds the stored minutes in FILE_MINUTES and points index at the next entry. If
                // the value is not in the list, index stays 0.
                for (int i = 0; i < FILE_MINUTES.length; i++) {
                    if (FILE_MINUTES[i] == minutes) index = i + 1;
                }
                // The modulo wraps the cycle: 10 min (i=1, index 2) becomes 15 and 30 min (index
                // 4, 4%4=0) becomes 5. An unlisted value such as 7 also becomes 5. The result is
                // stored back in milliseconds.
                RWWrapper.setRecorderFileLength(FILE_MINUTES[index % FILE_MINUTES.length] * 60000);
                break;
            case ROW_VIDEO_REPEAT:
                RWWrapper.setRecorderVideoRepeat(!RWWrapper.getRecorderVideoRepeat());
                break;
            case ROW_RING_TIPS:
                RWWrapper.setRecorderRingTips(!RWWrapper.getRecorderRingTips());
                break;
            case ROW_VIBRATOR_TIPS:
                RWWrapper.setRecorderVibratorTips(!RWWrapper.getRecorderVibratorTips());
                break;
            default:
                // Any stored value other than 1 becomes 1, and 1 becomes 0.
                RWWrapper.setRecorderNightMode(RWWrapper.getRecorderNightMode() == 1 ? 0 : 1);
                break;
        }
    }
}
