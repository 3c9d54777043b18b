package com.dream.api.manager;

/**
 * Stand-in for the vendor key SDK's common manager (com.dream.api).
 */
public class CommonManager {

    private final SideKeyManager sideKeyManager = new SideKeyManager();

    public SideKeyManager getSideKeyManager() {
        return sideKeyManager;
    }
}
