/*
 * Builds ChatInputView on a plain activity and checks the send path through its MsgSendListener.
 * The send button's visibility tracks whether the field holds text. A send hands the text to
 * sendTxt and empties the field. A 4001-character text is neither sent nor cleared. A second test
 * checks the enabled, empty state.
 */
package com.galdetia.pocstar.large.biz.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.large.R;
import com.ixlanex.slclient.Types;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen's input bar: typed text goes out through the send listener and the field
 * empties; the send button shows only with text; a text over 4000 characters is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChatInputViewTest {

    @Test
    public void sendsTheTypedTextAndRefusesAnOverlongOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatInputView input = new ChatInputView(activity);
        activity.setContentView(input);
        input.setMsgMode(MsgModeEnum.GROUP);
        List<String> sent = new ArrayList<>();
        // Only sendTxt records anything; voice messages are not exercised here.
        input.setMsgSendListener(new ChatInputView.MsgSendListener() {
            @Override
            public void sendTxt(String txt) {
                sent.add(txt);
            }

            @Override
            public void sendVoice(Types.MediaFile file) {
            }
        });
        EditText field = input.findViewById(R.id.etInput);
        View send = input.findViewById(R.id.tvSend);
        // With an empty field the send button starts hidden.
        assertEquals(View.GONE, send.getVisibility());

        // setText fires the field's text watcher, which shows the send button without any click.
        field.setText("meet at gate 3");
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        assertEquals(1, sent.size());
        assertEquals("meet at gate 3", sent.get(0));
        // After a send the field is emptied, which hides the button again.
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, send.getVisibility());

        // 4001 characters, one more than the 4000 limit.
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 4001; i++) {
            longText.append('x');
        }
        field.setText(longText);
        send.performClick();
        // The overlong text is refused: nothing is added to sent, and the field keeps the text.
        assertEquals(1, sent.size());
        assertTrue(field.getText().length() > 4000);
    }

    @Test
    public void anEnabledEmptyFieldShowsNoSendButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatInputView input = new ChatInputView(activity);
        activity.setContentView(input);
        // Enabling input on an empty field shows the more button in place of send.
        input.setInputEnable(true);
        assertEquals(View.GONE, input.findViewById(R.id.tvSend).getVisibility());
        assertEquals(View.VISIBLE, input.findViewById(R.id.ivMore).getVisibility());
    }
}
