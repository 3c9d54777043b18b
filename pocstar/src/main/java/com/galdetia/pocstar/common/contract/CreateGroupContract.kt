/*
 * Declares the MVP pair for creating a group: the view toggles a progress dialog and hears of
 * success, and the presenter is bound to that view.
 */
package com.galdetia.pocstar.common.contract

import com.galdetia.pocstar.base.mvp.BasePresenter
import com.galdetia.pocstar.base.mvp.IView

interface CreateGroupContract {
    interface View : IView {
        fun showProgressDialog(isShow: Boolean)
        fun onCreateGroupSuccess()
    }

    abstract class Presenter(rootView: View) : BasePresenter<View>(rootView)

}
