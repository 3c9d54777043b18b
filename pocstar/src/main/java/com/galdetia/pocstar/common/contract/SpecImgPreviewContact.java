/*
 * Declares an empty view and presenter pair for image preview. It only ties the presenter to its
 * view through BasePresenter.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 *  图片预览
 */
public interface SpecImgPreviewContact {

    interface View extends IView {

    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

    }
}
