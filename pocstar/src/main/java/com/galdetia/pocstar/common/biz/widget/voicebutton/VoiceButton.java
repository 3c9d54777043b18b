/*
 * A touch state machine around the recording flag: ACTION_DOWN sets it and calls start(), and
 * finish() later clears it, restores the label and pressed state and calls end() or error(). The
 * button records nothing itself; the listener does the recording and sending. setOnActivityPause
 * closes an open recording the same way.
 */
package com.galdetia.pocstar.common.biz.widget.voicebutton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.galdetia.pocstar.common.R;

/**
 * Hold to record a voice message: pressing starts the recording, releasing ends it, and the
 * listener sends it. Releasing after less than a second, sliding off the button, or the screen
 * going to the background cancels it (error).
 */
public class VoiceButton extends AppCompatTextView {
    /**
     * The shortest hold in ms that is sent.
     */
    private static final long MIN_DURATION = 1000;

    public interface VoiceStateListener {
        void start();

        void end();

        void error();
    }

    private VoiceStateListener voiceStateListener;
    private boolean recording;
    /**
     * Uptime does not change with the wall clock; example: down at 5000 and up at 5800 is 800 ms,
     * under the minimum, so error() is called.
     */
    private long downTime;

    public VoiceButton(Context context) {
        this(context, null);
    }

    public VoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.voice_hold_to_talk);
    }

    public void setVoiceStateListener(VoiceStateListener voiceStateListener) {
        this.voiceStateListener = voiceStateListener;
    }

    public boolean isRecording() {
        return recording;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A second down while recording is ignored, so start() is not called twice.
                if (!recording) {
                    recording = true;
                    downTime = SystemClock.uptimeMillis();
                    setPressed(true);
                    setText(R.string.voice_release_to_send);
                    if (voiceStateListener != null) {
                        voiceStateListener.start();
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Cancels only beyond one button height above the top or below the bottom; with a
                // height of 100 that is y < -100 or y > 200. Sideways moves never cancel.
                if (recording && (event.getY() < -getHeight() || event.getY() > 2 * getHeight())) {
                    finish(false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (recording) {
                    // A hold of exactly 1000 ms is sent.
                    finish(SystemClock.uptimeMillis() - downTime >= MIN_DURATION);
                }
                return true;
            // ACTION_CANCEL comes when a parent takes over the gesture.
            case MotionEvent.ACTION_CANCEL:
                if (recording) {
                    finish(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void finish(boolean send) {
        // Cleared before the listener runs, so isRecording() is already false inside end() or
        // error().
        recording = false;
        setPressed(false);
        setText(R.string.voice_hold_to_talk);
        if (voiceStateListener != null) {
            if (send) {
                voiceStateListener.end();
            } else {
                voiceStateListener.error();
            }
        }
    }

    /**
     * A recording under way when the screen pauses is dropped.
     */
    public void setOnActivityPause() {
        if (recording) {
            finish(false);
        }
    }
}
