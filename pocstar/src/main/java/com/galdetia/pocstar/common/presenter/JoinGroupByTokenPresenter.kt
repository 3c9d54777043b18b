/*
 * Validates an invitation token and asks GroupWrapper to join the group it names, with a progress
 * dialog while the request runs. A token that fails the length check, or no network connection,
 * stops the call early with a toast. Success refreshes the group list and notifies the view.
 * Failure shows one message whatever the code.
 */
package com.galdetia.pocstar.common.presenter

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.galdetia.pocstar.common.R
import com.galdetia.pocstar.common.biz.log.LogManger
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper
import com.galdetia.pocstar.common.contract.JoinGroupByTokenContract
import com.galdetia.pocstar.network.callback.JsonCallback

class JoinGroupByTokenPresenter(rootView: JoinGroupByTokenContract.View) : JoinGroupByTokenContract.Presenter(rootView) {
    fun joinGroup(token: String?) {
        // The token must be exactly 6 characters and is not trimmed, so a space typed around it
        // makes it fail. Null gets the same toast.
        if (token == null || token.length != 6) {
            ToastUtils.showShort(R.string.group_join_group_token_error)
            return
        }

        val isNetworkConnected = NetworkUtils.isConnected()
        if (!isNetworkConnected) {
            ToastUtils.showShort(R.string.network_err)
            return
        }

        mRootView?.showProgressDialog(true)
        GroupWrapper.instance().joinGroupByToken(token, object : JsonCallback<String>() {
            override fun onSuccess(data: String?) {
                LogManger.print("自建组：通过Token加入群组成功, data:$data")
                mRootView?.showProgressDialog(false)
                // Re-syncs the group list so the joined group shows up.
                GroupWrapper.instance().syncGroupList(false)
                ToastUtils.showShort(R.string.group_join_group_token_success)
                mRootView?.onJoinGroupSuccess()
            }

            override fun onFailure(code: Int, message: String?) {
                super.onFailure(code, message)
                LogManger.print("自建组：通过Token加入群组失败，后端给的参考code：1002:参数错误, 1003:名字重复, 1004:邀请码错误, \ncode:$code, message:$message")
                mRootView?.showProgressDialog(false)
                // Unlike create and rename, every failure code, including a duplicate-name code,
                // shows the invalid-token message.
                ToastUtils.showShort(R.string.group_join_group_token_error)
            }

        })

    }
}
