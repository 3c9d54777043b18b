/*
 * Picks one of two map configurations from a server platform's type and stores it through
 * RWWrapper. The single instance is built on the first call of instance() and holds no state of
 * its own.
 */
package com.galdetia.pocstar.common.biz.manager;

import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.bean.entity.MapConfigEntity;
import com.galdetia.pocstar.common.bean.entity.ServerPlatform;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;

/**
 * 地图切换: the international platform uses the Google map (wgs84), every other platform the
 * Baidu map (bd09ll).
 */
public class MapManager {

    /**
     * The JVM loads this holder only on the first instance() call and runs its class
     * initialisation under its own lock, so the instance is built lazily and once, without
     * explicit locking.
     */
    private static class SingletonHolder {
        private static MapManager instance = new MapManager();
    }

    private MapManager() {
    }

    public static MapManager instance() {
        return SingletonHolder.instance;
    }

    public void switchMapByPlatform(ServerPlatform platform) {
        // The match ignores case, so "POCSTARS_International" also picks google; any other type,
        // null included, picks baidu. The platform itself must not be null.
        MapConfigEntity config = StringUtils.equalsIgnoreCase("pocstars_international", platform.type)
                ? ExtraConstants.Map.MapConfig.google : ExtraConstants.Map.MapConfig.baidu;
        LogManger.print(Log.INFO, "LOG_TAG_COMM", "switchMapByPlatform " + platform.type + " -> " + config);
        // The chosen config is written on every call, even when it equals the current one.
        RWWrapper.updateMapConfig(config);
    }
}
