package com.galdetia.pocstar.common.bean.event;

/**
 * The platform switched one of its services on or off.
 */
public class ServiceAvailableChangedEvent {
}
