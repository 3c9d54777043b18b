/*
 * Runs the Baidu location SDK inside the daemon location service. startWorkAction lets the base
 * class load the interval, then reuses or creates a LocationService, registers mListener, sets
 * scan span and coordinate type, starts it and puts the client in the foreground with a
 * notification. Each SDK callback stamps lastGetPointTime, which the base alarm receiver checks,
 * logs the fix by type, caches it in mLocation and reports it through notityLocationsInfo.
 * stopWorkAction undoes the registration and drops the service and notification so the next start
 * builds them again, and changeLocationTime pushes a new interval to a running client.
 */
package com.galdetia.pocapi.location.service;

import android.app.Notification;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.helper.ContextHelper;
import com.galdetia.pocapi.common.utils.NotificationUtils;
import com.galdetia.pocapi.location.LocationManager;
import com.galdetia.pocapi.location.util.LocationUtil;
import com.galdetia.pocapi.log.RLog;

public class BaiduDaemonLocationService extends BaseDaemonLocationService {

    private static final String TAG = BaiduDaemonLocationService.class.getName();

    private LocationService locationService = null;

    private Notification notification;

    /**
     * Last non-null fix; it is re-reported when a callback delivers null and is not cleared by
     * stopWorkAction.
     */
    private BDLocation mLocation;

    /**
     * Called by the base AlarmReceiver on each alarm; here it does nothing.
     */
    @Override
    public void doSomething() {

    }

    @Override
    public void startWorkAction() {
        // super runs first so that time is read from LocationManager before the scan span below
        // uses it.
        super.startWorkAction();
        RLog.dTag(TAG, "startWorkAction,register");
        startWork();
    }

