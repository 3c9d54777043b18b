package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.EmptyContract;

/**
 * The screen does its work itself; the presenter only holds it.
 */
public class EmptyPresenter extends EmptyContract.Presenter {
    public EmptyPresenter(EmptyContract.View view) {
        super(view);
    }
}
