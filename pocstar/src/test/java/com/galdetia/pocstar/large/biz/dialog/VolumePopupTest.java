/*
 * Shows VolumePopup on a plain activity and drives it in three directions. It sets the music
 * stream volume from its seek bar, follows a volume change made through AudioManager plus the
 * volume-changed broadcast, and dismisses itself after the looper advances 3 seconds.
 */
package com.galdetia.pocstar.large.biz.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.large.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The home screen's volume pop-up: dragging its bar sets the speaker volume and shows it in
 * percent, a volume change made elsewhere moves the bar, and it closes by itself after 3 s.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class VolumePopupTest {

    @Test
    public void setsAndFollowsTheVolumeAndClosesByItself() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The bar's range must equal the stream's maximum, so a progress value is a volume step,
        // not a percentage.
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        VolumePopup popup = new VolumePopup(activity);
        popup.showAsDropDown(activity.getWindow().getDecorView(), 0, 0);
        SeekBar bar = popup.getContentView().findViewById(R.id.sb);
        assertEquals(max, bar.getMax());

        // Setting progress in code fires the bar's change listener, which sets the stream volume
        // and updates the label.
        bar.setProgress(max / 2);
        assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The step is divided by max as an integer before the float multiply. For example, with
        // max 15, max/2 is 7, and 7*100/15 = 46.67 rounds to "Volume 47%".
        assertEquals("Volume " + Math.round(max / 2 * 100f / max) + "%",
                ((TextView) popup.getContentView().findViewById(R.id.tvVolume)).getText().toString());

        // Volume is changed outside the popup with no UI flag, and the broadcast tells the popup
        // to re-read it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        activity.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bar.getProgress());

        // Advancing the main looper clock by 3 s runs the popup's delayed dismiss.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(popup.isShowing());
    }
}
