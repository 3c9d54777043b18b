/*
 * Creates one MediaRecorder per segment: initRecordConfig reads the segment length, prepareRecord
 * finds and creates the folder, startRecord opens a new file and stopRecord closes it. Both record
 * methods are synchronized and check audioRecordStatus first, so a start while not idle or a stop
 * while not recording does nothing.
 */
package com.galdetia.pocstar.common.presenter;

import android.media.MediaRecorder;
import android.os.SystemClock;

import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.contract.RecorderAudioContract;
import com.galdetia.pocstar.common.utils.RecorderStorageUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records sound into the recorder's audio folder of the day (AAC in .m4a files), one file per
 * segment of file_length_time ms; the screen rolls over to the next segment when a segment is
 * full and waits for audioRecordStatus to be idle before starting it.
 */
public class RecorderAudioPresenter extends RecorderAudioContract.Presenter {

    public enum AudioRecordStatus {
        AUDIO_RECORD_IDLE,
        AUDIO_RECORD_RECORDING,
        AUDIO_RECORD_STOPPING
    }

    /**
     * volatile so threads reading it outside the synchronized methods see the latest value;
     * STOPPING lasts only while stopRecord runs.
     */
    public volatile AudioRecordStatus audioRecordStatus = AudioRecordStatus.AUDIO_RECORD_IDLE;
    /** elapsedRealtime when the running segment started. */
    public long time;
    /** The length of a segment in ms. */
    public long file_length_time;

    private File directory;
    private File recordingFile;
    private MediaRecorder mediaRecorder;

    public RecorderAudioPresenter(RecorderAudioContract.View view) {
        super(view);
    }

    @Override
    public void initRecordConfig() {
        // Read once here; later changes to the stored length take effect only after this is called
        // again.
        file_length_time = RWWrapper.getRecorderFileLength();
        RecorderStorageUtils.instance().initStoragePathFile();
    }

    @Override
    public void prepareRecord() {
        directory = RecorderStorageUtils.instance().getStorageFile(RecorderStorageUtils.AUDIO, false);
        // A folder that cannot be created is only logged, not reported to the screen.
        if (directory != null && !directory.exists() && !directory.mkdirs()) {
            LogManger.print("LOG_TAG_RECORDER", "cannot create " + directory);
        }
    }

    @Override
    public synchronized void startRecord(boolean isNext) {
        if (audioRecordStatus != AudioRecordStatus.AUDIO_RECORD_IDLE) {
            return;
        }
        if (directory == null) {
            prepareRecord();
        }
        // Locale.US keeps the timestamp in ASCII digits whatever the device language; names have
        // one-second resolution.
        String name = "AUD_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".m4a";
        recordingFile = new File(directory, name);
        // Held in a local until start succeeds, so on failure the field and the idle state are
        // untouched and the screen is closed.
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordingFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // Catching RuntimeException too covers MediaRecorder's unchecked setup and start
            // failures; the local recorder is then released.
            LogManger.print("LOG_TAG_RECORDER", "record start failed " + e);
            recorder.release();
            ToastUtils.showShort(R.string.recorder_audio_start_failed);
            if (mRootView != null) {
                mRootView.finishActivity();
            }
            return;
        }
        mediaRecorder = recorder;
        // Taken after start succeeded; elapsedRealtime is not moved by wall-clock changes.
        time = SystemClock.elapsedRealtime();
        audioRecordStatus = AudioRecordStatus.AUDIO_RECORD_RECORDING;
        LogManger.print("LOG_TAG_RECORDER", "record start next=" + isNext + " " + recordingFile);
        if (mRootView != null) {
            mRootView.startTime();
            mRootView.startCheckTime();
        }
    }

    @Override
    public synchronized void stopRecord(String from) {
        if (audioRecordStatus != AudioRecordStatus.AUDIO_RECORD_RECORDING) {
            return;
        }
        // Set before the view calls, so a re-entrant stopRecord from them on this thread, which
        // synchronized lets through, is rejected by the check above.
        audioRecordStatus = AudioRecordStatus.AUDIO_RECORD_STOPPING;
        LogManger.print("LOG_TAG_RECORDER", "record stop by " + from + " " + recordingFile);
        if (mRootView != null) {
            mRootView.stopCheckTime();
            mRootView.stopTime();
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stopped before any sound was taken: the file holds nothing
            LogManger.print("LOG_TAG_RECORDER", "record stop failed " + e);
            if (recordingFile != null && recordingFile.exists() && !recordingFile.delete()) {
                LogManger.print("LOG_TAG_RECORDER", "cannot delete " + recordingFile);
            }
        } finally {
            // Runs whether or not stop threw, so the recorder is freed and the state returns to
            // idle, letting the next startRecord proceed.
            mediaRecorder.release();
            mediaRecorder = null;
            audioRecordStatus = AudioRecordStatus.AUDIO_RECORD_IDLE;
        }
    }
}
