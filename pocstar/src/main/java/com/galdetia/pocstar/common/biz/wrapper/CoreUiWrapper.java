package com.galdetia.pocstar.common.biz.wrapper;

import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * What the keys of the small and xin screens step through: normally the PTT key talks in the
 * group; on a group list the channel keys go through the groups, on a member list the PTT key
 * calls the chosen members, and a call screen holds its own named mode ("new_call_in",
 * "new_call_out") until it resets the normal status.
 */
public class CoreUiWrapper {
    private static final String ITERATOR_NORMAL = "normal";
    private static final String ITERATOR_GROUP = "group";
    private static final String ITERATOR_MEMBER = "member";

    private static String iterator = ITERATOR_NORMAL;

    public static synchronized void enterGroupIterator() {
        set(ITERATOR_GROUP);
    }

    public static synchronized void enterMemberIterator() {
        set(ITERATOR_MEMBER);
    }

    public static synchronized void enterCustomIterator(String name) {
        set(name);
    }

    /**
     * @param notify false when the screen itself tells the user (the call-back reminder)
     */
    public static synchronized void enterCustomIterator(String name, boolean notify) {
        LogManger.print(3, "LOG_TAG_TALK", "custom iterator " + name + " notify=" + notify);
        set(name);
    }

    public static synchronized void resetNormalStatus() {
        set(ITERATOR_NORMAL);
    }

    /** Whether the key (a standard key name such as "ptt") now acts on the member list. */
    public static synchronized boolean currentIsMemberIterator(String key) {
        LogManger.print(3, "LOG_TAG_TALK", "iterator=" + iterator + " key=" + key);
        return ITERATOR_MEMBER.equals(iterator);
    }

    private static void set(String name) {
        iterator = name == null ? ITERATOR_NORMAL : name;
        LogManger.print(3, "LOG_TAG_TALK", "core ui iterator -> " + iterator);
    }
}
