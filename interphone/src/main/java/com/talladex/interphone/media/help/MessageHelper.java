package com.talladex.interphone.media.help;

import com.galdetia.pocapi.PocApi;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.api.listener.EChatRecordStatusListener;
import com.ixlanex.echat.model.User;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.RLog;

/**
 * Turns the engine's recordings of group talk into voice messages: while registered, each talk
 * burst the engine records (start, then end with its file) goes to the message manager, which
 * saves it to the group's message list.
 */
public class MessageHelper {
    private static final String TAG = "MessageHelper";
    private static final MessageHelper INSTANCE = new MessageHelper();
    private EChatSessionManager manager;

    public static MessageHelper get() {
        return INSTANCE;
    }

    private MessageHelper() {
    }

    private final EChatRecordStatusListener recordStatusListener = new EChatRecordStatusListener() {
        @Override
        public void onRecordStatusChanged(long recordId, int status, long gid, long uid, String fileName) {
            RLog.d(TAG, "onRecordStatusChanged", recordId, status, gid, uid, fileName);
            PocApi.getMessageManager().handleAudioMessage(AppStore.getUid(), status, gid, uid, userName(uid),
                    fileName, recordId, PocHelper.get().getGroupNameByGid(gid));
        }

        @Override
        public void onRecordStatusExChanged(long recordId, int status, long gid, long uid, String fileName) {
            // recordings made for voice messages; AudioAMRRecordManager follows those itself
        }
    };

    private String userName(long uid) {
        if (uid == 0 || manager == null) {
            return "";
        }
        User user = manager.getContactManager().getUser(uid);
        return user == null ? "" : user.getName();
    }

    public void registListener() {
        manager = PocHelper.get().manager();
        RLog.d(TAG, "registListener", manager);
        if (manager != null) {
            manager.getDispatchManager().addEChatRecordStatusListener(recordStatusListener);
        }
    }

    public void unRegistListener() {
        manager = PocHelper.get().manager();
        if (manager != null) {
            manager.getDispatchManager().removeEChatRecordStatusListener(recordStatusListener);
        }
    }
}
