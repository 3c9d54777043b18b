/*
 * A press-and-hold SOS button. A press posts a handler message delayed by duration seconds. If the
 * finger is still down when the message arrives, the listener gets onLongTouch(true); an earlier
 * release gives onLongTouch(false) instead. The built-in listener is the nested Sos class, which
 * checks for a current group, the SOS switches and the network before calling SOSWrapper.sendSOS,
 * or shows a toast giving the reason. duration starts from SOSWrapper's response time and follows
 * SosTimeUpdateEvent posts, which arrive through EventBus only while the view is attached to a
 * window.
 */
package com.galdetia.pocstar.large.biz.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.event.SosTimeUpdateEvent;
import com.galdetia.pocstar.large.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoSImageView extends AppCompatImageView {
    private OnLongTouchListener onLongTouchListener;
    //sos按住响应时间
    private int duration = SOSWrapper.instance().sosResponseTime;
    /**
     * Press start time in milliseconds; it is reset to 0 on release or cancel so a stale press
     * time is never reused.
     */
    private long actionDownTimeMillis = 0;

    public SoSImageView(Context context) {
        this(context, null);
    }

    public SoSImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoSImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A single Sos instance backs the click, long-click and touch listeners, so every path
        // runs the same group, switch and network checks.
        OnLongTouchListener.Sos sos = new OnLongTouchListener.Sos();
        setOnClickListener(v -> sos.onLongTouch(false));
        setOnLongClickListener(v -> {
            sos.onLongTouch(true);
            return true;
        });
        setOnLongTouchListener(sos);
    }

    public SoSImageView setVisibility(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * A new value takes effect on the next press: a message already posted keeps its old delay,
     * but the release comparison reads the new value at once.
     */
    public SoSImageView setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * 按住达到 duration 秒时回调长按,提前松开则回调短按
     */
    public void setOnLongTouchListener(final OnLongTouchListener onLongTouchListener) {
        this.onLongTouchListener = onLongTouchListener;
        // The listener returns true for every event, so it consumes the whole gesture itself.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        actionDownTimeMillis = System.currentTimeMillis();
                        myHandler.sendEmptyMessageDelayed(sos_time, TimeUnit.SECONDS.toMillis(duration));//即按下后直接start(duration）
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        // With duration 3, a release after 1200 ms gives 1200 < 3000 and a short
                        // callback. A release after 3500 ms gives none, because the delayed
                        // message already sent the long callback at 3000 ms. With duration 0, no
                        // short callback is possible.
                        if (System.currentTimeMillis() - actionDownTimeMillis < TimeUnit.SECONDS.toMillis(duration)) {
                            if (onLongTouchListener != null) {
                                onLongTouchListener.onLongTouch(false);
                            }
                        }
                        // Removing the pending message stops a long callback from following an
                        // early release; once the message has fired, this has no effect.
                        myHandler.removeMessages(sos_time);
                        actionDownTimeMillis = 0;
                        break;
                    // Cancel only clears the timer, so a gesture taken away from the view reports
                    // neither kind of press.
                    case MotionEvent.ACTION_CANCEL:
                        myHandler.removeMessages(sos_time);
                        actionDownTimeMillis = 0;
                        break;
                }
                return true;
            }
        });
    }

    private static final int sos_time = 4;//长按消息的 what
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Static, and holding the view weakly, so a pending message does not keep the view reachable;
     * if the view has been collected, the message does nothing.
     */
    private static class MyHandler extends Handler {

        WeakReference<SoSImageView> mWeakReferenceActivity;


        private MyHandler(SoSImageView activity) {
            this.mWeakReferenceActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SoSImageView activity = mWeakReferenceActivity.get();
            if (activity != null && activity.onLongTouchListener != null) {
                activity.onLongTouchListener.onLongTouch(true);
            }
            // Clears any other messages still queued on this handler after the long callback has
            // run.
            removeCallbacksAndMessages(null);
        }

    }

    public interface OnLongTouchListener {
        void onLongTouch(boolean isLongTouch);

        /**
         * With no current group, both press kinds stop at a toast. A long press sends only when
         * both SOS flags are on and the network is connected. A short press shows a toast quoting
         * SOSWrapper's sosResponseTime, which can differ from a view's duration after setDuration.
         */
        class Sos implements OnLongTouchListener {
            @Override
            public void onLongTouch(boolean isLongTouch) {
                if (GroupWrapper.instance().getCurrentGroup() == null) {
                    ToastUtils.showShort(BaseApplication.context().getString(R.string.no_group) + " , " + BaseApplication.context().getString(R.string.send_fail));
                    return;
                }
                if (isLongTouch) {
                    if (SOSWrapper.instance().sosServiceEnable && RWWrapper.getEnabledSos()) {
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.showShort(R.string.network_err);
                            return;
                        }
                        SOSWrapper.instance().sendSOS();
                    }
                } else {
                    ToastUtils.showShort(BaseApplication.context().getString(R.string.sending_failed_press_x_seconds, SOSWrapper.instance().sosResponseTime));
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws on a second registration of the same subscriber, so the check lets the
        // view be attached again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, the same thread that runs the touch listener, so duration is
     * only ever read and written there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSosTimeUpdate(SosTimeUpdateEvent event) {
        setDuration(event.getSosTime());
    }
}
