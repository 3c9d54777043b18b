package com.galdetia.pocstar.common.biz.manager;

import android.app.Application;
import android.util.Log;

import com.baidu.location.LocationClient;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Location set-up at app start: the Baidu location SDK that the patrol and price survey screens
 * use must be told that the user agreed to its privacy terms before a LocationClient is made.
 */
public class CommLocationManager {

    private CommLocationManager() {
    }

    public static void init(Application app) {
        LocationClient.setAgreePrivacy(true);
        LogManger.print(Log.INFO, "LOG_TAG_COMM", "CommLocationManager init");
    }
}
