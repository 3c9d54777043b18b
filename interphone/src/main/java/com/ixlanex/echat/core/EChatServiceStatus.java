package com.ixlanex.echat.core;

import android.content.Context;
import android.content.Intent;

/**
 * State of the engine's service, kept in {@link #SERVICE_STATUS} and announced with an app-local
 * broadcast {@link #ACTION_SERVICE_STATUS} (extra {@link #EXTRA_STATUS}).
 */
public final class EChatServiceStatus {

    public static final String ACTION_SERVICE_STATUS = "com.ixlanex.echat.notice.SERVICE_STATUS";
    public static final String EXTRA_STATUS = "SERVICE_STATUS";

    /** 服务未启动 */
    public static final int STATUS_NONE = 0;
    /** 服务已启动 */
    public static final int STATUS_STARTED = 2;
    /** 服务已绑定，可以使用 */
    public static final int STATUS_CONNECTED = 3;
    /** 服务已停止 */
    public static final int STATUS_STOPPED = 4;

    public static volatile int SERVICE_STATUS = STATUS_NONE;

    private EChatServiceStatus() {
    }

    public static void senderNtice(Context context, int status) {
        SERVICE_STATUS = status;
        if (context != null) {
            context.sendBroadcast(new Intent(ACTION_SERVICE_STATUS)
                    .setPackage(context.getPackageName())
                    .putExtra(EXTRA_STATUS, status));
        }
    }
}
