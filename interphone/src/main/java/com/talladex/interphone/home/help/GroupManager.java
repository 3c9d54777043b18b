package com.talladex.interphone.home.help;

import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.api.listener.EChatGroupListener;
import com.talladex.interphone.utils.RLog;

public class GroupManager {
    private static final String TAG = "GroupManager";
    private static GroupManager groupManager = new GroupManager();
    private EChatSessionManager manager;

    public static GroupManager get() {
        return groupManager;
    }

    private GroupManager() {
    }

    public void register() {
        // Reads the manager on every call. If PocHelper has none yet, no listener is added.
        manager = PocHelper.get().manager();
        RLog.d(TAG, "注册监听", manager);
        if (manager != null) {
            manager.getGroupManager().addGroupListener(eChatGroupListener);
        }
    }

    /**
     * A single listener instance, so removeGroupListener removes exactly the listener that
     * register added.
     */
    private EChatGroupListener eChatGroupListener = new EChatGroupListener() {
        @Override
        public void onCurrentGroupChanged(long gid) {
            RLog.d(TAG, "当前群组onCurrentGroupChanged groupID= " + gid);
            // Group id 0 does not trigger a member request.
            if (gid != 0) {
                //更新成员列表
                PocHelper.get().requestMemberList(gid);
            }
        }

        @Override
        public void onMembersChanged(long gid, long[] addUids, long[] removeUids, long[] joinedUids, long[] leftUids) {

        }

        @Override
        public void onMemberListChanged(long gid) {

        }
    };

    public void unRegister() {
        // Reads the manager again so the removal goes to the current manager.
        manager = PocHelper.get().manager();
        if (manager != null) {
            RLog.d(TAG, "注销监听");
            manager.getGroupManager().removeGroupListener(eChatGroupListener);
        }
    }
}
