/*
 * Implements ConfigImp by forwarding each lookup or write to the account manager of a session that
 * ConfigSDk.get().getManager() starts per call. It is the shared base of KeyLoader and
 * ResourcesLoader.
 */
package com.talladex.interphone.config.loader;

import android.content.Context;

import com.ixlanex.configuration.database.model.ConfigProperties;
import com.talladex.interphone.config.ConfigSDk;
import com.talladex.interphone.config.base.ConfigImp;
import com.talladex.interphone.home.help.ContextHelper;

public class BaseLoader implements ConfigImp {

    /**
     * Read once, when BaseLoader is first initialized, for example on the first use of KeyLoader
     * or ResourcesLoader. Whatever ContextHelper returns at that moment is kept and never
     * refreshed.
     */
    public static Context context = ContextHelper.get().context();

    @Override
    public String getLanguageMap(String key) {
        return ConfigSDk.get().getManager().getConfigAccountManager().getLanguageMap(key);
    }


    @Override
    public String getResourcePath(int type, String key) {
        return ConfigSDk.get().getManager().getConfigAccountManager().getResourcePath(type, key);
    }

    @Override
    public String getConfigProperties(String key) {
        ConfigProperties configProperties = ConfigSDk.get().getManager()
                .getConfigAccountManager().getConfigProperties(key);
        // A missing property gives an empty string instead of null, so callers can test both cases
        // with TextUtils.isEmpty.
        if (configProperties != null) {
            return configProperties.getValue();
        }
        return "";
    }

    @Override
    public void writeConfigProperties(String key, String value) {
        // The key becomes the record's name and the value its value, and the record is handed to
        // the account manager as is.
        ConfigProperties configProperties = new ConfigProperties();
        configProperties.setName(key);
        configProperties.setValue(value);
        ConfigSDk.get().getManager().getConfigAccountManager().writeConfigProperties(configProperties);
    }
}
