// Stand-in for Google Play services (play-services-location/base/basement). The served versions need
// androidx, whose resources clash with the support library's in interphone's one resource table; this
// machine has no Play services either, so this stand-in reports them missing: connections fail and no
// fused location is given (the code then uses its other location engine).
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/** A result already known, given to the callback on the main thread. */
public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
