/*
 * Shows the message history for the fixed group id 123456789L, on top of BaseMediaActivity. Pages
 * of data are loaded from DaoUtils under that id, and new broadcast messages are appended live as
 * they arrive through the event bus.
 */
package com.talladex.interphone.media;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galdetia.pocapi.common.bean.PocApiMessage;
import com.galdetia.pocapi.common.config.PocApiCode;
import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.common.utils.DaoUtils;
import com.talladex.interphone.media.model.OnMediaItemClickListener;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.widget.ChatInputLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  所有群组消息记录
 */
public class TotalGroupMediaActivity extends BaseMediaActivity implements ChatInputLayout.OnInputLayoutListener, View.OnClickListener, View.OnTouchListener, OnMediaItemClickListener {

    private static final String TAG = TotalGroupMediaActivity.class.getName();

    /**
     * Launches with a plain intent and no extras, since the group is fixed.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TotalGroupMediaActivity.class));
    }

    /**
     * Queries the message store for userUid and the same id that currentGroup returns. A null
     * result becomes an empty list, so callers never get null.
     */
    @Override
    public List<EchatMessage> getData(int page) {
        List<EchatMessage> temp = new ArrayList<>();
        List<EchatMessage> twentyRec = DaoUtils.getEchatMessageInstance().getTwentyRec(
                userUid, 123456789L, page);
        return twentyRec == null ? temp : twentyRec;
    }

    /**
     * 消息实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void PocApiMessage(PocApiMessage message) {
        if (message.getCode() == PocApiCode.EVENT_broadcast_message) {
            // Events that arrive before the list and adapter exist are dropped, not queued.
            if (messageListAdapter == null || rcyleview == null) {
                return;
            }
            EchatMessage echatMessage = (EchatMessage) message.getData();
            echatMessagesList.add(echatMessage);
            messageListAdapter.notifyItemInserted(echatMessagesList.size() - 1);
            rcyleview.smoothScrollToPosition(echatMessagesList.size() - 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RLog.aTag(TAG,"进入界面");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Must stay equal to the id used in getData.
     */
    @Override
    protected long currentGroup() {
        return 123456789L;
    }

    @Override
    protected String groupName() {
        return "";
    }
}
