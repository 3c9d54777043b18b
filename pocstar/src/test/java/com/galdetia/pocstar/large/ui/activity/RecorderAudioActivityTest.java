/*
 * Follows one recording from start to playback under BaseApplication. The recorder screen is
 * opened and idled, and its presenter must report recording. The shadow MediaRecorder's output
 * path is read by reflection and 64 bytes are written there. The stop button must leave the
 * presenter idle and finish the screen. The file list must then hold exactly that file, and a tap
 * starts the play screen with its path. The shadow MediaPlayer is told the file lasts 4000 ms, so
 * the seek bar gets that maximum and advances.
 */
package com.galdetia.pocstar.large.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.presenter.RecorderAudioPresenter;
import com.galdetia.pocstar.large.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The recorder's audio screen records into the day's audio folder until its button is pressed;
 * the recorder's file list shows the recording and opens it in the play screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RecorderAudioActivityTest {

    @Test
    public void recordsAFileAndPlaysItBack() throws Exception {
        ActivityController<RecorderAudioActivity> controller = Robolectric.buildActivity(RecorderAudioActivity.class).setup();
        RecorderAudioActivity recorder = controller.get();
        // Idles 200 ms of looper time before reading the presenter's status.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecorderAudioPresenter presenter = presenterOf(recorder);
        assertEquals(RecorderAudioPresenter.AudioRecordStatus.AUDIO_RECORD_RECORDING, presenter.audioRecordStatus);

        // mediaRecorder is read from the presenter by reflection, to reach its Robolectric shadow
        // and the output path.
        Field field = RecorderAudioPresenter.class.getDeclaredField("mediaRecorder");
        field.setAccessible(true);
        ShadowMediaRecorder shadowRecorder = shadowOf((android.media.MediaRecorder) field.get(presenter));
        String path = shadowRecorder.getOutputPath();
        assertNotNull(path);
        // Accepts either an .m4a path or one containing AUD.
        assertTrue(path.endsWith(".m4a") || path.contains("AUD"));
        // the device's recorder writes the sound; Robolectric's writes nothing
        Files.write(new File(path).toPath(), new byte[64]);

        // Pressing the button must stop the recording, leave the presenter idle and finish the
        // screen, with the file still on disk.
        recorder.findViewById(R.id.iv_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RecorderAudioPresenter.AudioRecordStatus.AUDIO_RECORD_IDLE, presenter.audioRecordStatus);
        assertTrue(recorder.isFinishing());
        assertTrue(new File(path).exists());

        // the recorder's file list shows the recording; a tap opens it in the player
        RecorderFileHomeActivity files = Robolectric.buildActivity(RecorderFileHomeActivity.class).setup().get();
        RecyclerView list = files.findViewById(R.id.recycler);
        // Measure and layout make RecyclerView create row 0 for the click; the list must hold
        // exactly one file.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecorderAudioPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(path, intent.getStringExtra("path"));

        // ShadowMediaPlayer needs media info for a data source; this gives the path a 4000 ms
        // duration and no preparation delay, before the player is built.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(4000, 0));
        RecorderAudioPlayActivity player = Robolectric.buildActivity(RecorderAudioPlayActivity.class, intent).setup().get();
        // One second of looper time lets playback move the progress above 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        SeekBar progress = player.findViewById(R.id.sbProgress);
        assertEquals(4000, progress.getMax());
        assertTrue(progress.getProgress() > 0);
    }

    /**
     * Walks from the runtime class up through its superclasses for a field named mPresenter, so a
     * field declared on a base class is found too; AssertionError if no class declares it.
     */
    private static RecorderAudioPresenter presenterOf(RecorderAudioActivity activity) throws Exception {
        Class<?> type = activity.getClass();
        while (type != null) {
            for (Field f : type.getDeclaredFields()) {
                if (f.getName().equals("mPresenter")) {
                    f.setAccessible(true);
                    return (RecorderAudioPresenter) f.get(activity);
                }
            }
            type = type.getSuperclass();
        }
        throw new AssertionError("no presenter");
    }
}
