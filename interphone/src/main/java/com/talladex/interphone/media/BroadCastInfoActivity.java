/*
 * Lists broadcast messages for the current user, using the message list kept by BaseMediaActivity.
 * start passes the group id as the "gid" extra, which currentGroup reads back; it falls back to 0
 * when the extra is absent. getData loads stored broadcast records from the given paging offset. A
 * static flag tracks whether an instance is in the foreground. A sticky subscriber on the main
 * thread appends each incoming broadcast message and scrolls to it.
 */
package com.talladex.interphone.media;

import android.app.Activity;
import android.content.Intent;

import com.galdetia.pocapi.common.bean.PocApiMessage;
import com.galdetia.pocapi.common.config.PocApiCode;
import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.common.utils.DaoUtils;
import com.ixlanex.echat.model.Group;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BroadCastInfoActivity extends BaseMediaActivity {
    private static final String TAG = "com.talladex.interphone.media.BroadCastInfoActivity";
    /**
     * The flag is static, so it is shared by all instances. It is true between onResume and
     * onPause.
     */
    public static boolean isOnResume = false;

    public static void start(Activity activity, Group group) {
        Intent intent = new Intent(activity, BroadCastInfoActivity.class);
        intent.putExtra("gid", group.getGid());
        activity.startActivity(intent);
    }

    @Override
    protected long currentGroup() {
        return getIntent().getLongExtra("gid", 0);
    }

    @Override
    public List<EchatMessage> getData(int offset) {
        return DaoUtils.getEchatMessageInstance().getBroadCastRec(userUid, true, offset);
    }

    @Override
    protected String groupName() {
        return "";
    }
    @Override
    protected void onResume() {
        super.onResume();
        isOnResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnResume = false;
    }

    /**
     * Sticky delivery also hands over the last posted event of this type when the activity
     * registers. MAIN keeps the adapter and list updates on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void PocApiMessage(PocApiMessage codeInfo) {
        if (codeInfo.getCode() == PocApiCode.EVENT_broadcast_message) {
            // Events that arrive before the adapter exists are ignored rather than queued.
            if (messageListAdapter == null) {
                return;
            }
            // The payload is cast without a check, so an event with this code must carry an
            // EchatMessage.
            EchatMessage echatMessage = (EchatMessage) codeInfo.getData();
            echatMessagesList.add(echatMessage);
            // After the add, the new item's index is size minus one: a list of 5 becomes 6, and
            // position 5 is inserted and scrolled to.
            messageListAdapter.notifyItemInserted(echatMessagesList.size()- 1);
            rcyleview.smoothScrollToPosition(echatMessagesList.size() - 1);
        }
    }
}
