package com.galdetia.pocstar.small.ui.presenter;

import com.galdetia.pocstar.small.ui.contract.RecordContract;

/**
 * The voice record list reads and plays its records itself (CommUtils, MediaWrapper); nothing is
 * left for the presenter.
 */
public class RecordPresenter extends RecordContract.Presenter {

    public RecordPresenter(RecordContract.View rootView) {
        super(rootView);
    }
}
