/*
 * Inflates the chat input layout into itself and keeps its views in line with two flags. showVoice
 * picks the text field or the record button, and extensionEnable allows the "more" toggle.
 * updateSendButton runs after every text change and every flag change, so send and "more" never
 * show together. The emoji and extension toggles each close the other panel and the keyboard, and
 * focusing the text field closes both panels. bindInputLayout must be called before
 * isSoftInputShow can return true, and closeInputLayout detaches both listeners.
 */
package com.talladex.interphone.widget;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.text.emoji.widget.EmojiEditText;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talladex.interphone.R;
import com.talladex.interphone.utils.SystemUtils;
import com.velvaza.audiorecordbutton.AudioAMRRecordButton;

import butterknife.ButterKnife;

/**
 * Input bar of the chat screens: a text field (or, in voice mode, a hold-to-record button), the
 * emoji and "more" toggles, the send button that replaces "more" while there is text, and the
 * extension panel (photo, camera, location, voice). What the user does goes to the
 * OnInputLayoutListener.
 */
public class ChatInputLayout extends LinearLayout {

    public interface OnInputLayoutListener {
        void sendBtnClick(String msg);

        void photoBtnClick();

        void locationBtnClick();

        void cameraBtnClick();

        void audioRecordFinish(String recorderPath, long recorderTime);

        void audioRecordError(String errorMessage);

        void exLayoutShow();
    }

    public interface OnClickRecordButtonListener {
        void onClickRecordButton();
    }

    /**
     * The views below are used from the constructor on, so they must be set by the time
     * ButterKnife.bind(this) returns.
     */
    ImageView mIvInputType;
    ImageView iv_input_return;
    EmojiEditText mEtInput;
    AudioAMRRecordButton mBtnAudioRecord;
    ImageView mIvExpress;
    ImageView mIvMore;
    TextView mBtnSend;
    TextView tv_iamge;
    TextView tv_location;
    TextView tv_camera;
    TextView tv_tip_msg;
    TextView tv_red_packet;
    TextView tv_video_chat;
    TextView tv_voice;
    RelativeLayout mExtensionLayout;
    ImageView mExpressLayout;
    LinearLayout layout_camera;
    LinearLayout layout_voice;

    private OnInputLayoutListener layoutListener;
    private OnClickRecordButtonListener recordButtonListener;
    private Activity activity;
    /**
     * Voice mode; updateSendButton also reads it, so send stays hidden while the record button
     * shows.
     */
    private boolean showVoice;
    /**
     * Starts true, so "more" is offered until setExtensionEnable(false) is called.
     */
    private boolean extensionEnable = true;

    public ChatInputLayout(Context context) {
        this(context, null);
    }

