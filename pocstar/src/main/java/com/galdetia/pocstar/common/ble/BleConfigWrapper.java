/*
 * Holds the one active device configuration. applyConfig stores the ConfigEntity, reads the asset
 * file it names, and keeps that file's "hfp", "spp" and "ble" objects in memory. parseProtocolSpp
 * hands received SPP text to ParserWrapper together with the "spp" object. The chosen entity is
 * also saved as JSON under the "configId" preference key, and a UseConfigEvent is posted to the
 * main thread whenever a config is applied or cleared.
 */
package com.galdetia.pocstar.common.ble;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.biz.log.LogManger;

import org.json.JSONException;
import org.json.JSONObject;

public class BleConfigWrapper {
    private static BleConfigWrapper instance;
    private JSONObject ble = null;
    private JSONObject hfp = null;
    private JSONObject spp = null;
    private ConfigEntity config;


    public static BleConfigWrapper instance() {
        if (instance == null) {
            synchronized (BleConfigWrapper.class) {
                if (instance == null) {
                    instance = new BleConfigWrapper();
                }
            }
        }
        return instance;
    }

    private BleConfigWrapper() {

    }

    public ConfigEntity getConfig() {
        return config;
    }

    public void applyConfig(ConfigEntity config) {
        this.config = config;
        String configDataStr = Utils.getFromAssets(BaseApplication.context(), config.config);


        LogManger.info("startSppReceiver 应用配置:" + config);
        try {
            // Saved before parsing, so the preference holds the entity even when its asset is
            // missing or not valid JSON; an empty asset string makes the JSONObject constructor
            // throw, which is caught below.
            SPStaticUtils.put("configId", GsonUtils.toJson(config));

            JSONObject configData = new JSONObject(configDataStr);
            // Each section is replaced only when its key is present; a key absent from the new
            // file leaves the section from an earlier config in place.
            if (configData.has("hfp")) {
                hfp = configData.optJSONObject("hfp");
            }

            if (configData.has("spp")) {
                spp = configData.optJSONObject("spp");
            }

            if (configData.has("ble")) {
                ble = configData.optJSONObject("ble");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted after the try block, so listeners hear of the new config even when parsing
        // failed.
        EventBusUtil.postMainThread(new UseConfigEvent());
    }


    public void clearApply() {
        this.config = null;
        this.hfp = null;
        this.spp = null;
        this.ble = null;
        SPStaticUtils.remove("configId");
        EventBusUtil.postMainThread(new UseConfigEvent(1));
    }

    /**
     * Drops only the in-memory state; unlike clearApply, the saved "configId" stays and no event
     * is posted.
     */
    public void disconnect() {
        this.config = null;
        this.hfp = null;
        this.spp = null;
        this.ble = null;
    }


    public boolean useSppProtocol() {
        // An "spp" object with no keys counts as no SPP protocol, so parseProtocolSpp below does
        // nothing for it.
        return spp != null && spp.length() > 0;
    }

    public void parseProtocolSpp(byte[] btDeviceData, String dataString) {
        if (!useSppProtocol()) {
            return;
        }
        ParserWrapper.parseProtocolSpp(spp, btDeviceData, dataString);
    }
}
