/*
 * Only hands the view to the contract's presenter base; it adds no methods or state.
 */
package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.PlatformChooseContract;

public class PlatformChoosePresenter extends PlatformChooseContract.Presenter {

    public PlatformChoosePresenter(PlatformChooseContract.View view) {
        super(view);
    }
}