    public ChatInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_chat_input, this, true);
        ButterKnife.bind(this);
        // Each edit, including the clear after sending, decides again between send and "more".
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButton();
            }
        });
        // Only gaining focus closes the panels; losing focus changes nothing.
        mEtInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideExtensionLayout();
                    mExpressLayout.setVisibility(GONE);
                }
            }
        });
        mBtnAudioRecord.setAudioFinishRecorderListener(new AudioAMRRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(String filePath, long millis) {
                // Results are dropped once closeInputLayout has cleared the listener.
                if (layoutListener != null) {
                    layoutListener.audioRecordFinish(filePath, millis);
                }
            }

            @Override
            public void onError(String message) {
                if (layoutListener != null) {
                    layoutListener.audioRecordError(message);
                }
            }
        });
        mBtnAudioRecord.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reported once per press, on ACTION_DOWN, before the button handles the touch.
                if (event.getAction() == MotionEvent.ACTION_DOWN && recordButtonListener != null) {
                    recordButtonListener.onClickRecordButton();
                }
                // the button itself records
                return false;
            }
        });
        // Starts in text mode; this call also sets the first send/"more" state.
        setShowVoice(false);
    }

    /**
     * The screen (for the keyboard checks) and its message list, which the screen itself scrolls
     * when the panels open (exLayoutShow).
     */
    public void bindInputLayout(Activity activity, RecyclerView messageList) {
        // Only the activity is kept; messageList is not stored. Until this runs, isSoftInputShow
        // returns false.
        this.activity = activity;
    }

    public void setLayoutListener(OnInputLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    public void setOnClickRecordButtonListener(OnClickRecordButtonListener listener) {
        this.recordButtonListener = listener;
    }

    /**
     * Voice mode shows the record button instead of the text field.
     */
    public void setShowVoice(boolean showVoice) {
        this.showVoice = showVoice;
        mEtInput.setVisibility(showVoice ? GONE : VISIBLE);
        mBtnAudioRecord.setVisibility(showVoice ? VISIBLE : GONE);
        // iv_input_return and mIvInputType swap, so exactly one of the two mode toggles shows.
        iv_input_return.setVisibility(showVoice ? VISIBLE : GONE);
        mIvInputType.setVisibility(showVoice ? GONE : VISIBLE);
        mIvExpress.setVisibility(showVoice ? GONE : VISIBLE);
        updateSendButton();
    }

    /**
     * Whether the media functions (the "more" panel) may be used.
     */
    public void setExtensionEnable(boolean enable) {
        this.extensionEnable = enable;
        // Disabling also closes an open panel; enabling does not reopen it.
        if (!enable) {
            hideExtensionLayout();
        }
        updateSendButton();
    }

    /**
     * Whether the record button takes presses (not while someone else speaks).
     */
    public void setAudioIsClick(boolean clickable) {
        mBtnAudioRecord.setEnabled(clickable);
    }

    /**
     * Ends a recording in progress as if the finger were lifted: it is sent.
     */
    public void actionUpSendAudio() {
        dispatchToRecordButton(MotionEvent.ACTION_UP);
    }

    /**
     * Drops a recording in progress.
     */
    public void closeRecordingDialog() {
        dispatchToRecordButton(MotionEvent.ACTION_CANCEL);
    }

    private void dispatchToRecordButton(int action) {
        long now = SystemClock.uptimeMillis();
        // A bare event at (0, 0) with no meta state is fed straight to onTouchEvent. This skips
        // the touch listener set in the constructor, so recordButtonListener hears nothing.
        MotionEvent event = MotionEvent.obtain(now, now, action, 0, 0, 0);
        mBtnAudioRecord.onTouchEvent(event);
        // obtain takes the event from a pool, and after recycle the event must not be touched.
        event.recycle();
    }

    /**
     * The screen closes: recording stops, keyboard and panels close.
     */
    public void closeInputLayout() {
        // The recording is cancelled while the listeners are still set; they are cleared
        // afterwards, so later callbacks go nowhere.
        closeRecordingDialog();
        hideOverView();
        layoutListener = null;
        recordButtonListener = null;
    }

    public boolean isExtensionLayoutShow() {
        return mExtensionLayout.getVisibility() == VISIBLE;
    }

    public void hideExtensionLayout() {
        mExtensionLayout.setVisibility(GONE);
    }

    /**
     * Closes the extension and emoji panels and the keyboard.
     */
    public void hideOverView() {
        hideExtensionLayout();
        mExpressLayout.setVisibility(GONE);
        hideSoftInput();
    }

    public boolean isSoftInputShow() {
        // The keyboard counts as shown once SystemUtils reports a height above 100.
        return activity != null && SystemUtils.getKeyBoardHeight(activity) > 100;
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding works through the text field's window, even in voice mode when the field is
            // gone.
            imm.hideSoftInputFromWindow(mEtInput.getWindowToken(), 0);
        }
    }

    private void showSoftInput() {
        // The keyboard is shown for the focused view, and gaining focus also closes both panels
        // through the focus listener.
        mEtInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEtInput, 0);
        }
    }

    private void updateSendButton() {
        // The text is trimmed, so a text of only spaces counts as empty: "  " keeps send hidden.
        boolean hasText = !showVoice && !TextUtils.isEmpty(mEtInput.getText().toString().trim());
        mBtnSend.setVisibility(hasText ? VISIBLE : GONE);
        // With text, or with extensions disabled, "more" is hidden; in voice mode with extensions
        // off, neither button shows.
        mIvMore.setVisibility(!hasText && extensionEnable ? VISIBLE : GONE);
    }

    /** Text field to voice button. */
    void clickInputTypeBtn() {
        hideOverView();
        setShowVoice(true);
    }

    /** Voice button back to the text field. */
    void clickReturnBtn() {
        setShowVoice(false);
        showSoftInput();
    }

    void clickExpressBtn() {
        // The toggle is decided before anything is hidden; the keyboard goes down either way.
        boolean show = mExpressLayout.getVisibility() != VISIBLE;
        hideSoftInput();
        hideExtensionLayout();
        mExpressLayout.setVisibility(show ? VISIBLE : GONE);
    }

    void clickMoreBtn() {
        boolean show = !isExtensionLayoutShow();
        hideSoftInput();
        mExpressLayout.setVisibility(GONE);
        mExtensionLayout.setVisibility(show ? VISIBLE : GONE);
        if (show && layoutListener != null) {
            // Reported only when the panel opens, not when it closes.
            layoutListener.exLayoutShow();
        }
    }

    void sendTextMessage() {
        // The trimmed text is what gets sent: " hi " goes out as "hi".
        String text = mEtInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            // Empty or blank input stays in the field and nothing is sent.
            return;
        }
        if (layoutListener != null) {
            layoutListener.sendBtnClick(text);
        }
        // Cleared even when there is no listener; the watcher then swaps send back to "more".
        mEtInput.setText("");
    }

    void selectPhoto() {
        // The panel closes before the listener runs; the camera and location items below follow
        // the same order.
        hideExtensionLayout();
        if (layoutListener != null) {
            layoutListener.photoBtnClick();
        }
    }

    void startCamera() {
        hideExtensionLayout();
        if (layoutListener != null) {
            layoutListener.cameraBtnClick();
        }
    }

    void selectLocation() {
        hideExtensionLayout();
        if (layoutListener != null) {
            layoutListener.locationBtnClick();
        }
    }

    /** The extension panel's voice item: switch to the record button. */
    void startVoice() {
        // Same steps as clickInputTypeBtn.
        hideOverView();
        setShowVoice(true);
    }
}
