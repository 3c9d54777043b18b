package com.galdetia.pocstar.base.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galdetia.pocstar.base.AppRouterTable;

/**
 * Root of the application chain: keeps the one Application for context(), and sets up the
 * router with the app's route table before anything navigates.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication context() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppRouterTable.register();
        ARouter.init(this);
    }
}
