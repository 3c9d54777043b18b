package com.talladex.interphone.session.help;

import com.galdetia.pocapi.session.bean.SessionListBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建会话中用来记录会话成员
 */
public class AddSesionHelper {

    /**
     * Created on the first getInstance call.
     */
    private static AddSesionHelper addSesionHelper;
    /**
     * Pending members keyed by session id. A list may hold the same uid more than once until it is
     * read through getAddMembers.
     */
    private Map<Integer, ArrayList<SessionListBean.Members>> addMembers = new HashMap<>();
    private final Object lock = new Object();


    public static AddSesionHelper getInstance() {
        if (addSesionHelper == null) {
            addSesionHelper = new AddSesionHelper();
        }
        return addSesionHelper;
    }

    /**
     * Appends without a duplicate check. Duplicates are dropped and the order fixed when the list
     * is read.
     */
    public void put(int sessionId, SessionListBean.Members member) {
        synchronized (lock) {
            ArrayList<SessionListBean.Members> membersArrayList = addMembers.get(sessionId);
            if (membersArrayList == null) {
                membersArrayList = new ArrayList<>();
            }
            membersArrayList.add(member);
            addMembers.put(sessionId, membersArrayList);
        }

    }

    /**
     * Always returns a list, never null. The list is empty when nothing was recorded for the
     * session, and otherwise de-duplicated and sorted.
     */
    public ArrayList<SessionListBean.Members> getAddMembers(int sessionId) {
        synchronized (lock) {
            if (addMembers == null || addMembers.size() == 0) {
                return new ArrayList<>();
            }
            ArrayList<SessionListBean.Members> membersArrayList = addMembers.get(sessionId);
            if (membersArrayList == null || membersArrayList.size() == 0) {
                return new ArrayList<>();
            }
            return removeDuplicate(membersArrayList);
        }
    }

    /**
     * Drops every member recorded for the session.
     */
    public void remove(int sessionId) {
        synchronized (lock) {
            addMembers.remove(sessionId);
        }
    }

    /**
     * 按 uid 去重并排序
     */
    public static ArrayList<SessionListBean.Members> removeDuplicate(List<SessionListBean.Members> list) {

        // Keyed by uid, so for a repeated uid the last occurrence in the list is the one kept.
        HashMap<Long, SessionListBean.Members> memberMap = new HashMap<>();
        for (SessionListBean.Members member : list) {
            memberMap.put(member.getUid(), member);
        }
        Collection<SessionListBean.Members> members = memberMap.values();
        ArrayList<SessionListBean.Members> membersArrayList = new ArrayList<>(members);
        Collections.sort(membersArrayList, new Comparator<SessionListBean.Members>() {
            @Override
            public int compare(SessionListBean.Members o1, SessionListBean.Members o2) {
                // Ascending uid order.
                return Long.compare(o1.getUid(), o2.getUid());
            }
        });

        return membersArrayList;
    }
}
