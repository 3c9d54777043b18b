/*
 * Shows a closable banner about a lost connection. The banner starts hidden and reacts to
 * NotifyEvent from the default EventBus only while attached to a window. Event id 6 with a fatal
 * entity of type 2 shows the entity's message and resets a connected call; unless the network
 * itself is unavailable, it also swaps the text after 3 seconds. Event id 22 hides the banner and
 * cancels that swap. Each show and hide posts a NetworkStateEvent, including the hide done during
 * construction.
 */
package com.galdetia.pocstar.common.biz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.entity.FatalEntity;
import com.galdetia.pocstar.common.bean.event.forward.NotifyEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.biz.wrapper.FatalWrapper;
import com.galdetia.pocstar.common.databinding.ViewNetworkStateBinding;
import com.galdetia.pocstar.common.utils.BizUtil;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 网络状态view
 */
public class NetworkStateView extends LinearLayout {
    private ViewNetworkStateBinding binding;
    private Context context;
    private NetworkUtils.OnNetworkStatusChangedListener listener;

    /**
     * Holds the pending 3-second text swap; at most one is kept, and it is cancelled on id 22 and
     * on detach.
     */
    private ThreadUtils.SimpleTask<Integer> reconnectTask;

    public NetworkStateView(Context context) {
        this(context, null);
    }

    public NetworkStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        this.binding = ViewNetworkStateBinding.inflate(LayoutInflater.from(context), this, true);
        // The close button only hides the banner; a pending text swap still runs and changes the
        // hidden text.
        this.binding.imgClose.setOnClickListener(v -> {
            hide();
        });
        hide();
    }

    public void toggle() {
        // isShown is also false while an ancestor is hidden or the view is detached, and then
        // toggle calls show.
        if (isShown()) {
            hide();
        } else {
            show();
        }
    }

    private void registerNetworkListener() {
        if (listener == null) {
            listener = new NetworkUtils.OnNetworkStatusChangedListener() {
                @Override
                public void onDisconnected() {

                }

                @Override
                public void onConnected(NetworkUtils.NetworkType networkType) {

                }
            };
        }
        NetworkUtils.registerNetworkStatusChangedListener(listener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connectEvent(NotifyEvent event) {
        switch (event.slEvent().id()) {
            // 连接断开
            case 6:
                if (binding == null) return;
                if (binding.tvTip == null) return;
                LogManger.warn("收到回话异常事件:" + BizUtil.convertSLEventJson(event.slEvent()));
                FatalEntity fatalEntity = FatalWrapper.instance().createFatal(event.slEvent());
                // Any other fatal type leaves both the banner and the call untouched.
                if (fatalEntity.type != 2) {
                    return;
                }
                // Only a connected call is reset here, with a toast; calls in other states are
                // left as they are.
                if (CallManager.getInstance().getCallState() == CallManager.CallState.CONNECTED) {
                    ToastUtils.showShort(R.string.network_interruption);
                    CallManager.getInstance().reset();
                }
                setStateText(fatalEntity.msg);
                show();

                // 延迟3秒后更新提示文字
                if (!fatalEntity.isNetworkNotAvailable()) {
                    // The task does no background work. It only waits 3 s, after which onSuccess
                    // swaps the tip to error_code_21. A pending swap of an earlier drop is replaced.
                    if (reconnectTask != null) {
                        ThreadUtils.cancel(reconnectTask);
                    }
                    reconnectTask = new ThreadUtils.SimpleTask<Integer>() {
                        @Override
                        public Integer doInBackground() throws Throwable {
                            return null;
                        }

                        @Override
                        public void onSuccess(Integer integer) {
                            setStateText(StringUtils.getString(R.string.error_code_21));
                        }
                    };
                    ThreadUtils.executeBySingleWithDelay(reconnectTask, 3, TimeUnit.SECONDS);
                }
                break;
            // 连接成功
            case 22:
                hide();
                ThreadUtils.cancel(reconnectTask);
                break;
            default:
                break;
        }
    }

    private void show() {
        setVisibility(View.VISIBLE);
        // Listeners receive isConnected false whenever the banner appears.
        EventBus.getDefault().post(new NetworkStateEvent(false));
    }

    private void hide() {
        setVisibility(View.GONE);
        EventBus.getDefault().post(new NetworkStateEvent(true));

    }

    /**
     * Returns silently when binding or its tip view is missing; outside callers can use it to
     * override the text.
     */
    public void setStateText(String msg) {
        if (binding == null) return;
        if (binding.tvTip == null) return;
        binding.tvTip.setText(msg);
    }

    public static class NetworkStateEvent {
        /**
         * True after hide and false after show, so it follows the banner's visibility rather than
         * the device network.
         */
        public boolean isConnected;

        public NetworkStateEvent(boolean isConnected) {
            this.isConnected = isConnected;
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtil.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling before unregistering stops a queued swap from touching a detached view;
        // attaching again registers anew but does not restore a cancelled swap.
        ThreadUtils.cancel(reconnectTask);
        EventBusUtil.unregister(this);
        super.onDetachedFromWindow();
    }

}
