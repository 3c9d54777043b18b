package com.galdetia.pocstar.large.biz.listener;

/**
 * The entries of the session chat's menu.
 */
public interface MenuSessionListener {
    void onSessionMemberList();

    void onSessionList();

    void onSessionMemberAdd();

    void onSessionMemberDel();
}
