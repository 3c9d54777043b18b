/*
 * Gives the app one place to query and change push-to-talk group state, combining calls on the
 * client from SLPocWrapper.instance().client() with HTTP requests through HttpSdk's group API. The
 * client-backed methods check for a null client first and log failures instead of throwing, so
 * they return an empty list, null or false. The only shared state is the cached current group:
 * getCurrentGroup fills it lazily, the two setCurrentGroup overloads clear or replace it, and
 * several predicates read it. Creation, membership changes, transfer, renaming and token joins go
 * over HTTP, report back only through the supplied JsonCallback and never touch that cache.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;
import android.util.Log;

import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.base.PocBaseApplication;
import com.galdetia.pocstar.common.bean.response.GroupCreateGroupResponse;
import com.galdetia.pocstar.common.biz.helper.GroupComparator;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.expand.ListExpandKt;
import com.galdetia.pocstar.common.utils.CollectionUtil;
import com.galdetia.pocstar.common.utils.ConvertUtil;
import com.galdetia.pocstar.common.utils.LocaleUtil;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.body.BodyGroup;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Process-wide singleton; the private constructor means the only instance comes from instance(),
 * and all callers share the cached current group and page flag.
 */
public class GroupWrapper {

    /**
     * Volatile so that the double-checked locking in instance() never hands another thread a
     * reference to a half-built object.
     */
    private volatile static GroupWrapper instance;

    /**
     * Null means the current group is not yet known, and getCurrentGroup then asks the client.
     * Once a value is stored it is returned unchanged whatever refresh flag a caller passes, until
     * one of the setCurrentGroup overloads replaces it.
     */
    private Types.Group currentGroup = null;

    /**
     * Plain flag that starts true; nothing in this class changes it except the setter below.
     */
    private boolean isGotoMemberListPage = true;

    private GroupWrapper() {
    }

    public static GroupWrapper instance() {
        if (instance == null) {
            synchronized (GroupWrapper.class) {
                if (instance == null) {
                    instance = new GroupWrapper();
                }
            }
        }
        return instance;
    }

    public boolean isGotoMemberListPage() {
        return isGotoMemberListPage;
    }

    public void setGotoMemberListPage(boolean gotoMemberListPage) {
        isGotoMemberListPage = gotoMemberListPage;
    }

    /**
     * Passing null clears the cache and immediately calls getCurrentGroup(true), so the caller
     * blocks for up to three seconds while the client is asked again and its answer is stored back
     * into the cache.
     */
    public void setCurrentGroup(Types.Group group) {
        currentGroup = group;
        // 清空后重新获取当前群组
        if (group == null) {
            getCurrentGroup(true);
        }
    }


    /**
     * 当前账户是否允许进行群通相关操作, true=允许, false=禁止
     */
    public boolean isChGroupEnable() {
        boolean chGroupEnable = AccountPermissionWrapper.instance().isChGroupEnable();
        LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "isChGroupEnable=" + chGroupEnable);
        return chGroupEnable;
    }

//region ================群组权限相关接口================

    /**
     * 群组列表的权限
     * (客户端)群组页面的"群组列表"按钮是否可以显示
     */
    public boolean isGroupListEnable() {
        // Each of the four permission checks below ANDs its own flag with isChGroupEnable(), so
        // turning that account flag off hides all of them whatever their own flags say.
        boolean groupListEnable = isChGroupEnable() && AccountPermissionWrapper.instance().isGroupListEnable();
        LogManger.print(Log.DEBUG, "LOG_TAG_GROUP", "isGroupListEnable=" + groupListEnable);
        return groupListEnable;
    }

    /**
     * (客户端)群组页面的"通话记录"按钮是否可以显示, true=允许, false=禁止
     */
    public boolean isCallRecordEnable() {
        boolean enable = isChGroupEnable() && AccountPermissionWrapper.instance().isCallRecordEnable();
        LogManger.print(Log.DEBUG, "LOG_TAG_GROUP", "isCallRecordEnable=" + enable);
        return enable;
    }

    /**
     * (客户端)群组页面的"临时群组"按钮是否可以显示, true=允许, false=禁止
     */
    public boolean isGroupAudioEnable() {
        boolean groupAudioEnable = isChGroupEnable() && AccountPermissionWrapper.instance().isGroupAudioEnable();
        LogManger.print(Log.DEBUG, "LOG_TAG_GROUP", "isGroupAudioEnable=" + groupAudioEnable);
        return groupAudioEnable;
    }


    /**
     * 群组侦听权限(群通,客户端)
     */
    public boolean isGroupListenerEnable() {
        boolean enable = isChGroupEnable() && AccountPermissionWrapper.instance().isGroupListenerEnable();
        LogManger.print(Log.DEBUG, "LOG_TAG_GROUP", "isGroupListenerEnable=" + enable);
        return enable;
    }
