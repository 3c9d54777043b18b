package com.talladex.interphone.bean.event.eventBean;

/**
 * The user's display name was changed.
 */
public class ChangeNameEvent {
    private String name;

    public ChangeNameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
