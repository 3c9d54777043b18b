/*
 * Lists recorded voice messages and plays the one the user clicks or focuses, one second after it
 * is selected, after stopping any playback already running. The list starts from
 * CommUtils.getRecordList(). When the account may clear all messages, a header row that opens
 * ClearMsgRecordActivity sits above it. EventBus events keep the list current: new AUDIO or
 * PTT_AUDIO messages go on top, and a matching clear event empties it. On IP310 devices the up and
 * down keys move focus between rows.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.ChatMsgClearEvent;
import com.galdetia.pocstar.common.bean.event.MsgEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityRecordBinding;
import com.galdetia.pocstar.small.ui.adapter.ClearMsgHeadAdapter;
import com.galdetia.pocstar.small.ui.adapter.MessageAdapter;
import com.galdetia.pocstar.small.ui.contract.RecordContract;
import com.galdetia.pocstar.small.ui.presenter.RecordPresenter;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordActivity extends StdAdapterBaseActivity<RecordPresenter, SmallActivityRecordBinding> implements RecordContract.View {
    MessageAdapter messageAdapter;
    ClearMsgHeadAdapter clearMsgHeadAdapter;
    /**
     * Serializes playOrStop, which is reached from clicks, focus changes and onDestroy, so
     * stopping, dropping pending plays and posting the new one happen as a single step.
     */
    private Lock playLock = new ReentrantLock();
    /**
     * Runs the delayed playback. It is set in initView and nulled in onDestroy; after that,
     * playOrStop only stops playback and returns.
     */
    private Handler recordHandler;

    @Override
    public SmallActivityRecordBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityRecordBinding.inflate(inflater);
    }

    @Override
    public RecordPresenter createPresenter() {
        return new RecordPresenter(this);
    }

    @Override
    public void initView() {

        recordHandler = getThreadHandler();
        clearMsgHeadAdapter = new ClearMsgHeadAdapter(this);
        clearMsgHeadAdapter.setOnItemClickListener((position, data) -> ActivityUtils.startActivity(ClearMsgRecordActivity.class));
        messageAdapter = new MessageAdapter(this, CommUtils.getRecordList());
        messageAdapter.setOnItemClickListener((position, data) -> this.playOrStop(data));
        // Focus and click both go to playOrStop, so moving focus onto a row is enough to play it.
        // Losing focus only stops the current playback.
        messageAdapter.setOnItemFocusListener((hasFocus, data) -> {
            if (hasFocus) {
                this.playOrStop(data);
            } else {
                this.stop();
            }
        });
        viewBinding.recordList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recordList.addItemDecoration(RecyclerUtil.getColorLine(R.color.pocstar_small_common_divider_list_item));
        // With this permission, a ConcatAdapter places the clear-messages header row before the
        // message rows; otherwise only the messages are shown.
        if (AccountPermissionWrapper.instance().isSupportClearALlMsg()) {
            viewBinding.recordList.setAdapter(new ConcatAdapter(clearMsgHeadAdapter, messageAdapter));
        } else {
            viewBinding.recordList.setAdapter(messageAdapter);
        }
        if (DeviceUtils.isIP310()) {
            setRecyclerInfo(true, true, true);
        }
        viewBinding.recordStates.setReturnClickEvent(v -> {
            onReturnFinishActivity();
        });
    }


    @Override
    public void initData() {
    }

    private void stop() {
        MediaWrapper.instance().stopVoiceMsg();
    }

    /**
     * Stops current playback and removes every pending post on recordHandler. For a non-null
     * entity it then schedules playback in 1000 ms. Because each call removes the previous post,
     * only the last selection plays: focusing row A and then row B within a second plays B alone.
     * Passing null just stops and cancels.
     */
    private void playOrStop(MsgEntity entity) {
        playLock.lock();
        try {
            MediaWrapper.instance().stopVoiceMsg();
            if (recordHandler == null) {
                return;
            }
            recordHandler.removeCallbacksAndMessages(null);
            if (entity == null) {
                return;
            }
            recordHandler.postDelayed(() -> {
                MediaWrapper.instance().playVoiceMsg(entity);
            }, 1000);
        } finally {
            playLock.unlock();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops audio and cancels a queued play, so nothing starts once the screen is gone.
        playOrStop(null);
        super.onDestroy();
        recordHandler = null;
    }

    /**
     * Sticky subscription: on registration the last posted MsgEvent is delivered as well, then
     * each new one on the main thread. Only AUDIO and PTT_AUDIO messages pass this filter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void msgReceiveEvent(MsgEvent event) {
        if (event == null ||
                !(event.data.msgType.getValue() == MsgTypeEnum.AUDIO.getValue()
                        || event.data.msgType.getValue() == MsgTypeEnum.PTT_AUDIO.getValue())) {
            return;
        }
        if (viewBinding == null) {
            return;
        }
        if (messageAdapter == null) {
            return;
        }
        // Code 1 adds the message; any other code is only logged.
        switch (event.code) {
            case 1:
                LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA_MSG", "msgReceiveEvent: " + event.toString());
                List<MsgEntity> data = messageAdapter.getAllData();
                data.add(0, event.data);
                // At most one entry is dropped per insert. With 10 rows, a new message makes 11,
                // and the row at index 10 (the bottom one) is removed.
                if (data.size() > 10) {
                    data.remove(data.size() - 1);
                }
                messageAdapter.notifyDataSetChanged();
                break;
            default:
                LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA_MSG", "receive other " + event.toString());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearMsg(ChatMsgClearEvent event) {
        // Ignored unless the clear covers PTT_AUDIO or AUDIO; then the rows are reset through
        // newData(null).
        if (!event.typesContainsAnyOne(MsgTypeEnum.PTT_AUDIO, MsgTypeEnum.AUDIO)) {
            return;
        }
        if (messageAdapter == null) {
            return;
        }
        messageAdapter.newData(null);
    }

    @Override
    protected void onStdDown(String result) {
        super.onStdDown(result);
        // On IP310 the down key moves focus to the nearest focusable view below the current one.
        // Nothing happens if no view has focus or none lies below.
        if (DeviceUtils.isIP310()) {
            View view = this.getCurrentFocus();
            if (view != null) {
                View next = view.focusSearch(View.FOCUS_DOWN);
                if (next != null) {
                    next.requestFocus();
                }
            }
        }
    }

    @Override
    protected void onStdUp(String result) {
        super.onStdUp(result);
        // Same as onStdDown, searching upward.
        if (DeviceUtils.isIP310()) {
            View view = this.getCurrentFocus();
            if (view != null) {
                View next = view.focusSearch(View.FOCUS_UP);
                if (next != null) {
                    next.requestFocus();
                }
            }
        }
    }
}
