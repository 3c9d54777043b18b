/*
 * Keeps one shared cache of the current group's in-group and total member counts and reads member,
 * user and contact lists from the SLPoc client returned by SLPocWrapper.
 * refreshCurrentGroupMemberCount fills the cache from GroupWrapper's group status,
 * currentGroupOnlineAndTotalMembersCountStr reads it and refreshes first when either count is
 * zero, and restart zeroes it. List methods return an empty list, not null, when no client is
 * available. Users from the account, all-user and contact queries are wrapped into Member objects
 * built by Gson from an empty JSON object, so unset fields keep Gson defaults.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;

import com.blankj.utilcode.util.GsonUtils;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.ixlanex.slclient.SLPoc;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

public class MemberWrapper {

    /**
     * Volatile so the double-checked locking in instance() never hands another thread a partly
     * built object.
     */
    private static volatile MemberWrapper instance;

    private MemberWrapper() {
    }

    /**
     * Checks once without a lock and again inside it, so the instance is created at most once even
     * under concurrent first calls.
     */
    public static MemberWrapper instance() {
        if (instance == null) {
            synchronized (MemberWrapper.class) {
                if (instance == null) instance = new MemberWrapper();
            }
        }
        return instance;
    }

    public void setCurrentGroupOnlineMemberCount(int currentGroupOnlineMemberCount) {
        this.currentGroupOnlineMemberCount = currentGroupOnlineMemberCount;
    }

    public void setCurrentGroupTotalMemberCount(int currentGroupTotalMemberCount) {
        this.currentGroupTotalMemberCount = currentGroupTotalMemberCount;
    }

    /**
     * 当前群组的在组/总人数
     */
    private int currentGroupOnlineMemberCount = 0, currentGroupTotalMemberCount = 0;

    /**
     * 强制刷新当前群组的在线状态信息
     */
    public void refreshCurrentGroupMemberCount() {
        //获取当前群组的在组/总人数
        long currentGid = GroupWrapper.instance().getCurrentGroupGid(true);
        // A gid above zero means a current group exists; otherwise both counts are reset to 0.
        if (currentGid > 0) {
            // Asks for a forced refresh and uses only the first status in the returned list.
            List<Types.GroupStatus> groupStatues = GroupWrapper.instance().getGroupStatus(currentGid, true);
            if (groupStatues!=null && groupStatues.size()>0) {
                Types.GroupStatus currentGroupStatus = groupStatues.get(0);
                // ingroup_num becomes the in-group count and member_num the total; online_num is
                // only logged, never cached.
                setCurrentGroupOnlineMemberCount(currentGroupStatus.ingroup_num);
                setCurrentGroupTotalMemberCount(currentGroupStatus.member_num);
                LogManger.print(3, "LOG_TAG_MEMBER", "更新 当前群组的在组/总人数 =" +
                        currentGroupOnlineMemberCount+"/"+currentGroupTotalMemberCount+"/"+currentGroupStatus.online_num);
            } else {
                // On a null or empty status list the old cached counts are left as they were.
                LogManger.print(5, "LOG_TAG_MEMBER", "当前群组的在组/总人数  " +
                        "获取失败/ getGroupStatus() 列表对象为空或者size为0 不更新上层缓存的人数数据  ");
            }
        } else {
            // Zero here means the next currentGroupOnlineAndTotalMembersCountStr call refreshes
            // again, because zero counts as "not loaded".
            setCurrentGroupOnlineMemberCount(0);
            setCurrentGroupTotalMemberCount(0);
        }
    }

    /**
     * 当前群组在组/总人数 文本
     */
    public String currentGroupOnlineAndTotalMembersCountStr() {
        //缓存人数为0时重新获取
        if (currentGroupOnlineMemberCount == 0 || currentGroupTotalMemberCount == 0)
            refreshCurrentGroupMemberCount();

        LogManger.print(3, "LOG_TAG_MEMBER", "当前群组的在组/总人数 ="+currentGroupOnlineMemberCount+"/"+currentGroupTotalMemberCount);
        // Formatting is delegated to BizUtil. A group whose in-group count really is 0 is
        // refetched on every call, since zero also marks an empty cache.
        return BizUtil.groupOnlineAndTotalMembersCountStr(
                currentGroupOnlineMemberCount,
                currentGroupTotalMemberCount
        );
    }

    /**
     * 获取当前选中群组的成员列表
     */
    public List<Types.Member> getCurrentGroupMemberList(boolean forceRefresh) {
        // With no current group an empty list is returned, so callers never see null.
        Types.Group group = GroupWrapper.instance().getCurrentGroup();
        if (group == null) {
            LogManger.print("LOG_TAG_MEMBER", "currentGroup == null");
            return new ArrayList<>();
        } else {
            return getMemberList(group.gid, forceRefresh);
        }
    }

    /**
     * 根据GID 获取成员列表
     */
    public List<Types.Member> getMemberList(long groupGid, boolean forceRefresh) {
        // Asks for up to 65536 members from index 0 in one call.
        int maxRequestCount = 65536;
        return getMemberList(groupGid, 0, maxRequestCount, forceRefresh);
    }

    /**
     * 根据用户Id 获取成员对象
     */
    public Types.Member getMemberByUserId(long memberUserId) {
        // Returns null when there is no client or when the user lookup throws before the member is
        // built.
        SLPoc slPoc = SLPocWrapper.instance().client();
        Types.Member member = null;
        if (null == slPoc) return null;
        try {
            Types.User user = AccountWrapper.instance().getUser(memberUserId);
            // Gson builds a Member from "{}", so every field except user keeps its default.
            member = GsonUtils.fromJson("{}", Types.Member.class);
            member.user = user;
        } catch (Exception e) {
            e.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }
        return member;
    }

    /**
     * 判断自己是否在线
     */
    public boolean isMeOnline(boolean forceRefresh) {
        return AccountWrapper.instance().isLogined(forceRefresh);
    }

    /**
     * 判断是否是调度员
     */
    public boolean isDispatcher(Types.Member member) {
        // Null-safe: a null member or a member with no user is not a dispatcher.
        return member != null && member.user != null && member.user.role == ExtraConstants.Role.ROLE_DISPATCHER;
    }

    /**
     * 自己静音状态
     */
    public boolean isMeAudioDisable() {
        Types.User me = AccountWrapper.instance().getMyself();
        // If the current user is unknown this reports false, meaning not muted.
        return me != null && !me.audio_enabled;
    }

    //获取所有群用户组里的用户列表
    public List<Types.Member> getAllMemberList() {
        // With no client this empty list is returned unchanged.
        List<Types.Member> memberList = new ArrayList<>();
        SLPoc slPoc = SLPocWrapper.instance().client();
        if (null == slPoc) return memberList;
        try {
            List<Types.User> userList = SLPocWrapper.instance().client().getAllUser(false);
            for (Types.User user : userList) {
                // Each user becomes a Member that copies audio_enabled and has ingroup forced to
                // false, because the list is not tied to a group.
                Types.Member member = GsonUtils.fromJson("{}", Types.Member.class);
                member.user = user;
                member.audio_enabled = user.audio_enabled;
                member.ingroup = false;
                memberList.add(member);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }
        return memberList;
    }


    /**
     * 根据GID 获取成员列表
     *
     * @param start 开始下标
     * @param len   数量
     */
    public List<Types.Member> getMemberList(long groupGid, int start, int len, boolean forceRefresh) {
        // On a RemoteException this empty list stays as the result; a null from the client is
        // replaced by a new empty list below.
        List<Types.Member> memberList = new ArrayList<>();
        SLPoc slPoc = SLPocWrapper.instance().client();
        if (null == slPoc) return memberList;
        try {
            memberList = SLPocWrapper.instance().client().getMemberList(groupGid, start, len, forceRefresh);
        } catch (RemoteException e) {
            e.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }
        if (null != memberList) {
            LogManger.print(2, "LOG_TAG_MEMBER", "len=" + memberList.size() + "/getMemberList=" + memberList.size());
        } else {
            LogManger.print(2, "LOG_TAG_MEMBER", "getMemberList is null");
            return new ArrayList<>();
        }
        return memberList;
    }


    /**
     * 获取通讯录列表
     */
    public List<Types.Member> getContactList() {
        // Same wrapping as getAllMemberList, except ingroup is not set and keeps its Gson default.
        List<Types.Member> memberList = new ArrayList<>();
        SLPoc slPoc = SLPocWrapper.instance().client();
        if (null == slPoc) return memberList;
        try {
            List<Types.User> userList = SLPocWrapper.instance().client().getContactList(false);
            for (Types.User user : userList) {
                Types.Member member = GsonUtils.fromJson("{}", Types.Member.class);
                member.user = user;
                member.audio_enabled = user.audio_enabled;
                memberList.add(member);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }
        return memberList;
    }

    /**
     * 同步通讯录
     */
    public void syncContacts() {
        SLPoc slPoc = SLPocWrapper.instance().client();
        if (null == slPoc) return;
        try {
            // The result of the sync call is not checked; failures show only as a logged
            // RemoteException.
            SLPocWrapper.instance().client().synchContacts(false);
        } catch (RemoteException e) {
            e.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }
    }

    /**
     * Clears the cached counts so the next count text request fetches them again.
     */
    public void restart() {
        currentGroupOnlineMemberCount = 0;
        currentGroupTotalMemberCount = 0;
    }
}
