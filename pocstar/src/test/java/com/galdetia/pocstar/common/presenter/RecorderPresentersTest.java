/*
 * Tests the audio recorder and playback presenters through anonymous views that append each
 * callback to heard. The recording test starts and stops segments, checks the status, and checks
 * that a repeated start or stop adds no callback. The playback test writes a dummy file and
 * registers a 3000 ms duration for it with ShadowMediaPlayer. It then advances the main looper's
 * clock to follow the seek bar through a seek below zero and on to the end of playback.
 */
package com.galdetia.pocstar.common.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.contract.RecorderAudioContract;
import com.galdetia.pocstar.common.contract.RecorderAudioPlayContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The recorder records sound segment by segment and plays a recording back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RecorderPresentersTest {

    private final List<String> heard = new ArrayList<>();

    @Test
    public void aSegmentRecordsUntilStoppedAndTheNextOneMayFollow() {
        RecorderAudioPresenter presenter = new RecorderAudioPresenter(new RecorderAudioContract.View() {
            @Override
            public void startTime() {
                heard.add("startTime");
            }

            @Override
            public void stopTime() {
                heard.add("stopTime");
            }

            @Override
            public void startCheckTime() {
                heard.add("startCheck");
            }

            @Override
            public void stopCheckTime() {
                heard.add("stopCheck");
            }

            @Override
            public void finishActivity() {
                heard.add("finish");
            }
        });
        presenter.initRecordConfig();
        presenter.prepareRecord();
        // After prepareRecord, each segment is 600000 ms long, that is ten minutes.
        assertEquals(600000, presenter.file_length_time);

        presenter.startRecord(false);
        assertEquals(RecorderAudioPresenter.AudioRecordStatus.AUDIO_RECORD_RECORDING, presenter.audioRecordStatus);
        // a second start while recording changes nothing
        presenter.startRecord(false);
        presenter.stopRecord("test");
        assertEquals(RecorderAudioPresenter.AudioRecordStatus.AUDIO_RECORD_IDLE, presenter.audioRecordStatus);
        // A stop while idle adds nothing to heard, as the expected list shows.
        presenter.stopRecord("again");
        // The second segment, started with true, produces the same four callbacks as the first, in
        // the same order.
        presenter.startRecord(true);
        presenter.stopRecord("test");

        // Each segment gives startTime and startCheck on start, then stopCheck and stopTime on
        // stop; the repeated start and the idle stop add nothing.
        assertEquals(List.of("startTime", "startCheck", "stopCheck", "stopTime", "startTime", "startCheck", "stopCheck", "stopTime"), heard);
    }

    @Test
    public void aRecordingPlaysFromItsStartToItsEnd() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "AUD_1.m4a");
        // Sixteen zero bytes are enough, because the shadow player takes the duration from the
        // registered media info, not from the file.
        Files.write(file.toPath(), new byte[16]);
        // MediaInfo(3000, 0) gives a 3000 ms duration and no preparation delay, so preparing
        // completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        int[] seekBar = new int[2];
        RecorderAudioPlayPresenter presenter = new RecorderAudioPlayPresenter(new RecorderAudioPlayContract.View() {
            @Override
            public void initSeekBar(int length) {
                seekBar[0] = length;
            }

            @Override
            public void onSeekUpdate(int progress) {
                seekBar[1] = progress;
            }

            @Override
            public void updatePlayIcon(int res) {
                heard.add(res == R.mipmap.recorder_audioplay_play ? "play" : "pause");
            }

            @Override
            public void finishActivity() {
                heard.add("finish");
            }
        });
        presenter.initMediaPlayer();
        presenter.preparePlay(file.getAbsolutePath());
        assertEquals(3000, seekBar[0]);
        assertTrue(presenter.isPlaying());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // After 1000 ms of looper time the progress should be near 1000; the 800 to 1200 band
        // allows for progress being reported in steps.
        assertTrue(seekBar[1] >= 800 && seekBar[1] <= 1200);
        presenter.seekTo(-5000);
        // A negative seek leaves the bar at 0.
        assertEquals(0, seekBar[1]);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // 3500 ms from position 0 passes the 3000 ms end, so the bar stops at the full length.
        assertEquals(3000, seekBar[1]);
        // The icon changed twice: to pause when playback began and back to play at completion.
        assertEquals(List.of("pause", "play"), heard);

        presenter.stopPlay();
        assertEquals("finish", heard.get(heard.size() - 1));
        presenter.release();
    }
}
