/*
 * Validates a new name for the current group and asks GroupWrapper to rename it, with a progress
 * dialog while the request runs. The checks run in a fixed order and the first failure shows its
 * own short toast and returns: a missing or blank name, a length outside 2 to 15, no current
 * group, then no network. On success it refreshes the group list and tells the view. On failure it
 * maps the server code to a message.
 */
package com.galdetia.pocstar.common.presenter

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.galdetia.pocstar.common.R
import com.galdetia.pocstar.common.biz.log.LogManger
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper
import com.galdetia.pocstar.common.contract.ChangeGroupNameContract
import com.galdetia.pocstar.network.callback.JsonCallback

class ChangeGroupNamePresenter(rootView: ChangeGroupNameContract.View) : ChangeGroupNameContract.Presenter(rootView) {
    fun changeGroupName(groupName: String?) {
        val name = groupName?.trim()
        if (name.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.group_create_group_error_none_str)
            return
        }
        val len = name.length
        // The bounds are inclusive and measured after trimming, so "  ab " passes with length 2,
        // while a 16-character name or " a " (length 1) is rejected.
        if (len < 2 || len > 15) {
            ToastUtils.showShort(R.string.group_create_group_name_tip)
            return
        }

        val group = GroupWrapper.instance().currentGroup
        if (group == null) {
            ToastUtils.showShort(R.string.group_none)
            return
        }

        val isNetworkConnected = NetworkUtils.isConnected()
        if (!isNetworkConnected) {
            ToastUtils.showShort(R.string.network_err)
            return
        }

        mRootView?.showProgressDialog(true)
        // The trimmed name that was checked is passed here.
        GroupWrapper.instance().changeGroupName(group, name, object : JsonCallback<String>() {
            override fun onSuccess(data: String?) {
                LogManger.print("自建组：修改群名成功, data:$data")
                mRootView?.showProgressDialog(false)
                // Re-syncs the group list so that screens listing groups pick up the new name.
                GroupWrapper.instance().syncGroupList(false)
                ToastUtils.showShort(R.string.group_change_group_name_success)
                mRootView?.onChangeGroupNameSuccess()
            }

            override fun onFailure(code: Int, message: String?) {
                super.onFailure(code, message)
                LogManger.print("自建组：修改群名失败，后端给的参考code：1002:参数错误, 1003:名字重复, 1004:邀请码错误, \ncode:$code, message:$message")
                mRootView?.showProgressDialog(false)
                // Code 1003 gets the duplicate-name message; every other code, including 1002 and
                // 1004, gets the generic rename-failure text.
                if (code == 1003) {
                    ToastUtils.showShort(R.string.group_create_group_error_repeat)
                } else {
                    ToastUtils.showShort(R.string.group_change_group_name_error)
                }
            }

        })

    }
}
