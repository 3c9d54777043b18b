/*
 * Holds one mutable notify flag, set at construction and changeable through its setter.
 */
package com.galdetia.pocapi.cache.bean;

public class MemoryBean {
    private boolean isNotify;

    public boolean isNotify() {
        return isNotify;
    }

    public void setNotify(boolean notify) {
        isNotify = notify;
    }

    public MemoryBean(boolean notify) {
        isNotify = notify;
    }
}
