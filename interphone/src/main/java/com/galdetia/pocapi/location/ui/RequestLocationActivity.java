/*
 * Runs the resolution of a location settings check from outside an activity. start packs the
 * Status into an intent for this activity, which launches the resolution in onCreate. The activity
 * finishes as soon as a result comes back, whatever the user chose. A missing Status, a Status
 * without a resolution or a failed launch finishes it at once.
 */
package com.galdetia.pocapi.location.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.galdetia.pocapi.log.RLog;

/**
 * Shows Google's dialog that asks the user to switch location on (the resolution of a location
 * settings check), then closes.
 */
public class RequestLocationActivity extends Activity {
    private static final String TAG = "location_tag";
    private static final String EXTRA_STATUS = "status";
    private static final int REQUEST_CHECK_SETTINGS = 0x1;

    public static void start(Context context, Status status) {
        Intent intent = new Intent(context, RequestLocationActivity.class);
        intent.putExtra(EXTRA_STATUS, status);
        // Needed because the given context may be a service or application context, which can't
        // start an activity without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Status status = getIntent().getParcelableExtra(EXTRA_STATUS);
        if (status == null || !status.hasResolution()) {
            finish();
            return;
        }
        try {
            status.startResolutionForResult(this, REQUEST_CHECK_SETTINGS);
        } catch (IntentSender.SendIntentException e) {
            RLog.eTag(TAG, "startResolutionForResult", e.getMessage());
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is only logged; the change of settings is not reported to the caller.
        super.onActivityResult(requestCode, resultCode, data);
        RLog.dTag(TAG, "location settings result", resultCode);
        finish();
    }
}
