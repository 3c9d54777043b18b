package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.RecorderHomeContract;

/**
 * The screen does its work itself; the presenter only holds it.
 */
public class RecorderHomePresenter extends RecorderHomeContract.Presenter {
    public RecorderHomePresenter(RecorderHomeContract.View view) {
        super(view);
    }
}
