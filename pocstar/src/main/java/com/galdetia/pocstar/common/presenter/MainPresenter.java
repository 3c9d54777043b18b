/*
 * Drives the main screen: it starts app services and config, schedules background loading of
 * offline messages and bundled map packages, and turns SDK and app events into view refreshes.
 * initDefData runs on the caller's thread. loadOfflineMsg and loadOfflineMap hand their work to
 * single-thread executors, and the map step returns to the UI thread to read installed packages.
 * Most EventBus handlers run on the main thread and map selected SDK event ids onto a small set of
 * view calls such as setGroupInfo and speakingState. The public isRecreateActivity flag is the one
 * piece of mutable instance state, and only loadOfflineMsg clears it.
 */
package com.galdetia.pocstar.common.presenter;

import android.content.res.AssetManager;
import android.os.Environment;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.AppConfig;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.bean.event.MsgEvent;
import com.galdetia.pocstar.common.bean.event.MsgSendEvent;
import com.galdetia.pocstar.common.bean.event.MsgUnreadClearEvent;
import com.galdetia.pocstar.common.bean.event.MsgUnreadEvent;
import com.galdetia.pocstar.common.bean.event.ServiceAvailableChangedEvent;
import com.galdetia.pocstar.common.bean.event.ServicePermissionSwitchEvent;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberUpdateCountEvent;
import com.galdetia.pocstar.common.bean.event.forward.SelfEvent;
import com.galdetia.pocstar.common.bean.event.forward.SessionEvent;
import com.galdetia.pocstar.common.bean.event.forward.SpeakEvent;
import com.galdetia.pocstar.common.bean.event.forward.UserEvent;
import com.galdetia.pocstar.common.bean.request.MediaMsgFactory;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;
import com.galdetia.pocstar.common.biz.wrapper.ReceiverWrapper;
import com.galdetia.pocstar.common.biz.wrapper.AES256Wrapper;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CachePathWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ElectronicFenceWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VariableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.contract.MainContract;
import com.galdetia.pocstar.common.helper.DeviceAdapterHelper;
import com.galdetia.pocstar.common.ui.service.UploadLogService;
import com.galdetia.pocstar.common.utils.AssetUtils;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPresenter extends MainContract.Presenter {
    public MainPresenter(MainContract.View rootView) {
        super(rootView);
    }

    /**
     * Set when the Activity is recreated; read and reset by loadOfflineMsg().
     */
    public boolean isRecreateActivity;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Runs in this order on the calling thread: config loading, service start, group info, then
     * redraws of user name, member count, shield status and the AES switch, and finally the device
     * hook.
     */
    @Override
    public void initDefData() {
        //延时加载AppConfig
        AppConfig.lazyInitConfig(BaseApplication.context());
        AppConfig.lazyInitServerConfig();

        // 初始化服务
        initService();

        setGroupInfo();
        mRootView.refreshUserName();
        mRootView.refreshMemberCount(MemberWrapper.instance().currentGroupOnlineAndTotalMembersCountStr());
        mRootView.refreshShieldAudioStatus();
        mRootView.aes256OnOff(AES256Wrapper.INSTANCE.isEnable());

        DeviceAdapterHelper.createMainActivity();
    }

    @Override
    public void loadOfflineMsg() {
        // Copied into a local because the task below runs about one second later, while the field
        // is cleared at the end of this method. Reading the field inside the task would then
        // almost always see false.
        boolean recreateActivityFlag = isRecreateActivity;
        // The Task result callback is empty, so nothing is reported back to the UI. All work
        // happens in doInBackground on the single-thread executor after a 1 second delay.
        ThreadUtils.executeBySingleWithDelay(new Utils.Task<Object>(result -> {
        }) {
            @Override
            public Object doInBackground() throws Throwable {
                // 自建组权限更新(判断是否开启音视频开关)
                VariableWrapper.setIsGroupAudioEnable(AccountPermissionWrapper.instance().isGroupAudioEnable());
                // 电子围栏
                ElectronicFenceWrapper.electronicFenceStatus();
                // Offline group and session messages and the session list load only on large or
                // middle screens; small screens skip all three.
                if (isFullFeatures()) {
                    MediaWrapper.instance().loadOfflineGroupMsg();
                    MediaWrapper.instance().loadOfflineSessionMsg();
                    MediaWrapper.instance().loadSessionList();
                }
                VideoWrapper.instance().requestToken();

                CommUtils.autoClearCacheAndDelMsgRecord();

                // Runs last in the task, after cache clearing, with the flag captured when the
                // task was scheduled.
                initConfigSetting(recreateActivityFlag);
                return null;
            }
        }, 1, TimeUnit.SECONDS);

        // Cleared right after scheduling, so a later call without a new recreation passes false.
        isRecreateActivity = false;
    }

    @Override
    public void loadOfflineMap() {
        // All asset copying runs off the main thread. Any exception from listing or opening assets
        // is caught at the bottom and only printed.
        ThreadUtils.getSinglePool().execute(() -> {
            try {
                AssetManager am = BaseApplication.context().getAssets();
                String[] listAssets = am.list("map");
                // With no bundled map assets the method stops before touching
                // Switcher.offline_map_is_loadfinish, so that flag keeps whatever value it had.
                if (listAssets == null || listAssets.length == 0) {
                    LogManger.print(3, "LOG_TAG_COMMAND", "加载离线地图包时,发现assets的map中为空");
                    return;
                }
                // Cleared before copying and set true again only if the UI-thread step below finds
                // more than one installed package. Readers therefore see false while the copy
                // runs.
                Switcher.offline_map_is_loadfinish = false;
                File externalPath1 = new File(CachePathWrapper.getRootFileDirectory(), "/BaiduMapSDKNew/vmp");
                File externalPath2 = new File(Environment.getExternalStorageDirectory(), "/BaiduMapSDKNew/vmp");
                // Each target is used only if it exists or can be created. If neither can, the
                // loop still runs but copies nothing.
                boolean path1Exists = FileUtils.createOrExistsDir(externalPath1);
                boolean path2Exists = FileUtils.createOrExistsDir(externalPath2);
                for (String file : listAssets) {
                    if (path1Exists) {
                        // A new asset stream is opened for each destination because a stream can
                        // only be read through once. The result is logged per file and per
                        // location, and a false result does not stop the loop.
                        boolean copied = AssetUtils.copyAssetAndWriteForOfflineMap(am.open("map/" + file), externalPath1.getAbsolutePath(), file);
                        LogManger.print(3, "LOG_TAG_COMMAND", "位置1:离线地图包拷贝" + (copied ? "成功:" : "失败:") + file);
                    }
                    if (path2Exists) {
                        boolean copied = AssetUtils.copyAssetAndWriteForOfflineMap(am.open("map/" + file), externalPath2.getAbsolutePath(), file);
                        LogManger.print(3, "LOG_TAG_COMMAND", "位置2:离线地图包拷贝" + (copied ? "成功:" : "失败:") + file);
                    }
                }
                // The offline map object is created and queried on the UI thread, after every copy
                // has been attempted.
                ThreadUtils.runOnUiThread(() -> {
                    MKOfflineMap mkOfflineMap = new MKOfflineMap();
                    mkOfflineMap.init(new MKOfflineMapListener() {
                        @Override
                        public void onGetOfflineMapState(int type, int state) {
                            // Only type 0 is handled: it looks up the update using the state value
                            // and logs its progress. Other types are ignored.
                            switch (type) {
                                // 下载进度更新
                                case 0: {
                                    MKOLUpdateElement update = mkOfflineMap.getUpdateInfo(state);
                                    if (update != null) {
                                        LogManger.print(3, "LOG_TAG_COMMAND", "下载进度:" + update.cityName + " | " + update.ratio + "|" + update.level);
                                    }
                                }
                            }
                        }
                    });
                    ArrayList<MKOLUpdateElement> updateInfos = mkOfflineMap.getAllUpdateInfo();
                    if (updateInfos != null) {
                        for (MKOLUpdateElement update : updateInfos)
                            LogManger.print(3, "LOG_TAG_COMMAND", "已经存在的离线地图包: " + update.cityName);
                        // With two or more packages, the coordinates come from index 1, the second
                        // entry, and only then is the load marked finished. With zero or one
                        // entry, or a null list, the flag stays false.
                        if (updateInfos.size() > 1) {
                            MKOLUpdateElement update = updateInfos.get(1);
                            Switcher.offline_map_lat = update.geoPt.latitude;
                            Switcher.offline_map_lon = update.geoPt.longitude;
                            Switcher.offline_map_is_loadfinish = true;
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void initService() {
        AudioChannelManager.getInstance().init();
        // the key, headset, LED, GPS and USB receivers of the whole app
        ReceiverWrapper.instance().registerReceiver();
        UploadLogService.start();
    }


    /**
     * 首次进入MainActivity时需要处理的一些事情
     */
    private void initConfigSetting(boolean isRecreateActivity) {
        // Defaults are written only when the key is missing, so a retention time already stored is
        // never overwritten.
        if (!SPStaticUtils.contains("COMMON_MSG_RETENTION_TIME")) {
            SPStaticUtils.put("COMMON_MSG_RETENTION_TIME", SpConstants.Setting.MSG_RETENTION_TIME_DEFAULT_VALUE);
        }
        if (!SPStaticUtils.contains("VIDEO_MSG_RETENTION_TIME")) {
            SPStaticUtils.put("VIDEO_MSG_RETENTION_TIME", SpConstants.Setting.MSG_RETENTION_TIME_DEFAULT_VALUE);
        }

        // The traffic baseline is captured only on large or middle screens and only when the
        // Activity was not recreated, so a recreation does not reset it.
        if (isFullFeatures() && !isRecreateActivity) {
            CommUtils.initializeTraffic = CommUtils.getAppTrafficInfo(CommUtils.getProcessUid());
        }
    }

    /**
     * 展示群组相关信息
     */
    private void setGroupInfo() {
        // Without a current group the view receives an empty name and type -1.
        String groupName = "";
        int groupType = -1;
        Types.Group group = GroupWrapper.instance().getCurrentGroup(true);//当前群组
        if (group != null) {
            groupName = group.name;
            groupType = group.type;
        }
        LogManger.print(2, "LOG_TAG_GROUP", "刷新群组信息 group.name=" + groupName + "  group.type=" + groupType);
        mRootView.refreshGroupInfo(groupName, groupType);
    }

    /**
     * True for large or middle screens according to ConfigWrapper. It gates offline message
     * loading, the traffic baseline and the member-count refresh on id 61.
     */
    private boolean isFullFeatures() {
        return ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle();
    }

    /**
     * 未读消息
     */
    @Subscribe(priority = 1)
    public void msgReceiveEvent(MsgUnreadEvent event) {
        // No threadMode is given, so EventBus delivers this on the posting thread; priority 1 puts
        // it ahead of default-priority subscribers there. Dispatcher messages always refresh their
        // count, but show the new-message tip only while MediaWrapper still reports unread
        // dispatcher messages. Missed calls use the event's own count, group and session share one
        // counter, and any other mode is ignored.
        if (event.msgMode == MsgModeEnum.DISPATCHER) {
            mRootView.refreshDispatcherMsgCount();
            if (MediaWrapper.instance().msgUnreadDispatchCount() > 0) {
                mRootView.refreshNewMsgTip(MsgModeEnum.DISPATCHER);
            }
        } else if (event.msgMode == MsgModeEnum.MISCALL) {
            mRootView.refreshMissMsgCount(event.count);
        } else if (event.msgMode == MsgModeEnum.GROUP || event.msgMode == MsgModeEnum.SESSION) {
            mRootView.refreshGroupMsgCount();
            mRootView.refreshNewMsgTip(event.msgMode);
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void clearUnread(MsgUnreadClearEvent event) {
        // Runs on the main thread at priority 1 and passes the whole event to the view, which
        // decides what to clear.
        mRootView.clearUnreadMsg(event);
    }

    /**
     * 群组内麦
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speakEvent(SlEvent event) {
        // Raw SlEvent objects, not the wrapped forward events, arrive here. Only ids 5 and 6
        // refresh the speaking state.
        switch (event.id()) {
            case 5:
            case 6:
                mRootView.speakingState();
                break;
            default:
                break;
        }
    }

    /**
     * 群组内麦
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speakEvent(SpeakEvent event) {
        // The id goes to subSpeakEventHandle before the view update. Every id except 47 then
        // refreshes the speaking state.
        subSpeakEventHandle(event.slEvent().id());
        if (event.slEvent().id() != 47) {
            mRootView.speakingState();
        }
    }

    /**
     * Does nothing in this class. As a public method of a non-final class, it can be overridden to
     * act on each SpeakEvent id.
     */
    public void subSpeakEventHandle(int id) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupEvent(GroupEvent event) {
        // All four handled ids refresh group info and the speaking state. Id 61 also refreshes the
        // member count, but only on large or middle screens. Other ids are ignored.
        switch (event.slEvent().id()) {
            case 37:
                LogManger.print(3, "LOG_TAG_GROUP", "GROUP_LIST_UPDATE");
                setGroupInfo();
                mRootView.speakingState();
                break;
            case 61:
                LogManger.print(5, "LOG_TAG_GROUP", "JOIN_GROUP_ERROR");
                setGroupInfo();
                mRootView.speakingState();
                if (isFullFeatures()) {
                    mRootView.refreshMemberCount(MemberWrapper.instance().currentGroupOnlineAndTotalMembersCountStr());
                }
                break;
            case 34:
                LogManger.print(3, "LOG_TAG_GROUP", "JOIN_GROUP");
                setGroupInfo();
                mRootView.speakingState();
                break;
            case 35:
                LogManger.print(3, "LOG_TAG_GROUP", "LEAVE_GROUP");
                setGroupInfo();
                mRootView.speakingState();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberCountEvent(MemberUpdateCountEvent event) {
        // The event's contents are not read; the count string is always rebuilt from
        // MemberWrapper.
        mRootView.refreshMemberCount(MemberWrapper.instance().currentGroupOnlineAndTotalMembersCountStr());
    }

    /**
     * 会话事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sessionEvent(SessionEvent event) {
        // Id 24 only refreshes the speaking state; id 22 refreshes the user name and then the
        // group info.
        switch (event.slEvent().id()) {
            case 24:
                mRootView.speakingState();
                break;
            case 22:
                mRootView.refreshUserName();
                setGroupInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 成员事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberEvent(MemberEvent event) {
        // Only id 36 is acted on, and only by refreshing the speaking state.
        switch (event.slEvent().id()) {
            case 36:
                mRootView.speakingState();
                break;
            default:
                break;
        }
    }

    /**
     * 用户变更通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selfEvent(UserEvent event) {
        // UserEvent id 32 here and SelfEvent id 27 below trigger the same three refreshes.
        // EventBus tells these two selfEvent overloads apart by parameter type.
        switch (event.slEvent().id()) {
            case 32:
                setGroupInfo();
                mRootView.refreshUserName();
                mRootView.refreshShieldAudioStatus();
                break;
            default:
                break;
        }
    }

    /**
     * 自身相关变更通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selfEvent(SelfEvent event) {
        switch (event.slEvent().id()) {
            case 27:
                setGroupInfo();
                mRootView.refreshUserName();
                mRootView.refreshShieldAudioStatus();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void serviceAvailableChangedEvent(ServiceAvailableChangedEvent pEvent) {
        // Service setting changes refresh the menu, the SOS button and the AES switch. The
        // platform permission event below refreshes the menu only.
        LogManger.print(3, "LOG_TAG_TRANSMIT_MSG", "服务设置的开关 ");
        mRootView.refreshMainMenuData();
        mRootView.sosSwitch(SOSWrapper.instance().sosServiceEnable);//SOS按钮
        mRootView.aes256OnOff(AES256Wrapper.INSTANCE.isEnable());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void serviceAvailableChangedEvent(ServicePermissionSwitchEvent event) {
        LogManger.print(3, "LOG_TAG_TRANSMIT_MSG", "运营平台的开关 ");
        mRootView.refreshMainMenuData();
    }

    /**
     * 发送文字消息
     */
    @Override
    public void msgSendTxt(String txt, MsgModeEnum mode) {
        // Only GROUP mode is handled; any other mode returns without storing or posting anything.
        if (mode == MsgModeEnum.GROUP) {
            Types.Group group = GroupWrapper.instance().getCurrentGroup();
            // create msgEntity
            MsgEntity msgEntity = MediaMsgFactory.createMsgTxt(MsgModeEnum.GROUP, txt, group.gid, null);

            // insert db
            MediaWrapper.instance().msgInsertOrReplace(msgEntity);

            // Posted as sticky events, so EventBus keeps the latest of each type and hands it to
            // subscribers that register afterwards. The entity is stored before either post, and
            // MSG_NEW goes out before MsgSendEvent.
            EventBusUtil.postStickyMainThread(new MsgEvent(ExtraConstants.EventCode.MSG_NEW, msgEntity));

            LogManger.print(3, "LOG_TAG_MEDIA", "msgSendTxt gid:" + group.gid + "-->msg:" + msgEntity);

            EventBusUtil.postStickyMainThread(new MsgSendEvent(msgEntity));
        }
    }

}
