/*
 * A chat input bar that switches among four panels: plain text entry, text entry with the soft
 * keyboard, a grid of attachment actions, and a hold-to-talk voice panel. Every switch goes
 * through refresh, which sets the visibility of the grid, the text field, the voice panel and the
 * input-type button, and then records the new value in state. handleKeycodeBack and resetInputView
 * read that field to fold the bar back. Text, voice and attachment picks leave the view only
 * through the two listener interfaces, which the host sets after construction.
 */
package com.galdetia.pocstar.large.biz.widget;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.biz.listener.TextChangeListener;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.biz.widget.voicebutton.VoiceButton;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.DoubleClickUtils;
import com.galdetia.pocstar.common.utils.ScreenUtil;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.bean.entity.ChatExpressEntity;
import com.galdetia.pocstar.large.databinding.LargeViewChatInputBinding;
import com.galdetia.pocstar.large.ui.adapter.ChatExpressAdapter;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

public class ChatInputView extends LinearLayout {

    /**
     * Panel states passed to refresh. The values are 0, 1, 2 and 4, and any other value makes
     * refresh throw.
     */
    private static final int state_none_focused = 0;
    private static final int state_input_text = 1;
    private static final int state_express_displayed = 2;
    private static final int state_express_record_prepared = 4;

    private LargeViewChatInputBinding viewBinding;
    private Context context;

    private MsgModeEnum msgMode = MsgModeEnum.GROUP;

    /**
     * The panel last applied by refresh. The delayed grid reveal checks this field, and the
     * soft-input back handler writes it directly.
     */
    private int state;
    private ChatExpressAdapter adapter;

    private MsgSendListener msgSendListener;
    private MsgExpressChooseListener expressChooseListener;
    /**
     * True after a click on the voice panel has sent a synthetic ACTION_DOWN to the voice button,
     * so that the next click sends ACTION_UP.
     */
    private boolean isDown = false;

    public interface MsgSendListener {
        void sendTxt(String txt);

        void sendVoice(Types.MediaFile file);
    }

    public interface MsgExpressChooseListener {
        void img();

        void loc();

        void file();

        void camera();

        void video();

        void voice();
    }

