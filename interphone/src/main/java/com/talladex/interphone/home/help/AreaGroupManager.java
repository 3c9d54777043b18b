/*
 * Keeps two process-wide sets of area-group gids: the known area groups and those marked as not
 * enabled. It also sends the request for the area-group list. The sets are static, so every caller
 * shares them no matter which instance it holds.
 */
package com.talladex.interphone.home.help;

import com.ixlanex.echat.EChat;
import com.talladex.interphone.help.RegionProto;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.RLog;

import java.util.HashSet;

public class AreaGroupManager {
    private static final String TAG = "AreaGroupManager";


    /**
     * volatile makes double-checked locking in get() safe: a thread that sees a non-null value
     * also sees a fully built instance.
     */
    private static volatile AreaGroupManager msgManager;

    private static HashSet<Long> longs = new HashSet<>();
    private static HashSet<Long> unEnableLongs = new HashSet<>();

    public static AreaGroupManager get() {
        if (msgManager == null) {
            synchronized (AreaGroupManager.class) {
                if (msgManager == null) {
                    msgManager = new AreaGroupManager();
                }
            }
        }
        return msgManager;
    }

    /**
     * 请求区域群组
     */
    public void requestAreaData(String streamId) {
        // streamId is only logged and is not part of the request.
        RLog.d(TAG,"请求区域群组",streamId);
        // The set is emptied before the request is sent, so getAreaData returns an empty set until
        // put adds gids again.
        longs.clear();
        RegionProto.Req_RegionGroupList.Builder builder = RegionProto.Req_RegionGroupList.newBuilder();
        // The uid is cast to int, so a uid outside int range arrives wrapped.
        builder.setUid((int) AppStore.getUid());
        byte[] bts = builder.build().toByteArray();
        EChat.getInstance().sendmms(bts, bts.length, "region.group.Req_RegionGroupList");
    }

    /**
     * 添加区域群组gid
     *
     * @param gid gid
     */
    public void put(long gid) {
        longs.add(gid);
    }

    public void remove(long gid) {
        longs.remove(gid);
    }

    /**
     * 获取所有区域群组
     */
    public HashSet<Long> getAreaData() {
        // Returns the live set, so changes made by callers or by put and remove are seen
        // everywhere.
        return longs;
    }

    public void putUnEnableArea(long enableIdentifier) {

        unEnableLongs.add(enableIdentifier);
    }

    public void removeUnEnableArea(long enableIdentifier) {

        unEnableLongs.remove(enableIdentifier);
    }

    public HashSet<Long> getUnEnableArea() {

        return unEnableLongs;
    }
}
