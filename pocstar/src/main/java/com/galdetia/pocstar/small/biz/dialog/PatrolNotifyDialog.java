package com.galdetia.pocstar.small.biz.dialog;

import android.content.Context;

import com.galdetia.pocstar.common.bean.response.PatrolNotifyBean;
import com.galdetia.pocstar.small.R;

/**
 * The reminder that a patrol task is about to start: its plan and the minutes left.
 */
public class PatrolNotifyDialog extends SmallTextDialog {

    public PatrolNotifyDialog(Context context, PatrolNotifyBean patrol) {
        super(context);
        if (patrol != null) {
            message.setText(context.getString(R.string.patrol_task_start_reminder_time, patrol.getCountdownminutes())
                    + "\n" + patrol.getPlanname());
        }
        button.setText(R.string.confirm);
        button.setOnClickListener(v -> dismiss());
    }
}
