// Stand-in for the support library's android.support.v4.app.Fragment (support-fragment 28.0.0),
// which ARouter (com.alibaba:arouter-api) tests for when a route leads to a fragment; see
// ActivityCompat here. The app's fragments are androidx ones, so this only carries arguments.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    private Bundle arguments;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
