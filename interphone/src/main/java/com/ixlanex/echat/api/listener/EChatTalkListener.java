package com.ixlanex.echat.api.listener;

/**
 * Talk events: this user starts or stops speaking, a member starts or stops speaking, and the
 * sound of a member starts or stops playing.
 */
public interface EChatTalkListener {

    void onStartSpeak();

    void onStopSpeak();

    void onMemberStartSpeak(long uid, String name, long gid, String groupName);

    void onMemberStopSpeak(long uid, String name, long gid, String groupName);

    void onStartPlayingSound(long uid, String name, long gid, String groupName);

    void onStopPlayingSound(long uid, String name, long gid, String groupName);
}
