/*
 * Tracks which members are checked in a member-picker screen that has three tabs: contacts,
 * current group members and all members. Each tab keeps its own checked list, chosen by
 * uiFragmentType. The MEMBER_SELECTED event overwrites the list of the visible tab.
 * refreshPageChange and getCheckMembers copy that tab's list into the shared checkedMembers
 * buffer. In add-member mode, the preset members seed all three lists and are subtracted from the
 * displayed count. Call setUiChooseType before refreshDefCheckMembers, because the seeding depends
 * on the mode, and call refreshFragmentType before refreshPageChange so the count reflects the new
 * tab.
 */
package com.galdetia.pocstar.common.presenter

import com.blankj.utilcode.util.StringUtils
import com.galdetia.pocstar.common.ExtraConstants
import com.galdetia.pocstar.common.R
import com.galdetia.pocstar.common.bean.event.MemberCheckChangeEvent
import com.galdetia.pocstar.common.contract.GroupChooseMemberContract
import com.ixlanex.slclient.Types
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupChooseMemberPresenter(rootView: GroupChooseMemberContract.View) : GroupChooseMemberContract.Presenter(rootView) {
    /**
     * Preset members from the caller. Apart from seeding, they are used only to offset the count
     * in add-member mode.
     */
    private val defCheckedMember = ArrayList<Types.Member>()
    private val checkedMembersCurrent = ArrayList<Types.Member>()
    private val checkedMembersAll = ArrayList<Types.Member>()
    private val checkedContacts = ArrayList<Types.Member>()

    /**
     * Reused buffer. getCheckMembers returns this same instance, so its contents change on the
     * next refreshPageChange or getCheckMembers call.
     */
    private val checkedMembers = ArrayList<Types.Member>()

    private var uiFragmentType = ExtraConstants.Type.MEMBER_CURRENT
    private var uiChooseType = ExtraConstants.MemberType.COMM

    override fun setUiChooseType(uiChooseType: Int) {
        this.uiChooseType = uiChooseType
    }

    override fun refreshDefCheckMembers(defCheckMembers: List<Types.Member>?) {
        if (defCheckMembers != null) {
            defCheckedMember.clear()
            defCheckedMember.addAll(defCheckMembers)

            // Only add-member mode pre-checks the presets in every tab. In other modes the tab
            // lists keep whatever they already held.
            if (isMemberAddChoose()) {
                checkedMembersCurrent.clear()
                checkedMembersAll.clear()
                checkedContacts.clear()

                checkedContacts.addAll(defCheckMembers)
                checkedMembersCurrent.addAll(defCheckMembers)
                checkedMembersAll.addAll(defCheckMembers)
            }
        }
    }

    override fun refreshFragmentType(uiFragmentType: Int) {
        this.uiFragmentType = uiFragmentType
    }

    override fun refreshPageChange() {
        checkedMembers.clear()
        when {
            isFragmentCurrentContact() -> checkedMembers.addAll(checkedContacts)
            isFragmentCurrentGroupMember() -> checkedMembers.addAll(checkedMembersCurrent)
            else -> checkedMembers.addAll(checkedMembersAll)
        }
        val checkedSize = getCheckedSize(checkedMembers)
        // The count can be negative in add-member mode: with 3 presets and a tab list of 2,
        // getCheckedSize gives -1, which is shown as 0.
        mRootView!!.refreshCheckedMemberNum(if (checkedSize < 0) 0 else checkedSize)
    }

    override fun getCheckMembers(): MutableList<Types.Member>? {
        checkedMembers.clear()
        when {
            isFragmentCurrentContact() -> checkedMembers.addAll(checkedContacts)
            isFragmentCurrentGroupMember() -> checkedMembers.addAll(checkedMembersCurrent)
            else -> checkedMembers.addAll(checkedMembersAll)
        }

        val size = checkedMembers.size
        if (size > 0) {
            if (isMasterTransfer()) {
                // In master-transfer mode, a selection of 200 or more members shows the limit
                // message and yields null instead of the list.
                if (size > 199) {
                    mRootView!!.showMessage(StringUtils.getString(R.string.tip_session_add_support_count, 200))
                    return null
                }
            }
            return checkedMembers
        } else {
            // An empty selection warns and yields null in every mode, so callers must handle null
            // both here and at the limit.
            mRootView!!.showToastById(R.string.member_list_warning)
            return null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun memberChooseEvent(event: MemberCheckChangeEvent) {
        //事件来源
        when (event.code) {
            // checked state changed in the member list UI
            ExtraConstants.EventCode.MEMBER_SELECTED -> {
                // The event carries the full checked set for the visible tab, which replaces that
                // tab's list rather than being merged into it.
                val checkedMembers = event.checkedMembers

                when {
                    isFragmentCurrentContact() -> {
                        checkedContacts.clear()
                        checkedContacts.addAll(checkedMembers)
                    }
                    isFragmentCurrentGroupMember() -> {
                        checkedMembersCurrent.clear()
                        checkedMembersCurrent.addAll(checkedMembers)
                    }
                    else -> {
                        checkedMembersAll.clear()
                        checkedMembersAll.addAll(checkedMembers)
                    }
                }
                val checkedSize = getCheckedSize(checkedMembers)
                mRootView!!.refreshCheckedMemberNum(if (checkedSize < 0) 0 else checkedSize)
            }
        }
    }

    private fun getCheckedSize(checkedMembers: List<Types.Member>): Int {
        val size = checkedMembers.size
        return if (isMemberAddChoose())
            // In add-member mode, the count reflects only new picks: 5 checked with 3 presets
            // gives 2. This assumes the presets are still in the list.
            checkedMembers.size - defCheckedMember.size
        else
            size
    }

    override fun useEventBus(): Boolean {
        return true
    }

    private fun isMemberDelChoose(): Boolean {
        return uiChooseType == ExtraConstants.MemberType.GROUP_REMOVE_MEMBER
    }

    private fun isMemberAddChoose(): Boolean {
        return uiChooseType == ExtraConstants.MemberType.GROUP_ADD_MEMBER
    }

    private fun isMasterTransfer(): Boolean {
        return uiChooseType == ExtraConstants.MemberType.GROUP_MASTER_TRANSFER
    }

    private fun isFragmentCurrentGroupMember(): Boolean {
        return uiFragmentType == ExtraConstants.Type.MEMBER_CURRENT
    }

    private fun isFragmentCurrentContact(): Boolean {
        return uiFragmentType == ExtraConstants.Type.MEMBER_CONTACT
    }

}
