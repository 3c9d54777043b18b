/*
 * Shows up to LIST_SIZE of the newest text messages that are not missed calls and keeps that list
 * live. initView creates the adapter and wires the RecyclerView. initData then fills it once from
 * the greenDAO message table and focuses the top row. After that, a main-thread EventBus
 * subscriber puts each new matching message at the top and trims the bottom. Both initData and the
 * subscriber use the adapter that initView creates, so initView has to run first.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.MsgEvent;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityMsgListBinding;
import com.galdetia.pocstar.small.ui.adapter.MessageAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The small message list (message tile): the newest text messages of the groups, the dispatcher
 * and the sessions; a new one comes in at the top.
 */
public class MessageActivity extends StdAdapterBaseActivity<IPresenter, SmallActivityMsgListBinding> {
    /**
     * The number of messages a small screen lists.
     */
    static final int LIST_SIZE = 20;

    /**
     * Created in initView. It is read by initData and by msgReceiveEvent, so it must exist before
     * either of them runs.
     */
    private MessageAdapter messageAdapter;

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
        viewBinding.msgTitle.setText(R.string.launcher_message);
        messageAdapter = new MessageAdapter(this, null);
        viewBinding.msgList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.msgList.setAdapter(messageAdapter);
        setRecyclerInfo(true, false, false, viewBinding.msgList, messageAdapter);
        viewBinding.msgStates.setReturnText(R.string.back);
        viewBinding.msgStates.setReturnClickEvent(v -> onReturnFinishActivity());
        viewBinding.msgStates.setActionEnable(false);
    }

    @Override
    public void initData() {
        // The database is read only here. Every later change to the list comes from
        // msgReceiveEvent.
        messageAdapter.addAllData(loadMessages());
        // Row 0 is the newest message, because the query sorts by CreateTime descending.
        resetFocusViewIndex(0);
    }

    /**
     * The filter is type TEXT and mode not MISCALL, newest first, capped at LIST_SIZE.
     * msgReceiveEvent applies the same test, so a live update shows what a reload would show.
     */
    private List<MsgEntity> loadMessages() {
        return MediaWrapper.instance().daoSession().getMsgEntityDao().queryBuilder()
                .where(com.galdetia.pocstar.MsgEntityDao.Properties.MsgType.eq(MsgTypeEnum.TEXT.getValue()),
                        com.galdetia.pocstar.MsgEntityDao.Properties.MsgMode.notEq(MsgModeEnum.MISCALL.getValue()))
                .orderDesc(com.galdetia.pocstar.MsgEntityDao.Properties.CreateTime)
                .limit(LIST_SIZE)
                .list();
    }

    /**
     * Runs on the main thread because it edits the adapter's list and redraws the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgReceiveEvent(MsgEvent event) {
        // Skips any event that is not MSG_NEW, has no data, is not text, or is a missed call.
        // These are the same rules the query applies.
        if (event == null || event.code != ExtraConstants.EventCode.MSG_NEW || event.data == null || event.data.msgType != MsgTypeEnum.TEXT
                || event.data.msgMode == MsgModeEnum.MISCALL) {
            return;
        }
        // For example, with 20 rows shown, a new message makes 21. The last one, which is the
        // oldest, is then removed, so the count stays at 20.
        List<MsgEntity> data = messageAdapter.getAllData();
        data.add(0, event.data);
        if (data.size() > LIST_SIZE) {
            data.remove(data.size() - 1);
        }
        // The whole list is redrawn rather than notifying a single insert and removal.
        messageAdapter.notifyDataSetChanged();
    }
}
