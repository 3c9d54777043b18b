/*
 * Plain immutable data classes, nested in one holder class, each bundling the ids, names or codes
 * for one group operation.
 */
package com.galdetia.pocstar.network.body

class BodyGroup {

    /**
     * Only creator is required; groupName and members default to null, and members is a single
     * String, not a list.
     */
    data class BodyCreateGroup(
        val groupName:String ?= null,
        val creator:Long,
        val members:String ?= null
    )

    /**
     * 添加群成员
     */
    data class BodyAddMember(
        val cgId:Long,
        val creator:Long,
        val members:String
    )

    /**
     * 删除群成员
     */
    data class BodyRemoveMember(
        val cgId:Long,
        val creator:Long,
        val members:String
    )

    /**
     * 解散群组
     */
    data class BodyDissolveGroup(
        val cgId:Long,
        val creator:Long
    )

    /**
     * 退出群组
     */
    data class BodyExitGroup(
        val cgId:Long,
        val uId:Long
    )

    /**
     * 转让群主
     */
    data class BodyGroupTransfer(
        val cgId:Long,
        val creator:Long,
        val newCreator:Long
    )

    /**
     * 修改群组名称
     */
    data class BodyChangeGroupName(
        val cgId:Long,
        val creator:Long,
        val groupName: String
    )

    /**
     * Holds only the group id, with no acting user.
     */
    data class BodyGroupToken(
        val cgId:Long
    )

    /**
     * Carries a String code and the user's id but no group id.
     */
    data class BodyJoinGroupByToken(val code: String, val uId: Long)
}