//endregion

//region ===================接收区域群组发送消息体回调处理=======================

    /**
     * 接收区域群组发送消息体回调的处理
     */
    public void receivedAreaGroupTransmitMsg(String message) {
        // The "type" field is pulled from the raw message text; when it comes back null the method
        // logs and returns before the switch.
        String type = StringUtil.nullIfEmpty(StringUtil.getStringValue(message, "type"));
        LogManger.print(Log.DEBUG, "LOG_TAG_GROUP", "区域群组 type=" + type + "/json=" + message);
        if (type == null) {
            return;
        }
        switch (type) {
            case "1":
                break;
            case "2":
                break;
            default:
                break;
        }

    }
//endregion

    /**
     * 当前用户是否是临时组的创建者
     */
    public boolean isTempGroupCreator(Types.User user) {
        // Only a temp current group can give a creator match, so any other current group, or none,
        // yields false. The second lookup normally returns the group that the check above has just
        // cached.
        if (isCurrentTempGroup(true)) {
            Types.Group group = getCurrentGroup(true);
            return group.creator == user.uid;
        }
        return false;
    }

    /**
     * 是否是本人创建的临时群组
     */
    public boolean isMyTempGroup() {
        Types.User user = AccountWrapper.instance().getMyself(true);
        return isTempGroupCreator(user);

    }

    /**
     * 是否是单呼组
     */
    public boolean isSingleGroup(Types.Group group, boolean sync) {
        if (group == null) {
            return false;
        }
        if (!isTempGroup(group)) {
            return false;
        }

        // A group counts as a single call only when it is a temp group and the first status entry
        // reports exactly two members. A null or empty status list leaves the count at 0, so
        // member_num 2 gives true while 3 or a missing list gives false.
        List<Types.GroupStatus> groupStatusList = GroupWrapper.instance().getGroupStatus(group.gid, sync);
        int count = 0;
        if (groupStatusList != null && groupStatusList.size() > 0) {
            count = groupStatusList.get(0).member_num;
        }

        return count == 2;
    }

    /**
     * 是否是临时组或单呼组
     */
    public boolean isTempGroup(Types.Group group) {
        // Temp and single-call groups share GROUP_TEMP as their type, which is why isSingleGroup
        // also needs the member count to tell them apart.
        return group != null && group.type == ExtraConstants.Group.GROUP_TEMP;
    }


    /**
     * 是否是区域群组
     */
    public boolean isAreaGroup(Types.Group group) {
        return group != null && group.type == ExtraConstants.Group.GROUP_AREA;
    }

    /**
     * 是否是临时组或单呼组
     */
    public boolean isTempGroup(long gid) {
        // Looks the group up without refetching; an unknown gid yields null and therefore false.
        Types.Group group = getGroup(gid);
        return isTempGroup(group);
    }

    /**
     * 当前单呼组标记
     */
    public boolean isCurrentSingleGroup(boolean refresh) {
        // The refresh flag here only controls the status-list refetch; the group itself comes from
        // getCurrentGroup(), which asks for a refresh whenever the cache is empty.
        return isSingleGroup(getCurrentGroup(), refresh);
    }

    /**
     * 当前组是否临时组或单呼组
     */
    public boolean isCurrentTempGroup(boolean refresh) {
        return isTempGroup(getCurrentGroup(refresh));
    }

    /**
     * 当前群组是否是正式组
     */
    public boolean isCurrentNormalGroup(boolean refresh) {
        Types.Group group = getCurrentGroup(refresh);
        if (group != null) {
            return group.type == ExtraConstants.Group.GROUP_NORMAL;
        }
        return false;
    }

    /**
     * 是否是临时组，并且人数 >2的临时群组
     */
    public boolean isCurrentTempAndNotSingleGroup(Types.Group group, boolean refresh) {
        // True for temp groups whose reported member count is anything other than two, including
        // when the status list is unavailable and the count falls back to 0.
        return isTempGroup(group) && !isSingleGroup(group, refresh);
    }


    /**
     * 查看是否为用户自定义组
     *
     * @param group 组属性
     */
    public boolean isUserCreateGroup(Types.Group group) {
        if (group != null) {
            LogManger.print(Log.INFO, "LOG_TAG_CUSTOM_GROUP", "group creator:" + group.creator);
            // A positive creator id marks a user-made group, but temp groups are excluded even
            // though they also carry a creator.
            return group.creator > 0 && !isTempGroup(group);
        }
        return false;
    }

    /**
     * 当前组是否为用户创建群组
     */
    public boolean isCurrentUserCreateGroup(boolean useCache) {
        // The flag is passed on as getCurrentGroup's refresh argument and only matters when the
        // cache is empty.
        Types.Group group = getCurrentGroup(useCache);
        return isUserCreateGroup(group);
    }

    /**
     * 查看当前用户是否是群组的群主
     */
    public boolean isGroupMaster(Types.Group group) {
        // If AccountWrapper has no user for the current account, the two-argument overload returns
        // false.
        Types.User user = AccountWrapper.instance().getMyself();
        return isGroupMaster(group, user);
    }

    /**
     * 查看当前用户是否是群组的群主
     */
    public boolean isCurrentGroupMaster() {
        Types.Group group = getCurrentGroup();
        return isGroupMaster(group);
    }

    /**
     * 判断某个用户是否是群组的群主
     */
    public boolean isGroupMaster(Types.Group group, Types.User user) {
        return group != null && user != null && group.creator == user.uid;
    }

    /**
     * 是否是当前组
     */
    public boolean isCurrentGroup(Types.Group group) {
        Types.Group currentGroup = getCurrentGroup();
        // Groups are matched by gid rather than by object identity, so a fresh copy from the
        // client still compares equal to the cached one.
        return group != null && currentGroup != null && group.gid == currentGroup.gid;
    }

    /**
     * 两个用户是否在同一个组
     */
    public boolean isInSameGroup(long memberId, long anotherId) {
        Types.User user1 = AccountWrapper.instance().getUser(memberId);
        Types.User user2 = AccountWrapper.instance().getUser(anotherId);
        // Both users are resolved through AccountWrapper; if either is unknown the result is
        // false, otherwise their current_group values are compared.
        boolean isInSameGroup = user1 != null && user2 != null && user1.current_group == user2.current_group;
        LogManger.print("LOG_TAG_GROUP", "isInSameGroup /memberId=" + memberId + "/anotherMemberId=" + anotherId + "/isInSameGroup=" + isInSameGroup);
        return isInSameGroup;
    }

    /**
     * 用户当前是否在指定的组
     */
    public boolean isInThatGroup(long memberId, long gid) {
        Types.User user = AccountWrapper.instance().getUser(memberId);
        boolean isInThatGroup = user != null && user.current_group == gid;
        LogManger.print("LOG_TAG_GROUP", "isInThatGroup /memberId=" + memberId + "/gid=" + gid + "/isInThatGroup=" + isInThatGroup);
        return isInThatGroup;
    }


    /**
     * Steps backwards through the filtered and possibly sorted list from getGroupList(), with
     * indexOf relying on Types.Group equality. When the current group is first (index 0) or absent
     * (-1), isRound decides whether to wrap. With three groups and the current one at index 0,
     * isRound true joins index 2 and false only logs.
     */
    public void joinPrevGroup(boolean isRound) {
        List<Types.Group> list = getGroupList();
        if (list.isEmpty()) {
            return;
        }
        if (list.indexOf(getCurrentGroup()) > 0) {
            Types.Group group = list.get(list.indexOf(GroupWrapper.instance().getCurrentGroup()) - 1);
            joinGroup(group);
        } else {
            if (isRound) {
                joinGroup(list.get(list.size() - 1));
            } else {
                LogManger.print(Log.ERROR, "LOG_TAG_GROUP", "当前群组已经是第一个, 并且不是循环模式!");
            }
        }
    }

    /**
     * Any index other than the last moves forward by one, so a current group missing from the list
     * (index -1) joins index 0 even without round mode. At the last index, round mode wraps to
     * index 0 and otherwise only logs.
     */
    public void joinNextGroup(boolean isRound) {
        List<Types.Group> list = getGroupList();
        if (list.isEmpty()) {
            return;
        }
        if (list.indexOf(getCurrentGroup()) != (list.size() - 1)) {
            Types.Group group = list.get(list.indexOf(GroupWrapper.instance().getCurrentGroup()) + 1);
            joinGroup(group);
        } else {
            if (isRound) {
                joinGroup(list.get(0));
            } else {
                LogManger.print(Log.ERROR, "LOG_TAG_GROUP", "当前群组已经是最后一个, 并且不是循环模式!");
            }
        }
    }

    public String getCurrentGroupName(boolean refresh) {
        // Falls back to the localized status_group_current_none text when no current group can be
        // obtained; a current group whose name is null returns null.
        String defaultCurGroupName = PocBaseApplication.context().getResources().getString(R.string.status_group_current_none);
        String currentGroupName = defaultCurGroupName;
        Types.Group currentGroup = getCurrentGroup(refresh);
        if (currentGroup == null) {
            LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "currentGroup == null");
        } else {
            currentGroupName = currentGroup.name;
        }
        return currentGroupName;
    }


    /**
     * Filters by the gid argument rather than the cache, keeping groups whose gid differs from it
     * and that are not temp groups. A gid of 0 returns an empty list rather than every group.
     */
    public List<Types.Group> getGroupListExceptCurrent(long currentGid) {
        List<Types.Group> result = new ArrayList<>();
        List<Types.Group> groups = getGroupList();
        if (0 != currentGid && CollectionUtil.isNotEmpty(groups)) {
            for (Types.Group temp : groups) {
                if (null != temp && currentGid != temp.gid && temp.type != ExtraConstants.Group.GROUP_TEMP) {
                    result.add(temp);
                }
            }
        }
        return result;
    }

    /**
     * 方法描述: 获取群组列表
     *
     * @return 群组列表
     */
    public List<Types.Group> getGroupList() {
        return getGroupList(false);
    }


    /**
     * 群组列表
     *
     * @param reFetch true:刷新组列表 / false:不刷新组列表信息
     * @return 群组列表
     */
    public List<Types.Group> getGroupList(boolean reFetch) {
        // Starting with an empty list means that both a null client and a RemoteException thrown
        // before assignment end in an empty result rather than null.
        List<Types.Group> groupList = new ArrayList<>();
        if (SLPocWrapper.instance().client() == null) {
            return groupList;
        }

        try {
            groupList = SLPocWrapper.instance().client().getGroupList(reFetch);
            LogManger.print(Log.VERBOSE, "LOG_TAG_CLIENT", "groupList=" + groupList);
        } catch (RemoteException e) {
            e.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }

        // Drops null or unnamed groups, and also drops area groups unless the area group service
        // flag is on.
        List<Types.Group> filterGroupList = new ArrayList<>();
        if (groupList != null && !groupList.isEmpty()) {
            for (Types.Group group : groupList) {
                if (group != null && group.name != null && !group.name.isEmpty()) {
                    if (ServiceAvailableWrapper.instance().areaGroupServiceEnable) {
                        filterGroupList.add(group);
                    } else {
                        if (!isAreaGroup(group))
                            filterGroupList.add(group);
                        else
                            LogManger.print("LOG_TAG_GROUP", "area group disable, " + group.name + "is AreaGroup");
                    }

                } else {
                    LogManger.print("LOG_TAG_GROUP", "error group " + group);
                }
            }
        }

        //群组排序
        if (RWWrapper.isGroupSort() && filterGroupList.size() > 1) {
            // The sort runs in place on the newly built filtered list, so the list returned by the
            // client is never reordered.
            Collections.sort(filterGroupList, new GroupComparator());//群组内部排序接口实现
        }

        return filterGroupList;
    }

    /**
     * 同步组列表信息
     *
     * @param forReset true:重置 / false:不重置
     */
    public void syncGroupList(boolean forReset) {
        if (SLPocWrapper.instance().client() == null) {
            return;
        }
        try {
            // The client's reply is not inspected, so callers get no signal about whether the sync
            // took place.
            SLPocWrapper.instance().client().synchGroupList(forReset);
            LogManger.print(Log.VERBOSE, "LOG_TAG_CLIENT", "synchGroupList()");
        } catch (RemoteException e) {
            e.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }

    }

    public String getCurrentGroupGidString() {
        // With no current group this gives the string "-1".
        return String.valueOf(getCurrentGroupGid());
    }

    public long getCurrentGroupGid() {
        // Defaults to no refresh, which only matters while the cache is empty.
        return getCurrentGroupGid(false);
    }

    /**
     * 方法描述: 获取当前群组id
     *
     * @return 当前群组id, 无当前群组时为-1
     */
    public long getCurrentGroupGid(boolean refresh) {
        Types.Group group = getCurrentGroup(refresh);
        return group != null ? group.gid : -1;
    }

    public Types.Group getCurrentGroup() {
        // Unlike getCurrentGroupGid(), this default asks the client for a refresh when the cache
        // is empty.
        return getCurrentGroup(true);
    }

    /**
     * 方法描述: 获取当前群组
     *
     * @param refresh true:刷新群组列表 / false:不刷新群组列表
     * @return 当前群组
     */
    public Types.Group getCurrentGroup(boolean refresh) {
        if (SLPocWrapper.instance().client() == null) {
            return null;
        }
        // A cached group short-circuits the lookup, so the refresh argument has no effect until
        // the cache is cleared.
        if (currentGroup != null) {
            return currentGroup;
        }

        // The client call runs on a throwaway single-thread executor so that the caller waits at
        // most three seconds; a RemoteException inside the task makes it return null.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Types.Group> future = executor.submit(() -> {
            Types.Group group = null;
            try {
                group = SLPocWrapper.instance().client().getCurrentGroup(refresh);
            } catch (RemoteException e) {
                e.printStackTrace();
                LogManger.print("LOG_TAG_CLIENT", e.getMessage());
            }
            return group;
        });

        try {
            // A null answer, a timeout or a failure all leave the cache null, so each later call
            // repeats the lookup until the client returns a group.
            currentGroup = future.get(3, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            LogManger.print("LOG_TAG_CLIENT", "getCurrentGroup timed out after 3 seconds");
            currentGroup = null;
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
            currentGroup = null;
        } finally {
            // shutdownNow attempts to interrupt a worker still blocked after a timeout, and it
            // lets the executor's thread end on every path.
            executor.shutdownNow();
        }

        return currentGroup;
    }

    public String groupName(long gid) {
        Types.Group group = getGroup(gid);
        // The group is looked up without refetching, and a missing group reaches
        // ConvertUtil.groupName as null.
        return ConvertUtil.groupName(group);
    }

    /**
     * 方法描述: 获取当前绑定的群组详情
     *
     * @param gid 群组id
     * @return 当前群组
     */
    public Types.Group getGroup(long gid) {
        return getGroup(gid, false);
    }


    /**
     * 方法描述: 获取当前绑定的群组详情列表
     *
     * @param gid     群组id
     * @param reFetch true:刷新 / false:不刷新
     * @return 当前群组
     */
    public Types.Group getGroup(long gid, boolean reFetch) {
        if (SLPocWrapper.instance().client() == null) {
            return null;
        }
        Types.Group group = null;
        try {
            // Yields null when the client has no such group or the call throws a RemoteException.
            group = SLPocWrapper.instance().client().getGroup(gid, reFetch);
        } catch (RemoteException e) {
            e.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }
        return group;
    }

    /**
     * 方法描述: 获取当前绑定的群组，组成员状态列表
     *
     * @param gid     群组id
     * @param reFetch true:刷新 / false:不刷新
     * @return 组状态列表
     */
    public List<Types.GroupStatus> getGroupStatus(long gid, boolean reFetch) {
        if (SLPocWrapper.instance().client() == null) {
            return null;
        }
        try {
            List<Types.GroupStatus> groupStatusList = SLPocWrapper.instance().client().getGroupStatus(gid, reFetch);
            // If the client returns a null list, this size() call throws; the Throwable catch
            // below turns that into a null return as well.
            LogManger.print(Log.INFO, "LOG_TAG_GROUP", "获取群状态列表 groupId=" + gid + "/list=" + groupStatusList.size());
            return groupStatusList;
        } catch (Throwable e) {
            e.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }
        return null;
    }

    /**
     * 设置当前组
     *
     * @param group the Group
     * @return true or false
     */
    public boolean joinGroup(Types.Group group) {
        // A null group returns false without contacting the client.
        if (group == null) {
            return false;
        }

        return joinGroup(group.gid);
    }


    /**
     * 加入组,组变为当前组
     * 请求服务器抢占该组
     *
     * @param gid 组id
     * @return 抢占通道结果
     */
    public boolean joinGroup(long gid) {
        if (SLPocWrapper.instance().client() == null) {
            return false;
        }
        try {
            // The client's boolean is returned as is; a null client or a RemoteException gives
            // false.
            boolean ret = SLPocWrapper.instance().client().joinGroup(gid, false);
            LogManger.print("LOG_TAG_CLIENT", "joinGroup ret=" + ret);
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }
        return false;
    }


    /**
     * 当前组退出组
     */
    public void leaveGroup() {
        if (SLPocWrapper.instance().client() == null) {
            return;
        }
        try {
            // The result is only logged, so callers cannot tell whether leaving succeeded.
            boolean ret = SLPocWrapper.instance().client().leaveGroup(false);
            LogManger.print("LOG_TAG_CLIENT", "leaveGroup ret=" + ret);
        } catch (RemoteException e) {
            e.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }

    }

    /**
     * 停止侦听组
     *
     * @param groupList 群组
     */
    public void stopWatchGroup(List<Types.Group> groupList) {
        // Empty lists stop here; any other list becomes an array and then a gid array, so all
        // three overloads end in the long[] one.
        if (CollectionUtil.isEmpty(groupList)) {
            return;
        }

        Types.Group[] groupArray = groupList.toArray(new Types.Group[0]);
        stopWatchGroup(groupArray);
    }

    /**
     * 停止侦听组
     *
     * @param groups 组
     */
    public void stopWatchGroup(Types.Group... groups) {
        // ConvertUtil.groups turns the groups into their gids before the guards and the client
        // call.
        long[] gids = ConvertUtil.groups(groups);
        stopWatchGroup(gids);
    }

    /**
     * 停止侦听组
     *
     * @param gids 组id数组
     */
    public void stopWatchGroup(final long[] gids) {

        // Both guards return silently, so an empty gid array or a null client sends nothing to the
        // client.
        if (CollectionUtil.isEmpty(gids)) {
            return;
        }

        if (SLPocWrapper.instance().client() == null) {
            return;
        }

        // The client call runs inside LocaleUtil.runOnEnglishLocale, and its boolean result is
        // only logged, so callers get no success signal.
        LocaleUtil.runOnEnglishLocale(() -> {
            try {
                boolean ret = SLPocWrapper.instance().client().stopWatchGroup(gids, false);
                LogManger.print("LOG_TAG_CLIENT", "stopWatchGroup ret=" + ret);
            } catch (RemoteException e) {
                e.printStackTrace();
                LogManger.print("LOG_TAG_CLIENT", e.getMessage());
            }
        });
    }

    /**
     * 开始侦听组
     *
     * @param groupList 组列表
     */
    public void watchGroup(List<Types.Group> groupList) {
        // Mirrors stopWatchGroup: list to array to gid array, ending in the long[] overload.
        if (CollectionUtil.isEmpty(groupList)) {
            return;
        }
        Types.Group[] groupArray = groupList.toArray(new Types.Group[0]);

        watchGroup(groupArray);
    }

    /**
     * 开始侦听组
     *
     * @param groups 组
     */
    public void watchGroup(Types.Group... groups) {
        long[] gids = ConvertUtil.groups(groups);
        watchGroup(gids);
    }

    /**
     * 开始侦听组
     *
     * @param gids 组id数组
     */
    public void watchGroup(final long[] gids) {
        if (CollectionUtil.isEmpty(gids)) {
            return;
        }

        if (SLPocWrapper.instance().client() == null) {
            return;
        }

        // As in stopWatchGroup, the call runs under LocaleUtil.runOnEnglishLocale and its result
        // is only logged.
        LocaleUtil.runOnEnglishLocale(() -> {
            try {
                boolean ret = SLPocWrapper.instance().client().watchGroup(gids, false);
                LogManger.print("LOG_TAG_CLIENT", "watchGroup ret=" + ret);
            } catch (RemoteException e) {
                e.printStackTrace();
                LogManger.print("LOG_TAG_CLIENT", e.getMessage());
            }
        });
    }

    /**
     * 获取侦听组列表
     */
    public List<Types.Group> getWatchGroupList() {
        List<Types.Group> watchGroupList = new ArrayList<>();
        if (SLPocWrapper.instance().client() == null) {
            return watchGroupList;
        }
        try {
            watchGroupList = SLPocWrapper.instance().client().getWatchGroupList(false);
        } catch (RemoteException e) {
            e.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }

        // Applies the same name filter as getGroupList, but with no area-group filtering and no
        // sorting.
        List<Types.Group> filterGroupList = new ArrayList<>();
        if (watchGroupList != null && watchGroupList.size() > 0) {
            for (Types.Group group : watchGroupList) {
                if (group != null && group.name != null && group.name.length() > 0) {
                    filterGroupList.add(group);
                } else {
                    LogManger.print("LOG_TAG_GROUP", "error watch group " + group);
                }
            }
        }

        return filterGroupList;
    }

    /**
     * With reFetch true this delegates to setCurrentGroup(group), which refetches only when group
     * is null. With false the value, null included, is stored as is, so a null here leaves the
     * cache empty until the next getCurrentGroup call.
     */
    public void setCurrentGroup(Types.Group group, boolean reFetch) {
        LogManger.print("LOG_TAG_GROUP", "setCurrentGroup fetchWhenEmpty:" + reFetch);
        if (reFetch) {
            setCurrentGroup(group);
        } else {
            currentGroup = group;
        }
    }

    /**
     * 方法描述: 创建临时组
     *
     * @param name      临时群组名字
     * @param memberLst 临时群组成员列表
     */
    public void createGroup(final String name, List<Types.Member> memberLst, JsonCallback<GroupCreateGroupResponse> callback) {
        // oidArray stays null when no member list is given; otherwise splitToString joins the
        // members' user uids with a comma. The request also carries the caller's own uid from
        // AccountWrapper.
        String oidArray = null;
        if (memberLst != null) {
            oidArray = ListExpandKt.splitToString(memberLst, ",", member -> String.valueOf(member.user.uid));
        }
        BodyGroup.BodyCreateGroup body = new BodyGroup.BodyCreateGroup(name, AccountWrapper.instance().getMyselfUid(), oidArray);
        HttpSdk.instance().groupApi().createGroup(body, callback);
    }

    /**
     * 方法描述: 邀请成员进入群组
     */
    public void addMember(Types.Group group, List<Types.Member> memberLst, JsonCallback<String> callback) {
        String oidArray = ListExpandKt.splitToString(memberLst, ",", member -> String.valueOf(member.user.uid));
        // The group's creator id is sent alongside the gid, and the outcome arrives only through
        // the callback.
        BodyGroup.BodyAddMember body = new BodyGroup.BodyAddMember(group.gid, group.creator, oidArray);
        HttpSdk.instance().groupApi().addMember(body, callback);
    }


    /**
     * 移除群组成员
     *
     * @param group     群组
     * @param memberLst 需要删除的成员uid的集合
     * @param callback  网络请求回调接口
     */
    public void removeMember(Types.Group group, List<Long> memberLst, JsonCallback<String> callback) {
        // Takes raw uids, unlike removeMemberByTypesMember below, which reads each member's user
        // uid; both send the same request body.
        String oidArray = ListExpandKt.splitToString(memberLst, ",", String::valueOf);
        BodyGroup.BodyRemoveMember body = new BodyGroup.BodyRemoveMember(group.gid, group.creator, oidArray);
        HttpSdk.instance().groupApi().removeMember(body, callback);
    }

    /**
     * 移除群组成员
     *
     * @param memberLst 需要删除的成员列表
     * @param callback  网络请求回调接口
     */
    public void removeMemberByTypesMember(Types.Group group, List<Types.Member> memberLst, JsonCallback<String> callback) {
        String oidArray = ListExpandKt.splitToString(memberLst, ",", member -> String.valueOf(member.user.uid));
        BodyGroup.BodyRemoveMember body = new BodyGroup.BodyRemoveMember(group.gid, group.creator, oidArray);
        HttpSdk.instance().groupApi().removeMember(body, callback);
    }


    /**
     * 解散群组
     **/
    public void dissolveGroup(Types.Group group, JsonCallback<String> callback) {
        // Identifies the group by gid and by its creator id.
        BodyGroup.BodyDissolveGroup body = new BodyGroup.BodyDissolveGroup(group.gid, group.creator);
        HttpSdk.instance().groupApi().dissolveGroup(body, callback);
    }

    /**
     * 退出群组
     */
    public void exitGroup(Types.Group group, JsonCallback<String> callback) {
        // Sends the caller's own uid, not the creator's, because the request is for the caller
        // leaving the group.
        BodyGroup.BodyExitGroup body = new BodyGroup.BodyExitGroup(group.gid, AccountWrapper.instance().getMyselfUid());
        HttpSdk.instance().groupApi().exitGroup(body, callback);
    }

    /**
     * 群主转让
     *
     * @param group  群组
     * @param member 转让对象
     */
    public void groupTransfer(Types.Group group, Types.Member member, JsonCallback<String> callback) {
        // Without a user on the target member the request is never sent and the callback is never
        // invoked, so a caller waiting on it gets no response.
        if (member.user == null) {
            LogManger.error("LOG_TAG_GROUP", "群主转让时发生错误，新的群主的user数据为空");
            return;
        }
        // The request carries the current creator and the new owner's uid.
        BodyGroup.BodyGroupTransfer body = new BodyGroup.BodyGroupTransfer(group.gid, group.creator, member.user.uid);
        HttpSdk.instance().groupApi().groupTransfer(body, callback);
    }

    /**
     * 修改群组名称
     */
    public void changeGroupName(Types.Group group, String newName, JsonCallback<String> callback) {
        // The group is identified by gid and creator id, and the new name is sent exactly as
        // given.
        BodyGroup.BodyChangeGroupName body = new BodyGroup.BodyChangeGroupName(group.gid, group.creator, newName);
        HttpSdk.instance().groupApi().changeGroupName(body, callback);
    }

    /**
     * 获取token
     */
    public void getToken(Types.Group group, JsonCallback<String> callback) {
        // Only the gid is sent, and the token comes back through the callback.
        BodyGroup.BodyGroupToken body = new BodyGroup.BodyGroupToken(group.gid);
        HttpSdk.instance().groupApi().getToken(body, callback);
    }

    /**
     * token获取群
     */
    public void joinGroupByToken(String token, JsonCallback<String> callback) {
        // Pairs the token with the caller's own uid from AccountWrapper.
        BodyGroup.BodyJoinGroupByToken body = new BodyGroup.BodyJoinGroupByToken(token, AccountWrapper.instance().getMyselfUid());
        HttpSdk.instance().groupApi().joinGroupByToken(body, callback);
    }

    /**
     * 区别与群呼类型
     *
     * @param type 类型
     * @return Boolean
     */
    public boolean illegalGroupType(long type) {
        // Type 6 is never illegal, and otherwise only 0 through 4 pass. For example 3 and 6 give
        // false, while 5 and -1 give true.
        return type != 6
                && (type < 0 || type >= 5);
    }
}
