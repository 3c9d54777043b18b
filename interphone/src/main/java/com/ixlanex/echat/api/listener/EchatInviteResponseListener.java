package com.ixlanex.echat.api.listener;

/**
 * Callbacks for both sides of a group-call invite: sending it, being invited, replying, and the
 * timeout of each step.
 */
public interface EchatInviteResponseListener {

    /**
     * 邀请回复回调
     * @param result 0：回复邀请成功 其余值均为失败
     */
    void onResponesInvite(int result);

    /**
     * 邀请回复超时回调
     */
    void onResponeseInviteTimeOut();

    /**
     * 邀请超时回调
     */
    void onInviteTimeOut();


    /**
     * 被邀请回调
     * @param roomId 房间id
     * @param inviteUserId 邀请人id
     * @param mediaType 组呼类型：1音频组呼；2视频组呼
     * @param groupMode 组呼方式：2两方组呼；3多人组呼
     * @param memAlias 房间名称
     */
    void onPushInvite(long roomId, long inviteUserId, int mediaType, int groupMode, String memAlias);

    /**
     * 邀请回复应答回调
     * @param inviteId 邀请id
     * @param result 回复结果
     */
    void onPushResponseInvite(long inviteId, long respUserId, int result);

    void onInvite(long inviteId, int result, long[] arrInviteIds, long roomId);

}
