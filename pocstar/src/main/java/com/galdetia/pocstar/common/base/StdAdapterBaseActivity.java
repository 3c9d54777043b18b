package com.galdetia.pocstar.common.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.KeyEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.ui.activity.PlatformListActivity;
import com.ixlanex.slclient.SlEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the key-driven screens (small and xin variants, platform list). Direction keys come
 * either as D-pad key presses or as the SDK's standard input events (names from
 * slclient/input.json: std_up, std_down, std_left, std_right, std_back, ptt_down, ptt_up,
 * switch_platform) and reach the onStd* hooks while canDealStd is set. A screen that hands its
 * list to setRecyclerInfo gets focus moved along the list by those keys.
 */
public abstract class StdAdapterBaseActivity<P extends IPresenter, V extends ViewBinding> extends PocBaseActivity<P, V> {
    /**
     * Key handling on or off; screens turn it off while another layer owns the keys.
     */
    protected boolean canDealStd = true;
    protected boolean portrait = true;

    private HandlerThread handlerThread;
    private Handler threadHandler;

    private RecyclerView recyclerView;
    private CommAdapter<?, ?> commAdapter;
    private boolean needAdd;
    private boolean needRefresh;
    private boolean gridLayoutManager;
    private boolean loopControl;
    private int focusViewIndex;
    private boolean interceptUpDown = true;
    private boolean interceptLeftRight = true;

    private final RecyclerView.AdapterDataObserver refreshObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (recyclerView != null) {
                recyclerView.post(() -> resetFocusViewIndex(focusViewIndex));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        portrait = getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    /**
     * A background thread's handler, started on first use and ended with the screen.
     */
    protected Handler getThreadHandler() {
        if (threadHandler == null) {
            handlerThread = new HandlerThread(getClass().getSimpleName());
            handlerThread.start();
            threadHandler = new Handler(handlerThread.getLooper());
        }
        return threadHandler;
    }

    /**
     * The screen's keys act on its own views, not on a list.
     */
    protected void setRecyclerInfo(boolean needAdd, boolean needRefresh, boolean gridLayoutManager) {
        this.needAdd = needAdd;
        this.needRefresh = needRefresh;
        this.gridLayoutManager = gridLayoutManager;
    }

    /**
     * Hands the screen's list to the key navigation. needAdd: up/down (and left/right on a grid)
     * move the focus along the list; needRefresh: after the data changes the focus goes back to
     * the row that had it; gridLayoutManager: the list is a grid, up/down move by a whole row.
     */
    protected <AT, AV extends ViewBinding> void setRecyclerInfo(boolean needAdd, boolean needRefresh, boolean gridLayoutManager, RecyclerView recyclerView, CommAdapter<AT, AV> commAdapter) {
        setRecyclerInfo(needAdd, needRefresh, gridLayoutManager);
        if (this.commAdapter != null && this.needRefresh) {
            try {
                this.commAdapter.unregisterAdapterDataObserver(refreshObserver);
            } catch (IllegalStateException ignored) {
            }
        }
        this.recyclerView = recyclerView;
        this.commAdapter = commAdapter;
        focusViewIndex = 0;
        if (commAdapter != null) {
            commAdapter.setOnStdKeyFocusListener(position -> focusViewIndex = position);
            if (needRefresh) {
                commAdapter.registerAdapterDataObserver(refreshObserver);
            }
        }
    }

    /**
     * With loop control, moving past either end of the list continues at the other end.
     */
    protected void setLoopControl(boolean loopControl) {
        this.loopControl = loopControl;
    }

    /**
     * false lets the system move the focus for that pair of D-pad keys instead of this screen.
     */
    public void setInterceptPad(boolean interceptUpDown, boolean interceptLeftRight) {
        this.interceptUpDown = interceptUpDown;
        this.interceptLeftRight = interceptLeftRight;
    }

    /**
     * Focuses the row at index, scrolling it into view first; an index outside the list is
     * ignored.
     */
    protected void resetFocusViewIndex(int index) {
        if (recyclerView == null || commAdapter == null || index < 0 || index >= commAdapter.getItemCount()) {
            return;
        }
        focusViewIndex = index;
        recyclerView.scrollToPosition(index);
        recyclerView.post(() -> {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index);
            if (holder != null) {
                holder.itemView.requestFocus();
            }
        });
    }

    private void moveFocus(int step) {
        if (!needAdd || recyclerView == null || commAdapter == null) {
            return;
        }
        int count = commAdapter.getItemCount();
        if (count == 0) {
            return;
        }
        int target = focusViewIndex + step;
        if (target < 0 || target >= count) {
            if (!loopControl) {
                return;
            }
            target = (target % count + count) % count;
        }
        resetFocusViewIndex(target);
    }

    private int rowStep() {
        if (gridLayoutManager && recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
        }
        return 1;
    }

    protected void onStdUp(String key) {
        moveFocus(-rowStep());
    }

    protected void onStdDown(String key) {
        moveFocus(rowStep());
    }

    protected void onStdLeft(String key) {
        if (gridLayoutManager) {
            moveFocus(-1);
        }
    }

    protected void onStdRight(String key) {
        if (gridLayoutManager) {
            moveFocus(1);
        }
    }

    protected void onStdPttDown(String key) {
    }

    protected void onStdPttUp(String key) {
    }

    /**
     * Screens that may switch the server platform (the login screens) return true; the
     * switch_platform key then opens the platform list.
     */
    protected boolean needPlatform() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (canDealStd && event.getRepeatCount() == 0) {
            String key = KeyEvent.keyCodeToString(keyCode);
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (interceptUpDown) {
                        onStdUp(key);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (interceptUpDown) {
                        onStdDown(key);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (interceptLeftRight) {
                        onStdLeft(key);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (interceptLeftRight) {
                        onStdRight(key);
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The SDK's standard key events; subclasses extend this and call super first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInputJsonEvent(InputJsonEvent json) {
        SlEvent event = json.event;
        if (event == null || event.name() == null || !canDealStd || isFinishing()) {
            return;
        }
        // Only the screen in front acts on a key.
        if (ActivityUtils.getTopActivity() != this) {
            return;
        }
        String name = event.name();
        LogManger.print("LOG_TAG_STDKEY", getClass().getSimpleName() + " input " + name);
        if (name.contains("ptt_down")) {
            onStdPttDown(name);
        } else if (name.contains("ptt_up")) {
            onStdPttUp(name);
        } else if (name.equals("std_up")) {
            onStdUp(name);
        } else if (name.equals("std_down")) {
            onStdDown(name);
        } else if (name.equals("std_left")) {
            onStdLeft(name);
        } else if (name.equals("std_right")) {
            onStdRight(name);
        } else if (name.equals("std_back")) {
            onReturnFinishActivity();
        } else if (name.equals("switch_platform") && needPlatform()) {
            ActivityUtils.startActivity(PlatformListActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        if (commAdapter != null && needRefresh) {
            try {
                commAdapter.unregisterAdapterDataObserver(refreshObserver);
            } catch (IllegalStateException ignored) {
            }
        }
        if (handlerThread != null) {
            threadHandler.removeCallbacksAndMessages(null);
            handlerThread.quitSafely();
        }
        super.onDestroy();
    }

    /**
     * Public here: presenters and dialogs of the key-driven screens show it.
     */
    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }
}
