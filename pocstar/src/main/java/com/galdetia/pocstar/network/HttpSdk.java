package com.galdetia.pocstar.network;

import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.network.api.GroupApi;
import com.galdetia.pocstar.network.api.LocationApi;
import com.galdetia.pocstar.network.api.MediaApi;
import com.galdetia.pocstar.network.api.PatrolApi;
import com.galdetia.pocstar.network.api.PriceSurveyApi;
import com.galdetia.pocstar.network.api.SessionApi;

/**
 * The HTTP APIs, each on its server from the ServerOption given to init (the platform's effective
 * servers, ConfigWrapper.effectServer()): groups on sgw, price survey and patrol on newpatrol,
 * member locations on gps, chat sessions on session, offline messages on media.
 */
public class HttpSdk {

    private volatile static HttpSdk instance;

    private ServerOption serverOption = new ServerOption();

    private HttpSdk() {
    }

    public static HttpSdk instance() {
        if (instance == null) {
            synchronized (HttpSdk.class) {
                if (instance == null) {
                    instance = new HttpSdk();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the servers the APIs use from now on; null keeps the current ones.
     */
    public void init(ServerOption option) {
        LogManger.print(Log.INFO, "LOG_TAG_HTTP", "HttpSdk init " + option);
        if (option != null) {
            serverOption = option;
        }
    }

    public ServerOption getServerOption() {
        return serverOption;
    }

    public GroupApi groupApi() {
        return GroupApi.instance(serverOption.sgw);
    }

    public PriceSurveyApi priceSurveyApi() {
        return PriceSurveyApi.instance(serverOption.newpatrol);
    }

    public PatrolApi patrolApi() {
        return PatrolApi.instance(serverOption.newpatrol);
    }

    public LocationApi locationApi() {
        return LocationApi.instance(serverOption.gps);
    }

    public MediaApi mediaApi() {
        return MediaApi.instance(serverOption.media);
    }

    public SessionApi sessionApi() {
        return SessionApi.instance(serverOption.session);
    }

    /**
     * Base of the price survey images: the server's imageUrl values are relative to it.
     */
    public String priceCheckImgUploadUrl() {
        return "http://" + serverOption.newpatrol;
    }

    /**
     * The upgrade server's full address.
     */
    public String getUpgrade() {
        return serverOption.upgrade;
    }
}
