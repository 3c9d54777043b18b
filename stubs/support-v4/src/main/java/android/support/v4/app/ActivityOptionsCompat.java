// Stand-in for the support library's android.support.v4.app.ActivityOptionsCompat (support-compat
// 28.0.0), named in ARouter's Postcard (com.alibaba:arouter-api); see ActivityCompat here. It wraps
// platform ActivityOptions.
package android.support.v4.app;

import android.app.ActivityOptions;
import android.os.Bundle;

public class ActivityOptionsCompat {
    private final ActivityOptions options;

    public ActivityOptionsCompat(ActivityOptions options) {
        this.options = options;
    }

    public Bundle toBundle() {
        return options == null ? null : options.toBundle();
    }
}
