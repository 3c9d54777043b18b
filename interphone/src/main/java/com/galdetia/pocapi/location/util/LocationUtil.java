/*
 * Maps location-related integer codes to readable strings for logs and for location setup. The
 * coordinate-system and location-type codes index parallel TYPE_STRING arrays, either with the
 * values held in LocationManager's static fields or with a code passed in. Source-only IntDef
 * annotations let lint check those codes at call sites. isGooglePlayServicesAvailable asks Google
 * Play services for a status code and reduces it to a boolean. HumanPrint.BAIDU turns a Baidu
 * BDLocation into a key/value summary, and each of its getters translates one numeric field
 * through a switch that starts from checkBDLocation's fallback text.
 */
package com.galdetia.pocapi.location.util;

import android.support.annotation.IntDef;

import com.baidu.location.BDLocation;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.galdetia.pocapi.common.helper.ContextHelper;
import com.galdetia.pocapi.common.utils.StringUtils;
import com.galdetia.pocapi.location.LocationManager;
import com.galdetia.pocapi.log.RLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 地图与定位工具类
 */

public class LocationUtil {
    /**
     * Log tag used by isGooglePlayServicesAvailable; it is public, so other classes can log under
     * the same tag.
     */
    public static final String TAG = "location_tag";

    /**
     * Holds the IntDef annotations. With SOURCE retention they exist only for lint and the
     * compiler, so nothing checks the value at runtime and an out-of-range int reaches the array
     * index unchanged.
     */
    public interface Annotation {
        /**
         * 当前地址坐标类型。
         * 地址坐标根据地址位置不同采用不同的坐标系。
         */
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({LOCATION_COORDINATE_SYSTEM.WGS84,
                LOCATION_COORDINATE_SYSTEM.GCJ02,
                LOCATION_COORDINATE_SYSTEM.XA80,
                LOCATION_COORDINATE_SYSTEM.BG54,
                LOCATION_COORDINATE_SYSTEM.BD09})
        @interface locationCoordinateSystem {
        }

        /**
         * 定位类型枚举。
         * 使用Google定位，百度定位或GPS定位
         */
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({LOCATION_TYPE.GOOGLE,
                LOCATION_TYPE.BAIDU,
                LOCATION_TYPE.GPS})
        @interface LocationType {
        }
    }

    /**
     * 获取当前的坐标系类型的字符串
     */
    public static String currentLocationCoordinateSystemString() {
        // Uses the code held in LocationManager.locationCoordinateSystem directly as the array
        // index, so a value outside 0 to 5 throws ArrayIndexOutOfBoundsException.
        return LOCATION_COORDINATE_SYSTEM.TYPE_STRING[LocationManager.locationCoordinateSystem];
    }

    /**
     * 根据坐标系类型来获取字符串
     */
    public static String locationCoordinateSystemString(@Annotation.locationCoordinateSystem int locationCoordinateSystem) {
        // Same lookup for a given code, e.g. GCJ02 (2) gives "gcj02" and BD09 (5) gives "bd09ll".
        return LOCATION_COORDINATE_SYSTEM.TYPE_STRING[locationCoordinateSystem];
    }

    /**
     * 获取当前的定位类型的字符串
     */
    public static String currentLocationTypeString() {
        // Indexes LOCATION_TYPE.TYPE_STRING with LocationManager.locationType, so only 0 to 2 are
        // valid.
        return LOCATION_TYPE.TYPE_STRING[LocationManager.locationType];
    }

    /**
     * 根据定位类型来获取字符串
     */
    public static String locationTypeString(@Annotation.LocationType int locationType) {
        // E.g. BAIDU (1) yields "BAIDU"; any code outside 0 to 2 throws.
        return LOCATION_TYPE.TYPE_STRING[locationType];
    }


    /**
     * Codes start at 1, so TYPE_STRING needs a filler entry at index 0 for each code to index its
     * own name directly.
     */
    public interface LOCATION_COORDINATE_SYSTEM {
        int WGS84 = 1;
        int GCJ02 = 2;
        int XA80 = 3;
        int BG54 = 4;
        int BD09 = 5;

        /**
         * Order must match the constants above: adding a code means adding its name at the same
         * index.
         */
        String TYPE_STRING[] = {
                "",
                "wgs84",
                "gcj02",
                "xa80",
                "bg54",
                "bd09ll",
        };
    }

    /**
     * Codes run from 0, so TYPE_STRING[i] is the name of code i with no filler entry.
     */
    public interface LOCATION_TYPE {
        int GOOGLE = 0;
        int BAIDU = 1;
        int GPS = 2;

