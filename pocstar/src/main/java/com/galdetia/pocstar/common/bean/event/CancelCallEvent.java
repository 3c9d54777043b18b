package com.galdetia.pocstar.common.bean.event;

/**
 * The running voice call has to be closed (an SOS came in).
 */
public class CancelCallEvent {
}
