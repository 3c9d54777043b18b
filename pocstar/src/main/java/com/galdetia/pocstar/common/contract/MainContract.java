/*
 * Defines the home screen's presenter and view pair. The presenter is built around a View, which
 * it hands to BasePresenter, and declares the loading of defaults, offline messages and the
 * offline map, and the sending of text. The view takes the refresh calls that redraw each part of
 * the screen.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.common.bean.event.MsgUnreadClearEvent;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;

/**
 * The home screen: user, current group and speaker, the menu with its unread counts, SOS and the
 * encryption mark.
 */
public interface MainContract {

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void initDefData();

        public abstract void loadOfflineMsg();

        public abstract void loadOfflineMap();

        /**
         * The mode picks the kind of message the text is sent as.
         */
        public abstract void msgSendTxt(String txt, MsgModeEnum mode);
    }

    interface View extends IView {

        void refreshUserName();

        void refreshGroupInfo(String groupName, int groupType);

        void refreshMemberCount(String onlineCount);

        void refreshShieldAudioStatus();

        void speakingState();

        void refreshMainMenuData();

        void refreshGroupMsgCount();

        void refreshDispatcherMsgCount();

        /**
         * Unlike the group and dispatcher counts, the missed count is handed in rather than read
         * by the view.
         */
        void refreshMissMsgCount(int count);

        void refreshNewMsgTip(MsgModeEnum model);

        void clearUnreadMsg(MsgUnreadClearEvent msgUnreadClearEvent);

        void sosSwitch(boolean on);

        void aes256OnOff(boolean on);
    }
}