        String TYPE_STRING[] = {
                "GOOGLE",
                "BAIDU",
                "GPS",
        };
    }

    /**
     * 判断当前的Google服务是否可用
     */
    public static boolean isGooglePlayServicesAvailable() {

        GooglePlayServicesUtil.isGooglePlayServicesAvailable(ContextHelper.get().context());

        /**
         * 返回结果码
         */
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ContextHelper.get().context());
        // Only SUCCESS counts as available; every other status code gives false.
        boolean result = resultCode == ConnectionResult.SUCCESS;
        // Logs both the boolean and the raw code, so the reason for a false result can be read
        // from the log.
        RLog.dTag(TAG, "谷歌服务是否可用=" + result + "/resultCode=" + resultCode);

        return result;
    }

    /**
     * 人可读的数据
     */
    public static class HumanPrint {
        /**
         * Fallback text returned by the BAIDU getters for a non-null location whose code matches
         * no case.
         */
        public static final String OTHER_UNKNOWN = "OTHER_UNKNOWN";

        /**
         * 百度的数据格式
         */
        public static class BAIDU {
            /**
             * 将定位数据转为JSON
             */
            public static String bDLocation2Json(BDLocation location) {
                // A null location yields the four-character string "null" rather than a key/value
                // summary.
                if (location == null) {
                    return "null";
                }
                // Arguments alternate key then value. Numbers are turned into strings by appending
                // "", and coded fields go through the getters below so the output shows names
                // instead of raw ints.
                return StringUtils.strings2Json(
                        "LocType=", getLocTypeString(location),
                        "NetworkLocationType", location.getNetworkLocationType(),
                        "GpsAccuracyStatus", getGpsAccuracyStatusString(location),
                        "Radius", location.getRadius() + "",
                        "CoorType", location.getCoorType(),
                        "SatelliteNumber", location.getSatelliteNumber() + "",
                        "LonLat", location.getLongitude() + "," + location.getLatitude(),
                        "Speed", location.getSpeed() + "",
                        "Time", location.getTime() + "",
                        "DelayTime", location.getDelayTime() + "",
                        "UserIndoorState", getUserIndoorStateString(location),// 用户室内外判断结果
                        "LocationWhere", getLocationWhereString(location),// 获取定位的结果返回参数之定位位置判断
                        "MockGpsStrategy", location.getMockGpsStrategy() + "", // 获取高精度定位结果的mock类型
                        "MockGpsProbability", getMockGpsProbabilityString(location),
                        "DisToRealLocation", location.getDisToRealLocation() + "",
                        "ReallLocation", location.getReallLocation() != null ? "not null" : "null"
                );
            }

            /**
             * Maps the location-where code: 0, 1 and 2 have names, and any other value returns
             * OTHER_UNKNOWN.
             */
            public static String getLocationWhereString(BDLocation location) {
                // Sets the default result before the switch, so the default branch needs no
                // assignment; the other getters follow the same pattern.
                String result = checkBDLocation(location);
                int locationWhere = location.getLocationWhere();
                switch (locationWhere) {
                    case 0:
                        result = "LOCATION_WHERE_OUT_CN";
                        break;
                    case 1:
                        result = "LOCATION_WHERE_IN_CN";
                        break;
                    case 2:
                        result = "LOCATION_WHERE_UNKNOW";
                        break;
                    default:
                        break;
                }
                return result;
            }

            /**
             * Maps the indoor state: -1, 0 and 1 are named, e.g. 1 gives USER_INDDOR_TRUE.
             */
            public static String getUserIndoorStateString(BDLocation location) {
                String result = checkBDLocation(location);
                int userIndoorState = location.getUserIndoorState();
                switch (userIndoorState) {
                    case -1:
                        result = "USER_INDOOR_UNKNOW";
                        break;
                    case 0:
                        result = "USER_INDOOR_FALSE";
                        break;
                    case 1:
                        result = "USER_INDDOR_TRUE";
                        break;
                    default:
                        break;
                }
                return result;
            }

            /**
             * Maps the Baidu locType code, e.g. 161 gives "NetWork" and 61 gives "GPS", while an
             * unlisted value such as 999 keeps the OTHER_UNKNOWN default.
             */
            public static String getLocTypeString(BDLocation location) {
                String result = checkBDLocation(location);
                int locType = location.getLocType();
                switch (locType) {
                    case 0:
                        result = "TypeNone";
                        break;
                    case 61:
                        result = "GPS";
                        break;
                    case 65:
                        result = "Cache";
                        break;
                    case 161:
                        result = "NetWork";
                        break;
                    case 66:
                        result = "OffLine";
                        break;
                    case 67:
                        result = "TypeOffLineLocationFail";
                        break;
                    case 167:
                        result = "TypeServerError";
                        break;
                    case 63:
                        result = "TypeNetWorkException";
                        break;
                    case 62:
                        result = "TypeCriteriaException";
                        break;
                    case 68:
                        result = "TypeOffLineLocationNetworkFail";
                        break;
                    case 505:
                        result = "TypeServerCheckKeyError";
                        break;
                    case 162:
                        result = "TypeServerDecryptError";
                        break;
                    default:
                        break;
                }
                return result;
            }


            /**
             * Maps the indoor network state: 0 is LOW, 1 is MIDDLE and 2 is HIGH. The cases are
             * listed out of numeric order, but each value maps only once.
             */
            public static String getIndoorNetworkStateString(BDLocation location) {
                String result = checkBDLocation(location);

                int indoorNetworkState = location.getIndoorNetworkState();
                switch (indoorNetworkState) {
                    case 1:
                        result = "INDOOR_NETWORK_STATE_MIDDLE";
                        break;
                    case 0:
                        result = "INDOOR_NETWORK_STATE_LOW";
                        break;
                    case 2:
                        result = "INDOOR_NETWORK_STATE_HIGH";
                        break;
                    default:
                        break;
                }

                return result;
            }

            /**
             * Maps GPS accuracy codes 0 to 3. A higher code means worse accuracy here, so 1 is
             * GOOD and 3 is BAD, while 0 is UNKNOWN.
             */
            public static String getGpsAccuracyStatusString(BDLocation location) {
                String result = checkBDLocation(location);
                int gpsAccuracyStatus = location.getGpsAccuracyStatus();
                switch (gpsAccuracyStatus) {
                    case 0:
                        result = "GPS_ACCURACY_UNKNOWN";
                        break;
                    case 1:
                        result = "GPS_ACCURACY_GOOD";
                        break;
                    case 2:
                        result = "GPS_ACCURACY_MID";
                        break;
                    case 3:
                        result = "GPS_ACCURACY_BAD";
                        break;
                    default:
                        break;
                }

                return result;
            }

            /**
             * Maps the mock-GPS probability from -1 (unknown) through 0 (zero) up to 3 (high).
             */
            public static String getMockGpsProbabilityString(BDLocation location) {
                String result = checkBDLocation(location);
                int mockGpsProbability = location.getMockGpsProbability();
                switch (mockGpsProbability) {
                    case -1:
                        result = "MOCK_GPS_PROBABILITY_UNKNOW";
                        break;
                    case 0:
                        result = "MOCK_GPS_PROBABILITY_ZERO";
                        break;
                    case 1:
                        result = "MOCK_GPS_PROBABILITY_LOW";
                        break;
                    case 2:
                        result = "MOCK_GPS_PROBABILITY_MIDDLE";
                        break;
                    case 3:
                        result = "MOCK_GPS_PROBABILITY_HIGH";
                        break;
                    default:
                        break;
                }
                return result;
            }


            /**
             * Matches only the single values 0, 1, 2, 4 and 8; a value that equals none of them,
             * such as 3, returns OTHER_UNKNOWN.
             */
            public static String getIndoorLocationSourceString(BDLocation location) {
                String result = checkBDLocation(location);
                int indoorLocationSource = location.getIndoorLocationSource();
                switch (indoorLocationSource) {
                    case 0:
                        result = "INDOOR_LOCATION_SOURCE_UNKNOWN";
                        break;
                    case 1:
                        result = "INDOOR_LOCATION_SOURCE_WIFI";
                        break;
                    case 2:
                        result = "INDOOR_LOCATION_SOURCE_MAGNETIC";
                        break;
                    case 4:
                        result = "INDOOR_LOCATION_SOURCE_BLUETOOTH";
                        break;
                    case 8:
                        result = "INDOOR_LOCATION_SOURCE_SMALLCELLSTATION";
                        break;
                    default:
                        break;
                }
                return result;
            }


            /**
             * Gives the starting result for every getter above: "location is null" for null,
             * otherwise OTHER_UNKNOWN, which the switch replaces when it recognizes the code.
             */
            public static String checkBDLocation(BDLocation location) {
                return location == null ? "location is null" : OTHER_UNKNOWN;
            }
        }


        /**
         * GOOGLE 数据格式
         */
        public static class GOOGLE {

        }
    }

}
