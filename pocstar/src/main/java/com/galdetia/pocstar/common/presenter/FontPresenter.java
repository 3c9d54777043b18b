/*
 * Implements the font contract with only a constructor passing the view on.
 */
package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.FontContract;

public class FontPresenter extends FontContract.Presenter {

    public FontPresenter(FontContract.View view) {
        super(view);
    }
}