    public ChatInputView(Context context) {
        super(context);
        init(context);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 用于控制输入栏输入文字可用还是不可用
     */
    public void setInputEnable(boolean inputEnable) {
        if (inputEnable) {
            viewBinding.etInput.setEnabled(inputEnable);
            viewBinding.etInput.setText("");
            viewBinding.tvSend.setVisibility(GONE);
        } else {
            viewBinding.etInput.setEnabled(inputEnable);
            viewBinding.etInput.setText(R.string.session_no_permission_send);
            viewBinding.tvSend.setVisibility(GONE);
            viewBinding.recycler.setVisibility(GONE);
        }
    }

    private void init(Context context) {
        this.context = context;
        // Inflates and attaches the layout, links the D-pad focus order between the field, the
        // input-type button, the voice panel and the more button, and fills the grid. It then
        // starts in the none-focused state.
        viewBinding = LargeViewChatInputBinding.inflate(LayoutInflater.from(context), this, true);
        viewBinding.etInput.setNextFocusDownId(R.id.ivMore);
        viewBinding.ivInputType.setNextFocusDownId(R.id.ll_voice);
        viewBinding.llVoice.setNextFocusUpId(R.id.ivInputType);
        viewBinding.llVoice.setNextFocusDownId(R.id.ivMore);
        initExpress();
        initClick();

        refresh(state_none_focused);
    }

    /**
     * Rebuilds the attachment grid for the new mode and then returns the bar to its unfocused
     * state.
     */
    public void setMsgMode(MsgModeEnum mode) {
        msgMode = mode;
        initExpress();
        resetInputView();
    }

    /**
     * Moves focus out of the field only when the caret sits at the end of the text. Focus goes to
     * the send button if there is text, or to the more button if the field is empty. It returns
     * false and leaves focus alone in every other case.
     */
    public boolean clearInput() {
        if (isCursorAtEnd(viewBinding.etInput)) {
            if (!viewBinding.etInput.getText().toString().isEmpty()) {
                viewBinding.tvSend.requestFocus();
                viewBinding.etInput.clearFocus();
            } else {
                viewBinding.ivMore.requestFocus();
                viewBinding.etInput.clearFocus();
            }
            return true;
        }
        return false;
    }

    /**
     * True only when the field has focus and both selection ends equal the text length. For
     * example, with "abc" and the caret at 3 it returns true, and with the caret at 2 it returns
     * false.
     */
    private boolean isCursorAtEnd(EditText editText) {
        if (editText.hasFocus()) {
            Editable editable = editText.getText();
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            int targetStart = editable.length() - 1;
            int targetEnd = editable.length() - 1;
            if (start == editable.length() && end == editable.length()) {
                return start == targetStart + 1 && end == targetEnd + 1;
            }
        }
        return false;
    }

    /**
     * Builds the action list for the current mode. DISPATCHER mode gets image, camera and location
     * only when the multi-message service is enabled, SESSION mode adds voice, and the camera
     * entry needs at least one camera. A file entry is appended unless Switcher.hiddenSendFile is
     * set.
     */
    private void initExpress() {
        List<ChatExpressEntity> list = new ArrayList<>();
        if (msgMode == MsgModeEnum.DISPATCHER) {
            if (ServiceAvailableWrapper.instance().multiMsgServiceEnable) {
                list.add(new ChatExpressEntity(R.mipmap.media__menu__msg_img, R.string.tv_image, ExtraConstants.Type.CHAT_IMG));
                if (CommUtils.cameraNumbers() > 0) {
                    list.add(new ChatExpressEntity(R.mipmap.media__menu__msg_video, R.string.tv_camera, ExtraConstants.Type.CHAT_CAMERA));
                }
                list.add(new ChatExpressEntity(R.mipmap.media__menu__msg_location, R.string.tv_location, ExtraConstants.Type.CHAT_LOCATION));
            }
        } else if (msgMode == MsgModeEnum.SESSION) {
            list.add(new ChatExpressEntity(R.mipmap.media__menu__msg_img, R.string.tv_image, ExtraConstants.Type.CHAT_IMG));
            if (CommUtils.cameraNumbers() > 0) {
                list.add(new ChatExpressEntity(R.mipmap.media__menu__msg_video, R.string.tv_camera, ExtraConstants.Type.CHAT_CAMERA));
            }
            list.add(new ChatExpressEntity(R.mipmap.media__menu__msg_location, R.string.tv_location, ExtraConstants.Type.CHAT_LOCATION));
            list.add(new ChatExpressEntity(R.mipmap.media__menu__msg_voice, R.string.tv_voice, ExtraConstants.Type.CHAT_VOICE));
        } else {
            list.add(new ChatExpressEntity(R.mipmap.media__menu__msg_img, R.string.tv_image, ExtraConstants.Type.CHAT_IMG));
            if (CommUtils.cameraNumbers() > 0) {
                list.add(new ChatExpressEntity(R.mipmap.media__menu__msg_video, R.string.tv_camera, ExtraConstants.Type.CHAT_CAMERA));
            }
            list.add(new ChatExpressEntity(R.mipmap.media__menu__msg_location, R.string.tv_location, ExtraConstants.Type.CHAT_LOCATION));
        }

        if (!Switcher.hiddenSendFile) {
            list.add(new ChatExpressEntity(R.mipmap.media__menu__msg_file, R.string.tv_file, ExtraConstants.Type.CHAT_FILE));
        }

        adapter = new ChatExpressAdapter(context, list);

        // The column count starts at 4. Large screens use 3 under zoom scale and 4 otherwise, and
        // middle screens use 3. The named device model overrides all of this to 4.
        int span = 4;
        if (ConfigWrapper.instance().isScreenLarge()) {
            span = ScreenUtil.isZoomScale() ? 3 : 4;
        } else if (ConfigWrapper.instance().isScreenMiddle()) {
            span = 3;
        }

        if ("tvz580".equals(Build.MODEL)) {
            span = 4;
        }

        viewBinding.recycler.setLayoutManager(new GridLayoutManager(context, span));
        viewBinding.recycler.setAdapter(adapter);
        // Clicks are dropped when no listener is set, or when DoubleClickUtils reports a repeat
        // within the 2000 ms window. The entry's type decides which listener method runs.
        adapter.setOnItemClickListener((position, element) -> {
            if (expressChooseListener == null) {
                return;
            }
            if (DoubleClickUtils.isFastDoubleClick(2000)) {
                LogManger.print(Log.ERROR, "LOG_TAG_SOS", "防止快速点击");
                return;
            }
            if (element.type == ExtraConstants.Type.CHAT_IMG) {
                expressChooseListener.img();
            } else if (element.type == ExtraConstants.Type.CHAT_FILE) {
                expressChooseListener.file();
            } else if (element.type == ExtraConstants.Type.CHAT_CAMERA) {
                expressChooseListener.camera();
            } else if (element.type == ExtraConstants.Type.CHAT_LOCATION) {
                expressChooseListener.loc();
            } else if (element.type == ExtraConstants.Type.CHAT_VIDEO) {
                expressChooseListener.video();
            } else if (element.type == ExtraConstants.Type.CHAT_VOICE) {
                // Recording is refused while a call is connected. Otherwise the grid and field are
                // swapped for the voice panel by setting visibility directly.
                if (CallManager.getInstance().getCallState() == CallManager.CallState.CONNECTED) {
                    ToastUtils.showShort(R.string.voice_call_not_allow_record);
                    return;
                }
                viewBinding.recycler.setVisibility(GONE);
                viewBinding.etInput.setVisibility(GONE);
                viewBinding.ivInputType.setVisibility(View.VISIBLE);
                viewBinding.llVoice.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 点击返回键进行处理，如果返回true则说明已经处理返回键
     */
    public boolean handleKeycodeBack() {
        if (state != state_none_focused) {
            refresh(state_none_focused);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 重置输入框到初始化状态（键盘消失，更多布局消失,输入栏没有焦点）模仿普通消息输入栏
     */
    public void resetInputView() {
        // refresh only hides the keyboard and panels, so the focus is cleared here as well.
        refresh(state_none_focused);
        // 清除输入栏焦点
        viewBinding.etInput.clearFocus();
    }

    /**
     * Applies one panel layout and then stores the state. Values outside the four constants throw
     * a RuntimeException.
     */
    private void refresh(int state) {
        if (state == state_none_focused) {
            // 隐藏键盘、按钮区域，输入框显示
            KeyboardUtils.hideSoftInput(this);
            viewBinding.recycler.setVisibility(View.GONE);
            viewBinding.etInput.setVisibility(View.VISIBLE);
            viewBinding.llVoice.setVisibility(GONE);
            viewBinding.ivInputType.setVisibility(View.GONE);
        } else if (state == state_input_text) {
            // 隐藏按钮区域、输入框显示、显示键盘
            KeyboardUtils.showSoftInput(viewBinding.etInput);
            viewBinding.recycler.setVisibility(View.GONE);
            viewBinding.etInput.setVisibility(View.VISIBLE);
            viewBinding.llVoice.setVisibility(GONE);
            viewBinding.ivInputType.setVisibility(GONE);
        } else if (state == state_express_displayed) {
            // 按钮区域显示、输入框显示、隐藏键盘
            KeyboardUtils.hideSoftInput(this);
            // 延迟200ms再显示按钮区域
            postDelayed(() -> {
                if (this.state != state_express_displayed) {
                    return;
                }
                viewBinding.recycler.setVisibility(View.VISIBLE);
                viewBinding.etInput.setVisibility(VISIBLE);
                viewBinding.llVoice.setVisibility(View.GONE);
                viewBinding.ivInputType.setVisibility(GONE);
            }, 200);
        } else if (state == state_express_record_prepared) {
            // 隐藏键盘、输入框隐藏
            KeyboardUtils.hideSoftInput(this);
            viewBinding.recycler.setVisibility(View.GONE);
            viewBinding.etInput.setVisibility(View.GONE);
            viewBinding.llVoice.setVisibility(View.VISIBLE);
            viewBinding.ivInputType.setVisibility(View.VISIBLE);
        } else {
            throw new RuntimeException("error state " + state);
        }

        this.state = state;
    }

    /**
     * Returns true when the text is too long to send. For example, 4001 characters gives true and
     * 4000 gives false.
     */
    private boolean checkTxtMsgLength(String msgTxt) {
        LogManger.print("LOG_TAG_MEDIA_MSG", "checkTxtMsgLength " + " msgTxt.length=" + msgTxt.length());
        return msgTxt.length() > 4000;
    }

    private void initClick() {
        // Over-long text shows a toast, is not sent, and stays in the field. Otherwise the text
        // goes to the listener and the field is cleared, which makes the text watcher restore the
        // more button.
        viewBinding.tvSend.setOnClickListener(v -> {
            String msg = viewBinding.etInput.getText().toString();
            if (checkTxtMsgLength(msg)) {
                ToastUtils.showShort(R.string.send_text_msg_tip);
                return;
            }
            if (msgSendListener != null) {
                msgSendListener.sendTxt(msg);
            }
            viewBinding.etInput.getText().clear();
        });

        // Back pressed while the keyboard is up only resets the state field. The panel visibility
        // is left as it is.
        viewBinding.etInput.setAfterSoftInputHandleKeycodeBackEvent(new EditTextHandleKeycodeBack.AfterSoftInputHandleKeycodeBackEvent() {
            @Override
            public void onHandleKeycodeBack() {
                // 键盘下压也收回键盘
                state = state_none_focused;
            }
        });
        // A non-empty field swaps the more button for the send button and points D-pad focus-down
        // at whichever one is showing.
        viewBinding.etInput.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入栏有内容时，屏蔽更多按钮
                if (StringUtil.isNotEmpty(s)) {
                    viewBinding.ivMore.setVisibility(GONE);
                    viewBinding.tvSend.setVisibility(VISIBLE);
                    viewBinding.etInput.setNextFocusDownId(R.id.tvSend);
                } else {
                    viewBinding.ivMore.setVisibility(View.VISIBLE);
                    viewBinding.tvSend.setVisibility(GONE);
                    viewBinding.etInput.setNextFocusDownId(R.id.ivMore);
                }
            }
        });
        // ACTION_DOWN is consumed here after switching to keyboard entry, so the field does not
        // receive that down event itself.
        viewBinding.etInput.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                refresh(state_input_text);
                return true;
            }
            return false;
        });
        // The more button toggles between the attachment grid and keyboard entry.
        viewBinding.ivMore.setOnClickListener(v -> {
            if (state == state_express_displayed) {
                refresh(state_input_text);
            } else {
                refresh(state_express_displayed);
            }
        });

        // Recording starts and stops through TalkWrapper. A file is sent only when stopRecord
        // returns one and a send listener is set, and on error the recording is stopped and
        // discarded.
        viewBinding.voiceBtn.setVoiceStateListener(new VoiceButton.VoiceStateListener() {
            @Override
            public void start() {
                LogManger.print("ChatInputView:::voice start");
                TalkWrapper.instance().startRecord();
            }

            @Override
            public void end() {
                Types.MediaFile file = TalkWrapper.instance().stopRecord();
                LogManger.print("ChatInputView:::voice end file=" + file);
                if (file != null && msgSendListener != null) {
                    msgSendListener.sendVoice(file);
                }
            }

            @Override
            public void error() {
                TalkWrapper.instance().stopRecord();
            }
        });
        // Each click on the voice panel alternately sends a synthetic ACTION_DOWN or ACTION_UP to
        // the voice button, so one click starts recording and the next click ends it. The event is
        // recycled once it has been dispatched.
        viewBinding.llVoice.setOnClickListener((v -> {
            if (isDown) {
                long time = SystemClock.uptimeMillis();
                MotionEvent event = MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, viewBinding.voiceBtn.getLeft(), viewBinding.voiceBtn.getY(), 0);
                viewBinding.voiceBtn.onTouchEvent(event);
                event.recycle();
                isDown = false;
            } else {
                long time = SystemClock.uptimeMillis();
                MotionEvent event = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, viewBinding.voiceBtn.getLeft(), viewBinding.voiceBtn.getY(), 0);
                viewBinding.voiceBtn.onTouchEvent(event);
                event.recycle();
                isDown = true;
            }
        }));
        // Returns from the voice panel to keyboard text entry.
        viewBinding.ivInputType.setOnClickListener((view -> {
            refresh(state_input_text);
        }));
    }

    public void setMsgSendListener(MsgSendListener msgSendListener) {
        this.msgSendListener = msgSendListener;
    }

    public void setExpressChooseListener(MsgExpressChooseListener expressChooseListener) {
        this.expressChooseListener = expressChooseListener;
    }

    /**
     * Passes the activity pause on to the voice button, after checking that the binding and the
     * button exist.
     */
    public void setOnActivityPause() {
        if (viewBinding != null) {
            if (viewBinding.voiceBtn != null) {
                viewBinding.voiceBtn.setOnActivityPause();
            }
        }
    }
}
