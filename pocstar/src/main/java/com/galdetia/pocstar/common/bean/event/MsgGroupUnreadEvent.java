package com.galdetia.pocstar.common.bean.event;

/**
 * The unread count of group messages changed.
 */
public class MsgGroupUnreadEvent {
}
