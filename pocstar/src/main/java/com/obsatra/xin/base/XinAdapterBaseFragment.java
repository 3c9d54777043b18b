/*
 * Base fragment that initialises the presenter's view once the fragment's view exists, and gives
 * subclasses click, text and key helpers plus named background handlers. Each handler key gets its
 * own HandlerThread, which is created lazily by getHandler and stored in handlerMap. The EditText
 * key listener consumes DEL by queueing work on the "KeyListener" handler, which then switches
 * back to the UI thread to edit the text. onDestroy empties every queue, quits every looper and
 * clears the map before calling super.
 */
package com.obsatra.xin.base;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.obsatra.xin.utils.DialogUtil;
import com.obsatra.xin.utils.XinCommonUtils;
import com.galdetia.pocstar.common.base.PocBaseFragment;

import java.util.HashMap;
import java.util.Map;

public abstract class XinAdapterBaseFragment<P extends BaseXinPresenter<?>, V extends ViewBinding> extends PocBaseFragment<P, V> {

    /**
     * Keyed by handler name, and each value runs on its own started HandlerThread. Shared by
     * getHandler, removeHandler, removeAllHandler and onDestroy.
     */
    private final Map<String, Handler> handlerMap = new HashMap<>();
    /**
     * The last wait dialog from showProgressDialog, or null until one is shown.
     */
    private Dialog customProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter exists once super.onCreateView has returned, so onInitView runs after it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((BaseXinPresenter<?>) mPresenter).onInitView();
        return view;
    }

    protected void addSingleDarkClick(View view) {
        // Clicks go to onViewClicked, so overrides should call super to keep the focus clearing.
        XinCommonUtils.addSingleDarkClick(view, this::onViewClicked);
    }

    /**
     * 父类事件
     *
     * @param view view
     */
    protected void onViewClicked(View view) {
        // Clearing focus on the root also clears it from whichever child view holds it.
        if (viewBinding != null) {
            viewBinding.getRoot().clearFocus();
        }
    }

    /**
     * 屏蔽遥控器的实体键盘按键
     */
    public void setOnKeyListener(@NonNull EditText editText) {
        // ACTION_DOWN passes through. Only ACTION_UP is acted on, and DEL and BACK are consumed
        // there.
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (event != null) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) { // ACTION_DOWN事件不处理
                    return false; // 单击事件会接着执行KeyEvent.ACTION_DOWN和KeyEvent.ACTION_UP
                } else if (event.getAction() == KeyEvent.ACTION_UP) { // 只监听KeyEvent.ACTION_UP事件
                    // Subclass hook, called for every key-up, including DEL and BACK before they
                    // are consumed.
                    onKeyUp(keyCode);
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        // 注意这里不管有没有按住CTRL或者ALT键，都只要删除内容
                        getHandler("KeyListener").post(() -> {
                            ViewUtils.runOnUiThread(() -> {
                                // 删除当前选中位置的所有字符(如果有的话)
                                Editable text = editText.getText();
                                // With empty text there is nothing to delete.
                                if (text == null || text.length() <= 0) return;
                                try {
                                    // Removes only the selected range. With no selection, start
                                    // equals end and nothing is removed.
                                    text.delete(editText.getSelectionStart(), editText.getSelectionEnd());
                                } catch (Exception e) {
                                    // （以防万一，如果删除出现异常，则该键不做处理）这里一般不会执行到
                                }
                            });
                        });
                        return true; // 屏蔽该键盘按键，其它键盘按键正常使用
                    } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // BACK is consumed only on key-up. Its key-down already returned false
                        // above.
                        return true;
                    }
                }
            }
            // Null events and actions other than down and up are not consumed.
            return false;
        });
    }


    /**
     * 设置文本，并将光标移到末尾
     */
    protected void setText(EditText edit, String text) {
        edit.setText(text);
        // Puts the cursor at the end. Null or empty text skips setSelection.
        if (ObjectUtils.isNotEmpty(text)) {
            edit.setSelection(text.length());
        }
    }

    /**
     * Empty hook called from addTextChange's watcher after every change to that field.
     */
    protected void afterTextChanged(EditText editText) {

    }

    public void addTextChange(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passes the EditText rather than the Editable, so a shared override can tell
                // which field changed.
                XinAdapterBaseFragment.this.afterTextChanged(editText);
            }
        });
    }

    public Handler getDefaultHan() {
        // The key is the fragment's class name, so every call from one fragment class reuses a
        // single thread.
        return getHandler(getClass().getSimpleName());
    }

    /**
     * One handler, with its own thread, per key. It is created on the first request and reused
     * after that.
     */
    public Handler getHandler(String key) {
        Handler handler = handlerMap.get(key);
        if (handler == null) {
            // The second lookup inside the lock means that two callers that missed together still
            // create only one thread for the key.
            synchronized (this) {
                handler = handlerMap.get(key);
                if (handler == null) {
                    // Each new key starts a new thread, which lives until onDestroy quits its
                    // looper.
                    handler = new Handler(getHanLooper(key));
                    handlerMap.put(key, handler);
                }
            }
        }
        return handler;
    }

    protected void onKeyUp(int keyCode) {

    }

    /**
     * Only clears the queue. The handler stays in the map and is reused by getHandler.
     */
    public void removeHandler(String key) {
        Handler handler = handlerMap.get(key);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void removeAllHandler() {
        // When the map is empty, the loop is skipped.
        if (ObjectUtils.isNotEmpty(handlerMap)) {
            for (Handler handler : handlerMap.values()) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    private Looper getHanLooper(String key) {
        // The thread is named after the key.
        HandlerThread handlerThread = new HandlerThread(key);
        handlerThread.start();
        // getLooper waits until the started thread has prepared its looper, so the value is not
        // null here.
        return handlerThread.getLooper();
    }

    @Override
    protected void showProgressDialog() {
        // A new wait dialog is created only when none is showing.
        if (customProgress == null || !customProgress.isShowing()) {
            // The dialog is opened with an empty message.
            customProgress = DialogUtil.showWait(getActivity(), "");
        }
    }

    @Override
    protected void dismissProgressDialog() {
        if (customProgress != null && customProgress.isShowing()) {
            // A dialog that is not showing is left alone.
            customProgress.hide();
            customProgress.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Queued work on all handlers is cleared before super.onDestroy.
        removeAllHandler();
        synchronized (this) {
            for (Handler handler : handlerMap.values()) {
                // Quitting each looper ends its thread. Clearing the map means a later getHandler
                // call would start fresh threads.
                handler.getLooper().quit();
            }
            handlerMap.clear();
        }
        super.onDestroy();
    }
}
