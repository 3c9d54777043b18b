/*
 * Prepares the login screen: the constructor initialises app and server config, registers the
 * status and wrapper receivers and sets up the audio channel before any event arrives. A session
 * event with id 1 tells the view that initialisation succeeded. A notify event with id 5 sets
 * noise-reduction info and then calls goToMain, which moves to the main activity only when the
 * account reports that it is logged in.
 */
package com.obsatra.ptt.ui.presenter;

import com.blankj.utilcode.util.ActivityUtils;
import com.obsatra.ptt.receiver.XinStatusReceiver;
import com.obsatra.ptt.ui.activity.XinLoginActivity;
import com.obsatra.ptt.ui.activity.XinMainActivity;
import com.obsatra.ptt.ui.contract.XinLoginContract;
import com.obsatra.xin.network.XinHttpUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.AppConfig;
import com.galdetia.pocstar.common.bean.event.forward.NotifyEvent;
import com.galdetia.pocstar.common.bean.event.forward.SessionEvent;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ReceiverWrapper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XinLoginPresenter extends XinLoginContract.Presenter {

    public XinLoginPresenter(XinLoginContract.View view) {
        super(view);
        init();
    }

    /**
     * Runs from the constructor, so every new presenter repeats the config load and the receiver
     * registration.
     */
    private void init() {
        AppConfig.lazyInitConfig(BaseApplication.context());
        AppConfig.lazyInitServerConfig();
        XinStatusReceiver.register();

        ReceiverWrapper.instance().registerReceiver();
        AudioChannelManager.getInstance().init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sessionEvent(SessionEvent sessionEvent) {
        int eid = sessionEvent.slEvent().id();
        // session initialised
        if (eid == 1) {
            mRootView.initSuccess();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyEvent(NotifyEvent notifyEvent) {
        int eid = notifyEvent.slEvent().id();
        // noise-reduction info notified
        if (eid == 5) {
            // 初始化原生语音降噪通道参数
            XinHttpUtils.getInstance().setRnNoiseInfo();
            goToMain();
        }
    }

    /**
     * Returns true after starting the main activity and finishing the login one; when not logged
     * in, it returns false and leaves the login screen open.
     */
    public boolean goToMain() {
        if(AccountWrapper.instance().isLogined(false)){
            ActivityUtils.startActivity(XinMainActivity.class);
            ActivityUtils.finishActivity(XinLoginActivity.class);

            return true;
        }else{
            return false;
        }

    }
}
