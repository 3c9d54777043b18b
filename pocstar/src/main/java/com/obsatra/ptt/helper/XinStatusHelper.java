package com.obsatra.ptt.helper;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.event.forward.SelfEvent;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.obsatra.ptt.event.XinNetEvent;
import com.obsatra.ptt.event.XinSimEvent;
import com.obsatra.ptt.ui.widget.SmallXinStatusView;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.utils.XinRwWrapper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;

/**
 * The status line of the xin screens (SmallXinStatusView): the one view bound last shows the
 * device's state, as XinStatusReceiver reports it (no SIM, no network) and as the SDK reports the
 * login. The welcome line shows the welcome text unless the SIM or the network is missing.
 */
public class XinStatusHelper {
    /**
     * SIM states as TelephonyManager.getSimState gives them; 5 is SIM_STATE_READY.
     */
    private static final int SIM_READY = 5;

    private static volatile XinStatusHelper instance;

    private WeakReference<TextView> statesView = new WeakReference<>(null);
    private WeakReference<ImageView> iconView = new WeakReference<>(null);
    private String normalColor = "";
    private int viewType = SmallXinStatusView.TYPE_NORMAL;
    private boolean netEnable = true;
    private int simStatus = SIM_READY;

    public static XinStatusHelper getInstance() {
        if (instance == null) {
            synchronized (XinStatusHelper.class) {
                if (instance == null) {
                    instance = new XinStatusHelper();
                }
            }
        }
        return instance;
    }

    private XinStatusHelper() {
        EventBusUtil.register(this);
    }

    public void setNormalColor(String normalColor) {
        this.normalColor = normalColor;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * The status goes to this text (and icon, may be null) from now on, and is shown at once.
     */
    public void bindToStates(TextView textView, ImageView imageView) {
        statesView = new WeakReference<>(textView);
        iconView = new WeakReference<>(imageView);
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetEvent(XinNetEvent event) {
        netEnable = event.isEnable();
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSimEvent(XinSimEvent event) {
        simStatus = event.getSimStatus();
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfEvent(SelfEvent event) {
        refresh();
    }

    /**
     * The resource name of the text to show, or null for the welcome text.
     */
    private String statusName() {
        if (simStatus != SIM_READY) {
            return "xin_status_no_sim";
        }
        if (!netEnable) {
            return "network_state_view_tip";
        }
        if (viewType == SmallXinStatusView.TYPE_WELCOME) {
            return null;
        }
        return AccountWrapper.instance().isLogined(false) ? "xin_status_online" : "xin_status_offline";
    }

    private void refresh() {
        TextView textView = statesView.get();
        if (textView == null) {
            return;
        }
        String name = statusName();
        boolean warn = name != null && !name.equals("xin_status_online");
        if (name != null) {
            XinCommonUtils.setTextByName(textView, name);
        } else {
            textView.setText(XinRwWrapper.getWelcomeTip());
        }
        if (warn) {
            textView.setTextColor(Color.RED);
        } else {
            XinCommonUtils.setTextColorByName(textView, normalColor, Color.BLACK);
        }
        ImageView icon = iconView.get();
        if (icon != null) {
            XinCommonUtils.setImgIconByName(icon, warn ? "small_xin_vector_status_warn" : "small_xin_vector_status_normal");
        }
    }
}
