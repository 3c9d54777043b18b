/*
 * Holds the group id, name and invite code returned after a group is created.
 */
package com.galdetia.pocstar.common.bean.response

data class GroupCreateGroupResponse(
    //群id
    val cgId: Int,
    //群名称
    val cgName: String,
    //邀请码
    val inviteCode: String
)
