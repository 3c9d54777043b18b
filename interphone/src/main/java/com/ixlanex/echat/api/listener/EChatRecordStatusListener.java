package com.ixlanex.echat.api.listener;

/**
 * Recording of talk to a file: status changes with the group, user and file.
 */
public interface EChatRecordStatusListener {

    void onRecordStatusChanged(long recordId, int status, long gid, long uid, String fileName);

    void onRecordStatusExChanged(long recordId, int status, long gid, long uid, String fileName);
}
