package com.talladex.interphone.bean.event.eventBean;

import com.ixlanex.echat.model.Group;

/**
 * The user picked another group in the conversation list: the message list shows that group.
 */
public class ChangeMediaListEvent {
    private Group group;

    public ChangeMediaListEvent(Group group) {
        this.group = group;
    }

    public Group getGroup() {
        return group;
    }
}
