/*
 * The SDK's shared state lives in static fields: the options and one instance of each service.
 * init fills all of them, so every getter returns null until init has run, and a second init call
 * replaces every service with a new instance. HTTP goes through OkGo, whose client getokHttpClient
 * exposes. Logging goes through RLog, which initRLog configures separately from init.
 */
package com.galdetia.pocapi;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.galdetia.pocapi.alarm.EleFenceApi;
import com.galdetia.pocapi.alarm.SOSApi;
import com.galdetia.pocapi.audio.PocAudioManager;
import com.galdetia.pocapi.cache.PathManager;
import com.galdetia.pocapi.common.CommonApi;
import com.galdetia.pocapi.common.config.PocApiOption;
import com.galdetia.pocapi.common.helper.ContextHelper;
import com.galdetia.pocapi.conf.PocManager;
import com.galdetia.pocapi.database.DataManager;
import com.galdetia.pocapi.location.LocationManager;
import com.galdetia.pocapi.log.RLog;
import com.galdetia.pocapi.media.MediaApi;
import com.galdetia.pocapi.media.MessageManager;
import com.galdetia.pocapi.media.VedioApi;
import com.galdetia.pocapi.session.SessionApi;
import com.galdetia.pocapi.session.SessionManager;

import okhttp3.OkHttpClient;

/**
 * The SDK's entry point: init once with the Application and the options, then each service through
 * its getter. The HTTP services take the server address (host:port) with every call.
 */
public class PocApi {
    private static final String TAG = "PocApi";

    private static PocApiOption apiOption;
    private static MessageManager messageManager;
    private static MediaApi mediaApi;
    private static SessionManager sessionManager;
    private static SessionApi sessionApi;
    private static LocationManager locationManager;
    private static PocAudioManager pocAudioManager;
    private static DataManager dataManager;
    private static EleFenceApi eleFenceApi;
    private static VedioApi vedioApi;
    private static SOSApi sosApi;
    private static CommonApi commonApi;
    private static PocManager pocManager;

    /**
     * Keeps the context and options and makes the services. Call it from Application.onCreate.
     */
    public static void init(Application application, PocApiOption option) {
        // The context and OkGo are set up before any service is built, so a constructor that
        // reaches ContextHelper or OkGo finds them ready.
        ContextHelper.get().init(application);
        OkGo.getInstance().init(application);
        // A null option is replaced by a default PocApiOption, so after init getApiOption never
        // returns null.
        apiOption = option == null ? new PocApiOption() : option;
        mediaApi = new MediaApi();
        messageManager = new MessageManager();
        sessionApi = new SessionApi();
        sessionManager = new SessionManager();
        locationManager = new LocationManager();
        pocAudioManager = new PocAudioManager();
        dataManager = new DataManager();
        eleFenceApi = new EleFenceApi();
        vedioApi = new VedioApi();
        sosApi = new SOSApi();
        commonApi = new CommonApi();
        pocManager = new PocManager();
        // Logs the API version reported by the CommonApi instance that was just built.
        RLog.dTag(TAG, "init", commonApi.apiVersion());
    }

    /**
     * Switches pocapi's log (console and file, in the log folder) on or off. Its file,
     * pocApi-&lt;day&gt;-&lt;process&gt;.txt, is the one the program's log upload zips beside its own.
     */
    public static void initRLog(boolean isOpen) {
        // Both switches follow isOpen, so console and file logging go on and off together. The
        // directory and file prefix are applied again on every call.
        RLog.getConfig()
                .setLogSwitch(isOpen)
                .setLog2FileSwitch(isOpen)
                .setDir(PathManager.getLogFolderPath())
                .setFilePrefix("pocApi");
    }

    public static PocApiOption getApiOption() {
        return apiOption;
    }

    /**
     * Each call asks OkGo for its shared client instead of keeping a field here, so the result
     * reflects whatever OkGo currently holds.
     */
    public static OkHttpClient getokHttpClient() {
        return OkGo.getInstance().getOkHttpClient();
    }

    /**
     * This getter and those below return the instance built by the most recent init call, or null
     * before init.
     */
    public static MessageManager getMessageManager() {
        return messageManager;
    }

    public static MediaApi getMediaApi() {
        return mediaApi;
    }

    public static SessionManager getSessionManager() {
        return sessionManager;
    }

    public static SessionApi getSessionApi() {
        return sessionApi;
    }

    public static LocationManager getLocationManager() {
        return locationManager;
    }

    public static PocAudioManager getPocAudioManager() {
        return pocAudioManager;
    }

    public static DataManager getDataManager() {
        return dataManager;
    }

    public static EleFenceApi getEleFenceApi() {
        return eleFenceApi;
    }

    public static VedioApi getVedioApi() {
        return vedioApi;
    }

    public static SOSApi getSOSApi() {
        return sosApi;
    }

    public static CommonApi getCommonApi() {
        return commonApi;
    }

    public static PocManager getPocManager() {
        return pocManager;
    }
}
