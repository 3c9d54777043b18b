package com.velvaza.audiorecordbutton;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.talladex.interphone.R;

import java.io.File;

/**
 * Hold to record a voice message through {@link AudioAMRRecordManager}, release to send it, slide
 * up out of the button and release to cancel. The result goes to the
 * {@link AudioFinishRecorderListener}.
 */
public class AudioAMRRecordButton extends AppCompatButton implements AudioAMRRecordManager.OnAudioStateListener {

    /** Shorter recordings are dropped. */
    private static final long MIN_RECORD_MS = 600;
    private static final int CANCEL_DISTANCE = 50;

    public interface AudioFinishRecorderListener {
        /**
         * @param seconds length of the recording
         */
        void onFinish(String filePath, long millis);

        void onError(String message);
    }

    private AudioFinishRecorderListener mListener;
    private String mAudioDir;
    private boolean mRecording;
    private boolean mWantCancel;
    private long mStartTime;

    public AudioAMRRecordButton(Context context) {
        this(context, null);
    }

    public AudioAMRRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAudioDir = new File(context.getFilesDir(), "audio").getAbsolutePath();
        setText(R.string.record_button_normal);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    /**
     * Folder the recordings are written to (default: the app's files/audio).
     */
    public void setAudioDir(String dir) {
        mAudioDir = dir;
    }

    private AudioAMRRecordManager manager() {
        return AudioAMRRecordManager.getInstance(mAudioDir);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mRecording = true;
                mWantCancel = false;
                mStartTime = System.currentTimeMillis();
                setText(R.string.record_button_recording);
                manager().setAudioStateListener(this);
                manager().setRecord(true);
                manager().prepareAudio();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mRecording) {
                    mWantCancel = event.getY() < -CANCEL_DISTANCE;
                    setText(mWantCancel ? R.string.record_button_cancel : R.string.record_button_recording);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mRecording) {
                    finishRecording(event.getAction() == MotionEvent.ACTION_CANCEL || mWantCancel);
                }
                break;
        }
        return true;
    }

    private void finishRecording(boolean cancel) {
        mRecording = false;
        setText(R.string.record_button_normal);
        if (cancel) {
            manager().cancelAudio();
            manager().removeAudioStateListener();
            return;
        }
        if (System.currentTimeMillis() - mStartTime < MIN_RECORD_MS) {
            manager().cancelAudio();
            manager().removeAudioStateListener();
            if (mListener != null) {
                mListener.onError(getContext().getString(R.string.record_too_short));
            }
            return;
        }
        // audioFinish brings the file once the engine closed it
        manager().releaseAudio();
    }

    @Override
    public void prepareFinish(String path) {
    }

    @Override
    public void prepareError(String message) {
        mRecording = false;
        setText(R.string.record_button_normal);
        manager().removeAudioStateListener();
        if (mListener != null) {
            mListener.onError(message);
        }
    }

    @Override
    public void audioFinish(String path) {
        // whole seconds, at least one, in milliseconds as voice messages keep their duration
        long millis = Math.max(1, (System.currentTimeMillis() - mStartTime) / 1000) * 1000;
        manager().removeAudioStateListener();
        if (mListener != null) {
            mListener.onFinish(path, millis);
        }
    }
}
