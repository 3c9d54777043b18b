/*
 * Maps lower-case device model names to their LED configuration. The static block registers four
 * models when the class loads; getConfig returns null for any other name, and registerModel with
 * an existing name replaces its entry.
 */
package com.galdetia.pocstar.common.manager.led;

import com.galdetia.pocstar.common.manager.led.model.C2408LedConfig;
import com.galdetia.pocstar.common.manager.led.model.L240LedConfig;
import com.galdetia.pocstar.common.manager.led.model.L310LedConfig;
import com.galdetia.pocstar.common.manager.led.model.N316LedConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 机型配置工厂
 */
public class DeviceConfigFactory {

    private static final Map<String, LedDeviceConfig> MODEL_CONFIGS = new HashMap<>();

    static {
        // 注册所有机型
        registerModel("c2408", new C2408LedConfig());
        registerModel("l240", new L240LedConfig());
        registerModel("l310", new L310LedConfig());
        registerModel("n316", new N316LedConfig());
    }

    public static void registerModel(String model, LedDeviceConfig config) {
        // Keys match exactly, so the lower-cased Build.MODEL in RecorderLedManager must equal a
        // registered string.
        MODEL_CONFIGS.put(model, config);
    }

    public static LedDeviceConfig getConfig(String model) {
        return MODEL_CONFIGS.get(model);
    }
}
