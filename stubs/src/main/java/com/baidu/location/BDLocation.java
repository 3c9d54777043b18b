// Stand-in for the Baidu location SDK (com.baidu.lbsyun:BaiduMapSDK_Location, not served here):
// one location result.
package com.baidu.location;

/** A location result: type (the Type* codes), position, accuracy and the facts the code logs. */
public class BDLocation {
    public static final int TypeNone = 0;
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeOffLineLocationFail = 67;
    public static final int TypeOffLineLocationNetworkFail = 68;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerDecryptError = 162;
    public static final int TypeServerError = 167;
    public static final int TypeServerCheckKeyError = 505;

    public static final int GPS_ACCURACY_UNKNOWN = 0;
    public static final int GPS_ACCURACY_GOOD = 1;
    public static final int GPS_ACCURACY_MID = 2;
    public static final int GPS_ACCURACY_BAD = 3;

    private int locType = TypeNone;
    private double latitude;
    private double longitude;
    private double altitude;
    private float radius;
    private float speed;
    private String time;
    private String coorType;
    private String addrStr;
    private String networkLocationType;
    private int satelliteNumber;
    private long delayTime;

    public BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    /**
     * This stub has text only for codes 61, 161 and 62, so every other code gives "location
     * failed", including the cache and offline successes 65 and 66; the SDK describes each code on
     * its own.
     */
    public String getLocTypeDescription() {
        switch (locType) {
            case TypeGpsLocation:
                return "GPS location successful";
            case TypeNetWorkLocation:
                return "network location successful";
            case TypeCriteriaException:
                return "no location provider available";
            default:
                return "location failed";
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** The address, when the client's option asked for it: the platform Geocoder's, else the point as text. */
    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    /**
     * Returns the address string here, whereas the SDK's getAddress returns a structured Address
     * object with separate fields.
     */
    public String getAddress() {
        return addrStr;
    }

    /** "wf" (Wi-Fi), "cl" (cell) or "ll" (GPS); null when not known. */
    public String getNetworkLocationType() {
        return networkLocationType;
    }

    public void setNetworkLocationType(String networkLocationType) {
        this.networkLocationType = networkLocationType;
    }

    public int getSatelliteNumber() {
        return satelliteNumber;
    }

    public void setSatelliteNumber(int satelliteNumber) {
        this.satelliteNumber = satelliteNumber;
    }

    public int getGpsAccuracyStatus() {
        return locType == TypeGpsLocation ? (radius <= 20 ? GPS_ACCURACY_GOOD : radius <= 100 ? GPS_ACCURACY_MID : GPS_ACCURACY_BAD) : GPS_ACCURACY_UNKNOWN;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    /** -1: unknown (indoor/outdoor) */
    public int getUserIndoorState() {
        // Always -1 in this stub, whatever the fix; the SDK reports the indoor or outdoor state it
        // detects.
        return -1;
    }

    /** 2: unknown (in or outside China) */
    public int getLocationWhere() {
        return 2;
    }

    /** 2: unknown */
    public int getIndoorNetworkState() {
        return 2;
    }

    public int getIndoorLocationSource() {
        return 0;
    }

    /** 0: not judged */
    public int getMockGpsStrategy() {
        return 0;
    }

    /** -1: not judged */
    public int getMockGpsProbability() {
        return -1;
    }

    public double getDisToRealLocation() {
        return 0;
    }

    /** The real location behind a mocked one; none here. */
    public BDLocation getReallLocation() {
        return null;
    }
}
