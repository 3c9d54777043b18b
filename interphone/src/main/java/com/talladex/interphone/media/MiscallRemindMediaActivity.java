/*
 * Shows the missed-call reminder list in the shared media screen, filling it from MissMsgManager
 * instead of a real group's history. It reports no group id (-1) and answers true to
 * isMiscallRemind. getData hands over the stored messages only once per activity instance, and
 * every later call returns an empty list. Each time the screen resumes, it clears the
 * missed-message count and drops the current group's unread entry.
 */
package com.talladex.interphone.media;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galdetia.pocapi.common.model.EchatMessage;
import com.ixlanex.echat.model.Group;
import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.media.help.MissMsgManager;
import com.talladex.interphone.media.help.UnReadMsgManager;
import com.talladex.interphone.media.model.OnMediaItemClickListener;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.widget.ChatInputLayout;

import java.util.ArrayList;
import java.util.List;

public class MiscallRemindMediaActivity extends BaseMediaActivity implements ChatInputLayout.OnInputLayoutListener, View.OnClickListener, View.OnTouchListener, OnMediaItemClickListener {

    private static final String TAG = MiscallRemindMediaActivity.class.getName();

    /**
     * Starts true and flips to false after the first non-empty load, so later page requests cannot
     * add the same messages to the list again.
     */
    private boolean isOnly = true;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MiscallRemindMediaActivity.class));
    }

    @Override
    protected String groupName() {
        return StringLoader.get().getString(R.string.miscall_remind, "miscall_remind");
    }

    @Override
    protected long currentGroup() {
        // -1 stands for "no group", because these messages are collected across calls rather than
        // taken from one group.
        return -1;
    }

    @Override
    public boolean isMiscallRemind() {
        return true;
    }

    @Override
    public List<EchatMessage> getData(int page) {
        List<EchatMessage> eMessages = new ArrayList<>();
        List<EchatMessage> data = MissMsgManager.get().getData();
        if (data != null && data.size() > 0 && isOnly) {
            eMessages.addAll(data);
            isOnly = false;
        }
        return eMessages;
    }

    @Override
    protected void onResume() {
        super.onResume();
        RLog.aTag(TAG, "进入界面");
        // Runs on every resume, so coming back to this screen resets the badge count even if
        // nothing new was opened.
        MissMsgManager.get().clearMissMsgNum();
        Group group = PocHelper.get().getCurrentGroup();
        if (group != null) {
            UnReadMsgManager.get().remove(group.gid);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
