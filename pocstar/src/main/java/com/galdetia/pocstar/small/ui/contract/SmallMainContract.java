package com.galdetia.pocstar.small.ui.contract;

import com.galdetia.pocstar.common.bean.event.MsgUnreadClearEvent;
import com.galdetia.pocstar.common.bean.event.PatrolCheckEvent;
import com.galdetia.pocstar.common.bean.event.forward.ReportSosEvent;
import com.galdetia.pocstar.common.contract.MainContract;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.small.bean.entity.ItemModel;

/**
 * The small home: the shared home presenter (MainPresenter) drives it. The small home shows
 * tiles, not the large home's name, member count and message counts, so those callbacks do
 * nothing here.
 */
public interface SmallMainContract {
    interface View extends MainContract.View {
        /**
         * A tile's badge changed.
         */
        void refreshItem(ItemModel model);

        /**
         * Someone started (true) or stopped talking; returns whether the lock-screen tip shows.
         */
        Boolean speakStatusChange(boolean show_sharing);

        void showNfcCodeDialog(PatrolCheckEvent event, String hintText);

        void patrolCheckEvent(PatrolCheckEvent event);

        void onSosEvent(ReportSosEvent sosEvent);

        @Override
        default void refreshUserName() {
        }

        @Override
        default void refreshMemberCount(String onlineCount) {
        }

        @Override
        default void refreshShieldAudioStatus() {
        }

        @Override
        default void speakingState() {
        }

        @Override
        default void refreshGroupMsgCount() {
        }

        @Override
        default void refreshDispatcherMsgCount() {
        }

        @Override
        default void refreshMissMsgCount(int count) {
        }

        @Override
        default void refreshNewMsgTip(MsgModeEnum model) {
        }

        @Override
        default void clearUnreadMsg(MsgUnreadClearEvent msgUnreadClearEvent) {
        }

        @Override
        default void sosSwitch(boolean on) {
        }
    }
}
