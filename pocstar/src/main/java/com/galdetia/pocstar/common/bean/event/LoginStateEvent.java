/*
 * Wraps an integer id and reports three login outcomes by comparing it for exact equality with
 * fixed values.
 */
package com.galdetia.pocstar.common.bean.event;

public class LoginStateEvent {
    /**
     * Starts at -1, so the no-argument constructor yields an event for which isLoginComplete
     * returns true.
     */
    private int id = -1;

    public LoginStateEvent() {
    }

    public LoginStateEvent(int id) {
        this.id = id;
    }

    public boolean isLoginSuccess() {
        return id == 22;
    }

    public boolean isLoginFail() {
        return id == 25;
    }

    public boolean isLoginComplete() {
        return id == -1;
    }
}
