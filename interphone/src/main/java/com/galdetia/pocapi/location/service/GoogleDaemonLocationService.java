/*
 * Drives fused location updates through a Google API client inside a daemon service that the base
 * class starts and stops through startWorkAction and stopWorkAction. Starting builds the client, a
 * high-accuracy request and a settings request. It then checks the device location settings and,
 * on success, registers this service as the listener; connecting also reads the last known fix.
 * Each delivered fix passes an 80 metre accuracy filter into mCurrentLocation, and the cached
 * point, not necessarily the new one, is reported through notityLocationsInfo. The mFirstlocate
 * flag is shared by the start path, onConnected, the settings callback and the stop path so that
 * they don't each begin a request.
 */
package com.galdetia.pocapi.location.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.galdetia.pocapi.common.helper.ContextHelper;
import com.galdetia.pocapi.common.utils.StringUtils;
import com.galdetia.pocapi.location.ui.RequestLocationActivity;
import com.galdetia.pocapi.location.util.LocationUtil;
import com.galdetia.pocapi.log.RLog;

/***
 * google 地图自带定位
 *
 */

/**
 * 使用保活服务来做 获取定位的管理 和 定位信息的回调
 */

public  class GoogleDaemonLocationService extends BaseDaemonLocationService
                implements  GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
        ,LocationListener
{

    private final  String TAG="location_tag";
    /**
     * Last fix that passed the accuracy filter; it is reported again when a later fix is null or
     * too inaccurate, and stopWorkAction does not clear it.
     */
    protected Location mCurrentLocation;
    private   GoogleApiClient mGoogleApiClient;
    /**
     * Built from mLocationRequest, so it must be rebuilt after createLocationRequest for a new
     * interval to reach the settings check.
     */
    protected  LocationSettingsRequest mLocationSettingsRequest;   //位置设置请求
    private  LocationRequest mLocationRequest;
    /**
     * Used by onLocationChanged to choose locType; if it stayed null, every report would be tagged
     * 1.
     */
    private LocationManager locationManager;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RLog.dTag(TAG,"GoogleDaemonLocationService onCreate");
        if (locationManager == null) {

            locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        }

    }

    /**
     * Set when a start of updates has been requested in this run; startUpdatesButtonHandler and
     * onConnected start updates only while it is false. It is reset by stopWorkAction,
     * stopLocationUpdates and the SETTINGS_CHANGE_UNAVAILABLE result.
     */
    private boolean  mFirstlocate; //true 表示已经请求定位
    @Override
    public void startWorkAction() {
        super.startWorkAction();
        //注册定位监听
        RLog.dTag(TAG,"GoogleDaemonLocationService  startWorkAction 开始定位,注册监听");
        // Order matters: the settings request copies mLocationRequest, so createLocationRequest
        // must run first, and startLocationUpdates skips everything if the client does not exist
        // yet.
        buildGoogleApiClient();
        createLocationRequest();
        buildLocationSettingsRequest();
        // This sets mFirstlocate before connect() below, so the onConnected that follows sees it
        // true and does not start a second request.
        startUpdatesButtonHandler();//定位请求设置开启服务
        mGoogleApiClient.connect();
    }

    /**
     * Rebuilds the request and calls startLocationUpdates directly, bypassing the mFirstlocate
     * guard, so the settings check runs again and a SUCCESS result requests updates for this same
     * listener with the new interval.
     */
    @Override
    public void changeLocationTime(int locTime_s) {
        super.changeLocationTime(locTime_s);
        RLog.dTag(TAG,"GoogleDaemonLocationService changeLocationTime="+locTime_s);
        buildGoogleApiClient();
        createLocationRequest();
        buildLocationSettingsRequest();
        startLocationUpdates();

    }

    @Override
    public void stopWorkAction() {
        //注销监听
        RLog.dTag(TAG,"GoogleDaemonLocationService stopWorkAction 停止定位,注销监听");
        // Any exception from removing updates or disconnecting is only logged, so
        // super.stopWorkAction still runs.
        try {
            // The client is dropped whether it is connected or still connecting, so the next
            // start builds a new one.
            if(mGoogleApiClient!=null) {  //由于异步机制 stopService在startService 后面, 有可能出现 注销监听还没启动, 客户端没有连接
                // Updates can be removed only on a connected client; a client that is still
                // connecting is disconnected without a removal call.
                if(mGoogleApiClient.isConnected()) {
                    stopLocationUpdates();
                }
                // Reset here even when not connected, so the next start requests updates again.
                mFirstlocate=false;
                mGoogleApiClient.disconnect();
                mGoogleApiClient=null;
            }
        }catch (Exception ex){
            RLog.eTag(TAG,"stopWorkAction Exception= "+ex.toString());
        }
        super.stopWorkAction();
    }

    @Override
    public void doSomething() {

    }

    /**
     * Builds a GoogleApiClient. Uses the {@code #addApi} method to request the
     * LocationServices API.
     */
    private void buildGoogleApiClient() {
        // An existing client is reused, so a new one is built only on the first start after
        // stopWorkAction has dropped it.
        if(mGoogleApiClient==null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }

    }

    /**
     * Sets up the location request with high accuracy, no minimum displacement and
     * the configured interval ({@code time} seconds, fastest interval half of it).
     */
    protected void createLocationRequest() {


        // The request object is kept and reconfigured in place, so the "before" log shows the
        // values left by the previous call.
        if(mLocationRequest==null){
            mLocationRequest = new LocationRequest();
        }
        RLog.iTag(TAG,"createLocationRequest time=" + time);
        RLog.iTag(TAG,"before setting LocationRequest" +
                " getInterval= " + mLocationRequest.getInterval()+
                "/getFastestInterval=" + mLocationRequest.getFastestInterval()+
                "/getSmallestDisplacement="+ mLocationRequest.getSmallestDisplacement()+
                "/getMaxWaitTime="+mLocationRequest.getMaxWaitTime()+
                "/getPriority="+( mLocationRequest.getPriority()==LocationRequest.PRIORITY_HIGH_ACCURACY?"PRIORITY_HIGH_ACCURACY":"other value="+  mLocationRequest.getPriority() )
                );


        // With zero displacement, updates come by time alone, even when the device has not moved.
        mLocationRequest.setSmallestDisplacement(0);
        // time is in seconds: time = 10 gives an interval of 10000 ms and a fastest interval of
        // 5000 ms; with integer arithmetic, time = 1 gives 1000 and 500 ms.
        mLocationRequest.setInterval(time * 1000);
        mLocationRequest.setFastestInterval(time * 1000 / 2);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        RLog.iTag(TAG,"after setting LocationRequest" +
                " getInterval= " + mLocationRequest.getInterval()+
                "/getFastestInterval=" + mLocationRequest.getFastestInterval()+
                "/getSmallestDisplacement="+ mLocationRequest.getSmallestDisplacement()+
                "/getMaxWaitTime="+mLocationRequest.getMaxWaitTime()+
                "/getPriority="+( mLocationRequest.getPriority()==LocationRequest.PRIORITY_HIGH_ACCURACY?"PRIORITY_HIGH_ACCURACY":"other value="+  mLocationRequest.getPriority() )
        );
    }

    /**
     * Uses a {@link LocationSettingsRequest.Builder} to build
     * a {@link LocationSettingsRequest} that is used for checking
     * if a device has the needed location settings.
     */
    protected void buildLocationSettingsRequest() {
        // Both the start and the interval-change paths call this after createLocationRequest, so
        // the check uses the interval just set.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
        RLog.iTag(TAG,"buildLocationSettingsRequest "+  mLocationRequest);
    }

    /**
     * Requests start of location updates. Does nothing if
     * updates have already been requested.
     */
    public void startUpdatesButtonHandler() {
        RLog.iTag(TAG,"startUpdatesButtonHandler: mFirstlocate="+mFirstlocate);
        // Repeated calls do nothing until a stop or an unfixable settings result resets the flag.
        if (!mFirstlocate) {
            mFirstlocate=true;
           startLocationUpdates();
        }
    }

    /**
     * Checks the location settings and, if they are satisfied, requests location updates
     * from the FusedLocationApi.
     */
    protected void startLocationUpdates() {
        RLog.dTag(TAG,"GoogleDaemonLocationService startLocationUpdates  "+mGoogleApiClient);

        if(mGoogleApiClient!=null){
          PendingResult<LocationSettingsResult>   result =LocationServices.SettingsApi.checkLocationSettings(
                  mGoogleApiClient,
                  mLocationSettingsRequest
          );

          // The result arrives asynchronously; stopWorkAction may have dropped the client by then,
          // hence the null check in the SUCCESS branch.
          result.setResultCallback(new ResultCallback<LocationSettingsResult>(){

              // Lint's missing-permission warning is suppressed for requestLocationUpdates below;
              // this callback makes no permission check of its own.
              @SuppressLint("MissingPermission")
              @Override
              public void onResult(LocationSettingsResult locationSettingsResult) {
                  Status status = locationSettingsResult.getStatus();
                  RLog.dTag(TAG,"checkLocationSettings onResult status="+locationSettingsResult.getStatus());
                  if(locationSettingsResult.getLocationSettingsStates()!=null) {
                      RLog.dTag(TAG,"onResult "+locationSettingsResult.getLocationSettingsStates().toString());
                  }else{
                      RLog.dTag(TAG,"onResult locationSettingsResult.getLocationSettingsStates() is null");
                  }
                  // Status codes other than these three fall through with no action, leaving
                  // mFirstlocate as it was.
                  switch (status.getStatusCode())
                  {
                      case LocationSettingsStatusCodes.SUCCESS:
                          // Location settings are satisfied.
                          if(mGoogleApiClient!=null) {
                              RLog.dTag(TAG, "onResult 定位请求设置完成" + mGoogleApiClient);
                              // Fixes then arrive at onLocationChanged at the interval of
                              // mLocationRequest.
                              LocationServices.FusedLocationApi.requestLocationUpdates(
                                      mGoogleApiClient,
                                      mLocationRequest,
                                      GoogleDaemonLocationService.this  //监听回调到自己的类
                              );
                          }
                          break;
                      case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                          // Location settings are not satisfied, but this can be fixed
                          // by showing the user a dialog.
                          RLog.eTag(TAG,"onResult 定位请求设置");
                          // The status goes to RequestLocationActivity so that the user can be
                          // asked to change settings; mFirstlocate stays true, so onConnected
                          // won't start updates on its own afterwards.
                          RequestLocationActivity.start(ContextHelper.get().context(),status);
                          break;
                      case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                          // Location settings are not satisfied. However, we have no way to fix the
                          // settings so we won't show the dialog.
                          RLog.eTag(TAG,"onResult Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                          // Resetting the flag lets a later startUpdatesButtonHandler or
                          // onConnected try the check again.
                          mFirstlocate=false;

                          break;
                  }

              }
          });
        }


    }

    @Override
    public void onLocationChanged(Location location) {
        // Stamped before the null check, so every callback counts, including null deliveries and
        // fixes too inaccurate to cache.
        lastGetPointTime=System.currentTimeMillis();
        RLog.dTag(TAG,"google定位 最后一次采集到点的时间 lastGetPointTime="+lastGetPointTime);
        // For a null delivery, the cached point is re-sent if there is one; otherwise nothing is
        // reported.
        if(location==null) {
            if(mCurrentLocation!=null) {
                RLog.dTag(TAG, "onLocationChanged google定位  上报之前缓存的点 current_point_null#" + location2String(mCurrentLocation));

                double  altitude = mCurrentLocation.getAltitude();
                double  longtitude = mCurrentLocation.getLongitude();
                double  latitude =  mCurrentLocation.getLatitude();
                Float  speed = mCurrentLocation.getSpeed();
                int coordinateSystem = com.galdetia.pocapi.location.LocationManager.locationCoordinateSystem;

                // The type depends on whether the GPS provider is enabled right now, not on the
                // provider of the fix, so a network fix while GPS is on is still tagged 1.
                int  locType = 1; //1 gps
                if(locationManager!=null){
                    if(! locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                        locType = 3; //3表示 网络定位结果
                    }
                }

                // The report carries the current clock, not the fix's own time, so a re-sent
                // cached point gets a fresh timestamp.
                notityLocationsInfo(altitude,longtitude,latitude,speed,coordinateSystem,locType,System.currentTimeMillis());
                return;
            }else {
                RLog.wTag(TAG, "onLocationChanged all_point_null 当前的点和缓存的点都为空, 不上报");
                return;
            }
        }else{
            // 精度在 80 米以内的点才缓存
            if(location.getAccuracy()<80.0f) {
                // Example: an accuracy of 35 m replaces the cache and is reported; 120 m leaves
                // the old cache, which is reported again below; exactly 80 m is not cached here.
                mCurrentLocation = location;
                RLog.dTag(TAG, "onLocationChanged 缓存当前点,并上报  current_point_good#" + location2String(mCurrentLocation));
            }else {
                RLog.dTag(TAG, "onLocationChanged 精度不准,不缓存当前点,上报之前缓存的点 current_point_bad#" + location2String(location));
            }
        }

        // With no good point cached yet, even a fresh but inaccurate fix is not reported.
        if(mCurrentLocation!=null) {
            double  altitude = mCurrentLocation.getAltitude();
            double  longtitude = mCurrentLocation.getLongitude();
            double  latitude =  mCurrentLocation.getLatitude();
            Float  speed = mCurrentLocation.getSpeed();
            int coordinateSystem = com.galdetia.pocapi.location.LocationManager.locationCoordinateSystem;

            int  locType = 1; //1 gps
            if(locationManager!=null){
                if(! locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                    locType = 3; //3表示 网络定位结果
                }
            }

            notityLocationsInfo(altitude,longtitude,latitude,speed,coordinateSystem,locType,System.currentTimeMillis());
        }else{
            RLog.dTag(TAG, "onLocationChanged  缓存的点为空, 不上报 last_point_null#");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RLog.dTag(TAG, "GoogleDaemonLocationService onDestroy");

    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    protected void stopLocationUpdates() {
        // Cleared at once and again when the removal result arrives; the caller must supply a
        // connected client, which stopWorkAction checks first.
        mFirstlocate=false;
        RLog.dTag(TAG,"停止定位更新 stopLocationUpdates");
            LocationServices.FusedLocationApi.removeLocationUpdates(
                    mGoogleApiClient, this
            ).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    mFirstlocate=false;
                    RLog.dTag(TAG,"停止定位更新 stopLocationUpdates onResult status="+status);


                }
            });

    }




    @Override
    public void onConnected(@Nullable Bundle bundle) {

        RLog.eTag(TAG," onConnected : mFirstlocate="+ mFirstlocate);

        // Without fine or coarse permission, this returns before reading the last location or
        // starting updates, and nothing retries until the next connection.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            RLog.eTag(TAG," onConnected 没有权限");
            return;
        }

        // Seeds the cache so that a null first delivery still has a point to re-send; the call can
        // return null.
        mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

        RLog.dTag(TAG,"GoogleDaemonLocationService onConnected  "+" mFirstlocate="+mFirstlocate+"/"+location2String(mCurrentLocation));

        if (mCurrentLocation != null) {
            // 精度差于 80 米的点不缓存
            if(mCurrentLocation.getAccuracy()>80.0f) {
                RLog.dTag(TAG,"onConnected 精度不准,不缓存当前点  current_point_bad#"+location2String(mCurrentLocation));
                // The boundaries differ: an accuracy of exactly 80 m is kept here but would not be
                // cached in onLocationChanged.
                mCurrentLocation=null;
            }

        }

        // Because startWorkAction sets the flag before connecting, this branch starts updates only
        // when the flag was reset in between, for example by an unfixable settings result.
        if(!mFirstlocate) {
            mFirstlocate = true;
            RLog.dTag(TAG,"in onConnected(), starting location updates");
            startLocationUpdates();
        }

    }

    @Override
    public void onConnectionSuspended(int i) {
        RLog.dTag(TAG,"onConnectionSuspended i="+i);
        // The resulting onConnected refreshes the cached last location but leaves updates alone
        // while mFirstlocate is true.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Only logged; no reconnect is attempted, so updates stay off until the next start.
        RLog.eTag(TAG,"onConnectionFailed "+connectionResult.toString());
    }

    /**
     * Builds a one-line description for the logs. It reads mLocationRequest, so
     * createLocationRequest must have run first. Below API 17, an empty string is appended in
     * place of the elapsed-realtime value.
     */
    public  String  location2String(Location location){

        if(location==null) {
            return "location is null";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("Location{");
        sb.append("LocationCoordinateSystem=").append(LocationUtil.currentLocationCoordinateSystemString());
        sb.append("/provider=").append(location.getProvider());

        sb.append("/经纬度=").append(location.getLongitude()).append(",").append(location.getLatitude());

        sb.append("/Speed=").append(location.getSpeed());

        sb.append("/time=").append(location.getTime());

        sb.append("/getAccuracy=").append(location.getAccuracy());
        sb.append("/isFastestIntervalExplicitlySet=").append(mLocationRequest.isFastestIntervalExplicitlySet());
        sb.append("/getElapsedRealtimeNanos=").append( (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1?location.getElapsedRealtimeNanos():""));
        sb.append("/getExtras=").append(StringUtils.bundle2string(location.getExtras()));

        sb.append("}");

        return  sb.toString();
    }
}
