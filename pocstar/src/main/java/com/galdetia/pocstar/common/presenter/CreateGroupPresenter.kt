/*
 * Validates a name for a new self-built group and asks GroupWrapper to create it, with a progress
 * dialog shown while the request is in flight. The checks run in order, and the first failure
 * shows a short toast and stops: a missing or blank name, a trimmed length outside 2 to 15, then
 * no network connection. Unlike renaming, no current group is needed. Success refreshes the group
 * list and notifies the view. On failure the duplicate-name code is told apart from all other
 * errors.
 */
package com.galdetia.pocstar.common.presenter

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.galdetia.pocstar.common.R
import com.galdetia.pocstar.common.bean.response.GroupCreateGroupResponse
import com.galdetia.pocstar.common.biz.log.LogManger
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper
import com.galdetia.pocstar.common.contract.CreateGroupContract
import com.galdetia.pocstar.network.callback.JsonCallback

class CreateGroupPresenter(rootView: CreateGroupContract.View) : CreateGroupContract.Presenter(rootView) {
    fun createGroup(groupName: String?) {
        val name = groupName?.trim()
        if (name.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.group_create_group_error_none_str)
            return
        }
        val len = name.length
        // The bounds are inclusive, so a trimmed name of 2 or 15 characters passes, while 1 or 16
        // characters fails.
        if (len < 2 || len > 15) {
            ToastUtils.showShort(R.string.group_create_group_name_tip)
            return
        }

        val isNetworkConnected = NetworkUtils.isConnected()
        if (!isNetworkConnected) {
            ToastUtils.showShort(R.string.network_err)
            return
        }

        mRootView?.showProgressDialog(true)
        // The group is created with an empty member list, and the trimmed name is passed.
        GroupWrapper.instance().createGroup(name, ArrayList(), object : JsonCallback<GroupCreateGroupResponse>() {
            override fun onSuccess(data: GroupCreateGroupResponse?) {
                LogManger.print("自建组：创建群组成功, data:$data")
                mRootView?.showProgressDialog(false)
                // Re-syncs the group list so the new group appears wherever groups are listed.
                GroupWrapper.instance().syncGroupList(false)
                ToastUtils.showShort(R.string.group_create_group_success)
                mRootView?.onCreateGroupSuccess()
            }

            override fun onFailure(code: Int, message: String?) {
                super.onFailure(code, message)
                LogManger.print("自建组：创建群组失败，后端给的参考code：1002:参数错误, 1003:名字重复, 1004:邀请码错误, \ncode:$code, message:$message")
                mRootView?.showProgressDialog(false)
                // Code 1003 shows the duplicate-name message; any other code shows the generic
                // create-failure text.
                if (code == 1003) {
                    ToastUtils.showShort(R.string.group_create_group_error_repeat)
                } else {
                    ToastUtils.showShort(R.string.group_create_group_error)
                }
            }

        })

    }
}
