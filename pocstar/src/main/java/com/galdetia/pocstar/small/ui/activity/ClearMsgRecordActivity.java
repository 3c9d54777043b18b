/*
 * Confirmation screen for clearing voice records. Cancel closes it. Confirm stops voice playback,
 * bulk-deletes AUDIO and PTT_AUDIO message rows, clears the DAO session and posts
 * ChatMsgClearEvent for both types. It then shows a toast and closes.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.view.LayoutInflater;

import com.galdetia.pocstar.MsgEntityDao;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.ChatMsgClearEvent;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityCommonConfirmBinding;
import com.galdetia.pocstar.small.ui.contract.CommonConfirmContract;
import com.galdetia.pocstar.small.ui.presenter.CommonConfirmPresenter;

/**
 * Asks before clearing the voice records (the first row of the record list); confirming deletes
 * them and tells the lists (ChatMsgClearEvent).
 */
public class ClearMsgRecordActivity extends StdAdapterBaseActivity<CommonConfirmPresenter, SmallActivityCommonConfirmBinding> implements CommonConfirmContract.View {

    @Override
    public SmallActivityCommonConfirmBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityCommonConfirmBinding.inflate(inflater);
    }

    @Override
    public CommonConfirmPresenter createPresenter() {
        return new CommonConfirmPresenter(this);
    }

    @Override
    public void initView() {
        viewBinding.tittle.setText(R.string.small_clear_msg_record_confirm);
        viewBinding.viewStates.setReturnText(R.string.cancel);
        viewBinding.viewStates.setReturnClickEvent(v -> onReturnFinishActivity());
        viewBinding.viewStates.setActionText(R.string.confirm);
        viewBinding.viewStates.setActionClickEvent(v -> clearRecords());
    }

    /**
     * Nothing to load, because the screen's only text is set in initView.
     */
    @Override
    public void initData() {
    }

    private void clearRecords() {
        // Playback is stopped before its message rows are deleted.
        MediaWrapper.instance().stopVoiceMsg();
        // The bulk delete runs in the database without detaching cached entities, so the session
        // clear below is needed. Without it, entities already loaded could still be served from
        // the session cache.
        MediaWrapper.instance().daoSession().getMsgEntityDao().queryBuilder()
                .where(MsgEntityDao.Properties.MsgType.in(MsgTypeEnum.AUDIO.getValue(), MsgTypeEnum.PTT_AUDIO.getValue()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        MediaWrapper.instance().daoSession().clear();
        // Posted only after the delete and cache clear, so listeners that reload find the rows
        // gone.
        EventBusUtil.post(new ChatMsgClearEvent(MsgTypeEnum.PTT_AUDIO, MsgTypeEnum.AUDIO));
        SmallToastUtil.showToast(R.string.small_clear_msg_record_done);
        finish();
    }

    /**
     * The empty override makes the PTT key do nothing on this screen.
     */
    @Override
    protected void onStdPttDown(String key) {
    }
}
