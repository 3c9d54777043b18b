// Stand-in for the support library's android.support.v4.app.ActivityCompat (support-compat 28.0.0),
// which ARouter (com.alibaba:arouter-api) calls to start screens. The support library is served, but
// its resources clash with androidx's in pocstar's one resource table; these are its two calls on
// the platform API.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }
}
