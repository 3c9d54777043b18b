package com.galdetia.pocstar.common.presenter;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.event.MsgEvent;
import com.galdetia.pocstar.common.bean.event.MsgGroupUnreadEvent;
import com.galdetia.pocstar.common.bean.event.MsgSendEvent;
import com.galdetia.pocstar.common.bean.event.MsgUnreadClearEvent;
import com.galdetia.pocstar.common.bean.event.MsgUnreadEvent;
import com.galdetia.pocstar.common.bean.event.ServiceAvailableChangedEvent;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.request.MediaMsgFactory;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SignalStrengthWrapper;
import com.galdetia.pocstar.common.contract.ChatContract;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.FileEntity;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.db.model.SessionEntity;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.ixlanex.slclient.Types;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter for one chat screen. Callers set the mode and its matching target (group or session)
 * before sending. Every send method picks its branch from msgMode alone.
 */
public class ChatPresenter extends ChatContract.Presenter {
    /**
     * When this is null or MISCALL, none of the send branches match. Every send method then does
     * nothing and shows no toast.
     */
    private MsgModeEnum msgMode;
    private Types.Group group;
    private SessionEntity session;

    public ChatPresenter(ChatContract.View root) {
        super(root);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void setMsgMode(MsgModeEnum msgMode) {
        this.msgMode = msgMode;
    }

    @Override
    public void setMsgGroup(Types.Group g) {
        this.group = g;
    }

    @Override
    public void setMsgSession(SessionEntity s) {
        this.session = s;
    }

    /**
     * The outcome is only reported by toast. On failure, the network error details are shown
     * whatever code and err were.
     */
    @Override
    public void sessionMemberAdd(String sid, List<Types.Member> mids) {
        MediaWrapper.instance().sessionMemberAdd(sid, mids, new JsonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                mRootView.showToastById(R.string.add_success);
            }

            @Override
            public void onFailure(int code, String err) {
                super.onFailure(code, err);
                ToastUtils.showShort(SignalStrengthWrapper.getNetErrDetails());
            }
        });
    }

    @Override
    public void sessionMemberDel(String sid, List<Types.Member> mids) {
        MediaWrapper.instance().sessionMemberDel(sid, mids, new JsonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                mRootView.showToastById(R.string.delete_success);
            }

            @Override
            public void onFailure(int code, String err) {
                super.onFailure(code, err);
                ToastUtils.showShort(SignalStrengthWrapper.getNetErrDetails());
            }
        });
    }

    /**
     * Every send follows the same order: build the entity, store it locally, post a sticky
     * MsgEvent, log, then post a sticky MsgSendEvent. Sticky posts stay on the bus for subscribers
     * that register later.
     */
    @Override
    public void msgSendTxt(String txt) {
        MsgEntity msg;
        if (isGroupMsg()) {
            // Only group mode guards its target. It returns right after the toast, so nothing is
            // stored or posted.
            if (group == null) {
                ToastUtils.showShort(R.string.group_none);
                return;
            }
            //初始化文本消息
            msg = MediaMsgFactory.createMsgTxt(MsgModeEnum.GROUP, txt, group.gid, null);
            //插入本地数据库
            MediaWrapper.instance().msgInsertOrReplace(msg);
            //EventBus通知外部界面msg发送
            EventBusUtil.postStickyMainThread(new MsgEvent(ExtraConstants.EventCode.MSG_NEW, msg));
            LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "msgSendTxt gid:" + group.gid + "-->msg:" + msg);
            EventBusUtil.postStickyMainThread(new MsgSendEvent(msg));
        }

        // Session mode reads session.sessionId with no null check, so setMsgSession must be called
        // before any send in this mode.
        if (isSessionMsg()) {
            msg = MediaMsgFactory.createMsgTxt(MsgModeEnum.SESSION, txt, session.sessionId, session.name);
            //插入本地数据库
            MediaWrapper.instance().msgInsertOrReplace(msg);
            //EventBus通知外部界面msg发送
            EventBusUtil.postStickyMainThread(new MsgEvent(ExtraConstants.EventCode.MSG_NEW, msg));
            LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "msgSendTxt sessionId:" + session.sessionId + "-->msg:" + msg);
            //发送MsgSendEvent事件
            EventBusUtil.postStickyMainThread(new MsgSendEvent(msg));
        }

        // Dispatcher messages carry target id 0 and no name.
        if (isDispatcherMsg()) {
            msg = MediaMsgFactory.createMsgTxt(MsgModeEnum.DISPATCHER, txt, 0L, null);
            //插入本地数据库
            MediaWrapper.instance().msgInsertOrReplace(msg);
            //EventBus通知外部界面msg发送
            EventBusUtil.postStickyMainThread(new MsgEvent(ExtraConstants.EventCode.MSG_NEW, msg));
            LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "msgSendTxt dispatcher:-->msg:" + msg);
            //发送MsgSendEvent事件
            EventBusUtil.postStickyMainThread(new MsgSendEvent(msg));
        }
    }

    /**
     * The voice entity takes its duration and path from the recorded media file.
     */
    @Override
    public void msgSendVoice(Types.MediaFile f) {
        MsgEntity msg = null;
        if (isGroupMsg()) {
            if (group == null) {
                ToastUtils.showShort(R.string.group_none);
                return;
            }
            //初始化语音消息
            msg = MediaMsgFactory.createMsgVoice(MsgModeEnum.GROUP, f.duration, f.path, group.gid, null);
            //插入本地数据库
            MediaWrapper.instance().msgInsertOrReplace(msg);
            //EventBus通知外部界面msg发送
            EventBusUtil.postStickyMainThread(new MsgEvent(ExtraConstants.EventCode.MSG_NEW, msg));
            LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "msgSendVoice gid:" + group.gid + "-->msg:" + msg);
            //发送MsgSendEvent事件
            EventBusUtil.postStickyMainThread(new MsgSendEvent(msg));
        }

        if (isSessionMsg()) {
            msg = MediaMsgFactory.createMsgVoice(MsgModeEnum.SESSION, f.duration, f.path, session.sessionId, session.name);
            //插入本地数据库
            MediaWrapper.instance().msgInsertOrReplace(msg);
            //EventBus通知外部界面msg发送
            EventBusUtil.postStickyMainThread(new MsgEvent(ExtraConstants.EventCode.MSG_NEW, msg));
            LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "msgSendVoice sessionId:" + session.sessionId + "-->msg:" + msg);
            //发送MsgSendEvent事件
            EventBusUtil.postStickyMainThread(new MsgSendEvent(msg));
        }

        if (isDispatcherMsg()) {
            msg = MediaMsgFactory.createMsgVoice(MsgModeEnum.DISPATCHER, f.duration, f.path, 0L, null);
            //插入本地数据库
            MediaWrapper.instance().msgInsertOrReplace(msg);
            //EventBus通知外部界面msg发送
            EventBusUtil.postStickyMainThread(new MsgEvent(ExtraConstants.EventCode.MSG_NEW, msg));
            LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "msgSendVoice dispatcher:-->msg:" + msg);
            //发送MsgSendEvent事件
            EventBusUtil.postStickyMainThread(new MsgSendEvent(msg));
        }
    }

    @Override
    public void msgSendImg(FileEntity f) {
        MsgEntity msg;
        if (isGroupMsg()) {
            if (group == null) {
                ToastUtils.showShort(R.string.group_none);
                return;
            }
            //初始化图片消息
            msg = MediaMsgFactory.createMsgImg(MsgModeEnum.GROUP, f.filepath, f.dec, group.gid, null);
            //插入本地数据库
            MediaWrapper.instance().msgInsertOrReplace(msg);
            //EventBus通知外部界面msg发送
            EventBusUtil.postStickyMainThread(new MsgEvent(ExtraConstants.EventCode.MSG_NEW, msg));
            LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "msgSendImg gid:" + group.gid + "-->msg:" + msg);
            //发送MsgSendEvent事件
            EventBusUtil.postStickyMainThread(new MsgSendEvent(msg));
        }

        if (isSessionMsg()) {
            msg = MediaMsgFactory.createMsgImg(MsgModeEnum.SESSION, f.filepath, f.dec, session.sessionId, session.name);
            //插入本地数据库
            MediaWrapper.instance().msgInsertOrReplace(msg);
            //EventBus通知外部界面msg发送
            EventBusUtil.postStickyMainThread(new MsgEvent(ExtraConstants.EventCode.MSG_NEW, msg));
            LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "msgSendImg sessionId:" + session.sessionId + "-->msg:" + msg);
            //发送MsgSendEvent事件
            EventBusUtil.postStickyMainThread(new MsgSendEvent(msg));
        }

        if (isDispatcherMsg()) {
            msg = MediaMsgFactory.createMsgImg(MsgModeEnum.DISPATCHER, f.filepath, f.dec, 0L, null);
            //插入本地数据库
            MediaWrapper.instance().msgInsertOrReplace(msg);
            //EventBus通知外部界面msg发送
            EventBusUtil.postStickyMainThread(new MsgEvent(ExtraConstants.EventCode.MSG_NEW, msg));
            LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "msgSendImg dispatcher:-->msg:" + msg);
            //发送MsgSendEvent事件
            EventBusUtil.postStickyMainThread(new MsgSendEvent(msg));
        }
    }

    /**
     * Each file goes through the single-item send. In group mode with no group set, the toast
     * therefore appears once per file. Types other than IMAGE and VIDEO are skipped without
     * notice.
     */
    @Override
    public void msgSendChooseFile(List<FileEntity> files) {
        for (FileEntity e : files) {
            // An image keeps its whole FileEntity. A video passes on only its path and dec.
            if (e.msgType == MsgTypeEnum.IMAGE.getValue()) {
                msgSendImg(e);
            } else if (e.msgType == MsgTypeEnum.VIDEO.getValue()) {
                msgSendVideo(e.filepath, e.dec);
            }
        }
    }

    @Override
    public void msgSendVideo(String pah, String dec) {
        MsgEntity msg;
        if (isGroupMsg()) {
            if (group == null) {
                ToastUtils.showShort(R.string.group_none);
                return;
            }
            //初始化视频消息
            msg = MediaMsgFactory.createMsgVideo(MsgModeEnum.GROUP, pah, dec, group.gid, null);
            //插入本地数据库
            MediaWrapper.instance().msgInsertOrReplace(msg);
            //EventBus通知外部界面msg发送
            EventBusUtil.postStickyMainThread(new MsgEvent(msg));
            LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "msgSendVideo gid:" + group.gid + "-->msg:" + msg);
            //发送MsgSendEvent事件
            EventBusUtil.postStickyMainThread(new MsgSendEvent(msg));
        }

        if (isSessionMsg()) {
            msg = MediaMsgFactory.createMsgVideo(MsgModeEnum.SESSION, pah, dec, session.sessionId, session.name);
            //插入本地数据库
            MediaWrapper.instance().msgInsertOrReplace(msg);
            //EventBus通知外部界面msg发送
            EventBusUtil.postStickyMainThread(new MsgEvent(ExtraConstants.EventCode.MSG_NEW, msg));
            LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "msgSendVideo sessionId:" + session.sessionId + "-->msg:" + msg);
            //发送MsgSendEvent事件
            EventBusUtil.postStickyMainThread(new MsgSendEvent(msg));
        }

        if (isDispatcherMsg()) {
            msg = MediaMsgFactory.createMsgVideo(MsgModeEnum.DISPATCHER, pah, dec, 0L, null);
            //插入本地数据库
            MediaWrapper.instance().msgInsertOrReplace(msg);
            //EventBus通知外部界面msg发送
            EventBusUtil.postStickyMainThread(new MsgEvent(ExtraConstants.EventCode.MSG_NEW, msg));
            LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "msgSendVideo dispatcher:-->msg:" + msg);
            //发送MsgSendEvent事件
            EventBusUtil.postStickyMainThread(new MsgSendEvent(msg));
        }
    }

    @Override
    public void msgSendLoc(double la, double lo, String addr) {
        MsgEntity msg;
        if (isGroupMsg()) {
            if (group == null) {
                ToastUtils.showShort(R.string.group_none);
                return;
            }
            //初始化位置消息
            msg = MediaMsgFactory.createMsgLoc(MsgModeEnum.GROUP, la, lo, addr, group.gid, null);
            //插入本地数据库
            MediaWrapper.instance().msgInsertOrReplace(msg);
            //EventBus通知外部界面msg发送
            EventBusUtil.postStickyMainThread(new MsgEvent(ExtraConstants.EventCode.MSG_NEW, msg));
            LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "msgSendLoc gid:" + group.gid + "-->msg:" + msg);
            //发送MsgSendEvent事件
            EventBusUtil.postStickyMainThread(new MsgSendEvent(msg));
        }

        if (isSessionMsg()) {
            msg = MediaMsgFactory.createMsgLoc(MsgModeEnum.SESSION, la, lo, addr, session.sessionId, session.name);
            //插入本地数据库
            MediaWrapper.instance().msgInsertOrReplace(msg);
            //EventBus通知外部界面msg发送
            EventBusUtil.postStickyMainThread(new MsgEvent(ExtraConstants.EventCode.MSG_NEW, msg));
            LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "msgSendLoc sessionId:" + session.sessionId + "-->msg:" + msg);
            //发送MsgSendEvent事件
            EventBusUtil.postStickyMainThread(new MsgSendEvent(msg));
        }

        if (isDispatcherMsg()) {
            msg = MediaMsgFactory.createMsgLoc(MsgModeEnum.DISPATCHER, la, lo, addr, 0L, null);
            //插入本地数据库
            MediaWrapper.instance().msgInsertOrReplace(msg);
            //EventBus通知外部界面msg发送
            EventBusUtil.postStickyMainThread(new MsgEvent(ExtraConstants.EventCode.MSG_NEW, msg));
            LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "msgSendLoc dispatcher:-->msg:" + msg);
            //发送MsgSendEvent事件
            EventBusUtil.postStickyMainThread(new MsgSendEvent(msg));
        }
    }

    /**
     * The name and size are handed to the factory as given, so the entity carries them before any
     * upload happens.
     */
    @Override
    public void msgSendFile(String pah, String name, long size) {
        MsgEntity msg;
        if (isGroupMsg()) {
            if (group == null) {
                ToastUtils.showShort(R.string.group_none);
                return;
            }
            //初始化文件消息
            msg = MediaMsgFactory.createMsgFile(MsgModeEnum.GROUP, pah, name, size, group.gid, null);
            //插入本地数据库
            MediaWrapper.instance().msgInsertOrReplace(msg);
            //EventBus通知外部界面msg发送
            EventBusUtil.postStickyMainThread(new MsgEvent(msg));
            LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "msgSendVideo gid:" + group.gid + "-->msg:" + msg);
            //发送MsgSendEvent事件
            EventBusUtil.postStickyMainThread(new MsgSendEvent(msg));
        }

        if (isSessionMsg()) {
            msg = MediaMsgFactory.createMsgFile(MsgModeEnum.SESSION, pah, name, size, session.sessionId, session.name);
            //插入本地数据库
            MediaWrapper.instance().msgInsertOrReplace(msg);
            //EventBus通知外部界面msg发送
            EventBusUtil.postStickyMainThread(new MsgEvent(ExtraConstants.EventCode.MSG_NEW, msg));
            LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "msgSendVideo sessionId:" + session.sessionId + "-->msg:" + msg);
            //发送MsgSendEvent事件
            EventBusUtil.postStickyMainThread(new MsgSendEvent(msg));
        }

        if (isDispatcherMsg()) {
            msg = MediaMsgFactory.createMsgFile(MsgModeEnum.DISPATCHER, pah, name, size, 0L, null);
            //插入本地数据库
            MediaWrapper.instance().msgInsertOrReplace(msg);
            //EventBus通知外部界面msg发送
            EventBusUtil.postStickyMainThread(new MsgEvent(ExtraConstants.EventCode.MSG_NEW, msg));
            LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "msgSendVideo dispatcher:-->msg:" + msg);
            //发送MsgSendEvent事件
            EventBusUtil.postStickyMainThread(new MsgSendEvent(msg));
        }
    }

    /**
     * The modes are mutually exclusive, so at most one branch of each send method runs.
     */
    private boolean isSessionMsg() {
        return msgMode == MsgModeEnum.SESSION;
    }

    public boolean isGroupMsg() {
        return msgMode == MsgModeEnum.GROUP;
    }

    private boolean isDispatcherMsg() {
        return msgMode == MsgModeEnum.DISPATCHER;
    }

    private boolean isMiscallMsg() {
        return msgMode == MsgModeEnum.MISCALL;
    }

    /**
     * 消息FM显示未读消息
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void msgUnreadCount(MsgUnreadEvent event) {
        // Only group and session unread changes refresh this view. With priority 1, this handler
        // runs before priority-0 subscribers in the same thread mode.
        if (event.msgMode == MsgModeEnum.GROUP || event.msgMode == MsgModeEnum.SESSION) {
            mRootView.refreshUnread();
        }
    }

    /**
     * 消息FM清除未读消息
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void clearUnread(MsgUnreadClearEvent event) {
        // The view is cleared if the event lists at least one of GROUP or SESSION.
        if (event.modesContainsAnyOne(MsgModeEnum.GROUP, MsgModeEnum.SESSION)) {
            mRootView.clearUnread();
        }
    }

    /**
     * 组未读消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupUnreadCount(MsgGroupUnreadEvent event) {
        // Unlike msgUnreadCount, this refreshes on every group unread event with no mode check.
        mRootView.refreshUnread();
    }

    /**
     * 服务设置的开关变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void serviceAvailableEvent(ServiceAvailableChangedEvent eve) {
        LogManger.print(Log.DEBUG, "LOG_TAG_TRANSMIT_MSG", "服务设置的开关 ");
        mRootView.refreshServiceAvailable();
    }

    /**
     * 进组事件时返回主界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupEvent(GroupEvent eve) {
        if (eve.slEvent().id() == 34) {//进入组
            LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "groupEvent::JOIN_GROUP 消息UI收到进组事件，返回到主UI");

            // Navigation is skipped in the recorder version or while a call is CONNECTED. Any
            // other call state still returns to the main screen.
            boolean isRecorderVersion = RWWrapper.getIsRecorderVersion();
            //录音版本或通话中不UI跳转
            if (!isRecorderVersion && CallManager.getInstance()
                    .getCallState() != CallManager.CallState.CONNECTED) {
                mRootView.gotoMainActivity();
            }
        }
    }
}
