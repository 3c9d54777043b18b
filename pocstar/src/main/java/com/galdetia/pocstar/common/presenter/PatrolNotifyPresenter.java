package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.PatrolNotifyContract;

/**
 * The patrol notice screen does its work itself; the presenter only holds it.
 */
public class PatrolNotifyPresenter extends PatrolNotifyContract.Presenter {
    public PatrolNotifyPresenter(PatrolNotifyContract.View view) {
        super(view);
    }
}
