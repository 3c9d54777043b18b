/*
 * Lists up to MessageActivity.LIST_SIZE missed-call entries, newest first, in the shared
 * message-list layout. After showing them, it sets read on each unread entry it fetched and writes
 * it back through the same DAO. If at least one row changed, it posts a MsgUnreadEvent with count
 * 0 for MISCALL on the main thread. Only the fetched rows are updated.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetia.pocstar.MsgEntityDao;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.MsgUnreadEvent;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityMsgListBinding;
import com.galdetia.pocstar.small.ui.adapter.MessageAdapter;

import java.util.List;

/**
 * The missed calls (missed-call tile): the newest first. Opening the list reads them all, so the
 * tile's badge goes back to none.
 */
public class MissCallActivity extends StdAdapterBaseActivity<IPresenter, SmallActivityMsgListBinding> {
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
        viewBinding.msgTitle.setText(R.string.misscall_title);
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
        // One DAO does both the query and the read-flag updates below.
        MsgEntityDao dao = MediaWrapper.instance().daoSession().getMsgEntityDao();
        // The filter is on msgMode alone, with no type check. The cap reuses
        // MessageActivity.LIST_SIZE, so both lists stop at the same size.
        List<MsgEntity> missCalls = dao.queryBuilder()
                .where(MsgEntityDao.Properties.MsgMode.eq(MsgModeEnum.MISCALL.getValue()))
                .orderDesc(MsgEntityDao.Properties.CreateTime)
                .limit(MessageActivity.LIST_SIZE)
                .list();
        messageAdapter.addAllData(missCalls);
        resetFocusViewIndex(0);
        // Set only when a row was actually written, so opening a list with nothing unread posts no
        // event.
        boolean changed = false;
        for (MsgEntity missCall : missCalls) {
            if (!missCall.read) {
                missCall.read = true;
                // For example, if 3 of 10 fetched entries are unread, there are three updates
                // followed by one event.
                dao.update(missCall);
                changed = true;
            }
        }
        if (changed) {
            EventBusUtil.postStickyMainThread(new MsgUnreadEvent(MsgModeEnum.MISCALL, 0));
        }
    }
}
