/*
 * Drives the small-device launcher screen. It builds the grid of launcher tiles from service and
 * device capabilities, maps speak-state message codes to speak status changes on the view, and
 * handles EventBus events on the main thread. Broadcasts are spoken through TTS, missed-call and
 * unread counts refresh the missed-call tile's badge, and electronic-fence breaches raise a toast
 * and a TTS alert. Shared state lives in the wrapper singletons it reads at call time.
 */
package com.galdetia.pocstar.small.ui.presenter;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.bean.event.BroadcastMsgEvent;
import com.galdetia.pocstar.common.bean.event.ElectronicFenceEvent;
import com.galdetia.pocstar.common.bean.event.MsgEvent;
import com.galdetia.pocstar.common.bean.event.MsgMiscallEvent;
import com.galdetia.pocstar.common.bean.event.MsgUnreadEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PatrolWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.presenter.MainPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.bean.entity.ItemModel;
import com.galdetia.pocstar.small.bean.event.AccountItemChangeEvent;
import com.galdetia.pocstar.small.ui.activity.AccountActivity;
import com.galdetia.pocstar.small.ui.activity.GroupListActivity;
import com.galdetia.pocstar.small.ui.activity.MemberListActivity;
import com.galdetia.pocstar.small.ui.activity.MessageActivity;
import com.galdetia.pocstar.small.ui.activity.MissCallActivity;
import com.galdetia.pocstar.small.ui.activity.PatrolActivity;
import com.galdetia.pocstar.small.ui.activity.RecordActivity;
import com.galdetia.pocstar.small.ui.activity.SmallVideoActivity;
import com.galdetia.pocstar.small.ui.contract.SmallMainContract;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainSmallPresenter extends MainPresenter{
    /**
     * The same view object passed to the superclass, kept here with its specific type so
     * speakStatusChange and refreshItem can be called on it.
     */
    private SmallMainContract.View smallView;
    private boolean isReminderServiceConnected = false;

    public MainSmallPresenter(SmallMainContract.View view) {
        super(view);
        smallView = view;
    }

    /**
     * The order is fixed: account, call, groups and settings always come first, and optional tiles
     * follow. Message, record and missed-call tiles need the multi-message service. Message is
     * also dropped when the service-desk setting is 1. Video needs video enabled, at least one
     * camera and a device other than Q85. Patrol needs patrol V2.
     */
    public List<ItemModel> getItems() {
        List<ItemModel> items = new ArrayList<>();
        items.add(new ItemModel(R.drawable.small_sl_icon_account, R.string.launcher_account, buildIntent( AccountActivity.class )));
        items.add(new ItemModel(R.drawable.small_sl_icon_call, R.string.launcher_call, MemberListActivity.getCallIntent()));
        items.add(new ItemModel(R.drawable.small_sl_icon_groups, R.string.launcher_group, buildIntent( GroupListActivity.class )));
        // Settings opens the intent from CommUtils.getSystemSetting, unlike the other tiles, which
        // go through buildIntent.
        items.add(new ItemModel(R.drawable.small_sl_icon_settings, R.string.launcher_settings, CommUtils.getSystemSetting()));
        if(ServiceAvailableWrapper.instance().multiMsgServiceEnable) {
            if (ConfigWrapper.getServiceDesk() != 1 && ServiceAvailableWrapper.instance().multiMsgServiceEnable) {
                items.add(new ItemModel(R.drawable.small_sl_icon_message, R.string.launcher_message, buildIntent( MessageActivity.class )));
            }
            items.add(new ItemModel(R.drawable.small_sl_icon_record, R.string.launcher_record, buildIntent( RecordActivity.class )));
            items.add(new ItemModel(R.drawable.small_sl_icon_misscall, R.string.misscall_title, buildIntent( MissCallActivity.class )));
        }
        if (VideoWrapper.instance().isVideoEnable() && CommUtils.cameraNumbers() > 0 && !DeviceUtils.isQ85()){
            items.add(new ItemModel(R.drawable.small_sl_icon_video, R.string.video_txt, buildIntent( SmallVideoActivity.class )));
        }
        if (PatrolWrapper.isPatrolV2Enable()) {
            items.add(new ItemModel(R.drawable.small_sl_icon_patrol, R.string.patrol, buildIntent( PatrolActivity.class )));
        }
        return items;
    }

    /**
     * The Intent is built from the application context, not an Activity, so it does not depend on
     * any screen being alive.
     */
    private Intent buildIntent(Class<? extends AppCompatActivity> target) {
        return new Intent(BaseApplication.context(), target);
    }

    @Override
    public void subSpeakEventHandle(int msgType) {
        // 54 / 59 mark speaking started; 55, 60, 56, 57 mark speaking stopped
        if (msgType == 54||msgType == 59) {
            // Only code 54 also checks AccountWrapper's over-step state and shows the step-out
            // warning. Code 59 just updates the speak status.
            if(msgType == 54 && AccountWrapper.instance().isOverStep()){
                SmallToastUtil.showToast(R.string.warnning_step_out);
            }
            // smallView is checked for null before the status change.
            if(smallView != null) {
                smallView.speakStatusChange(true);
            }
        } else if (msgType == 55||msgType == 60||msgType == 56||msgType == 57) {
            if(smallView != null) {
                smallView.speakStatusChange(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void accountChangedEvent(AccountItemChangeEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void broadcastMsgEvent(BroadcastMsgEvent event) {
        // Broadcast text is read aloud only in service-desk mode, value 1, the same mode in which
        // getItems hides the message tile.
        if(ConfigWrapper.getServiceDesk() == 1 && event != null) {
            LogManger.print(3, TAG, "NEW_BROADCAST" );
            TtsManager.playBroadcastTts(event.getBroadcastText());
        }
    }

    /**
     * Because the subscription is sticky, the last posted event is delivered again when the
     * presenter registers, and the toast and TTS can repeat then. A null or empty entity list does
     * nothing. A non-empty list sets the badge to its size, for example three missed-call entities
     * give a badge of 3.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void missCallEvent(MsgMiscallEvent event ) {
        List<MsgEntity> data = event.entities;
        if (ObjectUtils.isNotEmpty(data)) {
            String str = StringUtils.getString( R.string.miss_call_toast );
            SmallToastUtil.showToast( str );
            TtsManager.playNormalTts( str, true );
            // The tile is rebuilt with the same icon, title and intent as in getItems, plus the
            // badge count, and handed to the view to refresh.
            ItemModel itemModel = new ItemModel(R.drawable.small_sl_icon_misscall, R.string.misscall_title, buildIntent( MissCallActivity.class ));
            itemModel.setRedNum( data.size() );
            smallView.refreshItem( itemModel );
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void msgUnreadCount(MsgUnreadEvent event) {
        // Only MISCALL counts update a tile here. The count is passed through unchanged, including
        // zero. Other message modes are ignored.
        if(event.msgMode == MsgModeEnum.MISCALL) {
            ItemModel itemModel = new ItemModel(R.drawable.small_sl_icon_misscall, R.string.misscall_title, buildIntent( MissCallActivity.class ));
            itemModel.setRedNum( event.count );
            smallView.refreshItem( itemModel );
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onElectronicFenceEvent(ElectronicFenceEvent event) {
        // The step-out toast and the fence TTS play only when the event reports an over-step. A
        // sticky event can replay the alert when the presenter registers again.
        if(event != null) {
            if(event.isOverStep()) {
                SmallToastUtil.showToast(R.string.warnning_step_out);
                TtsManager.playFenceTts();
            }
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgReceiveEvent(MsgEvent entity ) {
    }


}
