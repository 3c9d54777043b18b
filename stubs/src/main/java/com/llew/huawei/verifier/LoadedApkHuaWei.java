package com.llew.huawei.verifier;

import android.app.Application;

/**
 * Stand-in for the Huawei receiver-limit verifier hook (com.llew.huawei.verifier, not served
 * here). The real library patches a class that only Huawei firmware has; no such device runs
 * here, so the stand-in changes nothing.
 */
public class LoadedApkHuaWei {

    public static void hookHuaWeiVerifier(Application application) {
        if (application == null) {
            throw new IllegalArgumentException("application must not be null");
        }
    }
}
