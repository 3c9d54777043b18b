// Stand-in for Google Play services (play-services-location/base/basement). The served versions need
// androidx, whose resources clash with the support library's in interphone's one resource table; this
// machine has no Play services either, so this stand-in reports them missing: connections fail and no
// fused location is given (the code then uses its other location engine).
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getErrorCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return statusCode == SUCCESS;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + (statusCode == SUCCESS ? "SUCCESS" : statusCode == SERVICE_MISSING ? "SERVICE_MISSING" : String.valueOf(statusCode)) + "}";
    }
}
