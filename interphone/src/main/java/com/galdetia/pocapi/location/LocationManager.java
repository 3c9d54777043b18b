/*
 * Picks a location provider and drives a daemon location service whose report interval is kept in
 * shared preferences. The static init must run first: it chooses Google or Baidu, sets the
 * coordinate system and registers the service class with DaemonEnv, and startLocationService later
 * starts that same class. Two preference keys are used, one for the current interval and one for
 * the configured interval. SOS changes update only the current key, so resetTime can restore the
 * configured one. A running service learns of interval changes through LocationChangeTime events
 * on the default EventBus.
 */
package com.galdetia.pocapi.location;

import android.content.Context;
import android.content.Intent;

import com.baidu.mapapi.SDKInitializer;
import com.galdetia.pocapi.common.helper.ContextHelper;
import com.galdetia.pocapi.common.utils.SPUtils;
import com.galdetia.pocapi.daemon.AbsWorkService;
import com.galdetia.pocapi.daemon.DaemonEnv;
import com.galdetia.pocapi.location.event.LocationChangeTime;
import com.galdetia.pocapi.location.service.BaiduDaemonLocationService;
import com.galdetia.pocapi.location.service.BaseDaemonLocationService;
import com.galdetia.pocapi.location.service.GoogleDaemonLocationService;
import com.galdetia.pocapi.location.service.LocationService;
import com.galdetia.pocapi.location.util.LocationUtil;
import com.galdetia.pocapi.log.RLog;

import org.greenrobot.eventbus.EventBus;

public class LocationManager {
  
  public static int locationType;
  /**
   * WGS84 until init runs; init switches it to GCJ02 (Google) or BD09 (Baidu) only when
   * usedInChina is true.
   */
  public static int locationCoordinateSystem = LocationUtil.LOCATION_COORDINATE_SYSTEM.WGS84;
  private Intent intent;
  private Context context = ContextHelper.get().context(); 

  private static final int defaultTime = 30;//默认是30秒
  private static final String time_key = "time_key";
  private static final String set_time_key = "set_time_key";
  private static final String TAG = "location_tag";
  /**
   * Assigned only by init and used as the Intent target when the service is started.
   */
  private static Class<? extends AbsWorkService> serviceClass;

  /**
   * Created only on the Baidu path, so with Google chosen it stays null and getLocationService
   * returns null.
   */
  private static LocationService locationService;

  public static void init(int locationType, boolean usedInChina){ // 0 谷歌 1 百度
    boolean isGoogleService = LocationUtil.isGooglePlayServicesAvailable(); //谷歌框架是否有效

    LocationManager.locationType = locationType;

    RLog.dTag(TAG, "LocationManager init " +
            " /googlePlayServicesAvailable=" + isGoogleService +
            "/locationType="+LocationUtil.locationTypeString(locationType)+
            "/usedInChina=" + usedInChina);

    Context context = ContextHelper.get().context();

    // A Google request falls back to Baidu when Play Services is unavailable, and any locationType
    // other than GOOGLE also ends up as Baidu.
    if (locationType == LocationUtil.LOCATION_TYPE.GOOGLE && isGoogleService) {
      LocationManager.locationType = LocationUtil.LOCATION_TYPE.GOOGLE;
      serviceClass = GoogleDaemonLocationService.class; // 谷歌
    }
    else {
      LocationManager.locationType = LocationUtil.LOCATION_TYPE.BAIDU;
      locationService = new LocationService(context);
      SDKInitializer.initialize(context);  // 百度
      serviceClass = BaiduDaemonLocationService.class;
    }
    locationCoordinateSystem = usedInChina?
            (LocationManager.locationType == LocationUtil.LOCATION_TYPE.GOOGLE ? LocationUtil.LOCATION_COORDINATE_SYSTEM.GCJ02 : LocationUtil.LOCATION_COORDINATE_SYSTEM.BD09):
            LocationUtil.LOCATION_COORDINATE_SYSTEM.WGS84;


    RLog.dTag(TAG, "LocationManager init set " +
                    "/currentLocationType="+LocationUtil.currentLocationTypeString()+
            "/currentLocationCoordinateSystem=" + LocationUtil.currentLocationCoordinateSystemString());

    // 3 * 60 * 1000 evaluates to 180000, passed with the chosen service class.
    DaemonEnv.initialize(context, serviceClass, 3 * 60 * 1000);

  }

  public LocationService getLocationService() {
    return locationService;
  }

  public int getTime() {
    // The stored value is cast to int, with 30 passed as the default for an unset key.
    return (int) SPUtils.get(time_key, defaultTime);
  }

  private void setTime(int time) {
    SPUtils.put(time_key, time);
  }

  public void startLocationService(int timeInterval){    // 单位为秒
    RLog.dTag(TAG,"time= "+timeInterval+"/!BaseDaemonLocationService.isShouldStopService="+ (!BaseDaemonLocationService.isShouldStopService)+"/BaseDaemonLocationService.isRunning="+BaseDaemonLocationService.isRunning);
    // A service that is running and not flagged to stop only gets the new interval through an
    // event. Otherwise both intervals are saved, the stop flag is cleared and the service is
    // started.
    if(!BaseDaemonLocationService.isShouldStopService && BaseDaemonLocationService.isRunning){
      changeLocationTime(timeInterval);
    }else {
      setTime(timeInterval);
      setDispatchTime(timeInterval);
      BaseDaemonLocationService.isShouldStopService = false;
      intent = new Intent(context, serviceClass);
      context.startService(intent);
    }
  }


  public void stopLocationService(){
    RLog.eTag(TAG,"停止定位服务");
    BaseDaemonLocationService.stopService();
  }

  public void changeLocationTime(int time) {
    RLog.dTag(TAG, "changeLocationTime  new time=" + time);
    setTime(time);
    setDispatchTime(time);
    // Subscribers receive the interval inside the event. The same value is saved so getTime also
    // returns it.
    EventBus.getDefault().post(new LocationChangeTime(time));
  }

  /**
   * Updates only the current interval and leaves the configured one untouched, so resetTime can go
   * back to it later.
   */
  public void changeLocationSOSTime(int time) {
    RLog.dTag(TAG, "sos被处理,设置上报时间"+time);
    setTime(time);
    EventBus.getDefault().post(new LocationChangeTime(time));
  }


  // 重置为设置的时间
  public void resetTime() {
    // Saves the configured interval again as the current one and posts a change event with it.
    changeLocationTime(getDispatchTime());
  }

  private void setDispatchTime(int time){
    SPUtils.put(set_time_key, time);
  }

  private int getDispatchTime() {
    return (int)SPUtils.get(set_time_key, defaultTime);
  }

}
