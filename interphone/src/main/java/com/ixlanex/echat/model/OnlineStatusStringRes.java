package com.ixlanex.echat.model;

/**
 * String resources for the online states shown in the service's notification.
 */
public interface OnlineStatusStringRes {

    int getONLINE();

    int getOFFLINE();

    int getLOGINING();
}
