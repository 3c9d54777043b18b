/*
 * Declares the MVP pair for picking group members: the presenter takes the page, fragment type,
 * preselected members and choose mode, and hands back the checked members. The view only shows how
 * many members are checked.
 */
package com.galdetia.pocstar.common.contract

import com.galdetia.pocstar.base.mvp.BasePresenter
import com.galdetia.pocstar.base.mvp.IView
import com.ixlanex.slclient.Types

interface GroupChooseMemberContract {

    interface View : IView {
        fun refreshCheckedMemberNum(size: Int)
    }

    abstract class Presenter(rootView: View) : BasePresenter<View>(rootView) {
        abstract fun refreshPageChange()
        abstract fun refreshFragmentType(uiFragmentType: Int)
        /**
         * A null list is accepted for the preselected members.
         */
        abstract fun refreshDefCheckMembers(defCheckMembers: List<Types.Member>?)
        abstract fun setUiChooseType(uiChooseType: Int)
        /**
         * Null when the selection was refused; the view has been told why.
         */
        abstract fun getCheckMembers(): List<Types.Member>?
    }


}
