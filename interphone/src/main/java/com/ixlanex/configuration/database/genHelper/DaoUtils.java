package com.ixlanex.configuration.database.genHelper;

import android.app.Application;

/**
 * Entry to the configuration database: init once, then get the helper per table.
 */
public class DaoUtils {

    private static ConfigPropertiesHelper configPropertiesHelper;

    public static void init(Application application) {
        DaoManager.getInstance().init(application);
    }

    public static ConfigPropertiesHelper getConfigPropertiesInstance() {
        if (configPropertiesHelper == null) {
            configPropertiesHelper = new ConfigPropertiesHelper();
        }
        return configPropertiesHelper;
    }
}
