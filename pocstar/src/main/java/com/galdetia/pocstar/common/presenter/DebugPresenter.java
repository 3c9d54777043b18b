/*
 * Implements the debug contract with only a constructor that passes the view to the base.
 */
package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.DebugContract;

public class DebugPresenter extends DebugContract.Presenter {

    public DebugPresenter(DebugContract.View view) {
        super(view);
    }
}
