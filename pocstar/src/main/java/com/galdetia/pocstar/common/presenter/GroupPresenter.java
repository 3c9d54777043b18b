/*
 * Keeps the self-created group switch on the group screen in line with service settings. Every
 * ServiceAvailableChangedEvent, delivered on the main thread, rereads the flag from
 * ServiceAvailableWrapper and passes it to the view.
 */
package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.bean.event.ServiceAvailableChangedEvent;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.contract.GroupContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupPresenter extends GroupContract.Presenter {


    public GroupPresenter(GroupContract.View rootView) {
        super(rootView);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * 服务设置的开关变化时刷新自建组开关
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void serviceAvailableChangedEvent(ServiceAvailableChangedEvent event) {
        mRootView.userCreateGroupOnOff(ServiceAvailableWrapper.instance().isUserCreateGroupEnable());
    }
}
