/*
 * Lets the user pick one task from the list that a clock-in returned. It reads the NFC code and a
 * Parcelable list of PatrolBean from the Intent. Each task is shown by plan name, start time and
 * point name. Clicking a row calls the inherited patrolCheck with that task's job id and the same
 * NFC code. The answer comes back as a PatrolCheckEvent on the main thread, and any result other
 * than 7 closes the screen.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.PatrolCheckEvent;
import com.galdetia.pocstar.common.bean.response.PatrolBean;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityMsgListBinding;
import com.galdetia.pocstar.small.databinding.SmallItemMessageBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanned patrol point belongs to several tasks (clock-in result 7): the user picks the task,
 * and the point is clocked in again for it.
 */
public class PatrolSelectActivity extends StdAdapterBaseActivity<IPresenter, SmallActivityMsgListBinding> {
    /**
     * Filled in initData and read later by the row click listener.
     */
    private String nfcCode;

    @Override
    public SmallActivityMsgListBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityMsgListBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        viewBinding.msgTitle.setText(R.string.small_patrol_select_task);
        viewBinding.msgStates.setReturnText(R.string.back);
        viewBinding.msgStates.setReturnClickEvent(v -> onReturnFinishActivity());
        viewBinding.msgStates.setActionEnable(false);
    }

    @Override
    public void initData() {
        // The extra keys here are the literal strings "nfcCode" and "list", which must match what
        // the caller put in.
        nfcCode = getIntent().getStringExtra("nfcCode");
        List<PatrolBean> tasks = new ArrayList<>();
        // A missing list leaves an empty screen. Each element is cast to PatrolBean, so any other
        // Parcelable type would throw ClassCastException.
        ArrayList<Parcelable> list = getIntent().getParcelableArrayListExtra("list");
        if (list != null) {
            for (Parcelable task : list) {
                tasks.add((PatrolBean) task);
            }
        }
        // The adapter is built in initData rather than initView because its rows come from the
        // Intent.
        CommAdapter<PatrolBean, SmallItemMessageBinding> adapter = new CommAdapter<PatrolBean, SmallItemMessageBinding>(this, tasks) {
            @Override
            public void convert(SmallItemMessageBinding viewBinding, PatrolBean item, int position) {
                viewBinding.msgName.setText(item.getPlanname());
                // The start time is formatted with DATE_FORMAT_MMDDHHMM, which shows month, day,
                // hour and minute.
                viewBinding.msgTime.setText(DateTimeUtil.getTime(item.getStarttime(), DateTimeUtil.DATE_FORMAT_MMDDHHMM));
                viewBinding.msgContent.setText(item.getPointname());
                // Reports the focused row's position to the base screen's key-focus listener, if
                // one is set.
                viewBinding.getRoot().setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus && onStdKeyFocusListener != null) {
                        onStdKeyFocusListener.onHasFocus(position);
                    }
                });
            }

            @Override
            public SmallItemMessageBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
                return SmallItemMessageBinding.inflate(inflater, parent, attachToParent);
            }
        };
        // The screen stays open after a click. It closes only when patrolCheckEvent receives a
        // result other than 7.
        adapter.setOnItemClickListener((position, task) -> patrolCheck(task.getJobid(), nfcCode));
        viewBinding.msgList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.msgList.setAdapter(adapter);
        setRecyclerInfo(true, false, false, viewBinding.msgList, adapter);
        // Focus starts on the first task.
        resetFocusViewIndex(0);
    }

    /**
     * The clock-in for the chosen task is answered; the home shows the outcome, this list closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void patrolCheckEvent(PatrolCheckEvent event) {
        // Result 7 keeps the list open so the user can choose again. Any other result closes it.
        if (event.result != 7) {
            finish();
        }
    }
}
