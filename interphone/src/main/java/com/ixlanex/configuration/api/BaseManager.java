/*
 * Package-private base for managers tied to a ConfigSessionManager; the constructor stores the
 * manager and then calls the subclass init.
 */
package com.ixlanex.configuration.api;

abstract class BaseManager {

    protected ConfigSessionManager configSessionManager = null;

    public BaseManager(ConfigSessionManager sessionManager) {
        this.configSessionManager = sessionManager;
        // Runs before subclass field initialisers, so an override of init must not rely on
        // subclass fields yet.
        init();
    }

    abstract void init();

    abstract void removeAll();

}
