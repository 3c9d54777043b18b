/*
 * Keeps the ordered list of groups the user steps through, plus the index of the current one.
 * getGroupList rebuilds that list from PocHelper: it drops groups that AreaGroupManager marks as
 * not enabled, sorts through SortDataHandler, and places type 4 (area) groups last, only when the
 * area flag is on. next and last wrap around this list and try to join the neighbouring group. The
 * index and the gid lookup both refer to the list from the most recent getGroupList. The static
 * enableTTSJoinGrop flag is raised after each switch attempt.
 */
package com.talladex.interphone.utils;

import com.ixlanex.echat.EChat;
import com.ixlanex.echat.model.Group;
import com.talladex.interphone.bean.GroupBean;
import com.talladex.interphone.home.help.AreaGroupManager;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.widget.sidebar.SortDataHandler;
import com.talladex.interphone.widget.sidebar.SortModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class GroupControl {
    private static final String TAG = "GroupControl";
    private static GroupControl instance = new GroupControl();
    /**
     * Switchable groups in display order. getGroupList clears and refills this object in place and
     * returns it.
     */
    private List<GroupBean> list = new ArrayList<>();
    /**
     * Scratch list of type 4 groups, cleared and refilled on each rebuild, then appended to list.
     */
    private List<GroupBean> areaList = new ArrayList<>();
    /**
     * Index into list for the current group.
     */
    private int currentPostion;
    private boolean isAreaEnaable;//区域群组是否有效
    public static boolean enableTTSJoinGrop;//是否播报群组


    public static GroupControl get() {
        return instance;
    }

    //设置当前组
    public void setCurrentGroupIndex(int currentIndex) {
        currentPostion = currentIndex;
    }

    /**
     * Leaves the index unchanged when the list is empty or the gid is absent. The first matching
     * position wins.
     */
    public void setCurrentGroupIndexByGid(long gid) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (gid == list.get(i).getGid()) {
                currentPostion = i;
                break;
            }
        }
    }


    /**
     * Does nothing while speaking or with an empty list. Advances with wraparound; with 3 groups,
     * index 2 becomes 0. If the join fails the index steps back, so 0 returns to 2. The TTS flag
     * is set even when the join fails.
     */
    public void next() {
        if (EChat.getInstance().isSpeaking()) {
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }

        currentPostion += 1;

        if (currentPostion > list.size() - 1) {
            currentPostion = 0;
        }
        GroupBean groupBean = list.get(currentPostion);

        boolean b = PocHelper.get().joinGroup(groupBean.getGid());

        if (!b) {
            currentPostion = currentPostion - 1;
            if (currentPostion < 0)
                currentPostion = list.size() - 1;
        }
        enableTTSJoinGrop = true;
        RLog.d(TAG, "切下一个群组", b, groupBean);
    }

    /**
     * Mirror of next: with 3 groups, index 0 becomes 2, and a failed join moves it back to 0.
     */
    public void last() {
        if (EChat.getInstance().isSpeaking()) {
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }

        currentPostion -= 1;

        if (currentPostion < 0) {
            currentPostion = list.size() - 1;
        }

        GroupBean groupBean = list.get(currentPostion);

        boolean b = PocHelper.get().joinGroup(groupBean.getGid());
        if (!b) {
            currentPostion += 1;
            if (currentPostion > list.size() - 1)
                currentPostion = 0;
        }
        enableTTSJoinGrop = true;
        RLog.d(TAG, "切上一个群组", b, groupBean);
    }


    /**
     * Rebuilds both lists from scratch on every call, so earlier references to the returned list
     * see the new contents.
     */
    public List<GroupBean> getGroupList() {
        list.clear();
        areaList.clear();
        List<Group> groupList = PocHelper.get().getGroupList();
        HashSet<Long> unEnableArea = AreaGroupManager.get().getUnEnableArea();//不支持区域群组的
        List<GroupBean> beanList = new ArrayList<>();
        StringBuffer buffer = new StringBuffer();
        // With no excluded gids the membership test is skipped. Both branches build identical
        // beans and log text.
        if (unEnableArea.size() == 0) {
            for (Group group : groupList) {
                GroupBean bean = new GroupBean();
                bean.setGid(group.getGid());
                bean.setGroupName(group.getName());
                bean.setGroupType(group.getType());
                beanList.add(bean);
                buffer.append(group.getName()).append(":").append(group.getGid()).append(",");
            }

        } else {
            for (Group group : groupList) {
                if (!unEnableArea.contains(group.getGid())) {
                    GroupBean bean = new GroupBean();
                    bean.setGid(group.getGid());
                    bean.setGroupName(group.getName());
                    bean.setGroupType(group.getType());
                    beanList.add(bean);
                    buffer.append(group.getName()).append(":").append(group.getGid()).append(",");
                }
            }

        }
        RLog.d(TAG, "群组个数", beanList.size(), "群组:" + buffer, "区域群组功能:" + isAreaEnaable);
        // Ordering comes entirely from SortDataHandler. Each model's target is cast back to the
        // GroupBean passed in.
        List<SortModel> sortData = SortDataHandler.getDataList(beanList);
        for (int i = 0; i < sortData.size(); i++) {
            SortModel model = sortData.get(i);
            GroupBean target = (GroupBean) model.getTarget();
            // Type 4 groups are dropped entirely when the area flag is off.
            if (target.getGroupType() == 4) {
                if (isAreaEnaable) {//支持区域群组
                    areaList.add(target);
                }
            } else {//非区域群组
                list.add(target);
            }

        }
        // For example, sorted [A(4), B, C(4)] with the area flag on gives [B, A, C].
        list.addAll(areaList);
        return list;
    }

    public boolean isAreaEnaable() {
        return isAreaEnaable;
    }

    public void setAreaEnaable(boolean areaEnaable) {
        isAreaEnaable = areaEnaable;
    }

    public boolean enableTTSJoinGrop() {
        return enableTTSJoinGrop;
    }

    public void setEnableTTSJoinGrop(boolean enableTTSJoinGrop) {
        GroupControl.enableTTSJoinGrop = enableTTSJoinGrop;
    }

    /**
     * Keeps one bean per gid, the last one seen, because HashMap.put overwrites. Returns a new
     * list sorted by ascending gid; for gids 5, 2, 5 it gives 2, 5 holding the second bean with
     * gid 5. The input list is not modified.
     */
    public static List<GroupBean> removeDuplicate(List<GroupBean> list) {
        Map<Long, GroupBean> hashMap = new HashMap<>();
        for (GroupBean bean : list) {
            hashMap.put(bean.getGid(), bean);
        }
        Collection<GroupBean> values = hashMap.values();
        ArrayList<GroupBean> groupBeans = new ArrayList<>(values);
        Collections.sort(groupBeans, new Comparator<GroupBean>() {
            @Override
            public int compare(GroupBean o1, GroupBean o2) {
                return Long.compare(o1.getGid(), o2.getGid());
            }
        });

        return groupBeans;
    }

}
