package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.model.FileEntity;
import com.galdetia.pocstar.db.model.SessionEntity;
import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * The chat screen of a group, the dispatcher, a session or the missed calls: sends text, voice,
 * images, video, location and files, and keeps the unread mark of the other chats.
 */
public interface ChatContract {

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void setMsgMode(MsgModeEnum msgMode);

        public abstract void setMsgGroup(Types.Group g);

        public abstract void setMsgSession(SessionEntity s);

        public abstract void sessionMemberAdd(String sid, List<Types.Member> mids);

        public abstract void sessionMemberDel(String sid, List<Types.Member> mids);

        public abstract void msgSendTxt(String txt);

        public abstract void msgSendVoice(Types.MediaFile f);

        public abstract void msgSendImg(FileEntity f);

        public abstract void msgSendChooseFile(List<FileEntity> files);

        public abstract void msgSendVideo(String pah, String dec);

        public abstract void msgSendLoc(double la, double lo, String addr);

        public abstract void msgSendFile(String pah, String name, long size);
    }

    interface View extends IView {

        void gotoMainActivity();

        void refreshUnread();

        void clearUnread();

        /**
         * The service switches changed: the screen shows or hides what they allow (the input bar).
         */
        default void refreshServiceAvailable() {
        }
    }
}
