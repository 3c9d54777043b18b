/*
 * Declares the MVP pair for joining a group by token: the view toggles a progress dialog and hears
 * of success, and the presenter is bound to that view.
 */
package com.galdetia.pocstar.common.contract

import com.galdetia.pocstar.base.mvp.BasePresenter
import com.galdetia.pocstar.base.mvp.IView

interface JoinGroupByTokenContract {

    interface View : IView {
        fun onJoinGroupSuccess()
        fun showProgressDialog(isShow: Boolean)
    }

    abstract class Presenter(rootView: View) : BasePresenter<View>(rootView)
}
