/*
 * Wraps the group and token HTTP endpoints: each request method appends its path to the shared
 * baseUrl, turns its body into HttpParams with byEntity and posts through HttpWrapper, leaving the
 * response to the given JsonCallback. One GroupApi is kept in the companion object, and every call
 * to instance rewrites its baseUrl, so the last host passed applies to all holders.
 */
package com.galdetia.pocstar.network.api

import android.text.TextUtils

import com.lzy.okgo.model.HttpParams
import com.galdetia.pocstar.common.biz.log.LogManger
import com.galdetia.pocstar.network.body.BodyGroup
import com.galdetia.pocstar.network.callback.JsonCallback
import com.galdetia.pocstar.network.expand.byEntity

/**
 *
 * @description 组Api接口
 */
class GroupApi private constructor() {
    private var baseUrl: String? = null

    private fun setBaseUrl(baseUrl: String) {
        this.baseUrl = "http://$baseUrl"
    }

    fun <T> createGroup(body: BodyGroup.BodyCreateGroup, callback: JsonCallback<T>) {
        HttpWrapper.post("$baseUrl/group/addGroup", HttpParams().byEntity(body), callback)
    }

    fun <T> addMember(body: BodyGroup.BodyAddMember, callback: JsonCallback<T>) {
        HttpWrapper.post("$baseUrl/group/addMembers", HttpParams().byEntity(body), callback)
    }

    fun <T> removeMember(body: BodyGroup.BodyRemoveMember, callback: JsonCallback<T>) {
        HttpWrapper.post("$baseUrl/group/removeMember", HttpParams().byEntity(body), callback)
    }

    fun <T> dissolveGroup(body: BodyGroup.BodyDissolveGroup, callback: JsonCallback<T>) {
        HttpWrapper.post("$baseUrl/group/deleteGroup", HttpParams().byEntity(body), callback)
    }

    fun <T> exitGroup(body: BodyGroup.BodyExitGroup, callback: JsonCallback<T>) {
        HttpWrapper.post("$baseUrl/group/autoExit", HttpParams().byEntity(body), callback)
    }

    fun <T> groupTransfer(body: BodyGroup.BodyGroupTransfer, callback: JsonCallback<T>) {
        HttpWrapper.post("$baseUrl/group/updateOwner", HttpParams().byEntity(body), callback)
    }

    fun <T> changeGroupName(body: BodyGroup.BodyChangeGroupName, callback: JsonCallback<T>) {
        HttpWrapper.post("$baseUrl/group/updateGroupName", HttpParams().byEntity(body), callback)
    }

    /**
     * The two token methods post under the code path rather than group.
     */
    fun <T> getToken(body: BodyGroup.BodyGroupToken, callback: JsonCallback<T>) {
        HttpWrapper.post("$baseUrl/code/getCode", HttpParams().byEntity(body), callback)
    }

    fun <T> joinGroupByToken(body: BodyGroup.BodyJoinGroupByToken, callback: JsonCallback<T>) {
        HttpWrapper.post("$baseUrl/code/joinGroup", HttpParams().byEntity(body), callback)
    }

    companion object {
        @Volatile
        private var api: GroupApi? = null

        @JvmStatic
        fun instance(baseUrl: String): GroupApi {
            if (TextUtils.isEmpty(baseUrl)) LogManger.print(6, "LOG_TAG_HTTP", "error!!!  baseUrl mast be not null !")
            // Creates the object on first use; since the constructor is private and this always
            // calls setBaseUrl before returning, baseUrl is set before any request method can run.
            val groupApi = api ?: GroupApi().also {api = it }
            groupApi.setBaseUrl(baseUrl)
            LogManger.print(2, "LOG_TAG_HTTP", "MediaApi baseUrl:$baseUrl")
            return groupApi
        }
    }
}
