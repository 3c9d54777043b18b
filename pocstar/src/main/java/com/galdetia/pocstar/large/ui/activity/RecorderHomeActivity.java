/*
 * Acts as the home launcher of the recorder: a three-column grid of seven menu entries whose
 * clicks open the talk, video, message, file, audio, task and setting screens. Talk, message and
 * task need an online session, otherwise LoginActivity opens with a target page. The task entry
 * carries an unread badge. It is refreshed on resume, by EventBus unread and clear events, and
 * when the entry is tapped. Destroying this activity ends the app's activity stack unless a
 * configuration change is the cause, and it also logs out when the user chose to log out.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.otaliastudios.cameraview.CustomConstants;
import com.galdetia.pocstar.base.ApiManager;
import com.galdetia.pocstar.base.base.BaseAdapter;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.AppConfig;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.entity.RecorderHomeEntity;
import com.galdetia.pocstar.common.bean.event.MsgUnreadClearEvent;
import com.galdetia.pocstar.common.bean.event.MsgUnreadEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonCameraEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.contract.RecorderHomeContract;
import com.galdetia.pocstar.common.presenter.RecorderHomePresenter;
import com.galdetia.pocstar.common.suspension.FloatWindowParamManager;
import com.galdetia.pocstar.common.ui.service.UploadLogService;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.wrapper.ShortcutKeyWrapper;
import com.galdetia.pocstar.large.databinding.LargeActivityRecorderHomeBinding;
import com.galdetia.pocstar.large.ui.adapter.RecorderHomeAdapter;
import com.ixlanex.slclient.SLPocService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecorderHomeActivity extends PocBaseActivity<RecorderHomePresenter, LargeActivityRecorderHomeBinding>
        implements RecorderHomeContract.View, BaseAdapter.OnItemClickListener<RecorderHomeEntity> {

    /**
     * Holds the menu entries in the order built by initData. refreshTaskMsgTip depends on that
     * order.
     */
    private RecorderHomeAdapter adapter;

    @Override
    public LargeActivityRecorderHomeBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivityRecorderHomeBinding.inflate(layoutInflater);
    }

    @Override
    public RecorderHomePresenter createPresenter() {
        return new RecorderHomePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for the floating-window permission each time it is missing when the home screen is
        // created.
        if (!FloatWindowParamManager.getInstance().checkPermission()) {
            FloatWindowParamManager.getInstance().gotoApplyPermission();
        }
        AppConfig.lazyInitConfig(BaseApplication.context());
        // Copies the stored front and back camera rotation and width/height swap into static
        // CustomConstants fields, so the camera view reads the current settings.
        CustomConstants.front_media_camera_rotate = RWWrapper.getFrontMediaCameraRotate();
        CustomConstants.front_media_camera_reverse_width_height = RWWrapper.getFrontMediaCameraReverseWidthHeight();

        CustomConstants.back_media_camera_rotate = RWWrapper.getBackMediaCameraRotate();
        CustomConstants.back_media_camera_reverse_width_height = RWWrapper.getBackMediaCameraReverseWidthHeight();

    }

    @Override
    public void initView() {
        adapter = new RecorderHomeAdapter(this, new ArrayList<>());
        viewBinding.recycler.setLayoutManager(new GridLayoutManager(this, 3));
        viewBinding.recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // In night mode 1, the device manager blocks the notification pull-down, hides the menu
        // key and disables power-key sleep while the home screen runs.
        if (RWWrapper.getRecorderNightMode() == 1) {
            ApiManager.getInstance().getDeviceManager().setSystemUIPanelDragDownEnable(false);
            ApiManager.getInstance().getDeviceManager().setHideMenuKey(true);
            ApiManager.getInstance().getDeviceManager().setDisablePowerKeySleep(true);
        }
    }

    @Override
    public void initData() {
        // The insertion order sets both the grid positions and the indexes. Task lands at index 5
        // (talk 0, video 1, message 2, file 3, audio 4, task 5, setting 6).
        List<RecorderHomeEntity> list = new ArrayList<>();
        list.add(new RecorderHomeEntity(R.string.recorder_home_talk, R.mipmap.recorder_menu_talk, ExtraConstants.Type.RECORDER_HOME_TALK));
        list.add(new RecorderHomeEntity(R.string.recorder_home_video, R.mipmap.recorder_menu_video, ExtraConstants.Type.RECORDER_HOME_VIDEO));
        list.add(new RecorderHomeEntity(R.string.recorder_home_message, R.mipmap.recorder_menu_message, ExtraConstants.Type.RECORDER_HOME_MESSAGE));
        list.add(new RecorderHomeEntity(R.string.recorder_home_file, R.mipmap.recorder_menu_file, ExtraConstants.Type.RECORDER_HOME_FILE));
        list.add(new RecorderHomeEntity(R.string.recorder_home_audio, R.mipmap.recorder_menu_audio, ExtraConstants.Type.RECORDER_HOME_AUDIO));
        list.add(new RecorderHomeEntity(R.string.recorder_home_task, R.mipmap.recorder_menu_task, ExtraConstants.Type.RECORDER_HOME_TASK));
        list.add(new RecorderHomeEntity(R.string.recorder_home_setting, R.mipmap.recorder_menu_setting, ExtraConstants.Type.RECORDER_HOME_SETTING));
        adapter.addAllData(list);

        if (RWWrapper.getIsGotoCapturePage()) {
            // The 300 ms delay posts the capture screen after this one has been set up.
            ThreadUtils.runOnUiThreadDelayed(()-> ActivityUtils.startActivity(RecorderCameraActivity.class), 300);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AccountWrapper.instance().isLogined(false)) {
            //刷新任务提示
            refreshTaskMsgTip(MediaWrapper.instance().msgUnreadDispatchCount());
        } else {
            // When not logged in, the badge is cleared instead of showing a stale count.
            refreshTaskMsgTip(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is swallowed so the user cannot leave the home screen with it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(int position, RecorderHomeEntity recorderHomeEntity) {
        Bundle bundle = new Bundle();
        switch (recorderHomeEntity.menuType) {
            case ExtraConstants.Type.RECORDER_HOME_TALK:
                // Old-version PTT setting selects MainOldActivity; offline users go to login with
                // the main page as target.
                if (isOnline()) {
                    if (RWWrapper.isPtt360OldVersion()) {
                        MainOldActivity.start();
                    } else {
                        MainActivity.start();
                    }
                } else {
                    bundle.putInt("target_page", ExtraConstants.TARGET_PAGE.VALUE_MAIN);
                    ActivityUtils.startActivity(bundle, LoginActivity.class);
                }
                break;
            case ExtraConstants.Type.RECORDER_HOME_VIDEO:
                RecorderCameraActivity.startWithType(ExtraConstants.Type.RECORDER_VIDEO_VIDEO);
                break;
            case ExtraConstants.Type.RECORDER_HOME_MESSAGE:
                if (isOnline()) {
                    // Saves the current group id before opening the group chat.
                    SPStaticUtils.put("groupLastChoose", GroupWrapper.instance().getCurrentGroupGid());
                    ChatActivity.start(MsgModeEnum.GROUP);
                } else {
                    bundle.putInt("target_page", ExtraConstants.TARGET_PAGE.VALUE_MESSAGE);
                    ActivityUtils.startActivity(bundle, LoginActivity.class);
                }
                break;
            case ExtraConstants.Type.RECORDER_HOME_FILE:
                ActivityUtils.startActivity(RecorderFileHomeActivity.class);
                break;
            case ExtraConstants.Type.RECORDER_HOME_AUDIO:
                ActivityUtils.startActivity(RecorderAudioActivity.class);
                break;
            case ExtraConstants.Type.RECORDER_HOME_SETTING:
                ActivityUtils.startActivity(RecorderSettingHomeActivity.class);
                break;
            case ExtraConstants.Type.RECORDER_HOME_TASK:
                // The badge is cleared on tap, whether or not the user is online.
                refreshTaskMsgTip(0);
                if (isOnline()) {
                    ChatActivity.start(MsgModeEnum.DISPATCHER);
                } else {
                    bundle.putInt("target_page", 3);
                    ActivityUtils.startActivity(bundle, LoginActivity.class);
                }
                break;
        }

    }

    /**
     * 消息未读处理
     */
    @Subscribe(priority = 1)
    public void msgReceiveEvent(MsgUnreadEvent event) {
        if (event.msgMode == MsgModeEnum.DISPATCHER) {
            // The unread count is read on the single pool thread; refreshTaskMsgTip posts the
            // redraw back to the UI thread.
            ThreadUtils.getSinglePool().execute(new Runnable() {
                @Override
                public void run() {
                    refreshTaskMsgTip(MediaWrapper.instance().msgUnreadDispatchCount());
                }
            });
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void clearUnread(MsgUnreadClearEvent event) {
        // Reacts only when the cleared modes include the dispatcher mode.
        if (event.modesContains(MsgModeEnum.DISPATCHER)) {
            refreshTaskMsgTip(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputJsonEvent(InputJsonCameraEvent event) {
        // Both InputJson handlers pass the event to ShortcutKeyWrapper with this activity as
        // context, one for media and one for capture-video.
        ShortcutKeyWrapper.INSTANCE.clickMedia(this, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputJsonEvent(InputJsonEvent event) {
        ShortcutKeyWrapper.INSTANCE.clickCaptureVideo(this, event);
    }

    private void refreshTaskMsgTip(int unRead) {
        // Index 5 is the task entry only while initData's order holds; calling this before the
        // list is filled fails on get(5).
        adapter.getAllData().get(5).unread = unRead;
        // Wrapped in runOnUiThread because msgReceiveEvent calls this from a pool thread.
        runOnUiThread(() -> adapter.notifyDataSetChanged());
    }

    private boolean isOnline() {
        // All three must hold: the POC service running, a current user present, and a logged-in
        // state.
        return ServiceUtils.isServiceRunning(SLPocService.class)
                && AccountWrapper.instance().getMyself() != null
                && AccountWrapper.instance().isLogined(false);
    }

    @Override
    protected void onDestroy() {
        LogManger.print(Log.INFO, TAG, "recorderhomeactivity onDestroy");
        SPStaticUtils.remove("misscall_count");
        // Logout cleanup runs only when the user explicitly logged out: it stops the log upload
        // service and unregisters the audio receivers before logging out.
        if (CommUtils.isLoginOutByUser) {
            UploadLogService.stop();
            AudioChannelManager.getInstance().unRegisterAudioReceivers();
            CommUtils.loginOut();
        }
        LogManger.print("RecorderHomeActivity.onDestroy\n" +
                "可按如下参数分析走到onDestroy的原因\n" +
                "isFinishing:" + isFinishing() + ", " +
                "isDestroyed:" + isDestroyed() + ", " +
                "isChangingConfigurations:" + isChangingConfigurations() + ",");
        // A rotation or other configuration change recreates this activity, so the rest of the
        // stack is kept. Any other destruction closes every activity.
        if (!isChangingConfigurations()) {
            ActivityUtils.finishAllActivities();
        }
        super.onDestroy();
    }
}
