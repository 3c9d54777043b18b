package com.talladex.interphone.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.common.utils.DaoUtils;
import com.ixlanex.echat.model.Group;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.bean.event.eventBean.ChangeMediaListEvent;
import com.talladex.interphone.media.help.UnReadMsgManager;
import com.talladex.interphone.utils.RLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组消息: the messages of one group (text, image, video, voice, location), sending into that
 * group; the list icon opens the conversation list, where another group can be picked.
 */
public class GroupMediaActivity extends BaseMediaActivity {

    private static final String TAG = GroupMediaActivity.class.getName();
    private static final String KEY_GID = "gid";
    private static final String KEY_GROUP_NAME = "groupName";

    /**
     * The group shown; read from the intent the first time currentGroup() asks, and replaced when
     * another group is picked in the conversation list (event 1005).
     */
    private long gid = -1;
    private String name;

    public static void start(Context context, long gid) {
        start(context, gid, null);
    }

    /**
     * Starting from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context, long gid, String groupName) {
        Intent intent = new Intent(context, GroupMediaActivity.class);
        intent.putExtra(KEY_GID, gid);
        intent.putExtra(KEY_GROUP_NAME, groupName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        top_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupConversationListActivity.start(GroupMediaActivity.this, currentGroup());
            }
        });
        refreshDot();
    }

    private void readIntent() {
        if (gid != -1) {
            return;
        }
        Intent intent = getIntent();
        gid = intent.getLongExtra(KEY_GID, 0);
        name = intent.getStringExtra(KEY_GROUP_NAME);
    }

    @Override
    public List<EchatMessage> getData(int page) {
        List<EchatMessage> twentyRec = DaoUtils.getEchatMessageInstance().getTwentyRec(userUid, currentGroup(), page);
        return twentyRec == null ? new ArrayList<EchatMessage>() : twentyRec;
    }

    @Override
    protected long currentGroup() {
        readIntent();
        return gid;
    }

    @Override
    protected String groupName() {
        readIntent();
        return name == null ? "" : name;
    }

    /**
     * Another group was picked in the conversation list: this screen shows that group's messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void changeMediaList(EventMessage message) {
        if (message.getCode() != EventCode.EVENT_changeMediaList || !(message.getData() instanceof ChangeMediaListEvent)) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(message);
        Group group = ((ChangeMediaListEvent) message.getData()).getGroup();
        // A pick left from before this screen was set up (delivered as it registers) is dropped.
        if (tvGroupName == null || group == null || group.getGid() == gid) {
            return;
        }
        RLog.d(TAG, "切换群组消息", group.getGid(), group.getName());
        gid = group.getGid();
        name = group.getName();
        currentGid = gid;
        UnReadMsgManager.get().remove(gid);
        loadData(gid);
    }

    /**
     * 1046: the unread counts changed; the dot beside the list icon shows unread messages of the
     * other groups and of the sessions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unReadChanged(EventMessage message) {
        if (message.getCode() == EventCode.EVENT_refresh_dot) {
            refreshDot();
        }
    }

    private void refreshDot() {
        if (topRedDot == null || isFromDispatch()) {
            return;
        }
        UnReadMsgManager unRead = UnReadMsgManager.get();
        int others = unRead.getSessionTotalNum();
        for (Long unReadGid : unRead.getUnReadMsgs().keySet()) {
            if (unReadGid != gid) {
                others += unRead.getUnReadMsgs().get(unReadGid).size();
            }
        }
        topRedDot.setVisibility(others > 0 ? View.VISIBLE : View.GONE);
    }
}
