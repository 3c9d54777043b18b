package com.galdetia.pocstar.small.biz.dialog;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.small.R;

/**
 * Over the lock screen: who is talking (and in which watched group).
 */
public class LockTipsDialog extends SmallTextDialog {

    public LockTipsDialog(Context context) {
        super(context);
        button.setText(R.string.confirm);
        button.setOnClickListener(v -> dismiss());
    }

    /**
     * Shows the talker; false when there is nobody to show or the window could not be shown.
     */
    public boolean showSpeaking(SpeakingStatusWrapper.SpeakingStatusEntity speaker) {
        if (speaker == null) {
            return false;
        }
        String text = StringUtils.isEmpty(speaker.speakingName) ? "" : speaker.speakingName;
        if (!StringUtils.isEmpty(speaker.watchGroupName)) {
            text = text.isEmpty() ? speaker.watchGroupName : text + "\n" + speaker.watchGroupName;
        }
        message.setText(text);
        try {
            if (!isShowing()) {
                show();
            }
            return isShowing();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
