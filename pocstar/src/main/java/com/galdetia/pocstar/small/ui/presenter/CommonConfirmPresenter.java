/*
 * Presenter for the shared confirm screen; it only passes the view to its contract base class.
 */
package com.galdetia.pocstar.small.ui.presenter;

import com.galdetia.pocstar.small.ui.contract.CommonConfirmContract;

public class CommonConfirmPresenter extends CommonConfirmContract.Presenter {

    public CommonConfirmPresenter(CommonConfirmContract.View rootView ) {
        super( rootView );
    }
}
