package com.ixlanex.echat.api.model;

import com.ixlanex.echat.model.User;

/**
 * The account a login is made with, and the user it belongs to once online.
 */
public class EChatAccount {

    private String loginName;
    private String password;
    private User owner;

    public EChatAccount(String loginName, String password) {
        this.loginName = loginName;
        this.password = password;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPassword() {
        return password;
    }

    public User getOwner() {
        return owner;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }
}
