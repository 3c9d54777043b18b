package com.galdetia.pocstar.common.bean.event;

/**
 * The call timer of CallManager ticked.
 */
public class CallTimeEvent {
}
