package com.galdetia.pocstar.common.bean.event;

/**
 * A permission of this account on the platform changed.
 */
public class ServicePermissionSwitchEvent {
}
