/*
 * Builds a ChatInputLayout inside a bare Robolectric activity and records every listener callback
 * as a string in calls. It then taps the bar's views to check which callbacks fire, in what order,
 * and which views are shown or hidden. setUp runs before every test, so each test starts from a
 * fresh layout and an empty record.
 */
package com.talladex.interphone.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat input bar as the chat screens use it: typed text goes out through the send button, the
 * "more" button opens the media panel, the panel's items reach the screen, voice mode swaps the
 * text field for the record button.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatInputLayoutTest {
    private ChatInputLayout input;
    /**
     * Each callback appends one tag, so calls.toString() gives the exact sequence, for example
     * "[panel, camera]". JUnit creates a new instance for every test, so the list starts empty
     * each time.
     */
    private final List<String> calls = new ArrayList<>();

    /** Taps a view; ButterKnife's click listener takes the next tap only after the main looper ran. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the layout is constructed with this activity as its context, so
        // the view resolves its styled attributes against AppTheme.
        activity.setTheme(com.talladex.interphone.R.style.AppTheme);
        input = new ChatInputLayout(activity);
        activity.setContentView(input);
        // Binding has to come before setLayoutListener and the taps, because the tests drive the
        // views that the layout has bound.
        input.bindInputLayout(activity, null);
        input.setLayoutListener(new ChatInputLayout.OnInputLayoutListener() {
            @Override
            public void sendBtnClick(String msg) {
                calls.add("send:" + msg);
            }

            @Override
            public void photoBtnClick() {
                calls.add("photo");
            }

            @Override
            public void locationBtnClick() {
                calls.add("location");
            }

            @Override
            public void cameraBtnClick() {
                calls.add("camera");
            }

            @Override
            public void audioRecordFinish(String recorderPath, long recorderTime) {
                calls.add("audio:" + recorderPath);
            }

            @Override
            public void audioRecordError(String errorMessage) {
                calls.add("audioError");
            }

            @Override
            public void exLayoutShow() {
                calls.add("panel");
            }
        });
    }

    @Test
    public void typedTextIsSentAndTheFieldCleared() {
        assertEquals(View.GONE, input.mBtnSend.getVisibility());
        input.mEtInput.setText("  hello team ");
        // Any text in the field makes the send button take the place of the more button.
        assertEquals(View.VISIBLE, input.mBtnSend.getVisibility());
        assertEquals(View.GONE, input.mIvMore.getVisibility());

        tap(input.mBtnSend);

        // The sent message has lost the leading and trailing spaces of "  hello team ", so the
        // text is trimmed before it reaches sendBtnClick.
        assertEquals("[send:hello team]", calls.toString());
        assertEquals("", input.mEtInput.getText().toString());
        // After sending, the empty field brings the more button back.
        assertEquals(View.VISIBLE, input.mIvMore.getVisibility());
    }

    @Test
    public void morePanelOpensAndItsItemsReachTheScreen() {
        // Opening the panel also reports exLayoutShow, which is why "panel" comes before "camera"
        // in the record.
        tap(input.mIvMore);
        assertTrue(input.isExtensionLayoutShow());

        tap(input.layout_camera);

        assertEquals("[panel, camera]", calls.toString());
        // Choosing a panel item closes the panel again.
        assertFalse(input.isExtensionLayoutShow());
    }

    @Test
    public void voiceModeShowsTheRecordButtonAndMediaCanBeSwitchedOff() {
        tap(input.mIvInputType);
        assertEquals(View.VISIBLE, input.mBtnAudioRecord.getVisibility());
        assertEquals(View.GONE, input.mEtInput.getVisibility());

        // iv_input_return leads back from voice mode to the text field.
        tap(input.iv_input_return);
        assertEquals(View.VISIBLE, input.mEtInput.getVisibility());

        // With extensions disabled, the more button stays hidden even though the field is empty.
        input.setExtensionEnable(false);
        assertEquals(View.GONE, input.mIvMore.getVisibility());
    }
}
