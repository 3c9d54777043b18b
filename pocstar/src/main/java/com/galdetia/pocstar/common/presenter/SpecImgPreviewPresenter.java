/*
 * Presenter for the spec image preview screen, adding nothing beyond the base presenter
 * constructor.
 */
package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.SpecImgPreviewContact;

public class SpecImgPreviewPresenter extends SpecImgPreviewContact.Presenter {

  public SpecImgPreviewPresenter(SpecImgPreviewContact.View rootView) {
    super(rootView);
  }

}
