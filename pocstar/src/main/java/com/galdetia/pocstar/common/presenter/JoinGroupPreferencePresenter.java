/*
 * Forwards both preference calls straight to RWWrapper and holds no state. Each read therefore
 * returns whatever RWWrapper reports at that moment.
 */
package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.contract.JoinGroupPreferenceContract;

/**
 * Reads and saves the SDK setting poc.auto_join_default_group.
 */
public class JoinGroupPreferencePresenter extends JoinGroupPreferenceContract.Presenter {

    public JoinGroupPreferencePresenter(JoinGroupPreferenceContract.View view) {
        super(view);
    }

    @Override
    public boolean isDefaultEnterDefaultGroup() {
        return RWWrapper.autoJoinDefaultGroup();
    }

    @Override
    public void setAutoJoinDefaultGroup(boolean enable) {
        // The new value goes straight through. Nothing is cached here for
        // isDefaultEnterDefaultGroup to return.
        RWWrapper.setAutoJoinDefaultGroup(enable);
    }
}
