/*
 * Base service that lazily runs delayed work on one background HandlerThread named after the
 * concrete class, with empty defaults for the lifecycle hooks. onDestroy drops all pending
 * callbacks and quits the looper before the parent's teardown.
 */
package com.obsatra.xin.base;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import com.galdetia.pocstar.base.base.BaseService;

public abstract class XinBaseService extends BaseService {

    private Handler handler;

    protected Handler getDefaultHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread(getClass().getSimpleName());
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    protected void postDelayed(Runnable runnable, long delayMillis) {
        getDefaultHandler().postDelayed(runnable, delayMillis);
    }

    protected void removeAll() {
        getDefaultHandler().removeCallbacksAndMessages(null);
    }

    /**
     * Empty defaults that subclasses override as needed.
     */
    @Override
    public void initService() {
    }

    @Override
    public void loadIntent(Intent intent) {
    }

    @Override
    public void startCommand(int flags, int startId) {
    }

    @Override
    public void onDestroy() {
        // removeAll goes through getDefaultHandler, so handler is non-null on the next line even
        // if nothing was ever posted.
        removeAll();
        handler.getLooper().quit();
        super.onDestroy();
    }
}
