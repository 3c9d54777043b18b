/*
 * Opens PTTManagerActivity and follows the intent its hot-key row starts into PTTSettingActivity,
 * which is then given a volume-down key. The chosen key is checked in AppStore and on the first
 * screen after a pause and resume. The auto-answer checkbox is checked against ConfigLoader. A
 * second, newly built PTTManagerActivity must show both settings again, which shows they are read
 * from storage rather than kept by the first instance.
 */
package com.talladex.interphone.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.group.LoggedInTestEnv;
import com.talladex.interphone.utils.AppStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The PTT settings: the hot key chosen with a volume key on the prompt, and a switch, are stored
 * and shown again when the screen opens anew.
 */
@RunWith(RobolectricTestRunner.class)
public class PTTManagerActivityTest {
    private LoggedInTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = new LoggedInTestEnv("1001");
    }

    @After
    public void tearDown() {
        env.stop();
    }

    @Test
    public void hotKeyAndAutoAnswerAreStoredAndReadBack() {
        ActivityController<PTTManagerActivity> controller = Robolectric.buildActivity(PTTManagerActivity.class).setup();
        PTTManagerActivity activity = controller.get();
        TextView hotKey = activity.findViewById(R.id.tv_setting_ppt);
        // With no hot key stored, the row shows the "none" text.
        assertEquals(activity.getString(R.string.ptt_manager_hot_key_none), hotKey.getText().toString());

        activity.findViewById(R.id.rl_setting_ppt).performClick();
        LoggedInTestEnv.idle();
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        assertEquals(PTTSettingActivity.class.getName(), prompt.getComponent().getClassName());
        PTTSettingActivity setting = Robolectric.buildActivity(PTTSettingActivity.class, prompt).setup().get();
        // onKeyDown is called directly; pressing the key alone records the choice and closes the
        // prompt.
        setting.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertTrue(setting.isFinishing());
        // Volume down is stored as type "1".
        assertEquals("1", AppStore.getAutoVolumeType());

        // The label is only checked after a pause and resume, when the screen is back in front and
        // shows the stored choice.
        controller.pause().resume();
        assertEquals(activity.getString(R.string.ptt_manager_volume_down), hotKey.getText().toString());

        CheckBox autoAnswer = activity.findViewById(R.id.cb_automatic_response_mode);
        assertFalse(autoAnswer.isChecked());
        // One click toggles the box and stores the flag immediately, without any confirm step.
        autoAnswer.performClick();
        assertTrue(ConfigLoader.get().getAutoanswerEnable());
        // The first screen is fully destroyed so the next one can only build its state from stored
        // values.
        controller.pause().stop().destroy();

        PTTManagerActivity again = Robolectric.buildActivity(PTTManagerActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.cb_automatic_response_mode)).isChecked());
        assertEquals(activity.getString(R.string.ptt_manager_volume_down),
                ((TextView) again.findViewById(R.id.tv_setting_ppt)).getText().toString());
    }
}
