/*
 * Declares the MVP pair for renaming a group: the view toggles a progress dialog and hears of
 * success, and the presenter is bound to that view.
 */
package com.galdetia.pocstar.common.contract

import com.galdetia.pocstar.base.mvp.BasePresenter
import com.galdetia.pocstar.base.mvp.IView

interface ChangeGroupNameContract {
    interface View : IView {
        fun showProgressDialog(isShow: Boolean)
        fun onChangeGroupNameSuccess()
    }

    abstract class Presenter(rootView: View) : BasePresenter<View>(rootView)
}
