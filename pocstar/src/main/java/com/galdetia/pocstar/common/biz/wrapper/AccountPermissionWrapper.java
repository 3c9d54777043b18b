/*
 * Answers whether the current account may use each feature by reading one boolean key from the
 * "permission" section through RWWrapper. This class caches nothing; each getter calls RWWrapper
 * anew. The single instance comes from double-checked locking.
 */
package com.galdetia.pocstar.common.biz.wrapper;

/**
 * What the platform allows this account, as the SDK keeps it in its "permission" settings
 * (one boolean a right; a right the platform did not send is allowed).
 */
public class AccountPermissionWrapper {

    private static final String SECTION = "permission";

    /**
     * volatile makes a thread that skips the lock see a fully built instance.
     */
    private volatile static AccountPermissionWrapper instance;

    private AccountPermissionWrapper() {
    }

    public static AccountPermissionWrapper instance() {
        // The outer check skips the lock once the instance exists; the inner one stops two threads
        // that both passed the outer check from each building one.
        if (instance == null) {
            synchronized (AccountPermissionWrapper.class) {
                if (instance == null) {
                    instance = new AccountPermissionWrapper();
                }
            }
        }
        return instance;
    }

    private boolean isEnable(String key) {
        // Every getter reads through here with the same fixed arguments; only the key differs.
        return RWWrapper.getConfigBool(SECTION, key, true, true, false);
    }

    /** 群组操作(群通) */
    public boolean isChGroupEnable() {
        return isEnable("ch_group");
    }

    /** 临时群组 / 组内讲话 */
    public boolean isGroupAudioEnable() {
        return isEnable("group_audio");
    }

    public boolean isGroupListEnable() {
        return isEnable("group_list");
    }

    public boolean isCallRecordEnable() {
        return isEnable("call_record");
    }

    public boolean isGroupListenerEnable() {
        return isEnable("group_listener");
    }

    public boolean isMemberCreateSingleEnable() {
        return isEnable("member_create_single");
    }

    public boolean isMemberCreateTempEnable() {
        return isEnable("member_create_temp");
    }

    public boolean isMemberEnable() {
        return isEnable("member");
    }

    public boolean isMemberAllEnable() {
        return isEnable("member_all");
    }

    public boolean isMemberCurrentEnable() {
        return isEnable("member_current");
    }

    public boolean isDispatcherEnable() {
        return isEnable("dispatcher");
    }

    public boolean isMapEnable() {
        return isEnable("map");
    }

    public boolean isMiscallEnable() {
        return isEnable("miscall");
    }

    public boolean isMsgEnable() {
        return isEnable("msg");
    }

    public boolean isMsgSendReceiveEnable() {
        return isEnable("msg_send_receive");
    }

    public boolean isMsgSessionEnable() {
        return isEnable("msg_session");
    }

    /**
     * Reads the key "clear_all_msg".
     */
    public boolean isSupportClearALlMsg() {
        return isEnable("clear_all_msg");
    }
}