    private void startWork() {
        // A shared instance held by LocationManager is preferred; only when there is none is a new
        // one created and the SDK initialized.
        locationService = PocApi.getLocationManager().getLocationService();
        if (locationService == null) {
            RLog.dTag(TAG, "init");
            // init
            locationService =
                    new LocationService(ContextHelper.get().context());
            SDKInitializer.initialize(ContextHelper.get().context());
        }
        locationService.registerListener(mListener);
        LocationClientOption locationOption = locationService.getDefaultLocationClientOption();
        RLog.dTag(TAG , "时间time="+time);
        // The interval is in seconds and the SDK takes milliseconds: time 30 gives a scan span of
        // 30000.
        locationOption.setScanSpan(time * 1000);
        locationOption.setCoorType(LocationUtil.currentLocationCoordinateSystemString());
        locationService.setLocationOption(locationOption);
        locationService.start();
        RLog.dTag(TAG , "设置 百度坐标系="+ LocationUtil.currentLocationCoordinateSystemString());
        // The notification is built once per start; stopWorkAction sets it back to null, so a
        // restart builds a fresh one and enters the foreground again.
        if (notification == null) {
            // Android O and later get a channel notification from NotificationUtils; older
            // versions get a plain builder with no sound and a single zero vibration entry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationUtils notificationUtils = new NotificationUtils(this);
                Notification.Builder builder = notificationUtils.getAndroidChannelNotification("Location Service", "");
                notification = builder.build();
            } else {
                Notification.Builder builder = new Notification.Builder(this);
                builder.setContentTitle("Location Service")
                        .setSmallIcon(PocApi.getApiOption().getNotifyIcon())
                        .setContentText("")
                        .setDefaults(8)
                        .setVibrate(new long[]{0})
                        .setSound(null)
                        .setWhen(System.currentTimeMillis());
                notification = builder.build();
            }
            locationService.getClient().enableLocInForeground(1, notification);
        }
    }

    @Override
    public void stopWorkAction() {
        super.stopWorkAction();
        RLog.dTag(TAG, "停止定位,注销监听");
        // The guard makes a second stop, or a stop before any start, do nothing past the base
        // cleanup.
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
            locationService.getClient().disableLocInForeground(true);
            notification = null;
            // Clearing the reference makes the next startWork fetch or create the service again.
            locationService = null;
        }
        RLog.dTag(TAG, "stopWork");
    }

    /**
     * 实现实位回调监听
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        /**
         * 定位请求回调函数
         *
         * @param location 定位结果
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stamped before the null check, so even an empty callback counts as the SDK being
            // alive for the base watchdog.
            lastGetPointTime = System.currentTimeMillis();
            RLog.dTag("location_tag", "百度定位 最后一次采集到点的时间 lastGetPointTime=" + lastGetPointTime);
            if (location != null) {
                int radiusCs;
                float radius;
                radius = location.getRadius();
                // Radius is graded against 80: 35.0 gives -1, 80.0 gives 0, 120.0 gives 1.
                if (radius < 80) {
                    radiusCs = -1;
                } else if (radius == 80) {
                    radiusCs = 0;
                } else {
                    radiusCs = 1;
                }

                // GPS fixes take no log line in this branch.
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    int gpsAccuracyStatus = location.getGpsAccuracyStatus();
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    String networkLocationType = location.getNetworkLocationType();

                    // Network fixes are split by the SDK's network type code; the "wf" case takes
                    // no log line.
                    if ("wf".equals(location.getNetworkLocationType())
                    ) {
                        // wifi positioning is not logged
                    } else if ("cl".equals(location.getNetworkLocationType())) {
                        float radiusCl;
                        int radiusClCs;
                        radiusCl = location.getRadius();
                        // Same grading as above with 150 as the boundary: 90.0 gives -1, 200.0
                        // gives 1.
                        if (radiusCl < 150) {
                            radiusClCs = -1;
                        } else if (radiusCl == 150) {
                            radiusClCs = 0;
                        } else {
                            radiusClCs = 1;
                        }
                        RLog.dTag("location_tag", "百度定位 networkLocationType_cl#"+ LocationUtil.HumanPrint.BAIDU.bDLocation2Json(location));
                    } else if ("ll".equals(location.getNetworkLocationType())) {
                        RLog.dTag("location_tag", "百度定位 networkLocationType_ll#"+ LocationUtil.HumanPrint.BAIDU.bDLocation2Json(location));
                    } else if (TextUtils.isEmpty(networkLocationType)) {
                        RLog.dTag("location_tag", "百度定位 networkLocationType_null#"+ LocationUtil.HumanPrint.BAIDU.bDLocation2Json(location));
                    }
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                    RLog.dTag("location_tag", "百度定位 TypeOffLineLocation#" + LocationUtil.HumanPrint.BAIDU.bDLocation2Json(location));
                } else if (location.getLocType() == BDLocation.TypeCacheLocation) {
                    RLog.dTag("location_tag", "百度定位 TypeCacheLocation#" + LocationUtil.HumanPrint.BAIDU.bDLocation2Json(location));
                } else {
                    RLog.dTag("location_tag", "百度定位 TypeOther#" + "/无效定位类型="+ LocationUtil.HumanPrint.BAIDU.getLocTypeString(location)  +"/坐标系="+location.getCoorType() + "/无效数据描述getLocTypeDescription=" + location.getLocTypeDescription() + "定位错误码="+location.getLocType() + " 查询地址=http://lbsyun.baidu.com/index.php?title=android-locsdk/guide/addition-func/error-code");
                }
                // Every non-null fix, whatever its type, becomes the cached point; it is reported
                // with the current wall-clock time rather than the fix's own time, and with
                // location type 1.
                mLocation = location;
                RLog.dTag("location_tag", "百度定位 缓存当前点,并上报  current_point_good#" + LocationUtil.HumanPrint.BAIDU.bDLocation2Json(location));
                notityLocationsInfo(mLocation.getAltitude(), mLocation.getLongitude(), mLocation.getLatitude(), mLocation.getSpeed(), LocationManager.locationCoordinateSystem, 1, System.currentTimeMillis());
            } else {
                // With no new fix, the cached point is sent again with a fresh timestamp; if
                // nothing was ever cached, nothing is reported.
                if (mLocation != null) {
                    RLog.dTag("location_tag", "百度定位 上报之前缓存的点 current_point_null#" + LocationUtil.HumanPrint.BAIDU.bDLocation2Json(mLocation));
                    notityLocationsInfo(mLocation.getAltitude(), mLocation.getLongitude(), mLocation.getLatitude(), mLocation.getSpeed(), LocationManager.locationCoordinateSystem, 1, System.currentTimeMillis());
                } else {
                    RLog.dTag("location_tag", "百度定位  当前的点和缓存的点都为空, 不上报all_point_null#");
                }
            }
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
            // Diagnostic types 1 and 2 are dropped; only other types are logged.
            if (diagnosticType == 1 || diagnosticType == 2) {
                return;
            }
            RLog.dTag("location_tag", "细化定位失败原因 返回值=" + locType + "/类型=" + diagnosticType + "/问题排查策略=" + diagnosticMessage);
        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        RLog.eTag(TAG,"Baidu onDestroy");
    }

    @Override
    public void changeLocationTime(int time) {
        // super stores the value, so the base alarm and later restarts use it even when no client
        // is running.
        super.changeLocationTime(time);
        RLog.dTag("location_tag", "changeLocationTime "+time+" "+(locationService != null));
        if (locationService != null) {
            // Only the scan span is set here; without a running service the new interval takes
            // effect at the next start.
            LocationClientOption option = locationService.getDefaultLocationClientOption();
            option.setScanSpan(time * 1000);
            if (locationService.getClient() != null) {
                locationService.getClient().setLocOption(option);
            }
        }
    }
}
